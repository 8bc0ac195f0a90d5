/*
 * Animates a paw sprite that punches the bubble at intervals. While the bubble swings softly and
 * the screen is not being dragged, a timer adds up frame seconds. Once it passes PUNCH_TIME with
 * the bubble above y 616, update switches the bubble to a hard swing, pushes it by the move range
 * and starts a rotation: the angle climbs fast, falls back more slowly, and the timer resets when
 * it reaches zero.
 */
package com.brimero.pandagllite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Paw {
	private Globals globals = Globals.getInst();
	private Utils utils = Utils.getInst();
	
	// =====================================
	// VARIABLES
	// =====================================
	private final int PAW_COUNT = 1;
	
	public Sprite[] sprite_Paw = new Sprite[PAW_COUNT];
	/**
	 * Current paw angle in degrees, as passed to the sprite's setRotation.
	 */
	public float RotAngle = 0;
	
	public float timer;
	/**
	 * The timer adds frame seconds, so this is about ten seconds of idle soft swinging.
	 */
	private final int PUNCH_TIME = 10;
	public boolean moving, movingUp, movingDown;
	
	// =======================================================
	// Paw
	// =======================================================
	public Paw() {
		
	}
	
	public void addToScene(VertexBufferObjectManager pVbom) {
		sprite_Paw[0] = new Sprite(376, 520, globals.mTexRegionList0.get(15), pVbom);
		
		for (int i = 0; i < PAW_COUNT; i++) {
			sprite_Paw[i].setWidth(sprite_Paw[i].getWidth() * 2.16f);
			sprite_Paw[i].setHeight(sprite_Paw[i].getHeight() * 2.16f);
			// After scaling by 2.16, the pivot is the sprite's right edge at half its height, so
			// the paw swings around that point.
			sprite_Paw[i].setRotationCenter(sprite_Paw[i].getWidth(), sprite_Paw[i].getHeight() * 0.5f);
			globals.mForegroundLayer1.attachChild(sprite_Paw[i]);	
			
		}
		
	}
	
	
	// ==========================================
 	// PAW UPDATE CALL
	// ==========================================
	public void update() {
		
		if ( timer > PUNCH_TIME &&  globals.BubleState.equals("swinging soft") && globals.bubbleY < 616 && LiveWallpaper.mTouchStatus != "move") {
			moving = true;
			//             SWING !
			globals.BubleState = "swinging hard";
			globals.bubbleSwingUp = false; 
			// The punch hands the bubble a factor of 3, a downward swing and a jump of
			// mBubbleMoveRange in y.
			globals.bubbleFactor = 3;
			globals.bubbleY += globals.mBubbleMoveRange;
		}
		
		// if swing is soft and not touching the screen the timer should tick
		if (!moving && globals.BubleState.equals("swinging soft") && LiveWallpaper.mTouchStatus != "move") {
			// The timer only advances while no punch is running, and it is reset only when a punch
			// finishes.
			timer += LiveWallpaper.mFPSFactor;
		}
		
		if (moving) { // Punch!
			if (RotAngle == 0 && !movingUp) {
				movingDown = true;
			}
			// At 60 fps the downstroke adds 0.25 per frame, so the angle passes 2 after 9 frames
			// (2.25); the upstroke then removes about 0.083 per frame, taking about 27 frames to
			// return.
			if (RotAngle > 2) {
				movingDown = false;
				movingUp = true;
			}
			if (movingDown) {
				RotAngle += LiveWallpaper.mFPSFactor * 15;	
			}
			if (movingUp) {				
				RotAngle -= LiveWallpaper.mFPSFactor * 5;
				if (RotAngle < 0) {
					// Clamping to zero also clears the timer and flags, so the next punch waits a
					// full PUNCH_TIME again.
					RotAngle = 0;
					timer = 0;
					movingUp = false;
					moving = false;						
				}
			}	
		}
		// ROTATION
		sprite_Paw[globals.mCurTheme].setRotation(-RotAngle);
		
	}
	
}
