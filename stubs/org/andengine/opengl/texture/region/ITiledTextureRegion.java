package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): numbered tiles, each a region.
 */
public interface ITiledTextureRegion extends ITextureRegion {

	public int getTileCount();
}
