/*
 * Builds a screen where the player picks one of four flavour tiles, stores the picked index in
 * flavourId and then builds and shows the bowl scene. createResource must run before createScene,
 * because it loads the texture regions and sets the Game reference and the static instance that
 * createScene and the getter rely on. createScene rebuilds the scene from its reset state with a
 * background, the tile grid and a hidden quit dialog. appearDialog reveals that dialog, and
 * identifyClickButton receives every tap through SpriteClickHandler, routing on the name each
 * sprite was given in performActionsOnSprite.
 */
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class ChoseFlavourScene extends Scene implements SpriteClickHandler {
	private GameAnimatedSprite yesButton, noButton, dialog;
	/**
	 * Set only in createResource, so the static getter returns null until that has run.
	 */
	private static ChoseFlavourScene instance;
	private TextureRegion bgRegion;
	private TiledTextureRegion choseFlavourScreenRegion,overlayRegion,dialogRegion;
	private GameSprite bg;
	private GameAnimatedSprite[] flavour;
	private Game activity;
	/**
	 * Index 0-3 of the tile tapped last; stays 0 until a tile is tapped because createScene does
	 * not reset it.
	 */
	private int flavourId;
	private GameAnimatedSprite overlay;
	public static ChoseFlavourScene getChoseFlavourSceneInstance() {
		return instance;
	}
	
public void createResource(){
	instance=this;
	activity=Game.getGameInstance();
	bgRegion = getResourceManager().getSimpleRegion(480, 800, "gfx/chose_flavour_screen/bg.png");
	// Frames 0-3 of this region are shown by the four flavour tiles, frame i on tile i.
	choseFlavourScreenRegion = getResourceManager().getAnimatedRegion("gfx/chose_flavour_screen/","chose_flavour_screen.xml",new int[]{ 0 },4);
	overlayRegion=activity.getTransparentResource();
	dialogRegion=activity.getDialogResource();
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TextureRegion getBgResource() {
		return bgRegion;
	}

	public TiledTextureRegion getChoseFlavourSceneResource() {
		return choseFlavourScreenRegion;
	}

	
/**
 * Attachment order sets draw order: background first, then the tiles, then the dialog overlay on
 * top of everything.
 */
public void createScene(){
	actionsOnScene();
	bg();
	flavour();
	dialog();
	activity.admobInterstitial();
	}

private void actionsOnScene() {
		reset();
		setCullingEnabled(true) ;
		// Front-to-back traversal checks the overlay and dialog buttons, attached last, before the
		// tiles beneath them.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setBackground(new Background(Color.RED));
	}
	/**
	 * Touch areas removed by the no button are registered again, and overlay scale 1 makes the
	 * whole dialog tree visible. The dialog then grows from 0 to full size while spinning 720
	 * degrees in 0.4 s. Clearing modifiers first keeps a repeated call from stacking with an
	 * unfinished spin.
	 */
	public void appearDialog() {
	registerTouchArea(overlay);
	registerTouchArea(yesButton);
	registerTouchArea(noButton);
	overlay.setScale(1);
	dialog.clearEntityModifiers();
	dialog.registerEntityModifier(new ParallelEntityModifier(
			new ScaleModifier(.4f, 0,1),new RotationModifier(0.4f, 0, 720)));
	}
	/**
	 * The dialog and its buttons are children of overlay, so scale 0 on the overlay hides the
	 * whole dialog at once.
	 */
	private void dialog() {
		overlay= activity.getAnimatedSprite(0, 0, 100, 100,overlayRegion);
		performActionsOnSprite(overlay, "overlay");
		registerTouchArea(overlay);
		overlay.animate(new long[] { 1 }, new int[] { 0 });
		overlay.setScale(0);
		dialog=activity.getAnimatedSprite(0, 25, 100, 50, dialogRegion);
		overlay.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);
		
		// The yes and no buttons are children of dialog, so they scale and rotate with it.
		yesButton=activity.getAnimatedSprite(10, 25, 35, 11, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3});
		
		noButton=activity.getAnimatedSprite(50, 25, 35, 11, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	
	private void flavour() {
		flavour=new GameAnimatedSprite[4];
		for(int i=0;i<flavour.length;i++){
			// Lays the tiles out in a 2x2 grid: i=0 gives (15,23), i=1 gives (62,23), i=2 gives
			// (15,56) and i=3 gives (62,56).
			flavour[i]=activity.getAnimatedSprite(15+((i%2)*47), 23+((i/2)*33), 25, 20, choseFlavourScreenRegion);
			performActionsOnSprite(flavour[i], i+"flavour");
			registerTouchArea(flavour[i]);
			flavour[i].animate(new long[] { 1}, new int[] { i});
		}
		
		
	}
private void animateIngredient(final GameAnimatedSprite ingredient,final float startXPos,final  float endXPos) {
	
		ingredient.registerEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(1, activity.getSize("w", startXPos), activity.getSize("w", endXPos),EaseElasticOut.getInstance()),
				new LoopEntityModifier(
		new ParallelEntityModifier(new SequenceEntityModifier(new RotationModifier(0.6f, ingredient.getRotation(), ingredient.getRotation()-20),
								new RotationModifier(0.8f, ingredient.getRotation()-20, ingredient.getRotation())),
				new SequenceEntityModifier(new ScaleModifier(1, ingredient.getScaleX(), ingredient.getScaleX()+.3f,ingredient.getScaleY(), ingredient.getScaleY()+.3f),
								new ScaleModifier(1, ingredient.getScaleX()+.3f, ingredient.getScaleX(), ingredient.getScaleY()+.3f, ingredient.getScaleY()))) )));
		
	
}
	
/**
 * The name set here comes back as the name argument of identifyClickButton. The sprite is attached
 * to the scene only if it has no parent, so buttons already attached to dialog stay inside it.
 */
private void performActionsOnSprite(GameAnimatedSprite sprite,
	String distinguish) {
	sprite.updateCurrentObject(distinguish);
	sprite.setClickHandler(this);
	if (!sprite.hasParent())
		attachChild(sprite);
}

private SceneManager getSceneManager() {
	return SceneManager.getInstance();
}

private void bg() {
	bg=activity.getSimpleSprite(0, 0, 100, 100, bgRegion);
	attachChild(bg);
}
@Override
public void identifyClickButton(TouchEvent pTouchEvent,String name) {
	// The click sound plays unless the preference "soundInfo" is 1; a missing key reads as 0, so
	// sound is on by default.
	if (activity.getSharedPreferences().getInt("soundInfo", 0) !=1) {
		activity
		.getSound()[0].setVolume(.2f);
activity.getSound()[0].play();
	}
	// A tap on the overlay only plays the click sound.
	if(!name.equals("overlay")){
	if (name.equals("yesButton")) {
		// The yes button ends the whole process.
		System.exit(0);
		}
		else if (name.equals("noButton")) {
			// The no button hides the dialog with scale 0 and unregisters the touch areas so the
			// hidden buttons can't be hit; appearDialog restores both.
			overlay.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
			unregisterTouchArea(overlay);
			unregisterTouchArea(yesButton);
			unregisterTouchArea(noButton);
		} else{
// flavour sprites are named "<index>flavour"
flavourId=  Integer.parseInt(name.substring(0, 1));
// The bowl scene's createScene runs before setScene, so the bowl scene is already built when it
// becomes current.
getSceneManager().clearCurrentScene(this);
activity.getChoseBowlScene().createScene();
getSceneManager().setScene(activity.getChoseBowlScene());
}
	}
}
public int getFlavourId(){
	return flavourId;
}
/**
 * The drag and stop callbacks are left empty; this scene reacts only to taps.
 */
@Override
public void stopDesireFunction(String string) {
	
}
@Override
public void moveParticularSprite(TouchEvent pTouchEvent,
		GameSprite gamesprite, String name) {
	
}
@Override
public void moveParticularSprite(TouchEvent event,
		GameAnimatedSprite gameAnimatedSprite, String name) {
	
}




}
