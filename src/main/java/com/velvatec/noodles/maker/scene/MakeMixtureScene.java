/*
 * Runs the cooking step of the noodle game as a chain of taps and timed animations. createResource
 * loads the texture regions and captures the flavour and vegetable scenes. createScene then builds
 * every sprite, mostly hidden or parked, and makes this scene their click handler.
 * identifyClickButton routes each tap by the id given in performActionsOnSprite, while
 * GameAnimationListener, the modifier listeners and the delays in startFlame and startBoil each
 * bring in the next step, so bowls, salt, masala, burner, pan and pot are used in that order.
 * Dragging the spoon fades the water and noodles through alphaCount until the right arrow appears
 * and leads to the decorating scene; the left arrow goes back to vegetable cutting.
 */
package com.velvatec.noodles.maker.scene;

import com.velvatec.noodles.maker.Game;
import com.velvatec.noodles.maker.interfaces.SpriteClickHandler;
import com.velvatec.noodles.maker.manager.ResourcesManager;
import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class MakeMixtureScene extends Scene implements SpriteClickHandler {
	private Game activity;

	private GameSprite bg;
	private GameAnimatedSprite onOffButton, flame, tomatoMixture, garlicMixture,
			mixture, fryingPan, saltAnim, saltBox, masalaPacket, masalaBox,
			masalaAnim, tomatoMixtureAnim, garlicMixtureAnim, overlay,
			dialog, yesButton, noButton, tomatoMixtureOnFryingPan,
			garlicMixtureOnFryingPan, leftArrow, rightArrow, allMixtureOnFryingPan,
			container, noodle, water, bakedNoodle, spoon;

	private BatchedSpriteParticleSystem particleSystem;

	private TextureRegion bgRegion;

	private TiledTextureRegion makeMixtureScreenRegion, smokeRegion,
			flameRegion, saltRegion, mixtureAnimRegion, overlayRegion,
			dialogRegion, choseFlavourResource, cuttingVegeResource;
	/**
	 * Shared fade level for the water and noodle while the spoon is dragged; initializeVariable
	 * resets it to 1 on each createScene, and each spoon move lowers it by 0.005.
	 */
	private float alphaCount;
	/**
	 * Set in createResource, so getMakeMixtureSceneInstance returns null until that has run.
	 */
	private static MakeMixtureScene instance;
	private ChoseFlavourScene choseFlavourInstance;
	private CuttingVegeScene cuttingVegeInstance;
	/**
	 * Frame index of the chosen flavour in the flavour scene's tiled region, read once when the
	 * masala packet is built.
	 */
	private int selectedFlavour;

	public static MakeMixtureScene getMakeMixtureSceneInstance() {
		return instance;
	}

	/**
	 * Must run before createScene and needs ChoseFlavourScene and CuttingVegeScene instances to
	 * exist, because their regions are reused for the masala packet and the arrows. The tile
	 * counts set the frame split: the flame sheet is cut 3 by 1 for the three flicker frames 0 to
	 * 2, and the salt sheet 1 by 3 for the three pour frames.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		choseFlavourInstance = ChoseFlavourScene.getChoseFlavourSceneInstance();
		choseFlavourResource = choseFlavourInstance.getChoseFlavourSceneResource();
		cuttingVegeInstance = CuttingVegeScene.getCuttingVegeSceneInstance();
		cuttingVegeResource = cuttingVegeInstance.getCuttingVegeSceneResource();
		bgRegion = getResourceManager().getSimpleRegion(482, 796,
				"gfx/make_mixture_screen/bg.png");
		smokeRegion = getResourceManager().getTiledRegion(775, 967,
				"gfx/make_mixture_screen/smoke.png", 6, 7);
		flameRegion = getResourceManager().getTiledRegion(258, 30,
				"gfx/make_mixture_screen/flame.png", 3, 1);
		saltRegion = getResourceManager().getTiledRegion(436, 250,
				"gfx/make_mixture_screen/salt_pour.png", 1, 3);
		makeMixtureScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_mixture_screen/", "make_mixture_screen.xml",
				new int[] { 0 }, 23);
		mixtureAnimRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_mixture_screen/", "mixture_anim.xml",
				new int[] { 0 }, 12);
		overlayRegion = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();

	}

	/**
	 * Public entry that shows the exit prompt. The overlay returns to full scale, and the dialog
	 * grows from 0 to 1 while spinning two full turns (720 degrees) in 0.4 s. Clearing the
	 * modifiers first stops a half-finished pop-in from an earlier call. The noButton branch of
	 * identifyClickButton undoes all of this.
	 */
	public void appearDialog() {
		registerTouchArea(overlay);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		overlay.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0f, 1f),
				new RotationModifier(0.4f, 0f, 720f)));
	}

	/**
	 * Builds the exit prompt hidden by scaling the overlay and dialog to 0 instead of making them
	 * invisible, so appearDialog only has to rescale them. The buttons are children of the dialog,
	 * so they scale and spin with it, and performActionsOnSprite leaves them there because they
	 * already have a parent. Single-entry frame arrays pin each sprite to one tile of the shared
	 * dialog region.
	 */
	private void dialog() {
		overlay = activity.getAnimatedSprite(0f, 0f, 100f, 100f,
				overlayRegion);
		performActionsOnSprite(overlay, "overlay");
		registerTouchArea(overlay);
		overlay.animate(new long[] { 1 }, new int[] { 0 });
		overlay.setScale(0f);
		dialog = activity.getAnimatedSprite(0f, 25f, 100f, 50f, dialogRegion);
		overlay.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0f);
		yesButton = activity.getAnimatedSprite(10f, 25f, 35f, 11f, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		noButton = activity.getAnimatedSprite(50f, 25f, 35f, 11f, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });

	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getSmokeRegion() {
		return smokeRegion;
	}

	public TiledTextureRegion getMakeMixtureSceneResource() {
		return makeMixtureScreenRegion;
	}

	/**
	 * Order matters. container must exist before noodle, bakedNoodle and water, which attach to
	 * it. Later attachChild calls draw above earlier ones, so the background goes first and the
	 * dialog overlay last, covering everything. initializeVariable resets alphaCount so that a
	 * rebuilt scene starts with opaque water and noodles.
	 */
	public void createScene() {
		actionsOnScene();
		initializeVariable();
		bg();
		onOffButton();
		flame();
		fryingPan();
		mixture();
		mixtureBowl();
		mixtureAnim();
		mixtureOnFryingPan();
		particlesSystem(1f, 8f, 30, 0.2f, 0.1f);
		container();
		noodle();
		bakedNoodle();
		water();
		spoon();
		arrow();
		dialog();
		activity.admobInterstitial();

	}

	/**
	 * Only the left arrow is touchable at first; the right arrow is built hidden and without a
	 * touch area until showNextButton runs after the noodles are stirred.
	 */
	private void arrow() {
		leftArrow = activity.getAnimatedSprite(10, 30, 20, 10, cuttingVegeResource);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[] { 1 }, new int[] { 2 });
		animateLeftArrow(leftArrow);
		
		rightArrow = activity.getAnimatedSprite(65, 30, 20, 10, cuttingVegeResource);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1 }, new int[] { 14 });
		rightArrow.setVisible(false);
	}

	/**
	 * The start X is read once when the modifier is built. The loop swings left by getSize("w", 6)
	 * with elastic easing over 1 s, then returns linearly to that same start over 1 s, forever.
	 */
	private void animateLeftArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(), sprite.getX()-activity.getSize("w", 6),EaseElasticInOut.getInstance()),new MoveXModifier(1, sprite.getX()-activity.getSize("w", 6),sprite.getX()))));
	}
	/**
	 * Mirror of animateLeftArrow, swinging right from the X held at registration.
	 */
	private void animateRightArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(), sprite.getX()+activity.getSize("w", 6),EaseElasticInOut.getInstance()),new MoveXModifier(1, sprite.getX()+activity.getSize("w", 6),sprite.getX()))));
	}

	private void initializeVariable() {
		alphaCount = 1f;
	}

	/**
	 * reset returns the scene entity to its defaults before the sprites are rebuilt. Front-to-back
	 * traversal lets the topmost sprite, such as a dialog button over the overlay, take a touch
	 * first. Binding on down and move keeps sending move events to the touched area even when the
	 * finger leaves it, which the spoon drag relies on.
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

	private void bakedNoodle() {
		bakedNoodle = activity.getAnimatedSprite(18f, 6.8f, 55f, 10f,
				makeMixtureScreenRegion);
		container.attachChild(bakedNoodle);
		bakedNoodle.animate(new long[] { 1 }, new int[] { 2 });
	}

	/**
	 * Starts at y -200, rotated, and is already touchable. startBoil later drops it to
	 * getSize("h", 40), the top of the band that moveParticularSprite clamps it into.
	 */
	private void spoon() {
		spoon = activity.getAnimatedSprite(35f, -200f, 43f, 14f,
				makeMixtureScreenRegion);
		performActionsOnSprite(spoon, "spoon");
		registerTouchArea(spoon);
		spoon.animate(new long[] { 1 }, new int[] { 17 });
		spoon.setRotation(-80f);
	}

	/**
	 * Child of container, so its coordinates are relative to the pot; startBoil drops it from -200
	 * to getSize("h", 5) inside the pot.
	 */
	private void noodle() {
		noodle = activity.getAnimatedSprite(25f, -200f, 41f, 14f,
				makeMixtureScreenRegion);
		container.attachChild(noodle);
		noodle.animate(new long[] { 1 }, new int[] { 8 });
		noodle.setRotation(30f);
		
	}

	private void water() {
		water = activity.getAnimatedSprite(17f, 5.2f, 58f, 13f,
				makeMixtureScreenRegion);
		container.attachChild(water);
		water.animate(new long[] { 1 }, new int[] { 19 });
	}

	/**
	 * Parked at -250, -251 until the mixture fade in startCooking ends and moves it to
	 * getSize("w", 5), getSize("h", 51).
	 */
	private void container() {
		container = activity.getAnimatedSprite(-250f, -251f, 90f, 25f,
				makeMixtureScreenRegion);
		attachChild(container);
		container.animate(new long[] { 1 }, new int[] { 4 });
	}

	/**
	 * The activity builds the particles, which are hidden at once. They appear in black at the
	 * masala packet when it finishes tipping, and startFlame hides them again 4 s later.
	 */
	private void particlesSystem(float actionDelay, float duration,
			int particleToAppear, float fromHeightScale, float toHeightScale) {
		particleSystem = activity.particleSystem(actionDelay, duration,
				particleToAppear, fromHeightScale, toHeightScale,
				activity.getParticleRegion(), activity.getSize("w", -20),
				activity.getSize("h", -20));
		attachChild(particleSystem);
		particleSystem.setVisible(false);
	}

	/**
	 * All three pan layers start fully transparent. The tomato and garlic layers fade in over 1 s
	 * when their bowl animations start; startCooking later fades them out while the combined layer
	 * fades in.
	 */
	private void mixtureOnFryingPan() {
		tomatoMixtureOnFryingPan = activity.getAnimatedSprite(24f, 55f, 35f,
				12f, mixtureAnimRegion);
		attachChild(tomatoMixtureOnFryingPan);
		tomatoMixtureOnFryingPan.animate(new long[] { 1 }, new int[] { 7 });
		tomatoMixtureOnFryingPan.setAlpha(0f);
		garlicMixtureOnFryingPan = activity.getAnimatedSprite(37f, 55f, 32f,
				10f, mixtureAnimRegion);
		attachChild(garlicMixtureOnFryingPan);
		garlicMixtureOnFryingPan.animate(new long[] { 1 }, new int[] { 6 });
		garlicMixtureOnFryingPan.setAlpha(0f);

		allMixtureOnFryingPan = activity.getAnimatedSprite(23f, 55f, 56.0f,
				13f, mixtureAnimRegion);
		attachChild(allMixtureOnFryingPan);
		allMixtureOnFryingPan.animate(new long[] { 1 }, new int[] { 7 });
		allMixtureOnFryingPan.setAlpha(0f);
	}

	/**
	 * Salt and masala pours share the salt_pour region and the same position, rotated -90 degrees;
	 * the masala pour differs only by a black tint when it plays. The bowl tip animations sit
	 * hidden over the pan until their bowls are tapped.
	 */
	private void mixtureAnim() {
		saltAnim = activity.getAnimatedSprite(22f, 42f, 50f, 7f, saltRegion);
		attachChild(saltAnim);
		saltAnim.setVisible(false);
		saltAnim.setRotation(-90f);

		masalaAnim = activity.getAnimatedSprite(22f, 42f, 50f, 7f, saltRegion);
		attachChild(masalaAnim);
		masalaAnim.setVisible(false);
		masalaAnim.setRotation(-90f);

		tomatoMixtureAnim = activity.getAnimatedSprite(46, 17f, 30f, 40.0f,
				mixtureAnimRegion);
		attachChild(tomatoMixtureAnim);
		tomatoMixtureAnim.setVisible(false);

		garlicMixtureAnim = activity.getAnimatedSprite(46, 17f, 30f, 40.0f,
				mixtureAnimRegion);
		attachChild(garlicMixtureAnim);
		garlicMixtureAnim.setVisible(false);

	}

	/**
	 * Every bowl, box and the packet is built at x 130 and made touchable, but only the tomato
	 * bowl slides in here. GameAnimationListener slides in each next item when the previous
	 * animation ends, giving the order tomato, garlic, salt, masala box, masala packet.
	 */
	private void mixtureBowl() {
		tomatoMixture = activity.getAnimatedSprite(130f, 16f, 36f, 14f,
				mixtureAnimRegion);
		performActionsOnSprite(tomatoMixture, "tomatoMixture");
		registerTouchArea(tomatoMixture);
		tomatoMixture.animate(new long[] { 1 }, new int[] { 1 });
		moveBowlToScreen(0.1f, tomatoMixture, 31f);

		garlicMixture = activity.getAnimatedSprite(130f, 16f, 36f, 14f,
				mixtureAnimRegion);
		performActionsOnSprite(garlicMixture, "garlicMixture");
		registerTouchArea(garlicMixture);
		garlicMixture.animate(new long[] { 1 }, new int[] { 0 });

		saltBox = activity.getAnimatedSprite(130f, 15f, 13f, 15f,
				makeMixtureScreenRegion);
		performActionsOnSprite(saltBox, "saltBox");
		registerTouchArea(saltBox);
		saltBox.animate(new long[] { 1 }, new int[] { 1 });

		masalaBox = activity.getAnimatedSprite(130f, 15f, 13f, 15f,
				makeMixtureScreenRegion);
		performActionsOnSprite(masalaBox, "masalaBox");
		registerTouchArea(masalaBox);
		masalaBox.animate(new long[] { 1 }, new int[] { 0 });

		// The flavour id is used directly as the frame index, so it must be a valid tile of the
		// flavour scene's region.
		selectedFlavour = choseFlavourInstance.getFlavourId();
		masalaPacket = activity.getAnimatedSprite(130f, 17f, 20f, 13f, choseFlavourResource);
		performActionsOnSprite(masalaPacket, "masalaPacket");
		registerTouchArea(masalaPacket);
		masalaPacket.animate(new long[] { 1 }, new int[] { selectedFlavour });
	}

	/**
	 * After delayTime seconds, slides the sprite from its current X to getSize("w",
	 * moveToPosition) over 1 s with elastic easing; the start X is captured when the call is made.
	 */
	private void moveBowlToScreen(float delayTime,
			GameAnimatedSprite sprite, float moveToPosition) {
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delayTime), new MoveXModifier(1,
						sprite.getX(), activity.getSize("w",
								moveToPosition),EaseElasticOut.getInstance())));
	}

	private void mixture() {
		mixture = activity.getAnimatedSprite(21.5f, 56.1f, 56.0f, 12f,
				makeMixtureScreenRegion);
		attachChild(mixture);
		mixture.animate(new long[] { 1 }, new int[] { 5 });
	}

	private void fryingPan() {
		fryingPan = activity.getAnimatedSprite(16f, 48f, 80f, 25f,
				makeMixtureScreenRegion);
		attachChild(fryingPan);
		fryingPan.animate(new long[] { 1 }, new int[] { 14 });
	}

	private void flame() {
		flame = activity.getAnimatedSprite(22f, 65f, 60f, 12f, flameRegion);
		attachChild(flame);
		flame.setVisible(false);
	}

	/**
	 * The id string becomes spriteName in identifyClickButton and id in moveParticularSprite. The
	 * parent check keeps children such as the dialog buttons on their parent instead of attaching
	 * them to the scene.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String idName) {
		sprite.updateCurrentObject(idName);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}

	}

	/**
	 * Not touchable at first; startFlame registers it once the masala has been added.
	 */
	private void onOffButton() {
		onOffButton = activity.getAnimatedSprite(44f, 76f, 13f, 8f,
				makeMixtureScreenRegion);
		performActionsOnSprite(onOffButton, "onOffButton");
		onOffButton.animate(new long[] { 1 }, new int[] { 3 });
	}

	private void bg() {
		bg = activity.getSimpleSprite(0f, 0f, 100f, 100f, bgRegion);
		attachChild(bg);
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * Plays the click sound at volume 0.2 unless the soundInfo preference is 1, then acts on the
	 * tapped sprite's id. Overlay taps fall into an empty branch, so for them only the sound
	 * plays.
	 */
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String spriteName) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.2f);
			activity.getSound()[0].play();
		}

		if (spriteName.equals("overlay")) {
		} else if (spriteName.equals("yesButton")) {
			// Yes ends the whole process with exit status 0.
			System.exit(0);
		} else if (spriteName.equals("noButton")) {
			// No hides the prompt the same way dialog built it, by scale 0, and drops the three
			// touch areas so they stop catching taps.
			overlay.setScale(0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0f);
			unregisterTouchArea(overlay);
			unregisterTouchArea(yesButton);
			unregisterTouchArea(noButton);
		}

		else if (spriteName.equals("leftArrow")) {
			// The current scene is cleared before the target scene is rebuilt with createScene and
			// shown.
			getSceneManager().clearCurrentScene(this);
			activity.getCuttingVegeScene().createScene();
			getSceneManager().setScene(activity.getCuttingVegeScene());
		}
		else if (spriteName.equals("rightArrow")) {
			getSceneManager().clearCurrentScene(this);
			activity.getDecoratingScene().createScene();
			getSceneManager().setScene(activity.getDecoratingScene());
		}

		else if (spriteName.equals("onOffButton")) {
			// Starts the timed fades. Unregistering the knob stops repeat taps. Clearing its
			// modifiers and calling setScale(1) stops the startFlame pulse at whatever size it had
			// reached, then the knob turns to -180 degrees. The flame cycles its three frames at
			// 50 ms each.
			startCooking();
			unregisterTouchArea(onOffButton);
			onOffButton.clearEntityModifiers();
			onOffButton.setScale(1f);
			onOffButton.registerEntityModifier(new RotationModifier(0.4f,
					onOffButton.getRotation(), -180f));
			flame.animate(new long[] { 50, 50, 50 }, new int[] { 0, 1, 2 });
			flame.setVisible(true);
		}

		else if (spriteName.equals("tomatoMixture")) {
			// Swaps the bowl for its tip animation: four frames at 200 ms, not looping, so about
			// 800 ms pass before GameAnimationListener brings in the garlic bowl.
			tomatoMixture.setVisible(false);
			unregisterTouchArea(tomatoMixture);
			tomatoMixtureAnim.setVisible(true);
			tomatoMixtureAnim.animate(new long[] { 200, 200, 200, 200 },
					new int[] { 2, 3, 4, 5 }, false, new GameAnimationListener(
							"tomatoMixtureAnim"));
		} else if (spriteName.equals("garlicMixture")) {
			garlicMixture.setVisible(false);
			unregisterTouchArea(garlicMixture);
			garlicMixtureAnim.setVisible(true);
			garlicMixtureAnim.animate(new long[] { 200, 200, 200, 200 },
					new int[] { 8, 9, 10, 11 }, false,
					new GameAnimationListener("garlicMixtureAnim"));
		} else if (spriteName.equals("saltBox")) {
			animateBox(saltBox);
			unregisterTouchArea(saltBox);
		} else if (spriteName.equals("masalaBox")) {
			animateBox(masalaBox);
			unregisterTouchArea(masalaBox);
		} else if (spriteName.equals("masalaPacket")) {
			// The packet moves by getSize("w", 10) and getSize("h", 20) in 0.5 s, then rotates to
			// -130 degrees in 0.5 s. Only when the rotation finishes do the black particles start,
			// at an offset from the packet's new position, and startFlame begins its 4 s wait.
			unregisterTouchArea(masalaPacket);
			masalaPacket.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(0.5f, masalaPacket.getX(),
							masalaPacket.getX()
									+ activity.getSize("w", 10),
							masalaPacket.getY(), masalaPacket.getY()
									+ activity.getSize("h", 20)),
					new RotationModifier(0.5f, masalaPacket.getRotation(),
							-130f, new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									particleSystem.setVisible(true);
									particleSystem.setColor(Color.BLACK);
									activity.setParticlePos(masalaPacket
											.getX()
											+ activity.getSize("w", 3),
											masalaPacket.getY()
													+ activity.getSize("h", 12));
									startFlame();
								}
							})));

		}
	}

	/**
	 * Uses the scene itself as the modifier target, so the 4 s wait does not depend on any sprite.
	 * When it ends, the particles and packet go away and the burner knob becomes touchable,
	 * pulsing between scale 1 and 1.2 every 2 s until tapped.
	 */
	private void startFlame() {
		registerEntityModifier(new DelayModifier(4f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						particleSystem.setVisible(false);
						masalaPacket.setVisible(false);
						unregisterTouchArea(masalaPacket);
						registerTouchArea(onOffButton);
						onOffButton
								.registerEntityModifier(new LoopEntityModifier(
										new SequenceEntityModifier(
												new ScaleModifier(1f, 1f, 1.2f),
												new ScaleModifier(1f, 1.2f, 1f))));
					}
				}));
	}

	/**
	 * The fades are staggered: tomato out in 5 s, the combined layer in over 7 s, garlic out in 8
	 * s and the base mixture out in 10 s. Only the 10 s fade has a listener, so the pan leaves and
	 * the pot arrives 10 s after the knob is tapped.
	 */
	private void startCooking() {
		garlicMixtureOnFryingPan.registerEntityModifier(new AlphaModifier(8f,
				1f, 0f));
		tomatoMixtureOnFryingPan.registerEntityModifier(new AlphaModifier(5f,
				1f, 0f));
		allMixtureOnFryingPan.registerEntityModifier(new AlphaModifier(7f, 0f,
				1f));
		mixture.registerEntityModifier(new AlphaModifier(10f, 1f, 0f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						// The pan and the combined layer move left together by getSize("w", 350)
						// in 1 s so they stay aligned. The pot waits 0.2 s and then takes 0.8 s to
						// arrive, so all three moves end at the same time.
						fryingPan.registerEntityModifier(new MoveXModifier(1,
								fryingPan.getX(), fryingPan.getX()
										- activity.getSize("w", 350)));
						allMixtureOnFryingPan.registerEntityModifier(new MoveXModifier(1,
								allMixtureOnFryingPan.getX(), allMixtureOnFryingPan.getX()
										- activity.getSize("w", 350)));
						container.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f),new MoveModifier(0.8f,container.getX(),
								activity.getSize("w", 5),container.getY(),activity.getSize("h", 51))));
						startBoil();
					}
				}));

	}

	/**
	 * After another 4 s on the scene, the water cycles frames 19 to 22 at 100 ms forever. The
	 * noodles drop after 0.1 s and the spoon after 1 s, each falling for 1 s.
	 */
	private void startBoil() {
		registerEntityModifier(new DelayModifier(4f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						water.animate(new long[] { 100, 100, 100, 100 },
								new int[] { 19, 20, 21, 22 });
						putNoodleInContainer(0.1f, noodle, 5);
						putNoodleInContainer(1f, spoon, 40);
					}
				}));
	}
	/**
	 * Moves only Y, from its current value to getSize("h", yPos) after the delay; for the noodle
	 * this position is relative to the container it is attached to.
	 */
	protected void putNoodleInContainer(float delay,GameAnimatedSprite sprite, float yPos){
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),new MoveYModifier(1, sprite.getY(),
				activity.getSize("h", yPos))));
	}
	/**
	 * Tips the box to -170 degrees in 0.5 s, then shakes it down by getSize("h", 5) and back, 0.1
	 * s each way, 15 times for 3 s. The pour starts when the tip ends, so it plays during the
	 * shaking. Identity with saltBox picks the salt pour, and any other box gets the black masala
	 * pour, each three 200 ms frames with a loop count of 3.
	 */
	private void animateBox(final GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.5f,sprite.getRotation(),-170f, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if(sprite == saltBox)
				{
					saltAnim
					.animate(new long[] { 200, 200, 200 },
							new int[] { 0, 1, 2 }, 3,
							new GameAnimationListener("saltAnim"));
					saltAnim.setVisible(true);
				}
				else
				{
					masalaAnim.setColor(Color.BLACK);
					masalaAnim.animate(new long[] { 200, 200, 200 },
							new int[] { 0, 1, 2 }, 3,
							new GameAnimationListener("masalaAnim"));
					masalaAnim.setVisible(true);
				}
					
			}
		}),new LoopEntityModifier( new SequenceEntityModifier(new MoveYModifier(0.1f, sprite.getY(), sprite.getY()+activity.getSize("h", 5)),
				new MoveYModifier(0.1f, sprite.getY()+activity.getSize("h", 5), sprite.getY())),
		15)));	
		
	}

	@Override
	public void stopDesireFunction(String spriteName) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String id) {

	}

	/**
	 * Drags the spoon centred on the finger, then pulls it back inside the band from getSize("w",
	 * 13) to getSize("w", 60) and from getSize("h", 40) to getSize("h", 47). The else-if chain
	 * fixes only the first bound broken per event. A move far to the upper left has its X
	 * corrected now and its Y on a later move.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprite, String id) {
		if (id.equals("spoon")) {
			sprite
					.setPosition(
							pSceneTouchEvent.getX()
									- (sprite.getWidth() / 2f),
							pSceneTouchEvent.getY()
									- (sprite.getHeight() / 2f));
			if (sprite.getX() < activity.getSize("w", 13))
				sprite.setX(activity.getSize("w", 13.5f));
			else if (sprite.getY() < activity.getSize("h", 40))
				sprite.setY(activity.getSize("h", 40.5f));
			else if (sprite.getX() > activity.getSize("w", 60))
				sprite.setX(activity.getSize("w", 59.5f));
			else if (sprite.getY() > activity.getSize("h", 47))
				sprite.setY(activity.getSize("h", 46.5f));
			// Each move lowers alphaCount by 0.005. Starting from 1, the water stops following
			// after about 140 moves, at just above 0.3, and the noodles are clear after about 200.
			// Once the value drops below 0 the right arrow is shown, and the visibility check
			// makes that happen only once.
			alphaCount -= 0.005f;
			if(alphaCount>0.3f)
				water.setAlpha(alphaCount);
			if(alphaCount>=0f)
				noodle.setAlpha(alphaCount);
			if(alphaCount<0f && !rightArrow.isVisible())
				showNextButton();
				
		}

	}

	/**
	 * Binds an animation to a sprite id so one class can drive the chain. A bowl's pan layer fades
	 * in as its tip animation starts, and each finished animation hides its sprite and slides in
	 * the next item with moveBowlToScreen.
	 */
	public class GameAnimationListener implements
			AnimatedSprite.IAnimationListener {

		private String spriteId;

		public GameAnimationListener(String spriteId) {

			this.spriteId = spriteId;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			if (spriteId.equals("tomatoMixtureAnim")) {
				tomatoMixtureOnFryingPan.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
			}
			else if(spriteId.equals("garlicMixtureAnim")){
				garlicMixtureOnFryingPan.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
			}
					

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {

		}

		/**
		 * Bowls stop at getSize("w", 31), and the boxes and packet at getSize("w", 43), with
		 * delays of 0.3 to 0.5 s.
		 */
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if (spriteId.equals("tomatoMixtureAnim")) {
				tomatoMixtureAnim.setVisible(false);
				moveBowlToScreen(0.5f, garlicMixture, 31f);
			}
			else if(spriteId.equals("garlicMixtureAnim")){
				garlicMixtureAnim.setVisible(false);
				moveBowlToScreen(0.4f, saltBox, 43f);
			}
			else if(spriteId.equals("saltAnim")){
				saltAnim.setVisible(false);
				saltBox.setVisible(false);
				moveBowlToScreen(0.3f, masalaBox, 43f);
			}
			else if(spriteId.equals("masalaAnim")){
				masalaAnim.setVisible(false);
				masalaBox.setVisible(false);
				moveBowlToScreen(0.3f, masalaPacket, 43f);
			}
		}

	}
	
	/**
	 * Registers the touch area only now, so the arrow cannot be tapped before the noodles are
	 * stirred; animateRightArrow reads the current X as the swing origin.
	 */
	private void showNextButton() {
		animateRightArrow(rightArrow);	
		registerTouchArea(rightArrow);
		rightArrow.setVisible(true);
	}
}
