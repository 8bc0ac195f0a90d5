package com.brimero.pandagllite;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Draws one eye (fill, pupil, glow, lid) on middle layer 1. Each frame it moves the pupil and
 * toggles the lid.
 */
public class Eyes
{

	private Globals globals;
	private Utils utils;
	
    private final int EYE_COUNT = 1;

	public Sprite[] sprite_EyeFill = new Sprite[EYE_COUNT];
	public Sprite[] sprite_EyeLids = new Sprite[EYE_COUNT];
	public Sprite[] sprite_Pupils = new Sprite[EYE_COUNT];
	public Sprite sprite_EyeGlow;

    private boolean blinking;
	private boolean eyesOpen;
	private float eyesCloseTimer;
	private float blinkTimer;

	private Random mRandom = new Random();

    public float X;
    public float Y;
    
    float touchX;
    float touchY;
 
    public float targX;
    public float targY;
    
	private boolean eyeLidsVisible;
	
 private float timer = 3;
 
 
 //-----------------------------------------------------------------------------------------------------------------
 // eyes constructor
 //-------------------------------------------------------------------------------------------------------------------
	public Eyes()
	{
		this.globals = Globals.getInst();
		this.utils = Utils.getInst();	
	}

	/**
	 * Attach order sets draw order: fill, pupil, glow, then lids on top, so a visible lid covers
	 * the pupil. Indices 8, 17, 9 and 10 read mTexRegionList0, so the list must be filled before
	 * this runs.
	 */
	public void addToScene(final VertexBufferObjectManager pVbom)
	{
		  for (int i=0; i<EYE_COUNT; i++)
	        {
		      sprite_EyeFill[i] = new Sprite(328, 440, globals.mTexRegionList0.get(8), pVbom);
		      
		      sprite_Pupils[i] = new Sprite(348, 457, globals.mTexRegionList0.get(17), pVbom);
		      
		      sprite_EyeFill[i].setWidth(sprite_EyeFill[i].getWidth() *2); // double the size x2
		      sprite_EyeFill[i].setHeight(sprite_EyeFill[i].getHeight() *2); // double the size x2
		      
		      sprite_Pupils[i].setWidth(sprite_Pupils[i].getWidth() *2); // double the size x2
		      sprite_Pupils[i].setHeight(sprite_Pupils[i].getHeight() *2); // double the size x2
		
		  globals.mMidleLayer1.attachChild(sprite_EyeFill[i]);
	      globals.mMidleLayer1.attachChild(sprite_Pupils[i]);
        
	        }
	     
	      //Glow
	      sprite_EyeGlow = new Sprite(352, 464, globals.mTexRegionList0.get(9), pVbom);
	      	sprite_EyeGlow.setWidth(sprite_EyeGlow.getWidth() *2); // double the size x2
	      	sprite_EyeGlow.setHeight(sprite_EyeGlow.getHeight() *2); // double the size x2
	      globals.mMidleLayer1.attachChild(sprite_EyeGlow);

	      // Lids get their own loop so they attach after the glow and draw above it.
	      for (int i=0; i<EYE_COUNT; i++)
	        {
		      sprite_EyeLids[i] = new Sprite(332, 440, globals.mTexRegionList0.get(10), pVbom);
		      sprite_EyeLids[i].setWidth(sprite_EyeLids[i].getWidth() *2); // double the size x2
		      sprite_EyeLids[i].setHeight(sprite_EyeLids[i].getHeight() *2); // double the size x2
	      
	      globals.mMidleLayer1.attachChild(sprite_EyeLids[i]);
	      
	        }
	}

	public void update( )
	{
	
		 // Touch is in real screen pixels; the factors scale it and the camera offset moves it into scene units.
		 touchX = LiveWallpaper.mTouchX * globals.mTouchXFactor - globals.mCameraX;
		 touchY = LiveWallpaper.mTouchY * globals.mTouchYFactor + globals.mCameraY;

		 BlinkEyes();
	       
	      // The pupil follows the finger only while dragging with the touch option on. 348,457 is
	      // the pupil's rest position, the same as where it is created.
	      if(globals.mTouch==true && LiveWallpaper.mTouchStatus=="move")
	       Folow(348,457,touchX,touchY, 5);

	        if(LiveWallpaper.mTouchStatus!="move")
	      {
	    	  // Idle timer grows by mFPSFactor per frame. At 2 it picks a new random direction and
	    	  // restarts. It starts at 3, so the first idle frame picks one at once.
	    	  if(timer<2)
		       timer += LiveWallpaper.mFPSFactor;
	    	  
	    	  else
	    	  {
	    		  WatchInRandDirection(348,457, 5); // eyes soft swaying
	       		  timer = 0;
	    	  }
	    	  
	    	  // A hard bubble swing overrides the random look with a fixed spot 3 units below
	    	  // rest.
	    	  if (globals.BubleState.equals("swinging hard"))
	    	   WatchToBubble(348,457); //eyes follow bubble if swayes fast
	      }

        // X,Y keep their last value, so on frames where no branch runs the pupil stays put.
        sprite_Pupils[globals.mCurTheme].setPosition(X,Y);
	      
	      sprite_EyeLids[globals.mCurTheme].setVisible(eyeLidsVisible);
	    }
	//-------------------------------------------------------------------------
	// Watch to bubble
	//-------------------------------------------------------------------------
	private void WatchToBubble(float pEyeX, float pEyeY)
	{
		X = pEyeX;
		Y = pEyeY+3;
	}

	//-------------------------------------------------------------------------
	// Watch in random direction
	//-------------------------------------------------------------------------
	private void WatchInRandDirection(float CenterX, float CenterY, float pEndRadius)
	{
		targX = mRandom.nextInt(480);
		targY = mRandom.nextInt(800);
		
		float vectorX = targX - CenterX;
		float vectorY = targY - CenterY;
		
		float length = (float) Math.sqrt((vectorX * vectorX)
				+ (vectorY * vectorY));
		X = (pEndRadius * vectorX / length) + CenterX;
		Y = (pEndRadius * vectorY / length) + CenterY;
}
//-------------------------------------------------------------------------
// Follow the target
//-------------------------------------------------------------------------
private void Folow(float CenterX, float CenterY, float targX, float targY, float pEndRadius)
{
	float vectorX = targX - CenterX;
	float vectorY = targY - CenterY;
	
	float length = (float) Math.sqrt((vectorX * vectorX)
			+ (vectorY * vectorY));
	X = (pEndRadius * vectorX / length) + CenterX;
	Y = (pEndRadius * vectorY / length) + CenterY;
}

	/**
	 * eyesOpen starts false, so the first blink only sets it to true and shows no lid. Later
	 * blinks show the lid until eyesCloseTimer reaches 0.2, then hide it and restart blinkTimer.
	 */
	private void BlinkEyes()
	{
		  // The threshold is re-rolled every frame as 5 plus 0..9. A blink starts on the first
		  // frame blinkTimer passes that frame's draw.
		  if ((blinkTimer < 5+(mRandom.nextInt(10))))
	        {
		      blinkTimer += LiveWallpaper.mFPSFactor;
		      }
	      else
	      {// if enough time has passed, then blink
	         blinking = true;
	      }
		  
		  if (blinking == true)
	        {
	         if (eyesOpen == true && eyesCloseTimer < 0.2)
	         {// if eyes are open, then show the closed eyes and wait .2secs
	         eyeLidsVisible = true;
	          eyesCloseTimer += LiveWallpaper.mFPSFactor;
	         }
	         else
	         {// when eyes have been closed for .2 secs, then reset
	           eyesOpen = false;
	           eyesCloseTimer = 0;
	         }
	         
	         if (eyesOpen == false)
	         {// if eyes are not open yet, open them and stop blinking
        	  eyeLidsVisible = false;
	         eyesOpen = true;
	         blinking = false;
	         blinkTimer = 0;
	         }
	        }
	}
	
}
