/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	public void enableDither() {
		mDitherEnabled = true;
	}
}
