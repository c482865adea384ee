package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

/**
 * Stand-in for AndEngine's TexturePacker extension (no registry serves it).
 */
public class TexturePackParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
