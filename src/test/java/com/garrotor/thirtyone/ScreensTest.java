/*
 * Tests the ad screen, Settings and Help through Robolectric, with shared helpers that
 * GameManagerTest also uses. The helpers read and seed the app's preference file, press Back,
 * confirm the latest dialog and release a touch on the ad. Settings are checked by what Back
 * writes to preferences. Help is checked by the asset page loaded for the default locale.
 */
package com.garrotor.thirtyone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ad screen, Settings and Help. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Tests seed and read the preferences the app itself stores here.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TOPref", Context.MODE_PRIVATE);
	}

	static void pressBack(Activity activity) {
		// A key-down of Back alone triggers each screen's back handling here.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void answerYes() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Publicidad releaseOnAd(float xPart, float yPart) {
		Publicidad ad = Robolectric.buildActivity(Publicidad.class).setup().get();
		View image = ad.findViewById(R.id.imageView8);
		// Releases at a fraction of the ad image's size, for example 0.5 and 0.5 for its middle.
		// Every release must close the ad.
		ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, image.getWidth() * xPart, image.getHeight() * yPart, 0));
		assertTrue(ad.isFinishing());
		return ad;
	}

	@Test
	public void adReleaseOpensTheStoreBesidesTheCornerAndAlwaysCloses() {
		Intent store = shadowOf(releaseOnAd(0.5f, 0.5f)).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.garrotor.konkian", store.getDataString());
		// A release near the top-right corner closes the ad without opening the store.
		assertNull(shadowOf(releaseOnAd(0.95f, 0.05f)).getNextStartedActivity());
		// With no app to open the store link, the ad still just closes.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(shadowOf(releaseOnAd(0.5f, 0.5f)).getNextStartedActivity());
	}

	static Ajustes settings() {
		return Robolectric.buildActivity(Ajustes.class).setup().get();
	}

	static EditText edit(Ajustes a, int id) {
		return (EditText) a.findViewById(id);
	}

	@Test
	public void settingsShowTheDefaultsAndBackSavesWhatWasTyped() {
		// Shows the defaults when nothing is stored: four names, bet 10, sound on, big cards off
		// and speed 50.
		Ajustes a = settings();
		assertEquals("Ana", edit(a, R.id.editText1).getText().toString());
		assertEquals("Juan", edit(a, R.id.editText2).getText().toString());
		assertEquals("Luis", edit(a, R.id.editText3).getText().toString());
		assertEquals("Pedro", edit(a, R.id.editText5).getText().toString());
		assertEquals("10", edit(a, R.id.editText4).getText().toString());
		assertTrue(((CheckBox) a.findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) a.findViewById(R.id.checkBox2)).isChecked());
		assertEquals(50, ((SeekBar) a.findViewById(R.id.seekBar1)).getProgress());

		edit(a, R.id.editText1).setText("Eva");
		edit(a, R.id.editText5).setText("Olga");
		edit(a, R.id.editText4).setText("25");
		((CheckBox) a.findViewById(R.id.checkBox1)).setChecked(false);
		((CheckBox) a.findViewById(R.id.checkBox2)).setChecked(true);
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(80);
		// Back saves the screen. The unchecked sound box is stored as "0", the big cards box as
		// "1", and the bet as a number.
		pressBack(a);
		assertEquals("Eva", prefs().getString("Jugador0", null));
		assertEquals("Olga", prefs().getString("Jugador3", null));
		assertEquals(25, prefs().getInt("Apuesta", 0));
		assertEquals("0", prefs().getString("Sonido", null));
		assertEquals("1", prefs().getString("Cartas_Grandes", null));
		assertEquals(80, prefs().getInt("Velocidad", 0));
	}

	@Test
	public void anEmptyOrNonNumericBetKeepsTheOldOne() {
		prefs().edit().putInt("Apuesta", 25).commit();
		// An empty bet and a non-numeric bet both leave the stored 25.
		for (String bet : new String[] { "", "diez" }) {
			Ajustes a = settings();
			edit(a, R.id.editText4).setText(bet);
			pressBack(a);
			assertEquals(25, prefs().getInt("Apuesta", 0));
		}
	}

	@Test
	public void resetMoneyAsksAndSetsItTo1000() {
		prefs().edit().putFloat("Dinero", 5f).commit();
		Ajustes a = settings();
		a.findViewById(R.id.button1).performClick();
		// Clicking reset only asks. The money changes to 1000 after the user answers yes.
		assertEquals(5f, prefs().getFloat("Dinero", 0), 0);
		answerYes();
		assertEquals(1000f, prefs().getFloat("Dinero", 0), 0);
	}

	/**
	 * Swaps the default locale only while Help is built, and restores it in finally for later
	 * tests. The loaded URL must name an existing asset.
	 */
	static String helpPage(Locale locale) throws Exception {
		Locale before = Locale.getDefault();
		Locale.setDefault(locale);
		try {
			Ayuda help = Robolectric.buildActivity(Ayuda.class).setup().get();
			String url = shadowOf((WebView) help.findViewById(R.id.webView1)).getLastLoadedUrl();
			assertNotNull(help.getAssets().open(url.substring("file:///android_asset/".length())));
			return url;
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void helpIsSpanishInAnySpanishLocaleAndEnglishElse() throws Exception {
		// Any Spanish country gets the Spanish page, and other locales get the English one.
		assertEquals("file:///android_asset/ayuda-es.html", helpPage(new Locale("es", "MX")));
		assertEquals("file:///android_asset/ayuda.html", helpPage(Locale.FRANCE));
	}
}
