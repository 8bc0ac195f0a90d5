/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();
}
