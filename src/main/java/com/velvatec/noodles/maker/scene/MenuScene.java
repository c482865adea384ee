/*
 * Builds the main menu: a background, a sound toggle, a pulsing play button and a hidden
 * quit-confirmation dialog. createResource must run before createScene, because it sets the static
 * instance, the activity and the texture regions that createScene's helpers read. Each touchable
 * sprite gets a string tag and this scene as its click handler, so a touch-down comes back to
 * identifyClickButton, which branches on the tag. The dialog starts at scale 0. appearDialog shows
 * it and the "noButton" branch hides it again, while "startButton" tears this scene down and
 * switches to the flavour scene.
 */
package com.velvatec.noodles.maker.scene;

import com.velvatec.noodles.maker.Game;
import com.velvatec.noodles.maker.interfaces.SpriteClickHandler;
import com.velvatec.noodles.maker.manager.ResourcesManager;
import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends Scene implements SpriteClickHandler {

	private GameAnimatedSprite menuBg;
	private GameAnimatedSprite startButton;
	private GameAnimatedSprite soundButton;
	private TiledTextureRegion menuScreenRegion;
	private TiledTextureRegion playButtonRegion;
	private TiledTextureRegion overlayRegion;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite overlay;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private Game activity;
	private static MenuScene instance;

	public MenuScene() {
	}

	public static MenuScene getMenuSceneInstance() {
		return instance;
	}

	/**
	 * Also publishes this object as the static instance, so getMenuSceneInstance returns null
	 * until this has run.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		menuScreenRegion = getResourceManager().getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml",
				new int[]{0}, 5);
		this.overlayRegion = activity.getTransparentResource();
		this.dialogRegion = this.activity.getDialogResource();
		this.playButtonRegion = getResourceManager().getTiledRegion(300, 300, "gfx/menu_screen/play.png", 1, 1);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getMenuResource() {
		return menuScreenRegion;
	}

	public void createScene() {
		actionsOnScene();
		menuBg();
		soundButton();
		startButton();
		dialog();
		activity.showStartAppAd();
	}

	/**
	 * reset() clears the state of this reused scene object before it is set up again. Binding on
	 * action-down and action-move keeps sending move events to the area that got the touch-down,
	 * and front-to-back traversal tests the topmost area first.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setBackground(new Background(Color.RED));
	}

	/**
	 * Registers the dialog's three touch areas and grows the dialog from scale 0 to 1 while
	 * turning it 720 degrees over 0.4 s. Clearing old modifiers first stops an earlier run from
	 * fighting the new one.
	 */
	public void appearDialog() {
		registerTouchArea(overlay);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		overlay.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.0f, 1.0f),
				new RotationModifier(0.4f, 0.0f, 720.0f)));

	}

	/**
	 * Runs last in createScene, so the overlay is attached after the other sprites. The dialog is
	 * a child of the overlay, and both buttons are children of the dialog, so scaling the overlay
	 * or dialog hides or shows the whole group.
	 */
	private void dialog() {
		this.overlay = activity.getAnimatedSprite(0f, 0f, 100f, 100f, overlayRegion);
		performActionsOnSprite(overlay, "overlay");
		registerTouchArea(overlay);
		overlay.animate(new long[]{1}, new int[]{0});
		overlay.setScale(0.0f);

		dialog = activity.getAnimatedSprite(0f, 25f, 100f, 50f, dialogRegion);
		overlay.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0.0f);

		// The buttons are attached to the dialog before performActionsOnSprite runs, so its
		// hasParent check keeps them off the scene root.
		yesButton = activity.getAnimatedSprite(10f, 25f, 35f, 11f, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);

		yesButton.animate(new long[]{1}, new int[]{3});

		noButton = activity.getAnimatedSprite(50f, 25f, 35f, 11f, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1}, new int[]{0});
	}

	/**
	 * After the delay, loops forever: x goes 1.1→1 while y goes 1→1.1 over 1.4 s, then back, with
	 * bounce easing, giving a squash-and-stretch pulse.
	 */
	private void animateSprite(GameAnimatedSprite icon, float animationDelay) {
		icon.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(animationDelay),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(1.4f, 1.1f, 1f, 1f, 1.1f, EaseBounceOut.getInstance()),
						new ScaleModifier(1.4f, 1f, 1.1f, 1.1f, 1f, EaseBounceOut.getInstance())))));
	}

	/**
	 * Grows the sprite from scale 0 to 1 over 1 s after the delay. With a 0.4 s delay the start
	 * button is full size at 1.4 s, before animateSprite's 2.0 s pulse begins.
	 */
	private void appearSprite(GameAnimatedSprite sprite, float animationDelay) {
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(animationDelay),
				new ScaleModifier(1f, 0f, 1f, EaseBounceOut.getInstance())));
	}

	/**
	 * Only sprites that have no parent yet are attached to the scene itself.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void soundButton() {
		// Tile 3 of the menu region shows sound on and tile 4 shows muted; the click branch reads
		// the current tile to decide which way to toggle.
		soundButton = activity.getAnimatedSprite(81f, 50f, 15f, 8f, menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		registerTouchArea(soundButton);
		// "soundInfo": 1 means muted; 0 (unset) and 2 mean sound on
		if (activity.getSharedPreferences().getInt("soundInfo", 0) == 0
				|| activity.getSharedPreferences().getInt("soundInfo", 0) == 2) {
			soundButton.animate(new long[]{1}, new int[]{3});

		} else {
			soundButton.animate(new long[]{1}, new int[]{4});
		}

		// Appears from 0.9 s to 1.9 s, so the pulse that starts at 2.0 s does not overlap the
		// grow-in.
		soundButton.setScale(0.0f);
		appearSprite(soundButton, 0.9f);
		animateSprite(soundButton, 2.0f);
	}

	private void startButton() {
		startButton = activity.getAnimatedSprite(30f, 27f, 40f, 20f, playButtonRegion);
		performActionsOnSprite(startButton, "startButton");
		registerTouchArea(startButton);
		startButton.setScale(0.0f);
		appearSprite(startButton, 0.4f);
		animateSprite(startButton, 2.0f);
	}

	private void menuBg() {
		menuBg = activity.getAnimatedSprite(0f, 0f, 100f, 100f, menuScreenRegion);
		this.attachChild(menuBg);
		menuBg.animate(new long[]{1}, new int[]{0});
	}

	/**
	 * The click sound plays before the branch for every tag, including "overlay", unless the
	 * stored preference is 1.
	 */
	@Override
	public void identifyClickButton(final TouchEvent pSceneTouchEvent, String currentObject) {

		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.2f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("overlay")) {
		} else if (currentObject.equals("yesButton")) {
			// Ends the whole process, not just this scene.
			System.exit(0);
		} else if (currentObject.equals("noButton")) {
			// Hides the dialog again by scaling it back to 0 and gives back the touch areas that
			// appearDialog added. appearDialog brings it back.
			overlay.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0.0f);
			unregisterTouchArea(overlay);
			unregisterTouchArea(yesButton);
			unregisterTouchArea(noButton);
		} else if (currentObject.equals("soundButton")) {

			// Toggles from the tile that is on screen: tile 3 becomes 4, stores 1 and pauses the
			// music, otherwise the reverse with 2. The single commit below saves either branch.
			if (soundButton.getCurrentTileIndex() == 3) {
				soundButton.animate(new long[]{1}, new int[]{4});
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
			} else {
				soundButton.animate(new long[]{1}, new int[]{3});
				activity.getEditor().putInt("soundInfo", 2);
				activity.getMusic()[0].play();
			}
			activity.getEditor().commit();

		} else if (currentObject.equals("startButton")) {
			moveToNextScreen();
		}
	}

	/**
	 * The next scene is built before setScene so it already has its content when it is shown.
	 */
	private void moveToNextScreen() {
		getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
		activity.getChoseFlavourScene().createScene();
		getSceneManager().setScene(activity.getChoseFlavourScene());
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * The empty overrides mean this menu reacts only to touch-down, not to release or drag.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite sprite, String currentObject) {
	}

	@Override
	public void stopDesireFunction(String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite sprite, String currentObject) {
	}

}
