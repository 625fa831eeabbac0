/*
 * Robolectric tests for the Settings screen. Every preference key must be found, and each change
 * must set the matching GameState static. Pausing must write the values into the preferences file
 * that the wallpaper reads. The share, shortcut dialog, colour picker and back actions must start
 * or store the right things.
 */
package com.cysavan.snowfall2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Every key that Settings finds or is told of. */
	private static final String[] KEYS = { "cbp_share", "checkBoxSettingsInfo", "pref_xmas_lights_color", "cbp_dust",
			"cbp_sun", "cbp_screen_scroling", "cbp_lenseflare", "cbp_xmaslight", "cbp_mThemeAutoChange", "cbp_moon",
			"cbp_northlights", "cbp_shootingstar", "cbp_sparklingstars", "cbp_santa", "cbp_gifts", "cbp_snowman",
			"cbp_remainingtime", "cbp_fireworks", "cbp_fireworks_ontap", "cbp_xmaslights_multiplecolor", "cbp_counter",
			"list_dust_speed", "list_dust_size", "list_quantity", "lp_buttons", "lp_fps", "list_theme",
			"cb_twinklingmode", "list_scenes", "list_fw_amount", "list_fw_color", "list_xmaslights_size",
			"list_xmaslights_speed", "lp_counter_positions" };

	/**
	 * The controller is kept so that a test can pause the activity, and tests read the stored
	 * values only after that step.
	 */
	private ActivityController<Settings> controller;
	private Settings activity;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(Settings.class).setup();
		activity = controller.get();
	}

	/**
	 * Opens the preferences file named by R.string.pref_file in private mode (0), which the tests
	 * read after pausing.
	 */
	private SharedPreferences stored() {
		return activity.getSharedPreferences(activity.getString(R.string.pref_file), 0);
	}

	/**
	 * Calls the preference's click listener directly instead of clicking a view, so a preference
	 * without a listener makes this throw.
	 */
	private void click(String key) {
		Preference preference = activity.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	@Test
	public void opensWithEveryPreferenceItsBannerAndStartApp() {
		for (String key : KEYS)
			assertNotNull(key, activity.findPreference(key));
		assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
		assertEquals(activity.getString(R.string.startapp_app_id), StartAppSDK.appId);
	}

	@Test
	public void aChangedPreferenceSetsItsGameStateField() {
		SharedPreferences preferences = activity.getPreferenceManager().getSharedPreferences();
		preferences.edit().putBoolean("cbp_santa", true).commit();
		preferences.edit().putString("list_scenes", "2").commit();
		// Santa is switched on and then off again, so the final false shows that every commit is
		// handled and not just the first. The list value "2" arrives as the int 2.
		preferences.edit().putBoolean("cbp_santa", false).commit();

		assertFalse(GameState.santaEnabled);
		assertEquals(2, GameState.scene);
	}

	@Test
	public void leavingStoresTheValuesTheWallpaperReads() {
		SharedPreferences preferences = activity.getPreferenceManager().getSharedPreferences();
		preferences.edit().putBoolean("cbp_mThemeAutoChange", false).putString("list_theme", "2").commit();
		preferences.edit().putString("list_quantity", "400").putBoolean("cbp_fireworks", true).commit();

		// Pausing copies the values under stored keys whose names differ from the preference keys,
		// so list_theme becomes sCurTheme.
		controller.pause();

		assertEquals(2, stored().getInt("sCurTheme", -1));
		assertEquals(400, stored().getInt("sDustQuantity", -1));
		assertTrue(stored().getBoolean("sFirework", false));
		// untouched, the lights keep the size and speed that the screen shows
		assertEquals(2, stored().getInt("sXmasLightsSize", -1));
		assertEquals(2, stored().getInt("sXmasLightsSpeed", -1));
	}

	@Test
	public void shareSendsTheStoreLinkThroughAChooser() {
		click("cbp_share");

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, and that intent carries the
		// store link as plain text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.cysavan.snowfall2014",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theShortcutDialogFlipsTheBannerAndLeavingStoresIt() {
		// Starting with the banner visible makes the dialog checkbox begin checked, so a single
		// click must turn the banner off.
		GameState.bannerVisible = true;
		click("checkBoxSettingsInfo");

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox012);
		assertTrue(checkBox.isChecked());
		checkBox.performClick();
		assertFalse(GameState.bannerVisible);

		controller.pause();
		// Because the default is true, a false can only come from a stored value.
		assertFalse(stored().getBoolean("sSettingsShortcut", true));
	}

	/**
	 * Searches the view tree depth-first and returns the first SeekBar it meets, or null if there
	 * is none.
	 */
	private SeekBar redSlider(View view) {
		if (view instanceof SeekBar)
			return (SeekBar) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SeekBar found = redSlider(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void theColourPickerStoresOkAndLeavesCancel() {
		GameState.xmasColor = -65500;
		click("pref_xmas_lights_color");
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Both rounds move the same slider to 0, and only the closing button differs.
		redSlider(picker.getWindow().getDecorView()).setProgress(0);
		picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the button click posted before the colour is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel keeps the colour that was set before the picker opened.
		assertEquals(-65500, GameState.xmasColor);

		click("pref_xmas_lights_color");
		picker = ShadowAlertDialog.getLatestAlertDialog();
		redSlider(picker.getWindow().getDecorView()).setProgress(0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xFF000024, GameState.xmasColor);

		controller.pause();
		// Pausing saves exactly the colour that OK put into GameState.
		assertEquals(0xFF000024, stored().getInt("sXmasColor", 0));
	}

	@Test
	public void backClosesTheScreenAfterStartApp() {
		activity.onBackPressed();

		// Reads the private startAppAd field by reflection to check that the ad object was told of
		// the back press before the screen finished.
		assertTrue(((StartAppAd) ReflectionHelpers.getField(activity, "startAppAd")).backPressed);
		assertTrue(activity.isFinishing());
	}
}
