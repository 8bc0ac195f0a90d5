/*
 * Drives the live wallpaper through WallpaperHost, which creates the service and engine, feeds it
 * surface, visibility and touch events, and advances the main looper. The tests then check the
 * Globals singleton and the MainScene it holds. Frames only happen inside WallpaperHost.run, so
 * every check of motion follows a run call. Each test starts from resetApp, because the app's
 * singletons and statics would otherwise keep the previous test's state. The last two tests call
 * TextureMapFile and Snow directly, with no wallpaper.
 */
package com.brimero.pandagllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.MotionEvent;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wallpaper as Android drives it, on a 1080x1920 display. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LiveWallpaperTest {
	private Globals globals;

	@Before
	public void setUp() throws Exception {
		// This must come before getInst below, or globals would be the previous test's instance,
		// which resetApp drops.
		WallpaperHost.resetApp();
		globals = Globals.getInst();
	}

	@Test
	public void sceneLoadsAndAnimates() {
		new WallpaperHost(1080, 1920);
		// The texture map yields 21 regions; the same count is checked after a rebuild and in
		// mapFileReadsEntriesInOrder.
		assertEquals(21, globals.mTexRegionList0.size());
		for (Entity layer : new Entity[] {globals.mBackgroundLayer, globals.mMidleLayer1, globals.mMidleLayer2,
				globals.mMidleLayer3, globals.mForegroundLayer1, globals.mForegroundLayer2}) {
			// Layer 3 stays empty in this version: nothing attaches to it.
			assertTrue(layer == globals.mMidleLayer3 || !layer.mChildren.isEmpty());
		}
		MainScene scene = WallpaperHost.scene();
		Sprite heart = scene.heart.sprite_Heart[0];
		// These hold the running minimum and maximum of each of the three background values,
		// seeded with their first values.
		float[] lowest = scene.backgrounds.tr.clone(), highest = scene.backgrounds.tr.clone();
		// Places the first flake at a known spot so the first frame can prove that it moved down,
		// to a larger Y.
		Snow.mSnowFlake[0].X = 300;
		Snow.mSnowFlake[0].Y = 100;
		float maxEarAngle = 0, heartStartY = 0, heartStartAlpha = 0;
		boolean lidShown = false, punched = false, mouthShown = false, pupilMoved = false;
		// 660 frames of 33 ms give about 21.8 s of scene time, enough for each one-off event
		// checked below to happen at least once.
		for (int frame = 0; frame < 22 * 30; frame++) {
			WallpaperHost.run(33);
			maxEarAngle = Math.max(maxEarAngle, scene.body.ears.mRotaAngle);
			lidShown |= scene.body.eyes.sprite_EyeLids[0].isVisible();
			// The pupil counts as moved only when X is neither of the two values excluded here,
			// 348 and 0.
			pupilMoved |= scene.body.eyes.X != 348 && scene.body.eyes.X != 0;
			// The mouth is sampled only while the bubble is "swinging hard"; by the end the state
			// must be back to "swinging soft", with the mouth hidden.
			if (globals.BubleState.equals("swinging hard")) {
				punched = true;
				mouthShown |= scene.body.mouth.sprite_Mouth[0].isVisible();
			}
			// Records the heart on the first frame its Y passes 300. The end check needs that
			// start at or below 320, then a rise of over 100 and a lower alpha.
			if (heartStartY == 0 && heart.getY() > 300) {
				heartStartY = heart.getY();
				heartStartAlpha = heart.mAlpha;
			}
			for (int layer = 0; layer < 3; layer++) {
				lowest[layer] = Math.min(lowest[layer], scene.backgrounds.tr[layer]);
				highest[layer] = Math.max(highest[layer], scene.backgrounds.tr[layer]);
			}
			// Y grows downward: after one 33 ms frame, the flake set at Y 100 must be below it.
			if (frame == 0) assertTrue(Snow.mSnowFlake[0].Y > 100);
		}
		assertTrue(maxEarAngle > 20);
		assertTrue(lidShown);
		assertTrue(pupilMoved);
		assertTrue(punched && mouthShown);
		assertEquals("swinging soft", globals.BubleState);
		assertFalse(scene.body.mouth.sprite_Mouth[0].isVisible());
		assertTrue(heartStartY <= 320 && heart.getY() < heartStartY - 100 && heart.mAlpha < heartStartAlpha);
		for (int layer = 0; layer < 3; layer++) {
			// In the run, each background value must go below 0.3 and above 0.9.
			assertTrue(lowest[layer] < 0.3f && highest[layer] > 0.9f);
		}
	}

	/**
	 * At xhdpi, 360x640 dp is a 720x1280 display, matching the surface size below.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void dragTurnsThePupilAndTouchPushesSnow() {
		// 720x1280 portrait shows scene x 160..640: pixel (390, 731) is scene (420, 457), right of the eye.
		WallpaperHost wallpaper = new WallpaperHost(720, 1280);
		Eyes eyes = WallpaperHost.scene().body.eyes;
		wallpaper.touch(MotionEvent.ACTION_MOVE, 390, 731);
		WallpaperHost.run(33);
		// Pixel x 30 is scene x 30 × 480/720 + 160 = 180, left of the eye, so the second drag must
		// bring X below 348.
		assertTrue(eyes.X > 348);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 30, 731);
		WallpaperHost.run(33);
		assertTrue(eyes.X < 348);

		// Both flakes are at the touch's height: near is centred 60 units right of the touch at
		// scene x 420, and far is 300 units left of it. Only near may gain push energy.
		Snow.SnowFlakeArray near = Snow.mSnowFlake[0], far = Snow.mSnowFlake[1];
		// Scene x 480 keeps the pushed flake, whatever its drift, inside the field that ends at x 640.
		near.X = 480 - near.sprite.getWidth() * 0.5f;
		far.X = 120 - far.sprite.getWidth() * 0.5f;
		near.Y = 457 - near.sprite.getHeight() * 0.5f;
		far.Y = 457 - far.sprite.getHeight() * 0.5f;
		// Zeroed, so any energy seen on far afterwards could only come from this touch.
		far.pushEnergy = 0;
		wallpaper.touch(MotionEvent.ACTION_DOWN, 390, 731);
		WallpaperHost.run(33);
		assertTrue(near.pushEnergy > 0);
		assertEquals(0, far.pushEnergy, 0);
		// While the finger stays down, the flake keeps moving away from the touch: more than 10
		// units to the right within 500 ms.
		float pushedX = near.X;
		WallpaperHost.run(500);
		assertTrue(near.X > pushedX + 10);
		// Once released, the push runs down to zero and its last step does not pull the flake back.
		wallpaper.touch(MotionEvent.ACTION_UP, 390, 731);
		// Four seconds after release, both the energy and its x part must be exactly zero.
		WallpaperHost.run(4000);
		assertEquals(0, near.pushEnergy, 0);
		assertEquals(0, near.pushX, 0);

		// 1280x720 landscape shows scene y 160..640: pixel (700, 600) is scene (437.5, 560), under the eye.
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-xhdpi");
		// Both the qualifiers and the surface size change, so the touch below is mapped with the
		// landscape camera.
		wallpaper.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1280, 720);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 700, 600);
		WallpaperHost.run(33);
		assertTrue(eyes.Y > 457);
	}

	@Test
	public void settingsButtonOpensSettingsAndShowsWhatIsNew() {
		WallpaperHost wallpaper = new WallpaperHost(1080, 1920);
		SceneButtons buttons = WallpaperHost.scene().mSceneButtons;
		ButtonSprite button = buttons.mSpriteSettingsButton[0];
		// In portrait at 1080x1920, the settings button sits at scene (165, 50).
		assertEquals(165, button.getX(), 0);
		assertEquals(50, button.getY(), 0);
		WallpaperHost.run(300);
		// The stored version (none yet) differs from the app's 140.
		assertTrue(button.mScale != 1);
		assertTrue(buttons.mSpriteNew.isVisible());

		// Pixel (60, 180) maps to scene about (186.7, 75): 60 × 480/1080 + 160 and 180 × 800/1920.
		// That point is below and right of the button's corner at (165, 50).
		wallpaper.tap(60, 180);
		WallpaperHost.run(33);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());

		// Once the version is 140, the scale freezes at whatever value it had and the badge hides.
		Globals.mCurAppVersion = 140;
		float scale = button.mScale;
		WallpaperHost.run(300);
		assertEquals(scale, button.mScale, 0);
		assertFalse(buttons.mSpriteNew.isVisible());

		Globals.mSettingsShortcut = false;
		// set() reapplies the settings so the cleared shortcut flag takes effect: the button hides
		// and the same tap starts nothing.
		WallpaperHost.scene().set();
		wallpaper.tap(60, 180);
		WallpaperHost.run(33);
		assertFalse(button.isVisible());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-xxhdpi")
	public void landscapeMovesCameraButtonAndSnowField() {
		// At xxhdpi, 640x360 dp is 1920x1080, so the surface is landscape from the start.
		WallpaperHost wallpaper = new WallpaperHost(1920, 1080);
		ButtonSprite button = WallpaperHost.scene().mSceneButtons.mSpriteSettingsButton[0];
		assertTrue(globals.mLandScape);
		// Landscape shifts the camera 160 down instead of left, and moves the button to (5, 210)
		// and the snow offset to 320. Touch x scales by 800/1920, about 0.4167 scene units per
		// pixel.
		assertEquals(0, globals.mCameraX);
		assertEquals(160, globals.mCameraY);
		assertEquals(5, button.getX(), 0);
		assertEquals(210, button.getY(), 0);
		assertEquals(320, WallpaperHost.scene().backgrounds.snow.xCoordAdd);
		assertEquals(800f / 1920, globals.mTouchXFactor, 1e-6f);

		// A square surface counts as portrait.
		wallpaper.engine.onSurfaceChanged(null, 0, 1080, 1080);
		// With width equal to height, portrait is expected: camera x -160, the button back at
		// (165, 50) and snow offset 160.
		assertFalse(globals.mLandScape);
		assertEquals(-160, globals.mCameraX);
		assertEquals(165, button.getX(), 0);
		assertEquals(50, button.getY(), 0);
		assertEquals(160, WallpaperHost.scene().backgrounds.snow.xCoordAdd);
	}

	@Test
	public void pauseStopsFramesAndANewServiceRebuildsTheScene() {
		WallpaperHost wallpaper = new WallpaperHost(1080, 1920);
		Paw paw = WallpaperHost.scene().body.paw;
		WallpaperHost.run(1000);
		// While hidden, no frames run, so the paw timer stays unchanged through a whole second.
		wallpaper.engine.onVisibilityChanged(false);
		float timer = paw.timer;
		WallpaperHost.run(1000);
		assertEquals(timer, paw.timer, 0);
		wallpaper.engine.onVisibilityChanged(true);
		WallpaperHost.run(1000);
		// Once visible again, one second of frames must add more than 0.9 to the timer.
		assertTrue(paw.timer > timer + 0.9f);

		MainScene oldScene = WallpaperHost.scene();
		// After onDestroy, the old scene gets no more frames. A new host loads the 21 textures
		// again and builds a new scene, whose paw timer starts afresh.
		wallpaper.service.onDestroy();
		float oldTimer = paw.timer;
		WallpaperHost.run(1000);
		assertEquals(oldTimer, paw.timer, 0);
		new WallpaperHost(1080, 1920);
		assertEquals(21, globals.mTexRegionList0.size());
		assertTrue(WallpaperHost.scene() != oldScene);
		WallpaperHost.run(1000);
		assertTrue(WallpaperHost.scene().body.paw.timer > 0.9f);
	}

	@Test
	public void mapFileReadsEntriesInOrder() {
		// Entries keep file order, so index 19 is the 20th entry: x 32, y 128, 56 by 56.
		TextureMapFile map = new TextureMapFile();
		map.ReadFile(RuntimeEnvironment.getApplication(), "material0.txt");
		assertEquals(21, map.GetSize());
		TextureMapFile.Map button = map.GetValue(19);
		assertEquals(32, button.X);
		assertEquals(128, button.Y);
		assertEquals(56, button.Width);
		assertEquals(56, button.Height);

		TextureMapFile missing = new TextureMapFile();
		// A missing asset leaves the map empty; no exception reaches the test.
		missing.ReadFile(RuntimeEnvironment.getApplication(), "no such file.txt");
		assertEquals(0, missing.GetSize());
	}

	@Test
	public void snowPushAngleTreatsYAsUp() {
		// Angles are in degrees with screen Y flipped: a point 50 above, at Y 50, gives 90, and
		// one below gives 270.
		assertEquals(0, Snow.GetAngleBetweenTwoPoints(100, 100, 150, 100), 1e-9);
		assertEquals(90, Snow.GetAngleBetweenTwoPoints(100, 100, 100, 50), 1e-9);
		assertEquals(180, Snow.GetAngleBetweenTwoPoints(100, 100, 50, 100), 1e-9);
		assertEquals(270, Snow.GetAngleBetweenTwoPoints(100, 100, 100, 150), 1e-9);
	}
}
