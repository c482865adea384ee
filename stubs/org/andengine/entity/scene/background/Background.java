package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): a scene's plain background colour.
 */
public class Background {

	private final Color mColor;

	public Background(final Color pColor) {
		this.mColor = pColor;
	}
}
