package org.andengine.engine.options;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it).
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
