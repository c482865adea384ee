package com.velvatec.noodles.maker.manager;

import com.velvatec.noodles.maker.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Loads the different kinds of resources to the game.
 */
public class ResourcesManager {

	private Engine engine;
	private Game activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;

	/**
	 * Created lazily on the first getInstance call. prepareManager must run before any loader,
	 * because the loaders read engine and activity from these fields.
	 */
	private static ResourcesManager INSTANCE;

	/**
	 * If this has not been called, engine and activity stay null, and every load method throws
	 * NullPointerException.
	 */
	public static void prepareManager(Engine engine, Game activity,
			Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().setCamera(camera);
		getInstance().setVbom(vbom);
	}

	public Engine getGameEngine() {
		return getInstance().engine;
	}

	public static ResourcesManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ResourcesManager();
		}
		return INSTANCE;
	}

	/**
	 * This method loads the animated region to the corresponding images with the given index number range (Since for
	 * animated sprite we need to set continuous index number.)
	 * @param absolutePath: It consists of the path of the resource folder.
	 * @param texturePackerXml: It consists of the name of the xml file in the Resource folder.
	 * @param imgIndex: It consists of the array values of each individual sprite in texture packer.
	 * @param allOrNot: If we want to get the entire packed images present in the texture packer xml file then
	 * 	we pass this parameter with the value number of images packed in the texture packer.
	 * @return: It returns the Animated region with the specified index range for the animated sprite.
	 */
	public TiledTextureRegion getAnimatedRegion(String absolutePath,String texturePackerXml,int[] imgIndex,int allOrNot) {
		TiledTextureRegion animImageRegion;
		TexturePackTextureRegionLibrary packedImgLibrary;
		TexturePack texturePack = getTexturePack(absolutePath,texturePackerXml);
		// If the pack failed to load, texturePack is null and this line throws
		// NullPointerException.
		packedImgLibrary = texturePack.getTexturePackTextureRegionLibrary();
		// When allOrNot is 0, only the listed pack ids are used, in imgIndex order. Any other
		// value takes ids 0 to allOrNot-1 and ignores imgIndex. A negative value fails when the
		// array is created.
		if (allOrNot == 0) {
			TexturePackerTextureRegion currentRegion[] = new TexturePackerTextureRegion[imgIndex.length];
			for (int i = 0; i < currentRegion.length; i++) {
				currentRegion[i] = packedImgLibrary.get(imgIndex[i]);
			}
			// Frame numbers passed to animate() index this array, not the pack ids. For example,
			// imgIndex {4, 7} makes frame 0 pack id 4 and frame 1 pack id 7.
			animImageRegion = new TiledTextureRegion(texturePack.getTexture(),currentRegion);
		} else {
			TexturePackerTextureRegion currentRegion[] = new TexturePackerTextureRegion[allOrNot];
			for (int i = 0; i < currentRegion.length; i++) {
				currentRegion[i] = packedImgLibrary.get(i);
			}
			animImageRegion = new TiledTextureRegion(texturePack.getTexture(),currentRegion);
		}
		return animImageRegion;
	}

	/**
	 * @param absolutePath: It consists of the path of the resource folder.
	 * @param texturePackerXml: It consists of the name of the xml file in the Resource folder.
	 * @return: It returns the texture pack.
	 */
	private TexturePack getTexturePack(String absolutePath,String texturePackerXml) {
		// Any failure, such as a missing asset or bad XML, is only printed. The caller gets null
		// and fails on its first use of the pack.
		TexturePack texturePack = null;
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), absolutePath);
			texturePack = texturePackLoader.loadFromAsset(activity.getAssets(),texturePackerXml);
			// The pack texture has to be loaded into the texture manager before its regions can be
			// drawn.
			texturePack.loadTexture();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return texturePack;
	}

	/**
	 * @param absolutePath: It consists of the path of the resource folder.
	 * @param texturePackerXml: It consists of the name of the xml file in the Resource folder.
	 * @param imgIndex: It consists of the array values of each individual sprite in texture packer.
	 * @return: It returns the individual individual images present in the texture packer.
	 */
	public TextureRegion[] loadResource(String absolutePath,String texturePackerXml, int imgIndex[]) {
		TexturePackTextureRegionLibrary packedImgLibrary;
		TexturePack texturePack = getTexturePack(absolutePath,texturePackerXml);
		packedImgLibrary = texturePack.getTexturePackTextureRegionLibrary();
		// The result keeps the order of imgIndex. An empty imgIndex gives an empty array.
		TextureRegion currentRegion[] = new TextureRegion[imgIndex.length];
		for (int i = 0; i < currentRegion.length; i++) {
			currentRegion[i] = packedImgLibrary.get(imgIndex[i]);
		}
		return currentRegion;

	}

	/**
	 * @param absolutePath: It consists of the path of the resource folder.
	 * @param texturePackerXml: It consists of the name of the xml file in the Resource folder.
	 * @param totalImg: It consists of the number of images to load, starting from the first one in the texture packer.
	 * @return: It returns the individual individual images present in the texture packer.
	 */
	public TextureRegion[] loadEntireResource(String absolutePath,String texturePackerXml, int totalImg) {
		TexturePackTextureRegionLibrary packedImgLibrary;
		TexturePack texturePack = getTexturePack(absolutePath,texturePackerXml);
		packedImgLibrary = texturePack.getTexturePackTextureRegionLibrary();
		// Takes pack ids 0 to totalImg-1. For example, totalImg 3 returns ids 0, 1 and 2.
		TextureRegion currentRegion[] = new TextureRegion[totalImg];
		for (int i = 0; i < currentRegion.length; i++) {
			currentRegion[i] = packedImgLibrary.get(i);
		}
		return currentRegion;

	}

	/**
	 * This is a common method to load all the music to the game every where.
	 * @param musicFile: This parameter consists of the all music files present in the "mfx" folder of the Resource to the corresponding scene.
	 * 	This parameters is nothing but the array of the String
	 * @return: It returns the Music[] array which contains the music.
	 */
	public Music[] loadMusicResource(String[] musicFile) {
		Music[] sfx;
		// The base path is static on MusicFactory, so it is set before every load. File names are
		// then resolved under mfx/.
		MusicFactory.setAssetBasePath("mfx/");
		sfx = new Music[musicFile.length];
		// One IOException ends the loop. Entries from the failing file onward stay null, and
		// earlier ones are kept.
		try {
			for (int i = 0; i < sfx.length; i++)
				sfx[i] = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, musicFile[i]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sfx;
	}

	/**
	 * This is a common method to load all the sound to the game every where.
	 * @param soundFile: This parameter consists of the all sound files present in the "mfx" folder of the Resource to the corresponding scene.
	 * 	This parameters is nothing but the array of the String
	 * @return: It returns the Sound[] array which contains the sounds.
	 */
	public Sound[] loadSoundResource(String[] soundFile) {
		Sound[] sfx;
		// The base path is static on SoundFactory, so it is set before every load. File names are
		// then resolved under mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		sfx = new Sound[soundFile.length];
		// One IOException ends the loop. Entries from the failing file onward stay null, and
		// earlier ones are kept.
		try {
			for (int i = 0; i < sfx.length; i++)
				sfx[i] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, soundFile[i]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sfx;
	}

	/**
	 * This method is used to get the common texture Region for the given parameters.
	 * @param width: It consists of the width of the texture atlas
	 * @param height: It consists of the height of the texture atlas.
	 * @param fileName : It consists of the image file in the assets.
	 * @return: It returns the TextureResource for the SIMPLE SPRITE
	 */
	public TextureRegion getSimpleRegion(int width, int height, String fileName) {
		// Each call builds its own atlas. The image is placed at 0,0, so it must fit within width
		// by height.
		BitmapTextureAtlas commonTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(commonTextureAtlas,activity, fileName, 0, 0);
	}

	/**
	 * This method is used to get the common texture Region for the given parameters.
	 * @param width: It consists of the width of the texture atlas
	 * @param height: It consists of the height of the texture atlas.
	 * @param fileName : It consists of the image file in the assets.
	 * @param col : It consists of the no of columns which is there in the image
	 * @param row : It consists of the no of row which is there in the image
	 * @return: It returns the TiledTextureResource for the given ANIMATED SPRITE
	 */
	public TiledTextureRegion getTiledRegion(int width, int height,String fileName, int col, int row) {
		BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
		// The image is split into col columns and row rows of equal tiles. For example, a 400x200
		// image with col 4 and row 2 gives eight 100x100 tiles.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(commonTiledTextureAtlas,activity, fileName, 0, 0,col, row);
	}

	/**
	 * This method is used to load the Fonts for the game.
	 * @param selectedFont: It consists of the font file in the assets.
	 * @param fontSize: This is the font sizeof the text 
	 * @return :It returns the Font Type.
	 */
	public Font loadFont(String selectedFont, float fontSize) {
		// Glyphs are drawn into a fixed 512x512 texture, antialiased and black. The size goes
		// through activity.getSize with "w", the same conversion used for x positions in the
		// scenes.
		Font mFont = FontFactory.createFromAsset(activity.getEngine().getFontManager(), activity.getEngine().getTextureManager(), 512, 512,
				TextureOptions.BILINEAR, activity.getAssets(),selectedFont, activity.getSize("w", fontSize), true,Color.BLACK_ARGB_PACKED_INT);
		// The font must be loaded before any text that uses it is drawn.
		mFont.load();
		return mFont;
	}

	/**
	 * @return: It returns the camera that we need to set to this Engine.
	 */
	public Camera getCamera() {
		return camera;
	}

	/**
	 * @param camera: It consists of the CAMERA
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	/**
	 * @return: It returns the VBOM.
	 */
	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	/**
	 * @param vbom: It consists of the VBOM
	 */
	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}
}
