package com.brimero.pandagllite;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start, run by the README's start command and left out of the tests: Robolectric is the
 * Android host. It starts the wallpaper on a 1080x1920 display, prints what the scene shows once a
 * second, taps the settings button, and starts the launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

	@Test
	public void run() throws Exception {
		WallpaperHost.resetApp();
		WallpaperHost wallpaper = new WallpaperHost(1080, 1920);
		for (int second = 1; second <= 12; second++) {
			WallpaperHost.run(1000);
			print(second + " s");
		}
		wallpaper.tap(60, 180);
		WallpaperHost.run(1000);
		print("after the tap");
		System.out.println("the tap started " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		AppRedirection launcher = Robolectric.setupActivity(AppRedirection.class);
		System.out.println("launcher buttons: " + ((Button) launcher.findViewById(R.id.button1)).getText()
				+ ", " + ((Button) launcher.findViewById(R.id.button2)).getText());
	}

	private static void print(String when) {
		MainScene scene = WallpaperHost.scene();
		Globals globals = Globals.getInst();
		int flakes = 0;
		for (Snow.SnowFlakeArray flake : Snow.mSnowFlake) {
			if (flake.sprite.isVisible() && flake.Y >= 0 && flake.Y <= 800) flakes++;
		}
		Sprite pupil = scene.body.eyes.sprite_Pupils[0];
		System.out.printf("%s: paw angle %.1f, bubble %s at y %.1f, pupil at %.1f %.1f, %d snowflakes%n", when,
				scene.body.paw.RotAngle, globals.BubleState, globals.bubbleY, pupil.getX(), pupil.getY(), flakes);
	}
}
