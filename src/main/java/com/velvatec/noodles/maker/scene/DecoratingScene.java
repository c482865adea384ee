/*
 * Builds and runs the final noodle-decorating scene: the finished bowl is shown, the player taps
 * the flavour bowl to pour the mixture, then decorates with side orders, forks, wallpapers and
 * adon items picked from pop-up containers on the HUD. Every tappable sprite gets a string tag and
 * reports taps to identifyClickButton, which dispatches on that tag; "move" sprites are dragged
 * through moveParticularSprite. A chain of animation and modifier callbacks drives the flow:
 * mixture animation, fade-in, bowl slide, then arrows and icons. After the right arrow, the home,
 * save, share and eat buttons slide in. Save, share and eat go through a screen capture written to
 * external storage, and eating then replaces the scene with an image view that loses a circular
 * bite on each touch.
 */
package com.velvatec.noodles.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.velvatec.noodles.maker.Game;
import com.velvatec.noodles.maker.interfaces.SpriteClickHandler;
import com.velvatec.noodles.maker.manager.ResourcesManager;
import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import java.io.File;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticIn;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Registered as the click handler of every tagged sprite, and as the touch listener of the eat
 * image view once the capture has been loaded into it.
 */
public class DecoratingScene extends Scene implements SpriteClickHandler, View.OnTouchListener {
	private Game activity;
	/**
	 * Set by createResource, so getDecoratingSceneInstance returns null until that has run.
	 */
	private static DecoratingScene instance;

	private TiledTextureRegion smokeRegion;

	/**
	 * Folder under external storage that holds noodle.png; set in createScene by makeDirectory and
	 * read by captureImage.
	 */
	private File noodleMakerFile;

	/**
	 * Flavour id copied from ChoseFlavourScene in mixtureBowl(); ids 0 to 3 choose the bowl,
	 * pour-animation and poured-mixture frames, and any other value leaves those sprites without a
	 * frame set here.
	 */
	private int selectedFlavour;
	private ChoseBowlScene choseBowlInstance;
	private TiledTextureRegion choseBowlScreenResource;
	private ChoseFlavourScene choseFlavourInstance;
	private CuttingVegeScene cuttingVegeSceneInstance;
	private TiledTextureRegion cuttingVegeSceneResource;

	private MakeMixtureScene makeMixtureSceneInstance;

	public static DecoratingScene getDecoratingSceneInstance() {
		return instance;
	}

	private GameAnimatedSprite overlay, saveButton, homeButton,
			shareButton, dialog, yesButton, noButton;
	private TiledTextureRegion sharingButtonRegion, overlayRegion,
			dialogRegion;

	private GameAnimatedSprite bg, noodleBowl, noodles, mixtureBowl,
			mixtureAnim, mixtureOnBowl, leftArrow, rightArrow, adonOnScene,
			sideOrderOnScene, forkOnScene;
	/**
	 * Parallel arrays: itemContainer and closeButton hold one entry per pop-up (index 0 side
	 * orders, 1 forks, 2 wallpapers, 3 adon items), and icon indexes 0 to 3 open the container of
	 * the same index while icon 4 is the eat button.
	 */
	private GameAnimatedSprite[] sideOrderItem, adonItem, smoke, forkItem,
			itemContainer, wallpaperItem, closeButton, icon;

	/**
	 * Must run before createScene, because every region used there is filled here. The bowl,
	 * flavour, cutting and mixture scene instances must already exist, since their static getters
	 * supply the bowl frames, arrow frames and smoke region; the overlay and dialog regions are
	 * taken from the activity.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		choseBowlInstance = ChoseBowlScene.getBowlSceneInstance();
		choseBowlScreenResource = choseBowlInstance.getChoseBowlSceneResource();
		choseFlavourInstance = ChoseFlavourScene.getChoseFlavourSceneInstance();
		cuttingVegeSceneInstance = CuttingVegeScene
				.getCuttingVegeSceneInstance();
		cuttingVegeSceneResource = cuttingVegeSceneInstance
				.getCuttingVegeSceneResource();
		makeMixtureSceneInstance = MakeMixtureScene.getMakeMixtureSceneInstance();
		smokeRegion = makeMixtureSceneInstance.getSmokeRegion();
		transImgRegion = getResourceManager().getTiledRegion(32, 28,
				"gfx/decorating_screen/" + "trans_img.png", 1, 1);
		eatButtonRegion = getResourceManager().getTiledRegion(125, 86,
				"gfx/decorating_screen/" + "eat_btn.png", 1, 1);
		decoratingScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/decorating_screen/", "decorating_screen.xml", new int[1],
				67);
		decoratingScreenBgRegion = getResourceManager().getAnimatedRegion(
				"gfx/decorating_screen/", "bg.xml", new int[1], 16);
		sharingButtonRegion = getResourceManager().getAnimatedRegion(
				"gfx/decorating_screen/", "sharing_button.xml", new int[1], 8);
		overlayRegion=activity.getTransparentResource();
		dialogRegion=activity.getDialogResource();
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getDecoratingScreenResource() {
		return decoratingScreenRegion;
	}

	/**
	 * Rebuilds every sprite from scratch. Order matters: bg is attached first so it draws behind
	 * everything else; noodleBowl must exist before the fork, noodles, smoke and poured mixture
	 * attach to it; itemContainer must come before the four item grids that attach into it; dialog
	 * comes last so its overlay sits above the rest.
	 */
	public void createScene() {
		initializeVariable();
		actionsOnScene();

		bg();
		makeDirectory();
		noodleBowl();
		forkOnScene();
		noodles();
		mixtureBowl();
		mixtureAnim();
		smoke();
		mixtureOnBowl();
		icon();
		itemContainer();
		sideOrderItem();
		sideOrderOnScene();
		forkItem();
		wallpaperItem();
		adonItem();
		adonOnScene();
		arrow();
		finalButton();
		dialog();
		activity.admobInterstitial();
	}

	/**
	 * Shows the quit dialog: the overlay is scaled to full size, and the dialog grows from 0 to 1
	 * while spinning two full turns over 0.4 s. Its yes and no buttons are handled in
	 * identifyClickButton.
	 */
	public void appearDialog() {
		registerTouchArea(overlay);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		overlay.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.4f, 0f, 1f), new RotationModifier(.4f,
						0f, 720f)));
	}

	/**
	 * Overlay, dialog and the two buttons form a chain of children, overlay to dialog to buttons,
	 * so scaling the overlay or dialog to 0 hides everything below it. Positions of the buttons
	 * are relative to the dialog.
	 */
	private void dialog() {
		overlay = activity.getAnimatedSprite(0, 0, 100,
				100, overlayRegion);
		performActionsOnSprite(overlay, "overlay");
		registerTouchArea(overlay);
		overlay.animate(new long[] { 1 }, new int[] { 0 });
		// The full-screen overlay starts at scale 0 and stays registered. Clicks on it only play
		// the click sound, as identifyClickButton ignores "overlay".
		overlay.setScale(0f);
		dialog = activity.getAnimatedSprite(0,25, 100, 50, dialogRegion);
		overlay.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0f);
		yesButton = activity.getAnimatedSprite(10, 25, 35, 11,dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		noButton = activity.getAnimatedSprite(50, 25, 35, 11,dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Reset on every createScene, so a rebuilt scene takes a fresh capture on its first save or
	 * share instead of reusing the older file.
	 */
	private void initializeVariable() {
		saveButtonClick = false;
		shareButtonClick = false;
	}

	/**
	 * Creates only the last folder level under external storage; if the folder already exists
	 * nothing changes.
	 */
	private void makeDirectory() {
		noodleMakerFile = new File(Environment.getExternalStorageDirectory()
				+ "/Sample Studio");
		if (!noodleMakerFile.exists()) {
			noodleMakerFile.mkdir();
		}
	}

	/**
	 * All three buttons start at x -100, off screen to the left, and stay there until the right
	 * arrow's handler slides them in with moveToSprite.
	 */
	private void finalButton() {
		homeButton = activity.getAnimatedSprite(-100, 5, 20,
				9, sharingButtonRegion);
		attachChild(homeButton);
		homeButton.animate(new long[] { 1 }, new int[] { 2 });
		performActionsOnSprite(homeButton, "homeButton");
		registerTouchArea(homeButton);

		saveButton = activity.getAnimatedSprite(-100, 5, 20, 9,sharingButtonRegion);
		attachChild(saveButton);
		saveButton.animate(new long[] { 1 }, new int[] { 4 });
		performActionsOnSprite(saveButton, "saveButton");
		registerTouchArea(saveButton);

		shareButton = activity.getAnimatedSprite(
				-100, 5, 20, 9, sharingButtonRegion);
		attachChild(shareButton);
		shareButton.animate(new long[] { 1 }, new int[] { 6 });
		performActionsOnSprite(shareButton, "shareButton");
		registerTouchArea(shareButton);
	}

	/**
	 * reset() clears whatever state the scene held from an earlier use before the new sprites are
	 * attached. Binding on down and move keeps a drag going to the area where it started, which
	 * the "move" sprites need, and front-to-back traversal gives the topmost sprite the tap first.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}

	/**
	 * The left arrow is touchable from the start and leads back to the mixture scene. The right
	 * arrow is built hidden and unregistered; moveBowl shows it and registers it once the bowl has
	 * slid aside.
	 */
	private void arrow() {
		leftArrow = activity
				.getAnimatedSprite(10,82, 20, 10, cuttingVegeSceneResource);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[] { 1 }, new int[] { 2 });
		animateLeftArrow(leftArrow);
		rightArrow = activity
				.getAnimatedSprite(65, 82, 20, 10,cuttingVegeSceneResource);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1 }, new int[] { 14 });
		rightArrow.setVisible(false);
		animateRightArrow(rightArrow);

	}

	/**
	 * Loops forever: an elastic 1 s move 6 width units to the left, then a plain 1 s move back.
	 * The start x is read once here, so the loop always returns to the spot where the arrow was
	 * created.
	 */
	private void animateLeftArrow(final GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1f, sprite.getX(),
						sprite.getX() - activity.getSize("w", 6),
						EaseElasticInOut.getInstance()), new MoveXModifier(1,
						sprite.getX() - activity.getSize("w", 6), sprite.getX()))));

	}

	/**
	 * Same loop as animateLeftArrow, but it swings 6 width units to the right.
	 */
	private void animateRightArrow(final GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(),
						sprite.getX() + activity.getSize("w", 6),
						EaseElasticInOut.getInstance()), new MoveXModifier(1,
						sprite.getX() + activity.getSize("w", 6), sprite.getX()))));
	}

	/**
	 * Hidden until an adon item is picked; tagged "move" so the player can drag it, and its frame
	 * is set to match the chosen thumbnail.
	 */
	private void adonOnScene() {
		adonOnScene = activity
				.getAnimatedSprite(50,74, 30, 10, decoratingScreenRegion);
		performActionsOnSprite(adonOnScene, "move");
		registerTouchArea(adonOnScene);
		adonOnScene.setVisible(false);
	}

	/**
	 * Lays nine thumbnails out in a 3 by 3 grid inside container 3: columns at x 3, 36 and 69 (i %
	 * 3 * 33 + 3) and rows at y 18, 35 and 52. Each sprite is attached to the container before
	 * performActionsOnSprite; the other order would attach it to the scene instead.
	 */
	private void adonItem() {
		adonItem = new GameAnimatedSprite[9];
		for (int i = 0; i < adonItem.length; i++) {
			adonItem[i] = activity.getAnimatedSprite(
					(i % 3 * 33) + 3, (i / 3 * 17) + 18, 25,
					13, decoratingScreenRegion);
			itemContainer[3].attachChild(adonItem[i]);
			// The tag starts with the index, so identifyClickButton can read it back, e.g. i = 4
			// gives "4aaaaaadonItem", which is parsed to 4 and shows frame 5.
			performActionsOnSprite(adonItem[i], i + "aaaaaadonItem");
			registerTouchArea(adonItem[i]);
			adonItem[i].animate(new long[] { 1 }, new int[] { i + 1 });
		}
	}

	/**
	 * Twelve thumbnails in a 3 by 4 grid inside container 2: columns at x 2, 35 and 68, rows at y
	 * 14, 36, 58 and 80. Thumbnail i shows background frame i, the same frame a tap later sets on
	 * bg.
	 */
	private void wallpaperItem() {
		wallpaperItem = new GameAnimatedSprite[12];
		for (int i = 0; i < wallpaperItem.length; i++) {
			wallpaperItem[i] = activity.getAnimatedSprite(
					(i % 3 * 33) + 2, (i / 3 * 22) + 14, 30,
					19, decoratingScreenBgRegion);
			itemContainer[2].attachChild(wallpaperItem[i]);
			performActionsOnSprite(wallpaperItem[i], i + "wwwwwwwallpaperItem");
			registerTouchArea(wallpaperItem[i]);
			wallpaperItem[i].animate(new long[] { 1 }, new int[] { i });
		}
	}

	/**
	 * Attached to noodleBowl, so it moves with the bowl when moveBowl slides it. It starts on
	 * frame 49, which is the frame of the first fork thumbnail.
	 */
	private void forkOnScene() {
		forkOnScene = activity
				.getAnimatedSprite(30,-15, 30, 25, decoratingScreenRegion);
		noodleBowl.attachChild(forkOnScene);
		forkOnScene.animate(new long[] { 1 }, new int[] { 49 });
	}

	/**
	 * Nine fork thumbnails in the same 3 by 3 grid as the adon items, inside container 1, showing
	 * frames 49 to 57; a tap puts the same frame on forkOnScene.
	 */
	private void forkItem() {
		forkItem = new GameAnimatedSprite[9];
		for (int i = 0; i < forkItem.length; i++) {
			forkItem[i] = activity.getAnimatedSprite(
					(i % 3 * 33) + 3, (i / 3 * 17) + 18, 25,
					13, decoratingScreenRegion);
			itemContainer[1].attachChild(forkItem[i]);
			performActionsOnSprite(forkItem[i], i + "fffffforkItem");
			registerTouchArea(forkItem[i]);
			forkItem[i].animate(new long[] { 1 }, new int[] { i + 49 });
		}
	}

	/**
	 * Hidden until a side order is picked; tagged "move" so it can be dragged around the scene.
	 */
	private void sideOrderOnScene() {
		sideOrderOnScene = activity.getAnimatedSprite(67,62, 25,
				14, decoratingScreenRegion);
		performActionsOnSprite(sideOrderOnScene, "move");
		registerTouchArea(sideOrderOnScene);
		sideOrderOnScene.setVisible(false);
	}

	/**
	 * Fifteen thumbnails in a 3 by 5 grid inside container 0, rows at y 12, 29, 46, 63 and 80;
	 * thumbnail i shows frame i + 30. Indexes 10 to 14 give two-digit tags such as
	 * "12ssssssideOrderItem", which identifyClickButton parses from the first two characters.
	 */
	private void sideOrderItem() {
		sideOrderItem = new GameAnimatedSprite[15];
		for (int i = 0; i < sideOrderItem.length; i++) {
			sideOrderItem[i] = activity.getAnimatedSprite(
					(i % 3 * 33) + 3, (i / 3 * 17) + 12, 25,
					13, decoratingScreenRegion);
			itemContainer[0].attachChild(sideOrderItem[i]);
			performActionsOnSprite(sideOrderItem[i], i + "ssssssideOrderItem");
			registerTouchArea(sideOrderItem[i]);
			sideOrderItem[i].animate(new long[] { 1 }, new int[] { i + 30 });
		}
	}

	/**
	 * Containers are full-screen sprites on the HUD, so they draw above the scene; they start at
	 * scale 0, which hides them along with their children, until an icon scales one up. Each close
	 * button is registered on the HUD, not on the scene, because it lives in the HUD tree.
	 */
	private void itemContainer() {
		itemContainer = new GameAnimatedSprite[4];
		closeButton = new GameAnimatedSprite[4];
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i] = activity.getAnimatedSprite(0, 0,
					100, 100, transImgRegion);
			itemContainer[i].setScale(0);
			activity.getHud().attachChild(itemContainer[i]);
			closeButton[i] = activity.getAnimatedSprite(
					40, 2, 20, 9, decoratingScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			performActionsOnSprite(closeButton[i], "close");
			activity.getHud().registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[] { 1 }, new int[] { 18 });
		}
	}

	/**
	 * Five icons start off screen at x -150 or -117 (i % 2 * 33 added). Icons 0 to 3 open the item
	 * containers and slide in through animateIngredient; icon 4 uses the eat-button region and
	 * only slides in after the right arrow is tapped.
	 */
	private void icon() {
		icon = new GameAnimatedSprite[5];
		for (int i = 0; i < icon.length; i++) {
			if (i == 4) {
				icon[i] = activity.getAnimatedSprite(
						-150 + (i % 2 * 33), 7, 20, 10,
						eatButtonRegion);
			} else {
				icon[i] = activity.getAnimatedSprite(
						-150 + (i % 2 * 33), 7, 20, 10,
						decoratingScreenRegion);
			}
			performActionsOnSprite(icon[i], i + "iiiiiiicon");
			registerTouchArea(icon[i]);
			if (i == 0) {
				icon[i].animate(new long[] { 1 }, new int[] { 29 });
			} else if (i == 1) {
				icon[i].animate(new long[] { 1 }, new int[] { 20 });
			} else if (i == 2) {
				icon[i].animate(new long[] { 1 }, new int[] { 66 });
			} else if (i == 3) {
				icon[i].animate(new long[] { 1 }, new int[] { 0 });
			} else if (i == 4) {
				icon[i].animate(new long[] { 1 }, new int[] { 0 });
			}
		}

	}

	/**
	 * initialPosition and moveTo are in width units and are turned into pixels by getSize. The
	 * single-step sequence runs an elastic 1 s move; moveBowl passes the icon's current pixel x
	 * divided by getSize("w", 1) as the start.
	 */
	private void animateIngredient(GameAnimatedSprite ingredient,
			float initialPosition, float moveTo) {
		ingredient.registerEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(1f, activity.getSize("w", initialPosition),
						activity.getSize("w", moveTo), EaseElasticOut
								.getInstance())));
	}

	private TiledTextureRegion transImgRegion, eatButtonRegion,
			decoratingScreenRegion, decoratingScreenBgRegion;

	/**
	 * Five smoke puffs attached to the bowl, each cycling its region's frames at 150 ms per frame
	 * until hidden when eating starts.
	 */
	private void smoke() {
		smoke = new GameAnimatedSprite[5];
		smoke[0] = activity.getAnimatedSprite(5, 0, 20, 10,
				smokeRegion);
		noodleBowl.attachChild(smoke[0]);
		smoke[0].animate(150l);
		smoke[1] = activity.getAnimatedSprite(20, 0, 20, 10,
				smokeRegion);
		noodleBowl.attachChild(smoke[1]);
		smoke[1].animate(150l);
		smoke[2] = activity.getAnimatedSprite(15, 8, 20, 10,
				smokeRegion);
		noodleBowl.attachChild(smoke[2]);
		smoke[2].animate(150l);
		smoke[3] = activity.getAnimatedSprite(25, 10, 20, 10,
				smokeRegion);
		noodleBowl.attachChild(smoke[3]);
		smoke[3].animate(150l);
		smoke[4] = activity.getAnimatedSprite(45, 10, 20,
				10, smokeRegion);
		noodleBowl.attachChild(smoke[4]);
		smoke[4].animate(150l);

	}

	/**
	 * Child of the bowl with alpha 0, so it is invisible until showMixture fades it in; its frame
	 * is chosen by flavour in GameAnimationListener.
	 */
	private void mixtureOnBowl() {
		mixtureOnBowl = activity.getAnimatedSprite(5, 3, 50,
				11, decoratingScreenRegion);
		noodleBowl.attachChild(mixtureOnBowl);
		mixtureOnBowl.setAlpha(0);
	}

	/**
	 * Hidden until the mixture bowl is tapped; it then plays the pour frames and hides itself
	 * again when they finish.
	 */
	private void mixtureAnim() {
		mixtureAnim = activity.getAnimatedSprite(46,17, 30, 40,
				decoratingScreenRegion);
		attachChild(mixtureAnim);
		mixtureAnim.setVisible(false);
	}

	/**
	 * Gives the sprite its tag and routes its taps back to this scene. It attaches the sprite to
	 * the scene only when the sprite has no parent yet, so sprites already placed in a container,
	 * the bowl or the dialog keep that parent.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	/**
	 * The flavour id picks the bowl frame: 0 shows 13, 1 shows 10, 2 shows 12 and 3 shows 11.
	 */
	private void mixtureBowl() {
		selectedFlavour = choseFlavourInstance.getFlavourId();
		mixtureBowl = activity.getAnimatedSprite(33, 20, 37,
				10, decoratingScreenRegion);
		performActionsOnSprite(mixtureBowl, "mixtureBowl");
		registerTouchArea(mixtureBowl);
		if (selectedFlavour == 0) {
			mixtureBowl.animate(new long[] { 1 }, new int[] { 13 });
		} else if (selectedFlavour == 1) {
			mixtureBowl.animate(new long[] { 1 }, new int[] { 10 });
		} else if (selectedFlavour == 2) {
			mixtureBowl.animate(new long[] { 1 }, new int[] { 12 });
		} else if (selectedFlavour == 3) {
			mixtureBowl.animate(new long[] { 1 }, new int[] { 11 });
		}
	}

	private void noodles() {

		noodles = activity.getAnimatedSprite(2, 2.3f, 60, 17,
				decoratingScreenRegion);
		noodleBowl.attachChild(noodles);
		noodles.animate(new long[] { 1 }, new int[] { 27 });
	}

	/**
	 * The bowl frame is the id chosen in ChoseBowlScene, drawn from that scene's region, so the
	 * bowl matches the earlier choice.
	 */
	private void noodleBowl() {
		int selectedBowl = choseBowlInstance.getBowlId();
		noodleBowl = activity.getAnimatedSprite(15, 55, 64, 27,
				choseBowlScreenResource);
		attachChild(noodleBowl);
		noodleBowl.animate(new long[] { 1 }, new int[] { selectedBowl });
	}

	/**
	 * Starts on frame 15; moveBowl switches it to frame 0 after the mixture is poured, and
	 * wallpaper picks change it later.
	 */
	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100,
				decoratingScreenBgRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 15 });
	}

	/**
	 * Drops icons 0 to 3 down by a full screen height over 1 s, out of view. Icon 4, the eat
	 * button, is left in place because the right-arrow handler moves it in separately.
	 */
	private void moveOutIcon() {
		for (int i = 0; i < 4; i++) {
			icon[i].registerEntityModifier(new MoveYModifier(1, icon[i].getY(),
					icon[i].getY() + activity.getSize("h", 100),
					EaseElasticIn.getInstance()));
		}

	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * Posts to the UI thread, since the eat view is an Android view and may only be changed there.
	 */
	public void setVisibleInvisibleToImageView(final int visibleOrNot) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.getViewForEat().setVisibility(visibleOrNot);
			}
		});
	}

	/**
	 * The bitmap currently shown in the eat view; each bite replaces it, so bites add up.
	 */
	private Bitmap image;

	/**
	 * The runnable is posted from the UI thread, so the Handler created there delivers the delayed
	 * one on that thread too. After 10 ms it shows the view, decodes the saved capture, sets it as
	 * the image and starts listening for bites.
	 */
	private void setImageToImageView() {
		activity.runOnUiThread(new Runnable() {
			public void run() {

				new Handler().postDelayed(new Runnable() {
					public void run() {
						setVisibleInvisibleToImageView(View.VISIBLE);
						image = BitmapFactory.decodeFile(Environment
								.getExternalStorageDirectory() + "/Sample Studio/noodle.png");
						activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(DecoratingScene.this);
					}
				}, 10);
			}
		});
	}

	// Cuts a circular "bite" out of the bitmap at the touched point.
	public Bitmap getBittenBitmap(Bitmap bitmap, float x, float y) {
		// The new bitmap takes its size from the image field, not from the argument. A circle of
		// radius 4.16 width units is drawn first; drawing the bitmap with SRC_OUT then keeps its
		// pixels only where the circle is not, leaving a transparent hole.
		Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);
		canvas.drawCircle(x, y, activity.getSize("w", 4.16f), paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// Storing the result makes the next bite cut from this bitmap, so holes accumulate.
		image = result;
		return result;
	}

	/**
	 * Only ACTION_DOWN takes a bite, so a drag does not bite repeatedly. The touch coordinates are
	 * used as bitmap coordinates as they come.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.getViewForEat().setImageBitmap(
					getBittenBitmap(image, event.getX(), event.getY()));
		}
		// Returning true consumes the whole gesture, so later events of the same touch also arrive
		// here.
		return true;
	}

	/**
	 * name selects what happens after the capture: "eatPic" starts eating, "share" opens the share
	 * chooser, and anything else, here "takePic", only shows a toast. All of them write to the
	 * same noodle.png, so a new capture overwrites the last.
	 */
	private void captureImage(final String name) {
		final String path = noodleMakerFile.getAbsolutePath() + "/noodle.png";
		final ScreenCapture firstSnapShot = new ScreenCapture();
		// The capture entity must be attached to the scene to take its shot. The captured area is
		// the full width and 58 height units, with the result saved to path.
		this.attachChild(firstSnapShot);
		firstSnapShot.capture((int) activity.getSize("w", 100),
				(int) activity.getSize("h", 58), path,
				new ScreenCapture.IScreenCaptureCallback() {
					public void onScreenCaptured(final String pFilePath) {
						// Eating hides the smoke, noodles, poured mixture and placed items so the
						// live scene is left as an empty bowl while the saved picture is shown in
						// the image view.
						if (name.equals("eatPic")) {
							activity.toastOnUIThread("Now Start Eat");
							for (int i = 0; i < smoke.length; i++) {
								smoke[i].setVisible(false);
							}
							noodles.setVisible(false);
							mixtureOnBowl.setVisible(false);
							adonOnScene.setVisible(false);
							sideOrderOnScene.setVisible(false);
							setImageToImageView();
						} else {
							// The final buttons were hidden before the capture so they stay out of
							// the picture; they come back once it is written.
							homeButton.setVisible(true);
							saveButton.setVisible(true);
							shareButton.setVisible(true);
							if (name.equals("share")) {
								sharePic();
							} else {
								activity.toastOnUIThread("Picture is saved in directry SampleStudio");
							}
						}
					}

					// On failure the buttons come back for save and share; for "eatPic" they stay
					// hidden because the eat tap had already unregistered them.
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						if (!name.equals("eatPic")) {
							homeButton.setVisible(true);
							saveButton.setVisible(true);
							shareButton.setVisible(true);
						}
					}
				});
	}

	/**
	 * Runs on the update thread and offers noodle.png through ACTION_SEND with the image/png type,
	 * using a chooser titled "Picture Share".
	 */
	private void sharePic() {
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				File noodlePicture = new File(Environment.getExternalStorageDirectory()
						+ "/Sample Studio/noodle.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(noodlePicture));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
			}
		});
	}

	/**
	 * Only a listener built with the "mixtureAnim" id reacts; other ids make every callback do
	 * nothing.
	 */
	public class GameAnimationListener implements
			AnimatedSprite.IAnimationListener {
		private String spriteId;

		public GameAnimationListener(String spriteId) {
			this.spriteId = spriteId;
		}

		/**
		 * When the pour starts, the fade-in of the poured mixture begins, and its frame is set by
		 * flavour: 0 shows 26, 1 shows 23, 2 shows 25 and 3 shows 24.
		 */
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			if (spriteId.equals("mixtureAnim")) {
				showMixture();
				if (selectedFlavour == 0) {
					mixtureOnBowl.animate(new long[] { 1 }, new int[] { 26 });
				} else if (selectedFlavour == 1) {
					mixtureOnBowl.animate(new long[] { 1 }, new int[] { 23 });
				} else if (selectedFlavour == 2) {
					mixtureOnBowl.animate(new long[] { 1 }, new int[] { 25 });
				} else if (selectedFlavour == 3) {
					mixtureOnBowl.animate(new long[] { 1 }, new int[] { 24 });
				}
			}
		}

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {

		}

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}

		/**
		 * The pour is not looped, so this runs once after the fourth frame and hides the pour
		 * sprite.
		 */
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if (spriteId.equals("mixtureAnim")) {
				mixtureAnim.setVisible(false);
			}
		}
	}

	/**
	 * Fades the poured mixture from alpha 0 to 1 over 2 s, and only then starts moveBowl, so the
	 * bowl does not move while the mixture appears.
	 */
	private void showMixture() {
		mixtureOnBowl.registerEntityModifier(new AlphaModifier(2, 0, 1,
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						moveBowl();
					}
				}));
	}

	/**
	 * Switches the background to frame 0 and slides the bowl 13 width units to the left over 0.4
	 * s. When the slide ends the right arrow is revealed and made touchable, and icons 0 to 3
	 * slide in to x 2, 27, 52 and 77 (2 + i * 25).
	 */
	private void moveBowl() {
		bg.animate(new long[] { 1 }, new int[] { 0 });
		noodleBowl.registerEntityModifier(new MoveXModifier(
				.4f,
				noodleBowl.getX(),
				noodleBowl.getX() - activity.getSize("w", 13),
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						rightArrow.setVisible(true);
						registerTouchArea(rightArrow);
						for (int i = 0; i < 4; i++) {
							animateIngredient(icon[i], icon[i].getX() / activity.getSize("w", 1), 2 + (i * 25));
						}
					}
				}));
	}

	// Item names begin with their index (one or two digits) followed by a type letter.
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String name) {
		// The click sound plays for every tap unless the stored soundInfo preference is 1; a
		// missing preference reads as 0, so the sound plays.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(.2f);
			activity.getSound()[0].play();
		}
		if (!name.equals("overlay")) {
			if (name.equals("yesButton")) {
				// The menu scene is rebuilt with createScene before it is shown, after this scene
				// is cleared.
				getSceneManager().clearCurrentScene(this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			} else if (name.equals("noButton")) {
				System.exit(0);

			} else if (name.equals("saveButton")) {
				// The first save hides the buttons and captures; later saves reuse that file and
				// only show a toast.
				if (!saveButtonClick) {
					saveButtonClick = true;
					saveButton.animate(new long[] { 1 }, new int[] { 5 });
					homeButton.setVisible(false);
					saveButton.setVisible(false);
					shareButton.setVisible(false);
					captureImage("takePic");
				} else {
					activity.toastOnUIThread("Pic has been saved in directory SampleStudio");
				}
			} else if (name.equals("shareButton")) {
				// The first share captures and shares once the file is written; later taps share
				// the existing file straight away.
				if (!shareButtonClick) {
					shareButtonClick = true;
					shareButton.animate(new long[] { 1 }, new int[] { 7 });
					homeButton.setVisible(false);
					saveButton.setVisible(false);
					shareButton.setVisible(false);
					captureImage("share");
				} else {
					sharePic();
				}
			} else if (name.equals("homeButton")) {
				homeButton.animate(new long[] { 1 }, new int[] { 3 });
				// Opens the developer page through a market URI; when no activity handles it, the
				// ActivityNotFoundException falls back to the same page as a web URI.
				try {
					activity.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://developer?id=Sample+Studio")));

				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
				}

			} else if (name.equals("leftArrow")) {
				getSceneManager().clearCurrentScene(this);
				activity.getMakeMixtureScene().createScene();
				getSceneManager().setScene(activity.getMakeMixtureScene());
			} else if (name.equals("rightArrow")) {
				// Ends the decorating step: both arrows are hidden and unregistered, and the icons
				// drop away.
				leftArrow.setVisible(false);
				unregisterTouchArea(leftArrow);
				rightArrow.setVisible(false);
				unregisterTouchArea(rightArrow);
				moveOutIcon();
				// The eat icon is lifted 0.8 height units above the home button's y and made 1.3
				// units taller than it, so it lines up with the row the three buttons slide into.
				icon[4].setY(homeButton.getY() - activity.getSize("h", .8f));
				icon[4].setSize(homeButton.getWidth(), homeButton.getHeight()
						+ activity.getSize("h", 1.3f));
				// The third argument is the move duration in seconds, so home, save, share
				// and eat arrive one after another (1, 2, 3 and 4 s) at x 5, 28, 53 and 76.
				moveToSprite(homeButton, 5, 1);
				moveToSprite(saveButton, 28, 2);
				moveToSprite(shareButton, 53, 3);
				moveToSprite(icon[4], 76, 4);
			} else if (name.equals("close")) {
				for (int i = 0; i < itemContainer.length; i++) {
					// Closing resets every container to scale 0, not only the open one, and gives
					// the icons, arrows and placed items back the touch areas the opening took.
					itemContainer[i].setScale(0);
				}
				registerTouchArea(sideOrderOnScene);
				registerTouchArea(adonOnScene);
				registerTouchArea(leftArrow);
				registerTouchArea(rightArrow);
				for (int i = 0; i < 4; i++) {
					registerTouchArea(icon[i]);
				}
			} else if (name.equals("mixtureBowl")) {
				// The mixture bowl is unregistered so the pour can only start once. Each flavour
				// plays its own four frames at 200 ms each without looping, e.g. flavour 2 shows
				// 62, 63, 64 and 65 over 0.8 s.
				mixtureAnim.setVisible(true);
				mixtureBowl.setVisible(false);
				unregisterTouchArea(mixtureBowl);
				if (selectedFlavour == 0) {
					mixtureAnim.animate(new long[] { 200, 200, 200, 200 },
							new int[] { 14, 15, 16, 17 }, false,
							new GameAnimationListener("mixtureAnim"));
				} else if (selectedFlavour == 1) {
					mixtureAnim.animate(new long[] { 200, 200, 200, 200 },
							new int[] { 45, 46, 47, 48 }, false,
							new GameAnimationListener("mixtureAnim"));
				} else if (selectedFlavour == 2) {
					mixtureAnim.animate(new long[] { 200, 200, 200, 200 },
							new int[] { 62, 63, 64, 65 }, false,
							new GameAnimationListener("mixtureAnim"));
				} else if (selectedFlavour == 3) {
					mixtureAnim.animate(new long[] { 200, 200, 200, 200 },
							new int[] { 58, 59, 60, 61 }, false,
							new GameAnimationListener("mixtureAnim"));
				}
			} else if (name.substring(1, 2).equals("i")) {
				// Icons 0 to 3 open the container of the same index. While it is open, the icons,
				// arrows and placed items lose their touch areas, so only the container's contents
				// and close button respond.
				if (Integer.parseInt(name.substring(0, 1)) != 4) {
					for (int i = 0; i < 4; i++) {
						unregisterTouchArea(icon[i]);
					}
					unregisterTouchArea(leftArrow);
					unregisterTouchArea(rightArrow);
					unregisterTouchArea(sideOrderOnScene);
					unregisterTouchArea(adonOnScene);
					itemContainer[Integer.parseInt(name.substring(0, 1))]
							.registerEntityModifier(new ScaleModifier(.4f, 0, 1));
				} else {
					icon[4].setVisible(false);
					unregisterTouchArea(icon[4]);
					saveButton.setVisible(false);
					shareButton.setVisible(false);
					homeButton.setVisible(false);
					unregisterTouchArea(saveButton);
					unregisterTouchArea(shareButton);
					unregisterTouchArea(homeButton);
					// A share has already written the capture, so eating goes straight to the
					// image view; otherwise a fresh "eatPic" capture is taken first and eating
					// starts in its callback.
					if (shareButtonClick) {
						activity.toastOnUIThread("Now Start Eat");
						for (int i = 0; i < smoke.length; i++) {
							smoke[i].setVisible(false);
						}
						noodles.setVisible(false);
						mixtureOnBowl.setVisible(false);
						adonOnScene.setVisible(false);
						sideOrderOnScene.setVisible(false);
						setImageToImageView();
					} else {
						captureImage("eatPic");
					}
				}
			} else {
				// Picking any thumbnail closes every container and gives back the touch areas the
				// open container took. The type letter sits at index 1 for one-digit tags and at
				// index 2 for two-digit tags, e.g. "12ssssssideOrderItem" parses to 12 and shows
				// frame 42. Tags such as "move" match no letter here, so a tap on them only plays
				// the sound.
				if (name.substring(1, 2).equals("s")
						|| name.substring(2, 3).equals("s")) {
					registerTouchArea(sideOrderOnScene);
					registerTouchArea(adonOnScene);
					registerTouchArea(leftArrow);
					registerTouchArea(rightArrow);
					for (int i = 0; i < 4; i++) {
						registerTouchArea(icon[i]);
						itemContainer[i].setScale(0);
					}
					// The offset added to the parsed index (30 for side orders, 49 for forks, 0
					// for wallpapers, 1 for adon items) is the same one used when the thumbnails
					// were built, so the placed sprite shows the frame that was tapped.
					int currentInt;
					if (name.substring(1, 2).equals("s")) {
						currentInt = Integer.parseInt(name.substring(0, 1));
					} else {
						currentInt = Integer.parseInt(name.substring(0, 2));
					}
					sideOrderOnScene.animate(new long[] { 1 },
							new int[] { currentInt + 30 });
					sideOrderOnScene.setVisible(true);
				} else if (name.substring(1, 2).equals("f")
						|| name.substring(2, 3).equals("f")) {
					registerTouchArea(sideOrderOnScene);
					registerTouchArea(adonOnScene);
					registerTouchArea(leftArrow);
					registerTouchArea(rightArrow);
					for (int i = 0; i < 4; i++) {
						registerTouchArea(icon[i]);
						itemContainer[i].setScale(0);
					}
					int currentInt;
					if (name.substring(1, 2).equals("f")) {
						currentInt = Integer.parseInt(name.substring(0, 1));
					} else {
						currentInt = Integer.parseInt(name.substring(0, 2));
					}
					// The fork is only re-framed; it is always visible on the bowl, so it needs no
					// setVisible.
					forkOnScene.animate(new long[] { 1 },
							new int[] { currentInt + 49 });
				} else if (name.substring(1, 2).equals("w")
						|| name.substring(2, 3).equals("w")) {
					registerTouchArea(sideOrderOnScene);
					registerTouchArea(adonOnScene);
					registerTouchArea(leftArrow);
					registerTouchArea(rightArrow);
					for (int i = 0; i < 4; i++) {
						registerTouchArea(icon[i]);
						itemContainer[i].setScale(0);
					}
					int currentInt;
					if (name.substring(1, 2).equals("w")) {
						currentInt = Integer.parseInt(name.substring(0, 1));
					} else {
						currentInt = Integer.parseInt(name.substring(0, 2));
					}
					bg.animate(new long[] { 1 }, new int[] { currentInt });

				} else if (name.substring(1, 2).equals("a")
						|| name.substring(2, 3).equals("a")) {
					registerTouchArea(sideOrderOnScene);
					registerTouchArea(adonOnScene);
					registerTouchArea(leftArrow);
					registerTouchArea(rightArrow);
					for (int i = 0; i < 4; i++) {
						registerTouchArea(icon[i]);
						itemContainer[i].setScale(0);
					}
					int currentInt;
					if (name.substring(1, 2).equals("a")) {
						currentInt = Integer.parseInt(name.substring(0, 1));
					} else {
						currentInt = Integer.parseInt(name.substring(0, 2));
					}
					adonOnScene.animate(new long[] { 1 },
							new int[] { currentInt + 1 });
					adonOnScene.setVisible(true);
				}
			}
		}
	}

	public void moveParticularSprite(final TouchEvent pSceneTouchEvent,
			GameSprite pSprite, String name) {
	}

	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite pSprite, String name) {
		// Only sprites tagged "move" follow the finger; their top-left is placed 10 width units
		// left of and 10 height units above the touch point.
		if (name.equals("move")) {
			pSprite.setPosition(pSceneTouchEvent.getX() - activity.getSize("w", 10),
					pSceneTouchEvent.getY() - activity.getSize("h", 10));
		}
	}

	/**
	 * Becomes true on the first save tap and stays so until createScene runs again.
	 */
	private boolean saveButtonClick;
	/**
	 * Becomes true on the first share tap; the eat button also checks it to skip a second capture.
	 */
	private boolean shareButtonClick;

	/**
	 * duration is in seconds and moveTo in width units. Each sprite bounces from its current x to
	 * the target, so a longer duration makes that button arrive later.
	 */
	private void moveToSprite(final GameAnimatedSprite sprite, float moveTo,
			final int duration) {
		sprite.registerEntityModifier(new MoveXModifier(duration, sprite.getX(),
				activity.getSize("w", moveTo), EaseBounceOut.getInstance()));
	}

	public void stopDesireFunction(String name) {
	}

}
