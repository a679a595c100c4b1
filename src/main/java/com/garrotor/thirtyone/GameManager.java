/*
 * Main activity that hosts one static Board view plus an ad banner and keeps that Board across
 * activity recreation. onSaveInstanceState detaches both views, and onCreate or onResume attaches
 * them to the new layout. Muting is saved into oldmute on pause and restored on resume. Opening
 * settings sets a flag, stores the current money and starts Ajustes, and the next onResume reloads
 * names, sound, speed, bet, money and card size. Confirming exit saves names and money and clears
 * the Board, so the next launch builds a new one.
 */
package com.garrotor.thirtyone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;

public class GameManager extends Activity {

	static Board board = null; // Para implementar el singleton pattern
	static AdView adView;
    static Handler handler;
    boolean ajustando = false;

    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Hides the banner when msg.what is 0 and shows it for any other value.
	    handler = new Handler() {
	    	@Override
	    	public void handleMessage(Message msg) {
	    		super.handleMessage(msg);
		
	    	if (msg.what == 0) {
	    		adView.setVisibility(View.GONE);
	    	} else {
	    		adView.setVisibility(View.VISIBLE);
	    	}
	    	}
	    };
	    
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        RelativeLayout layout = findViewById(R.id.RelativeLayout1);
        
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        layout.addView(adView);
        
        // An existing Board is reused with only its activity reference updated; inserting at index
        // 0 keeps the ad drawn above it.
        if (board == null) {
        	board = new Board(this);
        	layout.addView(board, 0);
        } else {
        	board.myThirtyOne = this;
        	layout.addView(board, 0);
        }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		getMenuInflater().inflate(R.menu.thirtyone_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		Intent intentAjustes, intentAyuda;
		
		switch(item.getItemId())
		{
			case(R.id.item1): {
				ajustando = true;
				// onResume reads Dinero back, so it must hold the current money unless Settings resets it.
				getSharedPreferences("TOPref", Context.MODE_PRIVATE).edit().putFloat("Dinero", (float) board.money[0]).commit();
				intentAjustes = new Intent(this,Ajustes.class);
				startActivity (intentAjustes);
				break;
			} case(R.id.item2): {
				intentAyuda = new Intent(this,Ayuda.class);
				startActivity (intentAyuda);
				break;
			} default: {
			}
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(getResources().getString(R.string.salir_title))
			.setMessage(getResources().getString(R.string.salir_msg))
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Clearing board makes the next onCreate build a new Board.
				finish();
				board.oldmute = board.mute;
				board.mute = true;
				SharedPreferences settings = board.myThirtyOne.getSharedPreferences("TOPref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				for (int i = 0; i < 4; i++) {
					editor.putString("Jugador" + i, board.jugadores[i]);
				}
				editor.putFloat("Dinero", (float) board.money[0]);
				editor.commit();
				board = null;
			}
			}).setNegativeButton(android.R.string.no, null).show();
			// Returning true consumes the back key, so the activity closes only through the
			// dialog.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		RelativeLayout layout = findViewById(R.id.RelativeLayout1);
		// Re-adds both views only when no view tagged "BOARD" is in the layout.
		if (layout.findViewWithTag("BOARD") == null) {
			layout.addView(board, 0);
			layout.addView(adView);
		}
		board.mute = board.oldmute;
		
		if (ajustando) {
			SharedPreferences settings = board.myThirtyOne.getSharedPreferences("TOPref", Context.MODE_PRIVATE);
			for (int i = 0; i < 4; i++) {
				board.jugadores[i] = settings.getString("Jugador" + i, board.jugadores[i]);
			}
			board.mute = !settings.getString("Sonido", "1").equals("1");
			board.oldmute = board.mute;
			// A higher slider gives a lower value: progress 50 gives 60, progress 100 gives 10 and
			// progress 0 gives 110.
			Board.VELOCIDAD_JUEGO = 100 - settings.getInt("Velocidad", 50) + 10;
			Board.APUESTA = settings.getInt("Apuesta", 10);
			board.money[0] = settings.getFloat("Dinero", (float) board.money[0]);
			// These statics are shared by every card and group, so the switch affects all later
			// drawing and layout.
			if (settings.getString("Cartas_Grandes", "0").equals("1")) {
				Card.WIDTH = Card.BWIDTH;
				Card.HEIGHT = Card.BHEIGHT;
				CardsGroup.separacion = CardsGroup.BSEPARACION;
			} else {
				Card.WIDTH = Card.NWIDTH;
				Card.HEIGHT = Card.NHEIGHT;
				CardsGroup.separacion = CardsGroup.NSEPARACION;
			}
			ajustando = false;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (board != null) {
			board.oldmute = board.mute;
			board.mute = true;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		RelativeLayout layout = findViewById(R.id.RelativeLayout1);
		// A view can have only one parent, so detaching here lets the next activity's layout add
		// the same Board and banner.
		layout.removeView(board);
		layout.removeView(adView);
	}
}
