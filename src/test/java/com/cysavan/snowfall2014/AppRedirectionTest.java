/*
 * Robolectric tests for the launcher screen. They check its text and banner when it opens, and
 * what each of its two buttons starts before the screen finishes.
 */
package com.cysavan.snowfall2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {

	private AppRedirection activity;

	@Before
	public void open() {
		// setup takes the activity through create, start and resume, so the views and the banner
		// request already exist.
		activity = Robolectric.buildActivity(AppRedirection.class).setup().get();
	}

	@Test
	public void opensWithTextNamingTheAppAndLoadsItsBanner() {
		TextView text = (TextView) activity.findViewById(R.id.simpletext);
		// The app name must appear inside single quotes within the text.
		assertTrue(text.getText().toString().contains("'" + activity.getString(R.string.app_name) + "'"));
		assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
	}

	@Test
	public void setWallpaperOpensTheLiveWallpaperPreviewAndFinishes() {
		activity.findViewById(R.id.button1).performClick();

		// The wallpaper button starts the live wallpaper chooser for a result, pointed at this
		// package's LiveWallpaper service.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName("com.cysavan.snowfall2014", "com.cysavan.snowfall2014.LiveWallpaper"),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsOpensTheSettingsScreenInANewTaskAndFinishes() {
		activity.findViewById(R.id.button2).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// Settings must be started in a new task, which is checked by masking the flag bit.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(activity.isFinishing());
	}
}
