/*
 * Creates the hat sprite and the heart-glasses sprite on middle layer 2, each from its own region
 * in the shared texture list. set() then shows or hides them according to the hat and glasses
 * options; it does nothing until addToScene has filled the hat array.
 */
package com.brimero.pandagllite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Items {

	private Globals globals;
	private Utils utils;
	
    public Sprite[] sprite_Hat = new Sprite[HAT_COUNT];
	private Sprite sprite_HeartGlasses;
    /**
     * A compile-time constant, so the array above gets its size even though this line comes later.
     */
    final static int HAT_COUNT = 1;

	//-----------------------------------------------------------------------------------------------------------------
	//* items constructor
	//-------------------------------------------------------------------------------------------------------------------
	public Items() {
		this.globals = Globals.getInst();
		this.utils = Utils.getInst();
	}

	public void addToScene(final VertexBufferObjectManager pVbom) {
		for (int i = 0; i < HAT_COUNT; i++) {
			sprite_Hat[i] = new Sprite(298, 241,
					globals.mTexRegionList0.get(11), pVbom);
			sprite_Hat[i].setWidth(sprite_Hat[i].getWidth() * 2); // double the size x2
			sprite_Hat[i].setHeight(sprite_Hat[i].getHeight() * 2); // double the size x2
			globals.mMidleLayer2.attachChild(sprite_Hat[i]);
		}

		sprite_HeartGlasses = new Sprite(313, 417,
				globals.mTexRegionList0.get(12), pVbom);
		globals.mMidleLayer2.attachChild(sprite_HeartGlasses);
	}
	//----------------------------------------------------------------------------------------------------------
	//Set
	//----------------------------------------------------------------------------------------------------------
	public void set() {
		
		// Guards calls made before addToScene; without it the setVisible calls would hit null
		// sprites.
		if (sprite_Hat[0] == null)
			return;
		
		// Every hat is hidden first, so only the one for the current theme can end up visible.
		for (int i=0; i<HAT_COUNT; i++)
			sprite_Hat[i].setVisible(false);	
		sprite_Hat[globals.mCurTheme].setVisible(globals.mHat);
		sprite_HeartGlasses.setVisible(globals.mGlasses);

	}
	
}
