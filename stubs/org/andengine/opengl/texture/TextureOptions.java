package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): how a texture is filtered when drawn.
 */
public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
