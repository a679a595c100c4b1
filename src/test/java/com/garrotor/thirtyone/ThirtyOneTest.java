/*
 * Starts the app from the launcher intent, so the activity under test is whichever one the
 * manifest launches. The first test checks that each menu image shows its pressed drawable while
 * touched and opens its screen on release. The second checks that launching sometimes opens the ad
 * screen.
 */
package com.garrotor.thirtyone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirtyOneTest {

	static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garrotor.thirtyone");
		// The launcher entry names the class, so the test follows the manifest.
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(start, launcher).setup().get();
	}

	static int imageOf(ImageView view) {
		// Returns the resource the image's drawable was made from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void menuImagesShowPressedAndOpenTheirScreens() throws Exception {
		Activity menu = launch();
		assertEquals(ThirtyOne.class, menu.getClass());
		// Each row holds the view, its normal image and its pressed image.
		int[][] images = { { R.id.imageView4, R.drawable.jugar, R.drawable.jugar2 },
				{ R.id.imageView5, R.drawable.ajustes, R.drawable.ajustes2 },
				{ R.id.imageView7, R.drawable.acercade, R.drawable.acercade2 } };
		Class<?>[] screens = { GameManager.class, Ajustes.class, Ayuda.class };
		for (int i = 0; i < 3; i++) {
			// Cleared so the next started activity is the one this image opened.
			shadowOf(menu).clearNextStartedActivities();
			ImageView image = (ImageView) menu.findViewById(images[i][0]);
			assertEquals(images[i][1], imageOf(image));
			image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			assertEquals(images[i][2], imageOf(image));
			image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
			assertEquals(images[i][1], imageOf(image));
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theAdOpensNowAndThen() throws Exception {
		int ads = 0;
		// The ad opens only on some launches: over 60 launches it must open at least once and not
		// every time.
		for (int i = 0; i < 60; i++) {
			Intent next = shadowOf(launch()).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(Publicidad.class.getName()))
				ads++;
		}
		assertTrue(ads > 0 && ads < 60);
	}
}
