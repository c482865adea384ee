/*
 * Runs the game as an AndEngine activity on a fixed 480 by 800 portrait camera. The engine first
 * calls onCreateEngineOptions, then onCreateResources, then onCreateScene. onCreateResources loads
 * the shared textures, the click sound and the looping music, and starts the music unless the
 * saved setting mutes it. It then loads all seven scenes in order, and the game opens on the
 * splash. The scenes call back through the static instance for percent-to-pixel sizes, sprites,
 * particle systems, preferences, the eat picture and ads. onKeyDown maps back presses onto the
 * scene that is showing.
 */
package com.velvatec.noodles.maker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.velvatec.noodles.maker.manager.ResourcesManager;
import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.scene.ChoseBowlScene;
import com.velvatec.noodles.maker.scene.ChoseFlavourScene;
import com.velvatec.noodles.maker.scene.CuttingVegeScene;
import com.velvatec.noodles.maker.scene.DecoratingScene;
import com.velvatec.noodles.maker.scene.MakeMixtureScene;
import com.velvatec.noodles.maker.scene.MenuScene;
import com.velvatec.noodles.maker.scene.SplashScene;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The activity that starts the game. It loads the shared resources, builds the scenes and shows
 * the splash; the scenes call back here for sizes, sprites, sounds, settings and ads.
 */
public class Game extends SimpleBaseGameActivity {

	/**
	 * Every percent size and position resolves against these two lengths, so changing them
	 * rescales all sprites; for example, 50 percent of the width is 240 px.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	/**
	 * Stays null until onCreate runs, so getGameInstance returns null before the activity is
	 * created.
	 */
	private static Game gameInstance;

	private Camera camera;
	private HUD hud;
	private SharedPreferences sharedPreferences;
	/**
	 * Created once in onCreateResources and shared by getEditor.
	 */
	private SharedPreferences.Editor editor;
	private TextureRegion[] splashResourceRegion;
	private TiledTextureRegion transparentResource, dialogResource;
	private TextureRegion particleRegion;
	private Sound[] sound;
	private Music[] music;
	/**
	 * Holds the emitter of the particle system built most recently, so setParticlePos moves only
	 * that system's particles.
	 */
	private PointParticleEmitter particleEmitter;
	/**
	 * Set in onSetContentView, which runs before onKeyDown can read its visibility.
	 */
	private ImageView viewForEat;

	private SplashScene splashScene;
	private MenuScene menuScene;
	private ChoseFlavourScene choseFlavourScene;
	private ChoseBowlScene choseBowlScene;
	private CuttingVegeScene cuttingVegeScene;
	private MakeMixtureScene makeMixtureScene;
	private DecoratingScene decoratingScene;

	public static Game getGameInstance() {
		return gameInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sprites read the instance as they are built, so it is set before the game is created.
		gameInstance = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 480:800 shape on any screen rather than stretching it.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// The engine enables its music and sound managers only when asked here, and the loads in
		// onCreateResources rely on them.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	/**
	 * The eat picture lies over the game view and stays hidden until DecoratingScene shows it.
	 */
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		viewForEat = new ImageView(this);
		// MATRIX with no matrix set draws the bitmap at its own pixel size from the top-left
		// corner, without stretching it to the view.
		viewForEat.setScaleType(ImageView.ScaleType.MATRIX);
		viewForEat.setVisibility(View.INVISIBLE);
		// Added after the engine's view at full size, so it lies on top of the game and only takes
		// touches while it is visible.
		addContentView(viewForEat, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreateResources() {
		// Prepared with the engine, this activity, the camera and the buffer manager before any
		// load through getInstance below.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		// Private file that holds "soundInfo"; the same preferences are shared with the scenes
		// through the getters.
		sharedPreferences = getSharedPreferences("noodlesMaker", MODE_PRIVATE);
		editor = sharedPreferences.edit();

		ResourcesManager resourcesManager = ResourcesManager.getInstance();
		splashResourceRegion = resourcesManager.loadEntireResource("gfx/game/", "splash.xml", 1);
		transparentResource = resourcesManager.getTiledRegion(32, 32, "gfx/game/overlay.png", 1, 1);
		// Frame 0 the no button, 1 the decorating scene's dialog box, 2 the other scenes' box, 3 yes.
		dialogResource = resourcesManager.getAnimatedRegion("gfx/game/", "dialog.xml", new int[] { 0 }, 4);
		particleRegion = resourcesManager.getSimpleRegion(16, 16, "gfx/game/particle.png");
		sound = resourcesManager.loadSoundResource(new String[] { "click.wav" });
		music = resourcesManager.loadMusicResource(new String[] { "music.wav" });
		// Looping is set before play so the track repeats from its first start.
		music[0].setLooping(true);
		// "soundInfo" 1 means muted.
		if (sharedPreferences.getInt("soundInfo", 0) != 1) {
			// A missing key reads as 0 and plays, and so does 2, the value MenuTest sees after
			// unmuting; only 1 keeps the music silent.
			music[0].play();
		}

		// Each scene reads the ones before it as it loads.
		splashScene = new SplashScene();
		// Only resources are loaded here; of all the scenes, only the splash has createScene
		// called, in onCreateScene.
		splashScene.createResource();
		menuScene = new MenuScene();
		menuScene.createResource();
		choseFlavourScene = new ChoseFlavourScene();
		choseFlavourScene.createResource();
		choseBowlScene = new ChoseBowlScene();
		choseBowlScene.createResource();
		cuttingVegeScene = new CuttingVegeScene();
		cuttingVegeScene.createResource();
		makeMixtureScene = new MakeMixtureScene();
		makeMixtureScene.createResource();
		decoratingScene = new DecoratingScene();
		decoratingScene.createResource();
	}

	@Override
	protected Scene onCreateScene() {
		// One HUD on the camera is shared by every scene, so what is attached to it stays on
		// screen across scene changes.
		hud = new HUD();
		camera.setHUD(hud);
		splashScene.createScene();
		// SceneManager is told which scene is current, because onKeyDown compares against what it
		// reports.
		SceneManager.getInstance().setScene(splashScene);
		return splashScene;
	}

	/**
	 * Back hides the eat picture while it shows; otherwise it pops the current scene's exit
	 * dialog. The splash has none.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			// Keys other than back get the activity's default handling.
			return super.onKeyDown(keyCode, event);
		}
		Scene currentScene = SceneManager.getInstance().getCurrentScene();
		// Checked before any scene, so while the eat picture shows, back only hides it, even on
		// the decorating scene.
		if (viewForEat.getVisibility() == View.VISIBLE) {
			decoratingScene.setVisibleInvisibleToImageView(View.INVISIBLE);
		} else if (currentScene == menuScene) {
			menuScene.appearDialog();
		} else if (currentScene == choseFlavourScene) {
			choseFlavourScene.appearDialog();
		} else if (currentScene == choseBowlScene) {
			choseBowlScene.appearDialog();
		} else if (currentScene == cuttingVegeScene) {
			cuttingVegeScene.appearDialog();
		} else if (currentScene == makeMixtureScene) {
			makeMixtureScene.appearDialog();
		} else if (currentScene == decoratingScene) {
			// The splash, or any scene not listed here, falls through and back does nothing.
			decoratingScene.appearDialog();
		}
		// Every back press is consumed, so back never reaches the default handling that would
		// close the activity.
		return true;
	}

	/**
	 * @param widthOrHeight "w" for the camera width, "h" for its height.
	 * @return percent of that length, in pixels.
	 */
	public float getSize(String widthOrHeight, float percent) {
		// Any string other than "w", including "h", picks the height; for example, getSize("h",
		// 25) gives 800 × 25 / 100 = 200 px, and a null argument throws.
		return (widthOrHeight.equals("w") ? CAMERA_WIDTH : CAMERA_HEIGHT) * percent / 100f;
	}

	/**
	 * Position and size are in percent of the camera.
	 */
	public GameSprite getSimpleSprite(float x, float y, float width, float height, TextureRegion region) {
		// For example, (10, 10, 20, 5) gives a sprite at 48, 80 px that is 96 by 40 px.
		return new GameSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height),
				region, getVertexBufferObjectManager());
	}

	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height, TiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height),
				region, getVertexBufferObjectManager());
	}

	/**
	 * Particles come from a point at x, y; particleToAppear is both their rate and their maximum.
	 * Each lives for duration seconds and scales from fromHeightScale to toHeightScale between
	 * actionDelay and duration.
	 */
	public BatchedSpriteParticleSystem particleSystem(float actionDelay, float duration, int particleToAppear,
			float fromHeightScale, float toHeightScale, TextureRegion region, float x, float y) {
		// Replaces the stored emitter, so a later setParticlePos moves this system and no earlier
		// one.
		particleEmitter = new PointParticleEmitter(x, y);
		// The same count serves as the minimum and maximum rate per second and as the particle
		// cap; with 20, the system emits 20 a second and keeps at most 20 alive.
		BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(particleEmitter,
				particleToAppear, particleToAppear, particleToAppear, region, getVertexBufferObjectManager());
		// Each particle is removed once duration seconds have passed since its birth.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(duration));
		// This four-argument form scales both axes by the same factor, from fromHeightScale at
		// actionDelay to toHeightScale at duration.
		particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(actionDelay, duration,
				fromHeightScale, toHeightScale));
		return particleSystem;
	}

	public void setParticlePos(float x, float y) {
		// Throws if particleSystem has not yet been called, because the emitter is still null.
		particleEmitter.setCenter(x, y);
	}

	public void showStartAppAd() {
		// Shows an ad from the StartApp library over this activity.
		StartAppAd.showAd(this);
	}

	public void admobInterstitial() {
		// Builds a new interstitial each call and only requests its load; MenuTest counts these
		// requests.
		new InterstitialAd(this).loadAd(new AdRequest.Builder().build());
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * The same editor every call, so that puts and the commit may come in separate calls.
	 */
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	public HUD getHud() {
		return hud;
	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	public TiledTextureRegion getTransparentResource() {
		return transparentResource;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogResource;
	}

	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public Sound[] getSound() {
		return sound;
	}

	public Music[] getMusic() {
		return music;
	}

	public MenuScene getMenuScene() {
		return menuScene;
	}

	public ChoseFlavourScene getChoseFlavourScene() {
		return choseFlavourScene;
	}

	public ChoseBowlScene getChoseBowlScene() {
		return choseBowlScene;
	}

	public CuttingVegeScene getCuttingVegeScene() {
		return cuttingVegeScene;
	}

	public MakeMixtureScene getMakeMixtureScene() {
		return makeMixtureScene;
	}

	public DecoratingScene getDecoratingScene() {
		return decoratingScene;
	}
}
