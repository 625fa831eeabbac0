/*
 * Welcome screen that loads a banner ad, thanks the user by app name and offers two buttons. One
 * opens the system live wallpaper picker, aimed straight at LiveWallpaper where the platform
 * allows; the other opens Settings. Either button finishes this screen after starting the next
 * one.
 */
package com.cysavan.snowfall2014;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AppRedirection extends Activity {

	String appName;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_app_redirect);
		appName = getString(R.string.app_name);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		// Populate text
		TextView textView = (TextView) findViewById(R.id.simpletext);
		String text = "Thank you for installing '"
				+ appName
				+ "' live wallpaper! \n\nTap 'Set Wallpaper' and select it from the following screen to use it or tap 'Settings' to customize your wallpaper.";
		textView.setText(text);

		Button setWallpaperButton = (Button) findViewById(R.id.button1);
		setWallpaperButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
				Intent mIntent = new Intent();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					// ACTION_CHANGE_LIVE_WALLPAPER exists since level 16.
					mIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					// The component names LiveWallpaper by its package and full class name, so the
					// system preview opens on this wallpaper directly.
					String pkg = LiveWallpaper.class.getPackage().getName();
					String cls = LiveWallpaper.class.getCanonicalName();
					mIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));

				} else {
					// The older chooser cannot preselect a wallpaper, hence the toast naming the
					// app.
					mIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					Toast.makeText(getApplicationContext(), "Please select '" + appName + "'!", 10).show();
				}

				startActivityForResult(mIntent, 0);
				// Finishing removes this screen from the back stack, so leaving the picker does
				// not return here.
				finish();

			}
		});
		
		Button settingsButton = (Button) findViewById(R.id.button2);
		settingsButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
				Intent intent = new Intent(getBaseContext(), Settings.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();

			}
		});
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}
}
