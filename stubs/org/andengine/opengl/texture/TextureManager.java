package org.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): keeps the loaded textures.
 */
public class TextureManager {

	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	/**
	 * @return true if the texture was not loaded before.
	 */
	public boolean loadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}
}
