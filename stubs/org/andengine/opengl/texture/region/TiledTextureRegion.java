package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): tiles of one texture. Its size is the
 * first tile's.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		this.mTextureRegions = pTextureRegions;
	}

	/**
	 * Cuts the rectangle into pTileColumns by pTileRows equal tiles, numbered row by row.
	 */
	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		final int tileWidth = pTextureWidth / pTileColumns;
		final int tileHeight = pTextureHeight / pTileRows;
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pTexture, pTextureX + i % pTileColumns * tileWidth, pTextureY + i / pTileColumns * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pTexture, tiles);
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[0].getHeight();
	}
}
