/*
 * Builds the start screen, which may open the ad activity on top each time it is created, then
 * turns three images into buttons. Each image shows its pressed drawable while held and, on
 * release, restores its normal drawable and starts its own activity: GameManager, Ajustes or
 * Ayuda.
 */
package com.garrotor.thirtyone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class ThirtyOne extends Activity{

	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.inicio_juego);
        
        // Mostrar publicidad a veces
        int alea = (int)(10*Math.random());
        // alea is an integer from 0 to 9, so values 6 through 9 show the ad, which happens about
        // four times in ten.
        if (alea>=6) {
        	Intent i = new Intent(this, Publicidad.class);
			startActivity(i);
		}
        
        // Configurar imagen jugar
        final ImageView jugarView = findViewById(R.id.imageView4);
        jugarView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					jugarView.setImageResource(R.drawable.jugar2);
					break;
				case MotionEvent.ACTION_UP:
					jugarView.setImageResource(R.drawable.jugar);
					Intent i = new Intent(ThirtyOne.this, GameManager.class);
					startActivity(i);
					break;
				}
				// Consuming ACTION_DOWN is what lets this view receive the later ACTION_UP;
				// returning false would leave the pressed image showing and never start the game.
				return true;
			}
		});
        
        // Configurar imagen ajustes
        final ImageView ajustesView = findViewById(R.id.imageView5);
        ajustesView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					ajustesView.setImageResource(R.drawable.ajustes2);
					break;
				case MotionEvent.ACTION_UP:
					ajustesView.setImageResource(R.drawable.ajustes);
					// Uses the same press-and-release pattern as the play image, with the settings
					// drawables.
					Intent i = new Intent(ThirtyOne.this, Ajustes.class);
					startActivity(i);
					break;
				}
				return true;
			}
		});
        
     // Configurar imagen acerca
        final ImageView acercaView = findViewById(R.id.imageView7);
        acercaView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					acercaView.setImageResource(R.drawable.acercade2);
					break;
				case MotionEvent.ACTION_UP:
					acercaView.setImageResource(R.drawable.acercade);
					// On release, the about image reverts and opens the help activity.
					Intent i = new Intent(ThirtyOne.this, Ayuda.class);
					startActivity(i);
					break;
				}
				return true;
			}
		});
 
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		   super.onConfigurationChanged(newConfig);
	} 

}
