package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): places an image asset on an atlas, at
 * the image's real pixel size. A missing asset, or one that does not fit, fails.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	/**
	 * Here the asset path is used as given and no image is added to the atlas, unlike AndEngine,
	 * which puts its asset base path in front and adds the image to the atlas as a source.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options bounds = decodeBounds(pContext.getAssets(), pAssetPath);
		checkFits(pBitmapTextureAtlas, pTextureX + bounds.outWidth, pTextureY + bounds.outHeight);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = decodeBounds(pContext.getAssets(), pAssetPath);
		checkFits(pBitmapTextureAtlas, pTextureX + bounds.outWidth, pTextureY + bounds.outHeight);
		return TiledTextureRegion.create(pBitmapTextureAtlas, pTextureX, pTextureY, bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
	}

	/**
	 * Reads only the size of an image asset. Only this stand-in has it.
	 */
	public static BitmapFactory.Options decodeBounds(final AssetManager pAssetManager, final String pAssetPath) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap. AssetPath: " + pAssetPath, e);
		}
		return bounds;
	}

	private static void checkFits(final BitmapTextureAtlas pBitmapTextureAtlas, final int pRight, final int pBottom) {
		if (pRight > pBitmapTextureAtlas.getWidth() || pBottom > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
		}
	}
}
