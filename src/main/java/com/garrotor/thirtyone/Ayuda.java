/*
 * Shows a help page in a WebView, loading the Spanish asset when the device language is "es" and
 * ayuda.html for any other language.
 */
package com.garrotor.thirtyone;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import java.util.Locale;

public class Ayuda extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ayuda);
        WebView browser=findViewById(R.id.webView1);

        if (Locale.getDefault().getLanguage().equals("es")) {
        	browser.loadUrl("file:///android_asset/ayuda-es.html");
        } else {
            browser.loadUrl("file:///android_asset/ayuda.html");
        }
	}
	
}
