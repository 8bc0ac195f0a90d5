/*
 * Holds one mouth sprite on middle layer 2 and shows it only while the shared bubble state is
 * "swinging hard", which Paw sets when it punches; addToScene must create the sprite before update
 * can change it.
 */
package com.brimero.pandagllite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Mouth {
	private Globals globals = Globals.getInst();
	private Utils utils = Utils.getInst();
	// =====================================
	// VARIABLES
	// =====================================
	// CONSTANTS
	private final int MOUTH_COUNT = 1;
	// sprites	
	public Sprite[] sprite_Mouth = new Sprite[MOUTH_COUNT]; 
	
	
	public Mouth() {
		
	}
	
	public void addToScene(VertexBufferObjectManager pVbom) {
		for (int i = 0; i < MOUTH_COUNT; i++) {
			// Fixed position 385,512 using texture region 14 from the shared list.
			sprite_Mouth[i] = new Sprite(385, 512, globals.mTexRegionList0.get(14), pVbom);		
			globals.mMidleLayer2.attachChild(sprite_Mouth[i]);	
			
		}
	}
	
	// ==========================================
 	// MOUTH UPDATE CALL
	// ==========================================
	public void update() {
		
		// The null check makes update do nothing until addToScene has run; the sprite is picked by
		// the current theme index.
		if (sprite_Mouth[globals.mCurTheme] != null) {

			if (globals.BubleState.equals("swinging hard")) {
				sprite_Mouth[globals.mCurTheme].setVisible(true);
			}
			else {
				sprite_Mouth[globals.mCurTheme].setVisible(false);
			}
		}
		
	}
	
}
