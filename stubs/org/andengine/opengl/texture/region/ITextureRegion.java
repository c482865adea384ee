package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): a rectangle of a texture.
 */
public interface ITextureRegion {

	public ITexture getTexture();

	public float getWidth();

	public float getHeight();
}
