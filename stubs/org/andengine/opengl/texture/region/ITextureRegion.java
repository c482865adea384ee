package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): a rectangle of a texture.
 */
public interface ITextureRegion {

	public float getWidth();

	public float getHeight();
}
