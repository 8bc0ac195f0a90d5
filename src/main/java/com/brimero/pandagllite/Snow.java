/*
 * Animates a pool of 30 snowflake sprites drifting down over an area 480 + xCoordAdd wide and 800
 * high, and pushes flakes away from a held touch. xCoordAdd comes from setByScreenOrientation and
 * is 0, giving width 480, until that runs. addToScene creates the flakes and splits them between
 * background and foreground layers by scale. update then moves, respawns and pushes each flake
 * every frame, while set toggles visibility. The flake array is static, so all instances share it.
 */
package com.brimero.pandagllite;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Snow {
	static int SNOWFLAKE_MAX_COUNT = 30;
	public class SnowFlakeArray {
		public Sprite sprite;
		public float X;
		public float Y;
		public int layer;
		private float Width;
		private float Height;
		private float Scale;
		private int	startPos;
		private int	direction;
		private float fallAngle;
		float pushEnergy;
		float pushDir;
		float pushX;
		float pushY;
	}
	
	public static SnowFlakeArray[] mSnowFlake = new SnowFlakeArray[SNOWFLAKE_MAX_COUNT];
	private int snowFlakeWidth;
	private int snowFlakeHeight;
	float touchX;
	float touchY;
	private float touchActiveArea;
	int xCoordAdd;
	private Globals globals = Globals.getInst();
	private Utils utils = Utils.getInst();
	private Random mRandom = new Random();

	public void addToScene(VertexBufferObjectManager pVbom) {
		// The touch area is a square whose half-side is a quarter of the real screen width; for
		// example, 720 px gives 180.
		touchActiveArea = (float) ((LiveWallpaper.mRealScreenWidth)*0.25);
		
		snowFlakeWidth = 32;
		snowFlakeHeight = 32;
		
		//set coords and speed of snowflakes
		for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
			mSnowFlake[i] = new SnowFlakeArray();

			mSnowFlake[i].X = mRandom.nextInt(xCoordAdd + 480);
			mSnowFlake[i].Y = mRandom.nextInt(800);
			// Scale lies in [0.3, 1.3), direction is -1 or 1, and fallAngle in [0, 1) sets
			// sideways drift per unit of fall.
			mSnowFlake[i].Scale = mRandom.nextFloat() + 0.3f;
			mSnowFlake[i].direction = mRandom.nextInt(2);
			if (mSnowFlake[i].direction == 0)
				mSnowFlake[i].direction = -1;
			mSnowFlake[i].fallAngle = mRandom.nextFloat();
		}
		
		for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
			mSnowFlake[i].sprite = new Sprite(0, 0,	globals.mTexRegionList0.get(18),	//snow small
					pVbom);
			mSnowFlake[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE);
			mSnowFlake[i].sprite.setScale(mSnowFlake[i].Scale);

			mSnowFlake[i].Width = mSnowFlake[i].sprite.getWidth();
			mSnowFlake[i].Height = mSnowFlake[i].sprite.getHeight();

			// Below scale 0.75 a flake goes behind the scene (layer 0), otherwise in front (layer
			// 3); with uniform scale, about 45% go behind.
			if (mSnowFlake[i].Scale < 0.75) {
				mSnowFlake[i].layer = 0;
				globals.mBackgroundLayer.attachChild(mSnowFlake[i].sprite);
			}else{
				mSnowFlake[i].layer = 3;
				globals.mForegroundLayer2.attachChild(mSnowFlake[i].sprite);
			}
		}
	}
	public void setByScreenOrientation(){
		if(globals.mLandScape) xCoordAdd=320;
		else xCoordAdd=160;	
	}

	public void update() {
		// Converts the raw touch into scene coordinates using the touch factors and the camera
		// offset.
		touchX = LiveWallpaper.mTouchX * globals.mTouchXFactor - globals.mCameraX;
		touchY = LiveWallpaper.mTouchY * globals.mTouchYFactor + globals.mCameraY;

	// Flakes move only for theme 0 with snow on; otherwise their sprites stay where they last
	// were.
	if(Globals.mCurTheme==0 && Globals.mSnow){
		for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
			Move(i);
			CheckBoundary(mSnowFlake[i], snowFlakeWidth * mSnowFlake[i].Scale,
					snowFlakeHeight * mSnowFlake[i].Scale);

			if(Globals.mTouch){
			    if (LiveWallpaper.mTouchStatus.equals("down"))
			    	ReactOnTouch(mSnowFlake[i], touchX, touchY);
			    	
		    	if(mSnowFlake[i].pushEnergy>0){
		    		// Energy drops by 7 * mFPSFactor each frame, down to zero, where the push stops.
		    		mSnowFlake[i].pushEnergy = (float) Math.max(0, mSnowFlake[i].pushEnergy - 7 * LiveWallpaper.mFPSFactor);
		    		
		    		// pushDir is in degrees with y pointing up, so pushY is subtracted from Y in
		    		// screen space.
		    		mSnowFlake[i].pushX = (float) (Math.cos(Math.toRadians(mSnowFlake[i].pushDir)) * mSnowFlake[i].pushEnergy);
		    		mSnowFlake[i].pushY = (float) (Math.sin(Math.toRadians(mSnowFlake[i].pushDir)) * mSnowFlake[i].pushEnergy);

		    		mSnowFlake[i].X += mSnowFlake[i].pushX * LiveWallpaper.mFPSFactor * 10;
		    		mSnowFlake[i].Y -= mSnowFlake[i].pushY * LiveWallpaper.mFPSFactor * 10;

		    	}	    	
			}
		}
	  }
	}

	public void set() {
		// Skips the loop if addToScene has not yet filled the array.
		if(mSnowFlake[0]!=null) 
			for (int i = 0; i < SNOWFLAKE_MAX_COUNT; i++) {
				//set snowflakes visibility
				mSnowFlake[i].sprite.setVisible(Globals.mSnow);
			}
	}
 
	private void Move(int i) {
		// Y grows each frame by FPS factor × snow speed × scale, so bigger flakes fall faster; X
		// drifts by the same amount times fallAngle and direction.
		mSnowFlake[i].X += LiveWallpaper.mFPSFactor * Globals.mSnowSpeed * mSnowFlake[i].Scale * mSnowFlake[i].fallAngle * mSnowFlake[i].direction;	// Falling
		mSnowFlake[i].Y += LiveWallpaper.mFPSFactor * Globals.mSnowSpeed * mSnowFlake[i].Scale;

		mSnowFlake[i].sprite.setPosition(mSnowFlake[i].X, mSnowFlake[i].Y);
	}

	private void CheckBoundary(SnowFlakeArray p, float width, float height) {
		// A flake past the left edge, right edge or bottom respawns: case 0 enters at the left
		// moving right, cases 1 and 2 at the top with almost no drift, case 3 at the right moving
		// left, so top entries are twice as likely.
		if ((p.X + snowFlakeWidth*p.Scale) < 0 || p.X > 480+xCoordAdd || p.Y > 800) {
			p.startPos = mRandom.nextInt(4);
			if (p.startPos==0){
				p.direction = 1;
				p.fallAngle = mRandom.nextFloat();
				p.X = -snowFlakeWidth*p.Scale;
				p.Y = mRandom.nextInt(400);
			}
			if (p.startPos==1){
				p.direction = mRandom.nextInt(2);
				if (p.direction == 0)
					p.direction = -1;
				p.fallAngle = 0.001f;
				p.X = mRandom.nextInt(xCoordAdd + 480);
				p.Y = -snowFlakeHeight*p.Scale;
				}
			if (p.startPos==2){
				p.direction = mRandom.nextInt(2);
				if (p.direction == 0)
					p.direction = -1;
				p.fallAngle = 0.001f;
				p.X = mRandom.nextInt(xCoordAdd + 480);
				p.Y = -snowFlakeHeight*p.Scale;
			}
			if (p.startPos==3){
				p.direction = -1;
				p.fallAngle = mRandom.nextFloat();
				p.X = xCoordAdd + 480;
				p.Y = mRandom.nextInt(400);
			}
		}
	}
	
	public void ReactOnTouch(SnowFlakeArray p, float touchX, float touchY) {
	    // The flake's centre must lie strictly inside the touch square; the push points from the
	    // touch toward the flake's top-left corner, with energy (scale + snow speed) × 0.3.
	    if((p.X + p.Width*0.5 < touchActiveArea+touchX) && (p.X + p.Width*0.5 > touchX-touchActiveArea) 
	    		&& (p.Y + p.Height*0.5 < touchActiveArea+touchY) && (p.Y + p.Height*0.5 > touchY-touchActiveArea)){
			p.pushDir = (float)GetAngleBetweenTwoPoints(touchX, touchY, p.X, p.Y);
			p.pushEnergy = (p.Scale + Globals.mSnowSpeed)*0.3f;
		}
	}
	
	public static double GetAngleBetweenTwoPoints(float startX, float startY, float endX, float endY){
	       // Gives 0–360 degrees counter-clockwise with y up; for example, start (0,0) and end
	       // (0,10) gives atan2 90°, and since startY < endY the result is 270°, straight down on
	       // screen.
	       double dir = Math.toDegrees(Math.abs(Math.atan2(endY-startY, endX-startX)));
	         if(startY < endY) dir = 360 - dir;
	     return dir;
	}
}
