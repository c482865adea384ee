package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

/**
 * Stand-in for AndEngine's TexturePacker extension (no registry serves it): a pack's regions by
 * id.
 */
public class TexturePackTextureRegionLibrary {

	private final SparseArray<TexturePackerTextureRegion> mIDMapping = new SparseArray<TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pTexturePackTextureRegion) {
		this.mIDMapping.put(pTexturePackTextureRegion.getID(), pTexturePackTextureRegion);
	}

	public TexturePackerTextureRegion get(final int pID) {
		return this.mIDMapping.get(pID);
	}
}
