package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): a texture of a given size.
 */
public interface ITexture {

	public int getWidth();

	public int getHeight();

	public void load();
}
