/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.opengl.texture;

import java.util.HashSet;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Keeps the textures that were loaded; there is no GPU to send them to. */
public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	/** Returns false when the texture was loaded already. */
	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return mTexturesLoaded.add(pTexture);
	}
}
