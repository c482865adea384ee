package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): glyphs would be drawn into its texture.
 */
public class Font {

	private final ITexture mTexture;

	public Font(final ITexture pTexture) {
		this.mTexture = pTexture;
	}

	public void load() {
		this.mTexture.load();
	}
}
