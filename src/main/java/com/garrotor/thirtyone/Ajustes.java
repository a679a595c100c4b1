/*
 * Settings screen that loads player names, bet, sound, large-card and speed preferences from the
 * "TOPref" store into its widgets, and writes them back only when the back key is pressed. A
 * separate button asks for confirmation and then sets the stored money to 1000 at once. Sound and
 * large cards are kept as the strings "1" or "0", while bet and speed are kept as ints.
 * GameManager reads the same keys in onResume after this screen closes.
 */
package com.garrotor.thirtyone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class Ajustes extends Activity {

	EditText editJugador0;
	EditText editJugador1;
	EditText editJugador2;
	EditText editApuesta;
	EditText editJugador3;
	SeekBar seekbar;
	Button button;
	CheckBox chkSonido, chkCartasGrandes;
	SharedPreferences settings;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ajustes);
        // The inputs sit in LinearLayout2 inside scrollView1, so every later lookup goes through
        // that layout.
        LinearLayout layout = findViewById(R.id.scrollView1).findViewById(R.id.LinearLayout2);
        
        settings = getSharedPreferences("TOPref", Context.MODE_PRIVATE);
        
        editJugador0 = layout.findViewById(R.id.editText1);
        editJugador0.setText(settings.getString("Jugador0", "Ana"));
        editJugador1 = layout.findViewById(R.id.editText2);
        editJugador1.setText(settings.getString("Jugador1", "Juan"));
        editJugador2 = layout.findViewById(R.id.editText3);
        editJugador2.setText(settings.getString("Jugador2", "Luis"));
        editJugador3 = layout.findViewById(R.id.editText5);
        editJugador3.setText(settings.getString("Jugador3", "Pedro"));
        editApuesta = layout.findViewById(R.id.editText4);
        // Concatenation turns the stored int bet into text for the field; the default bet is 10.
        editApuesta.setText("" + settings.getInt("Apuesta", 10));
        chkSonido = layout.findViewById(R.id.checkBox1);
        // With nothing stored, sound defaults to on ("1") and large cards to off ("0").
        chkSonido.setChecked(settings.getString("Sonido", "1").equals("1"));
        chkCartasGrandes = layout.findViewById(R.id.checkBox2);
        chkCartasGrandes.setChecked(settings.getString("Cartas_Grandes", "0").equals("1"));
        seekbar = layout.findViewById(R.id.seekBar1);
        // GameManager turns this progress into a game speed value as 100 - progress + 10, so the
        // default 50 gives 60.
        seekbar.setProgress(settings.getInt("Velocidad", 50));
        
        button = layout.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
	        
	    	public void onClick(View v) {
	    		new AlertDialog.Builder(button.getContext())
	            .setIcon(android.R.drawable.ic_dialog_alert)
	            .setTitle("Confirmación")
	            .setMessage("¿Desea reiniciar su dinero a 1000?")
	            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	    				SharedPreferences.Editor editor = settings.edit();
	    				// Committed right away and separately from the back-key save, so the reset
	    				// stands even if the other edits are dropped.
	    				editor.putFloat("Dinero", 1000.0f);
	    				editor.commit();
	                }
	            })
	            .setNegativeButton(android.R.string.no, null)
	            .show();
	    	}});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// Only the back key saves; the event is still passed to super afterwards, so the activity
		// closes as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Jugador0", editJugador0.getText().toString());
			editor.putString("Jugador1", editJugador1.getText().toString());
			editor.putString("Jugador2", editJugador2.getText().toString());
			editor.putString("Jugador3", editJugador3.getText().toString());
			try {
				editor.putInt("Apuesta", Integer.parseInt(editApuesta.getText().toString()));
			} catch (NumberFormatException e) {
				// Apuesta vacía o no numérica: se conserva la anterior
			}
			editor.putString("Sonido", chkSonido.isChecked() ? "1" : "0");
			editor.putString("Cartas_Grandes", chkCartasGrandes.isChecked() ? "1" : "0");
			editor.putInt("Velocidad", seekbar.getProgress());
			// commit writes synchronously before super handles the key, so GameManager.onResume
			// reads the new values.
			editor.commit();
		}
		return super.onKeyDown(keyCode, event);
	}
}
