/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
	private boolean mBackgroundEnabled = true;

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}
}
