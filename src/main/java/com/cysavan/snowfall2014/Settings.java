/*
 * Preference screen that keeps GameState's static fields in step with the user's choices. onCreate
 * points the preference manager at the shared file, wires the share, shortcut-info and
 * color-picker entries, and registers the activity as change listener. onSharedPreferenceChanged
 * copies each changed preference-screen key into its GameState field. onPause writes those fields
 * back to the same file under separate "s..." keys and, once the scene exists, asks WallpaperScene
 * and BannerController to re-read them. Ad callbacks are forwarded at pause, resume and back.
 */
package com.cysavan.snowfall2014;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private WallpaperScene wallpaperScene = WallpaperScene.getInstance();
	private BannerController bannerController = BannerController.getInstance();
	private GameState config = GameState.getInstance();
	private StartAppAd startAppAd = new StartAppAd(this);


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The theme is set before super.onCreate and before any view is inflated, since a theme
		// set later does not restyle views already created. Below API level 12 (HONEYCOMB_MR1)
		// Theme_Black is used; from 12 on, the device default.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			this.setTheme(android.R.style.Theme_Black);
		} else {
			this.setTheme(android.R.style.Theme_DeviceDefault);
		}

		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id), true);

			// The file name must be set before addPreferencesFromResource so the preferences use
			// the same file that onPause opens with getSharedPreferences.
			config.prefFile = getString(R.string.pref_file);
			getPreferenceManager().setSharedPreferencesName(config.prefFile);



		// The keys looked up below ("cbp_share", "checkBoxSettingsInfo", "pref_xmas_lights_color",
		// and in onPause "cbp_mThemeAutoChange" and "list_theme") must exist in this XML, because
		// the results of findPreference are dereferenced without a null check.
		addPreferencesFromResource(R.xml.wallpaper_settings);
		// R.layout.main must contain R.id.adView, since the view found there is cast and used at
		// once.
		setContentView(R.layout.main);

		// This registers on the same preferences object that onDestroy unregisters from. From then
		// on, every value the screen writes triggers onSharedPreferenceChanged while the activity
		// lives.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// WallpaperScene.update hides the snowman while seenVersion equals versionCode.
		// onPause saves this value under "sCurAppVersion".
		GameState.seenVersion = config.versionCode;

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());


		Preference prefShare = findPreference("cbp_share");
		prefShare.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				shareApp();
				return true;
			}
		});

		// A new dialog is built on each click, so it always reflects the current bannerVisible.
		Preference checkBoxSettingsInfo = findPreference("checkBoxSettingsInfo");
		checkBoxSettingsInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.layout_settings_shortcut);
				dialog.setTitle("Info about settings shortcut");
				dialog.setCancelable(true);

				// The dialog's own window is widened to FILL_PARENT.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width = WindowManager.LayoutParams.FILL_PARENT;
				dialog.getWindow().setAttributes(params);


				final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox012);
				// The box starts from the current bannerVisible, and each click writes the new
				// state straight into that static field. Nothing goes to the preferences file
				// here; the value is saved as "sSettingsShortcut" in the next onPause.
				checkBox.setChecked(GameState.bannerVisible);
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (checkBox.isChecked()) {
							GameState.bannerVisible = true;
						} else {
							GameState.bannerVisible = false;
						}		 
					}
				});



				dialog.show();
				return true;
			}
		});

		Preference pref_xmas_lights_color = findPreference("pref_xmas_lights_color");
		pref_xmas_lights_color.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				pickXmasColor();
				return true;
			}
		});


	}

	@Override
	protected void onPause() {
		// The editor opens the same file that the preference screen writes to, so the "s..." keys
		// below sit beside the screen's own keys.
		super.onPause();

		// The file name matches the one set on the preference manager in onCreate.
		SharedPreferences.Editor editor = getSharedPreferences(config.prefFile, MODE_PRIVATE).edit();

		// When auto-change is off, the chosen list value overrides phase, replacing any phase that
		// updateSettings computed from the hour. When it is on, phase is left as is and
		// updateSettings recomputes it.
		CheckBoxPreference mThemeAutoChange = (CheckBoxPreference) findPreference("cbp_mThemeAutoChange");
		if (mThemeAutoChange.isChecked() == false) {

			final ListPreference listPreference = (ListPreference) findPreference("list_theme");
			// list_theme values must be integer strings. A null or non-numeric value makes
			// parseInt throw NumberFormatException, and the save below is then skipped.
			GameState.phase = Integer.parseInt(listPreference.getValue());

		}

		//sSnow;
		editor.putBoolean("sSnow", GameState.snowEnabled);

		//sDustSpeed;
		editor.putInt("sDustSpeed", GameState.snowSpeed);

		//sDustSize;
		editor.putInt("sDustSize", GameState.snowSize);

		//sDustQuantity;
		editor.putInt("sDustQuantity", GameState.snowQuantity);

		//sSun;
		editor.putBoolean("sSun", GameState.ringEnabled);

		//sSettingsShortcut;
		editor.putBoolean("sSettingsShortcut", GameState.bannerVisible);

		//sScreenScrolling;
		editor.putBoolean("sScreenScrolling", GameState.scrollingEnabled);

		//sCurAppVersion;
		editor.putInt("sCurAppVersion", GameState.seenVersion);

		//sButtonPlacement;
		editor.putInt("sButtonPlacement", GameState.bannerOffset);

		//sFps;
		editor.putInt("sFps", GameState.frameDelay);

		//sLenseFlare;
		editor.putBoolean("sLenseFlare", GameState.orbitActive);

		//sCurTheme;
		editor.putInt("sCurTheme", GameState.phase);

		//sChristmasLights;
		editor.putBoolean("sChristmasLights", GameState.xmasLightsEnabled);

		//	sThemeAutoChange;
		editor.putBoolean("sThemeAutoChange", GameState.themeAutoChange);

		//sMoon;
		editor.putBoolean("sMoon", GameState.moonEnabled);

		//sXmasColor;
		editor.putInt("sXmasColor", GameState.xmasColor);

		//sTwinklingMode;
		editor.putInt("sTwinklingMode", GameState.twinklingMode);

		//sNorthLights;
		editor.putBoolean("sNorthLights", GameState.northernLightsEnabled);

		//sShootingStar
		editor.putBoolean("sShootingStar", GameState.shootingStarEnabled);

		//sSparklingStars
		editor.putBoolean("sSparklingStars", GameState.sparklingStarsEnabled);

		//sSanta
		editor.putBoolean("sSanta", GameState.santaEnabled);

		//sCurScene
		editor.putInt("sCurScene", GameState.scene);

		//sGifts
		editor.putBoolean("sGifts", GameState.giftsEnabled);

		//sSnowman
		editor.putBoolean("sSnowman", GameState.snowmanEnabled);

		//sRemainingTime
		editor.putBoolean("sRemainingTime", GameState.showRemainingTime);

		//sFirework
		editor.putBoolean("sFirework", GameState.fireworksEnabled);

		//sFireWorkAmount
		editor.putInt("sFireWorkAmount", GameState.fireworkAmount);

		//sFireWorkColor;
		editor.putInt("sFireWorkColor", GameState.fireworkColor);


		//sFireWorkOnTap;
		editor.putBoolean("sFireWorkOnTap", GameState.fireworksOnTap);

		//sXmasLightsMultipleColor
		editor.putBoolean("sXmasLightsMultipleColor", GameState.xmasLightsMultiColor);

		//sXmasLightsSize
		editor.putInt("sXmasLightsSize", GameState.xmasLightsSize);

		//sXmasLightsSpeed
		editor.putInt("sXmasLightsSpeed", GameState.xmasLightsSpeed);

		//mCounter;
		editor.putBoolean("mCounter", GameState.countdownEnabled);

		//mCounterPos;
		editor.putInt("mCounterPos", GameState.counterPosition);


		// commit writes synchronously, so the file already holds every value above before the
		// scene refresh below runs. xmasColor reaches the file only here, because the color picker
		// never writes a preference.
		editor.commit();

		// The scene and banner are refreshed only when config.sceneCreated is set. Otherwise the new
		// values wait for the next refresh.
		if (config.sceneCreated) {
			// updateSettings runs before the banner refresh. The snowman it places therefore
			// follows the banner's position from before refresh.
			wallpaperScene.updateSettings();
			bannerController.refresh();
		}
		// The ad is paused only after the settings are saved and applied.
		startAppAd.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		// The ad handler runs first. super.onBackPressed then finishes the activity, which in turn
		// leads to onPause saving the settings.
		startAppAd.onBackPressed();

		super.onBackPressed();
	}


	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// This unregisters before super.onDestroy, matching the registration in onCreate, so no
		// callback reaches a destroyed activity.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Called once per changed key. The keys in the if chain are distinct, so at most one branch
	 * fires and every other GameState field keeps its value. List preferences store strings, hence
	 * parseInt: a value that is not an integer string throws NumberFormatException. A default
	 * applies only when the key is absent from the file; for example, a missing "list_quantity"
	 * yields 250.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("cbp_dust")) GameState.snowEnabled = sharedPreferences.getBoolean("cbp_dust", true);

		if (key.equals("list_dust_speed")) GameState.snowSpeed = Integer.parseInt(sharedPreferences.getString("list_dust_speed", "20"));
		if (key.equals("list_dust_size")) GameState.snowSize = Integer.parseInt(sharedPreferences.getString("list_dust_size", "2"));
		if (key.equals("list_quantity")) GameState.snowQuantity = Integer.parseInt(sharedPreferences.getString("list_quantity", "250"));

		if (key.equals("cbp_sun")) GameState.ringEnabled = sharedPreferences.getBoolean("cbp_sun", true);

		if (key.equals("cbp_screen_scroling")) GameState.scrollingEnabled = sharedPreferences.getBoolean("cbp_screen_scroling", true);

		if (key.equals("lp_buttons")) GameState.bannerOffset = Integer.parseInt(sharedPreferences.getString("lp_buttons", "60"));
		if (key.equals("lp_fps")) GameState.frameDelay = Integer.parseInt(sharedPreferences.getString("lp_fps", "29"));

		if (key.equals("cbp_lenseflare")) GameState.orbitActive = sharedPreferences.getBoolean("cbp_lenseflare", true);

		// A theme picked here is stored even while auto-change is on. updateSettings then replaces
		// it from currentHour, so the pick only shows once auto-change is off.
		if (key.equals("list_theme"))
		{
			GameState.phase = Integer.parseInt(sharedPreferences.getString("list_theme", "0"));
		}

		if (key.equals("cbp_xmaslight"))
		{
			GameState.xmasLightsEnabled = sharedPreferences.getBoolean("cbp_xmaslight", true);
		}

		// themeAutoChange holds the auto-change flag. updateSettings uses it to derive phase from
		// currentHour.
		if (key.equals("cbp_mThemeAutoChange"))
		{	
			GameState.themeAutoChange = sharedPreferences.getBoolean("cbp_mThemeAutoChange", true);
		}


		if (key.equals("cbp_moon"))
		{
			GameState.moonEnabled = sharedPreferences.getBoolean("cbp_moon", true);
		}

		if (key.equals("cb_twinklingmode"))
		{
			GameState.twinklingMode = Integer.parseInt(sharedPreferences.getString("cb_twinklingmode", "0"));
		}

		if (key.equals("cbp_northlights"))
		{
			GameState.northernLightsEnabled = sharedPreferences.getBoolean("cbp_northlights", false);
		}

		if (key.equals("cbp_shootingstar"))
		{
			GameState.shootingStarEnabled = sharedPreferences.getBoolean("cbp_shootingstar", false);
		}

		if (key.equals("cbp_sparklingstars"))
		{
			GameState.sparklingStarsEnabled = sharedPreferences.getBoolean("cbp_sparklingstars", false);
		}

		if (key.equals("cbp_santa"))
		{
			GameState.santaEnabled = sharedPreferences.getBoolean("cbp_santa", false);
		}

		// scene indexes the four-element sceneSprites array in updateSettings, so list_scenes
		// values must be 0 to 3.
		if (key.equals("list_scenes"))
		{
			GameState.scene = Integer.parseInt(sharedPreferences.getString("list_scenes", "0"));
			
		}
		

		if (key.equals("cbp_gifts"))
		{
			GameState.giftsEnabled = sharedPreferences.getBoolean("cbp_gifts", false);
		}

		if (key.equals("cbp_snowman"))
		{
			GameState.snowmanEnabled = sharedPreferences.getBoolean("cbp_snowman", false);
		}

		if (key.equals("cbp_remainingtime"))
		{
			GameState.showRemainingTime = sharedPreferences.getBoolean("cbp_remainingtime", false);
		}

		if (key.equals("cbp_fireworks"))
		{
			GameState.fireworksEnabled = sharedPreferences.getBoolean("cbp_fireworks", false);
		}

		// Firework amount and color arrive as list strings and are parsed the same way as the
		// other lists.
		if (key.equals("list_fw_amount"))
		{
			GameState.fireworkAmount = Integer.parseInt(sharedPreferences.getString("list_fw_amount", "0"));
		}

		if (key.equals("list_fw_color"))
		{
			GameState.fireworkColor = Integer.parseInt(sharedPreferences.getString("list_fw_color", "1"));
		}

		if (key.equals("cbp_fireworks_ontap"))
		{
			GameState.fireworksOnTap = sharedPreferences.getBoolean("cbp_fireworks_ontap", false);
		}

		if (key.equals("cbp_xmaslights_multiplecolor"))
		{
			GameState.xmasLightsMultiColor = sharedPreferences.getBoolean("cbp_xmaslights_multiplecolor", false);
		}

		if (key.equals("list_xmaslights_size"))
		{
			GameState.xmasLightsSize = Integer.parseInt(sharedPreferences.getString("list_xmaslights_size", "2"));
		}
		
		if (key.equals("list_xmaslights_speed"))
		{
			GameState.xmasLightsSpeed = Integer.parseInt(sharedPreferences.getString("list_xmaslights_speed", "2"));
		}
		
		if (key.equals("cbp_counter"))
		{
			GameState.countdownEnabled = sharedPreferences.getBoolean("cbp_counter", true);
		}
		
		// This branch is the last in the chain. A key that matches none of the branches leaves
		// GameState unchanged.
		if (key.equals("lp_counter_positions"))
		{
			GameState.counterPosition = Integer.parseInt(sharedPreferences.getString("lp_counter_positions", "0"));
		}

	}

	/**
	 * Sends a plain-text message built from R.string.app_package through a chooser, so the user
	 * picks the target app each time.
	 */
	private void shareApp() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getString(R.string.app_package));
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

	/**
	 * The picker opens at the current xmasColor. OK stores the new color, which is saved as
	 * "sXmasColor" on the next onPause; cancel leaves it unchanged.
	 */
	public void pickXmasColor() {

		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, GameState.xmasColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
				
			}

			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				// Only the static field changes. No preference is written here, so
				// onSharedPreferenceChanged does not run for the color.
				GameState.xmasColor = color;
			}

		});
		dialog.show();
	}


}
