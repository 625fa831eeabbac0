/*
 * Runs the app instead of checking it. It opens the launcher activity from the package's launch
 * intent, draws its window into a PNG, and prints what it shows. It then drives the live wallpaper
 * service through WallpaperSystem for 60 frames of scripted touches and a scroll, and prints what
 * each step produced.
 */
package com.cysavan.snowfall2014;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.WallpaperSystem;

/**
 * The start, not a test: opens the launcher screen as the launcher does and saves a picture of it,
 * then runs the live wallpaper through the GPU stand-in and prints what it did. README has the
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		// Taking the launch intent from the package manager lets the manifest choose the activity,
		// as a home screen would.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cysavan.snowfall2014");
		// visible() attaches the window, which gives the decor view a real size for the bitmap
		// below.
		AppRedirection screen = Robolectric.buildActivity(AppRedirection.class, launch).setup().visible().get();
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// The class's NATIVE graphics mode is what lets this draw produce pixels.
		root.draw(new Canvas(picture));
		// The target folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("launcher: " + launch.getComponent().getShortClassName() + " shows \""
				+ ((TextView) screen.findViewById(R.id.simpletext)).getText() + "\", saved as target/launcher.png");

		String arch = System.getProperty("os.arch");
		// On any other architecture the run stops here, after the launcher picture has been saved.
		if (!arch.equals("amd64") && !arch.equals("x86_64")) {
			System.out.println("wallpaper: libGDX 0.9.9 has no natives for " + arch + "; it runs on x86 only");
			return;
		}
		WallpaperSystem system = new WallpaperSystem(Robolectric.buildService(LiveWallpaper.class).create().get(), false);
		// A 480 by 800 surface is portrait, and the later 800 by 480 call turns it to landscape.
		system.surface(480, 800);
		System.out.println("wallpaper: created with " + LiveWallpaper.frameRegions0.size + "+"
				+ LiveWallpaper.frameRegions1.size + "+" + LiveWallpaper.frameRegions2.size + " regions, size "
				+ LiveWallpaper.screenWidth + "x" + LiveWallpaper.screenHeight);
		GameState state = GameState.getInstance();
		for (int i = 0; i < 60; i++) {
			// a swipe to the left, a tap on the settings shortcut, then the home screen's last page
			if (i == 10) system.touch(MotionEvent.ACTION_DOWN, 400, 400);
			// A press at x 400 and a release at x 100 on the same row make a 300-pixel move to the
			// left.
			if (i == 11) system.touch(MotionEvent.ACTION_UP, 100, 400);
			if (i == 12) System.out.println("wallpaper: the swipe set page offset " + state.pageOffset);
			if (i == 20) system.touch(MotionEvent.ACTION_DOWN, 50, 70);
			if (i == 21) system.touch(MotionEvent.ACTION_UP, 50, 70);
			if (i == 30) system.scroll(1f);
			system.frame();
			// The 16 ms sleep puts real time between frames, about 60 a second, for any code that
			// reads the clock.
			Thread.sleep(16);
		}
		// Takes the next activity started during the frames. If none was started, opened is null
		// and the next line throws.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("wallpaper: the shortcut opened " + opened.getComponent().getShortClassName());
		System.out.println("wallpaper: " + system.frames + " frames drawn, " + system.gpu.drawCalls
				+ " draw calls, page offset " + state.pageOffset + ", scroll " + state.scrollX);
		system.surface(800, 480);
		// One frame at the new size lets the wallpaper react before its size and scroll are
		// printed.
		system.frame();
		System.out.println("wallpaper: turned to " + LiveWallpaper.screenWidth + "x" + LiveWallpaper.screenHeight
				+ ", scroll " + state.scrollX + "," + state.scrollY);
	}
}
