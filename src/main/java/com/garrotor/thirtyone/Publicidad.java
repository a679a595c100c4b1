package com.garrotor.thirtyone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

public class Publicidad extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		// This must come before setContentView, because Android rejects window features requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.publicidad);
        
			
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the release acts, so one tap opens the store or closes the ad just once.
		if (event.getAction()== MotionEvent.ACTION_UP) {
			ImageView publView = findViewById(R.id.imageView8);
			// A tap on the top-right corner only closes the ad
			if (!(event.getX() >  publView.getWidth()*0.9 && event.getY()<publView.getHeight()*0.1)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.garrotor.konkian"));
				// With no app to open the store link, the ad just closes.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {}
			}
        		// The ad closes on every release, whether or not the store was opened.
        		finish();
        	}
    	return true;
    }

}
