package com.velvatec.noodles.maker.scene;

import com.velvatec.noodles.maker.Game;
import com.velvatec.noodles.maker.interfaces.SpriteClickHandler;
import com.velvatec.noodles.maker.manager.ResourcesManager;
import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * In this scene we select the bowl on which we are going to add all the ingredients.
 */
public class ChoseBowlScene extends Scene implements SpriteClickHandler {

	private Game activity;
	/**
	 * Set in createResource, so getBowlSceneInstance returns null until that has run.
	 */
	private static ChoseBowlScene instance;
	
	private TiledTextureRegion choseBowlScreenRegion;
	private GameAnimatedSprite[] bowl;
	private TiledTextureRegion overlayRegion;
	private GameAnimatedSprite overlay;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private ChoseFlavourScene choseFlavourScene;
	private GameSprite bg;
	private int bowlId;

	public static ChoseBowlScene getBowlSceneInstance() {
		return instance;
	}

	/**
	 * This method is used to create the instances and create the resources for this scene.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		// The flavour scene must already exist, because bg() takes its background region from it.
		choseFlavourScene=ChoseFlavourScene.getChoseFlavourSceneInstance();
		
		// A non-zero allOrNot of 9 loads pack ids 0 to 8 and ignores the one-element index array.
		// That gives one frame per bowl.
		choseBowlScreenRegion = getResourceManager().getAnimatedRegion("gfx/chose_bowl_screen/", "chose_bowl_screen.xml", new int[1], 9);
		
		overlayRegion = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getChoseBowlSceneResource() {
		return choseBowlScreenRegion;
	}

	/**
	 * This method is used to create the Scene and load all the Scene items to the scene.
	 */
	public void createScene() {
		// The order sets the attach order: background, then bowls, then the dialog layer on top.
		// With front-to-back touch traversal, later-attached sprites are tested first.
		actionsOnScene();
		bg();
		bowl();
		dialog();
	}

	/**
	 * This shows the exit dialog box.
	 */
	public void appearDialog() {
		registerTouchArea(overlay);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		overlay.setScale(1);
		dialog.clearEntityModifiers();
		// The dialog grows from scale 0 to 1 while spinning 720 degrees, two full turns, in 0.4 s.
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1.0f), new RotationModifier(0.4f, 0, 720f)));
	}

	/**
	 * This sets up culling, touch handling and the background of the scene.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		// Binding on action down keeps move events going to the sprite first touched, even after
		// the finger leaves it.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

		setBackground(new Background(Color.RED));
	}

	/**
	 * This method is used to create and add the Dialog box related sprite to the scene.
	 */
	private void dialog() {
		
		// Frames of the shared dialog region: 0 for this layer and the no button, 2 for the box, 3
		// for the yes button.
		overlay = activity.getAnimatedSprite(0, 0, 100, 100, overlayRegion);
		performActionsOnSprite(overlay, "overlay");
		
		registerTouchArea(overlay);
		overlay.animate(new long[] { 1 }, new int[] { 0 });
		// Starts at scale 0, so the layer stays hidden until appearDialog sets it to 1.
		overlay.setScale(0);

		dialog = activity.getAnimatedSprite(0, 25, 100, 50, dialogRegion);
		// The dialog and its buttons are children of overlay, so scaling overlay to 0
		// hides all of them.
		overlay.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 25, 35, 11, dialogRegion);
		dialog.attachChild(yesButton);
		// Called after attachChild, so the button already has a parent and is not attached to the
		// scene again.
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(50, 25, 35, 11, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * This method is for creating and adding the bowl images to the scene. Selecting any one of the bowls moves to the next scene.
	 */
	private void bowl() {
		bowl = new GameAnimatedSprite[9];
		for (int i = 0; i < 9; i++) {
			// Three columns by three rows: i % 3 picks the column and i / 3 the row. For example,
			// i = 5 gives x 2*23+17 = 63 and y 1*21+23 = 44.
			bowl[i] = activity.getAnimatedSprite((i % 3) * 23 + 17, (i / 3) * 21 + 23, 20, 10, choseBowlScreenRegion);
			// The tag starts with the single digit i, which identifyClickButton reads back as
			// bowlId.
			performActionsOnSprite(bowl[i], i + "bowl");
			registerTouchArea(bowl[i]);
			bowl[i].animate(new long[] { 1 }, new int[] { i });
		}
	}

	/**
	 * @param ingredient: It consists of the Animated Sprite
	 * @param startXPos: It represents the starting x-position of the moving sprite
	 * @param endXPos: It represents the ending x-position of the moving sprite
	 * This methods will do some rotation so that it will look like more realistic.
	 */
	private void animateIngredient(GameAnimatedSprite ingredient,
			float startXPos, float endXPos) {
		// Slides in over 1 s with an elastic ease, then loops forever. It tilts 20 degrees and
		// back over 1.4 s while growing by 0.3 and back over 2 s. Start rotation and scale are
		// captured when the modifiers are built.
		ingredient.registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.0f, activity.getSize("w", startXPos), activity.getSize("w", endXPos), EaseElasticOut.getInstance()),
		new LoopEntityModifier(new ParallelEntityModifier(
		new SequenceEntityModifier(new RotationModifier(0.6f, ingredient.getRotation(), ingredient.getRotation() - 20), 
		         new RotationModifier(0.8f, ingredient.getRotation() - 20, ingredient.getRotation())), 
		         new SequenceEntityModifier(new ScaleModifier(1.0f, ingredient.getScaleX(), ingredient.getScaleX() + 0.3f, ingredient.getScaleY(),ingredient.getScaleY() + 0.3f), 
		        		 new ScaleModifier(1.0f, ingredient.getScaleX() + 0.3f, ingredient.getScaleX(), ingredient.getScaleY() + 0.3f,ingredient.getScaleY()))))));
	}

	/**
	 * @param sprite: It consists of the Animated Sprite.
	 * @param distinguish: It represents the distinguish components for the sprites. To differentiate the different sprites present in the game.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);

		// Sprites already attached to another entity, such as the dialog buttons, are not added to
		// the scene again.
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * This method is used to add the background image to the scene.
	 */
	private void bg() {
		bg = activity.getSimpleSprite(0, 0, 100, 100, choseFlavourScene.getBgResource());
		attachChild(bg);
	}

	@Override
	/**
	 * @param pSceneTouchEvent: It has the Event of the TouchEvents 
	 * @param currentObject: It consists of the Sprites which is touched by a particular event.
	 * It is used to identify a particular clicked sprite.
	 */
	public void identifyClickButton(TouchEvent pSceneTouchEvent,String currentObject) {
			// A stored soundInfo of 1 turns the click sound off. Any other value, including a
			// missing one, plays it.
			if(activity.getSharedPreferences().getInt("soundInfo", 0) !=1){
				activity.getSound()[0].setVolume(0.2f);
				activity.getSound()[0].play();
			}
			// Taps on overlay do nothing here.
			if (!currentObject.equals("overlay")) {
				if (currentObject.equals("yesButton")) {
				// Ends the whole process immediately.
				System.exit(0);
				} else if (currentObject.equals("noButton")) {
					overlay.setScale(0);
					dialog.clearEntityModifiers();
					dialog.setScale(0);
					unregisterTouchArea(overlay);
					unregisterTouchArea(yesButton);
					unregisterTouchArea(noButton);
				} else {
					// Only the first character is parsed, so this relies on bowl numbers staying
					// single digits, 0bowl to 8bowl.
					bowlId=Integer.parseInt(currentObject.substring(0, 1));
					// The current scene is cleared before the next scene is built and set.
					getSceneManager().clearCurrentScene(this);
					activity.getCuttingVegeScene().createScene();
					getSceneManager().setScene(activity.getCuttingVegeScene());
				}
			}
	}

	@Override
	public void stopDesireFunction(String currentObject) {
		
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameSprite pTouchAreaBoundSprite, String currentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,	GameAnimatedSprite pTouchAreaBoundSprite, String currentObject) {

	}

	/**
	 * Ranges over 0 to 8 and stays 0 until a bowl is chosen.
	 */
	public int getBowlId() {
		return bowlId;
	}

}
