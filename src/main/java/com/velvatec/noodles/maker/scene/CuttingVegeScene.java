/*
 * Runs a cutting step in which four vegetables are sliced one after another by dragging a cutter
 * up and down. createResource loads the regions and sets the static instance and the Game
 * reference, and createScene then resets the vegetable counter and rebuilds every sprite. When the
 * dragged cutter touches the transImg strip, the current vegetable shows its sliced frame and the
 * cutter lifts. When the lift ends, the cut vegetable moves away and the next one slides in, and
 * whichVege advances. After the fourth cut the right arrow leads on to the mixture scene, while
 * the left arrow returns to the menu. Touch on the cutter is switched off during these animations.
 */
package com.velvatec.noodles.maker.scene;

import com.velvatec.noodles.maker.Game;
import com.velvatec.noodles.maker.interfaces.SpriteClickHandler;
import com.velvatec.noodles.maker.manager.ResourcesManager;
import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticInOut;

public class CuttingVegeScene extends Scene implements SpriteClickHandler{
	private Game activity;
	private GameAnimatedSprite yesButton, noButton, dialog;
	private static CuttingVegeScene instance;
	private TiledTextureRegion 	tableRegion,transImgRegion,cuttingVegeScreenRegion,overlayRegion,dialogRegion;
	private GameAnimatedSprite cuttingVegeBg,table,transImg,hand,vegeCutterWindow,cutter,onionVegeWithSlice
	,tomatoVegeWithSlice,adrakVegeWithSlice,carrotVegeWithSlice,vegeCutter,leftArrow,rightArrow;
	private GameAnimatedSprite overlay;
	/**
	 * Index of the vegetable under the cutter: 0 tomato, 1 onion, 2 adrak, 3 carrot. It rises by
	 * one after each lift, so it reads 4 after the last cut.
	 */
	private int whichVege;
	public static CuttingVegeScene getCuttingVegeSceneInstance() {
		return instance;
	}
	
public void createResource(){
	instance=this;
	activity=Game.getGameInstance();
	tableRegion=getResourceManager().getTiledRegion(480, 800, "gfx/cutting_vege_screen/table.png", 1, 1);
	transImgRegion=getResourceManager().getTiledRegion(32, 28, "gfx/cutting_vege_screen/trans_img.png", 1, 1);
	// Frames 0-16 of this region supply the background, cutter, hand, arrows and the whole and
	// sliced vegetables used below.
	cuttingVegeScreenRegion = getResourceManager().getAnimatedRegion("gfx/cutting_vege_screen/","cutting_vege_screen.xml",new int[]{ 0 },17);
	overlayRegion=activity.getTransparentResource();
	dialogRegion=activity.getDialogResource();
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getCuttingVegeSceneResource() {
		return cuttingVegeScreenRegion;
	}

	
public void createScene(){
	actionsOnScene();
// Reset here, so a rebuilt scene starts again with the tomato.
whichVege=0;

	// bg() must run before vegeCutterWindow(), which uses cuttingVegeBg. Attachment order also
	// puts the vegetables and transImg above the cutter, and the dialog on top.
	bg();
	vegeCutter();
	cutter();
	vegeCutterWindow();
	hand();
	vege();
	transImg();
	arrow();
	dialog();
	activity.admobInterstitial();
	}

private void actionsOnScene() {
		reset();
		setCullingEnabled(true) ;
		setOnAreaTouchTraversalFrontToBack();
	}
	/**
	 * This works as in the flavour scene: it re-registers the dialog's touch areas, then spins the
	 * dialog in from scale 0 over 0.4 s.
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
	
	
	private void arrow() {
		// The left arrow is touchable from the start and nudges left in a loop.
		leftArrow=activity.getAnimatedSprite(10, 77, 20, 10, cuttingVegeScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[] { 1}, new int[] { 2});
		animateLeftArrow(leftArrow);
		
		
		
		// the right arrow becomes touchable once the last vegetable is cut
		rightArrow=activity.getAnimatedSprite(65, 77, 20, 10, cuttingVegeScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		// The arrow is already attached by performActionsOnSprite, so the last cut only needs to
		// register it, show it and start its animation.
		rightArrow.animate(new long[] { 1}, new int[] { 14});
		rightArrow.setVisible(false);
		
	}
	/**
	 * Loops two 1 s moves, out 6 width units with an elastic ease and back linearly. The start x
	 * is read once, so every loop returns to the same spot.
	 */
	private void animateLeftArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
		new MoveXModifier(1, sprite.getX(), sprite.getX()-activity.getSize("w", 6), EaseElasticInOut.getInstance()),
		new MoveXModifier(1, sprite.getX()-activity.getSize("w", 6), sprite.getX()))));
	}
	
	/**
	 * Mirrors animateLeftArrow to the right, starting from rightArrow's x at the moment the carrot
	 * is cut.
	 */
	private void animateRightArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
		new MoveXModifier(1, sprite.getX(), sprite.getX()+activity.getSize("w", 6), EaseElasticInOut.getInstance()),
		new MoveXModifier(1, sprite.getX()+activity.getSize("w", 6), sprite.getX()))));
	}
	
	
	private void transImg() {
		// Serves as the cutting line; moveParticularSprite counts a cut when the cutter collides
		// with this strip.
		transImg=activity.getAnimatedSprite(30, 70, 30, 5, transImgRegion);
		attachChild(transImg);
	}

	
	
	private void vege() {
		// The vegetables start at x 130, past the 100-wide background. Only the tomato slides in
		// now; each later one is brought in by moveToScreen after the previous cut.
		tomatoVegeWithSlice=activity.getAnimatedSprite(130, 67, 40, 8, cuttingVegeScreenRegion);
		attachChild(tomatoVegeWithSlice);
		tomatoVegeWithSlice.animate(new long[] { 1 }, new int[] { 13});
		moveToScreen(0.5f, tomatoVegeWithSlice);
		
		
		onionVegeWithSlice=activity.getAnimatedSprite(130, 67, 40, 8, cuttingVegeScreenRegion);
		attachChild(onionVegeWithSlice);
		onionVegeWithSlice.animate(new long[] { 1 }, new int[] { 5});
	
		adrakVegeWithSlice=activity.getAnimatedSprite(130, 68, 40, 7, cuttingVegeScreenRegion);
		attachChild(adrakVegeWithSlice);
		adrakVegeWithSlice.animate(new long[] { 1 }, new int[] { 6});
		
		carrotVegeWithSlice=activity.getAnimatedSprite(130, 67, 40, 8, cuttingVegeScreenRegion);
		attachChild(carrotVegeWithSlice);
		carrotVegeWithSlice.animate(new long[] { 1 }, new int[] { 7});
		
	}

	private void hand(){
		hand=activity.getAnimatedSprite(82, 30, 20, 10, cuttingVegeScreenRegion);
		attachChild(hand);
		hand.animate(new long[] { 1 }, new int[] { 3});
		// The hand is turned -90 degrees and bobbed by handAnim as a hint, until the first cutter
		// drag hides it.
		hand.setRotation(-90);
		handAnim();
	}
		
/**
 * Moves the hand down 10 height units and back in a loop, with the start y read once.
 */
private void handAnim() {
		hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			new MoveYModifier(1, hand.getY(), hand.getY()+activity.getSize("h", 10), EaseElasticInOut.getInstance()),
			new MoveYModifier(1, hand.getY()+activity.getSize("h", 10), hand.getY()))));
	}


	private void vegeCutter() {
		vegeCutter=activity.getAnimatedSprite(6, 30, 80, 50, cuttingVegeScreenRegion);
		attachChild(vegeCutter);
		vegeCutter.animate(new long[] { 1 }, new int[] { 15});
	}

	private void cutter() {
		// The cutter is dragged through moveParticularSprite rather than tapped.
		cutter=activity.getAnimatedSprite(10, 50, 90, 7, cuttingVegeScreenRegion);
		performActionsOnSprite(cutter, "cutter");
		registerTouchArea(cutter);
		cutter.animate(new long[] { 1 }, new int[] { 1});
	}
	
	
	private void vegeCutterWindow() {
		vegeCutterWindow=activity.getAnimatedSprite(20, 38, 50, 47, cuttingVegeScreenRegion);
		attachChild(vegeCutterWindow);
		vegeCutterWindow.animate(new long[] { 1 }, new int[] { 16});
		cuttingVegeBg.animate(new long[] { 1 }, new int[] { 4});
		vegeCutterWindow.setRotation(-90);
		
		
	}

	
	
private void bg() {
	cuttingVegeBg=activity.getAnimatedSprite(0, 0, 100, 100, cuttingVegeScreenRegion);
	attachChild(cuttingVegeBg);
	cuttingVegeBg.animate(new long[] { 1 }, new int[] { 4});
	table=activity.getAnimatedSprite(0, 30, 100, 70, tableRegion);
	attachChild(table);
}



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

@Override
public void identifyClickButton(TouchEvent pTouchEvent,String name) {
	// The click sound plays unless the "soundInfo" preference is 1, with a missing key counting as
	// 0.
	if (activity.getSharedPreferences().getInt("soundInfo", 0) !=1) {
		activity
		.getSound()[0].setVolume(.2f);
activity.getSound()[0].play();
	}
	if(!name.equals("overlay")){
		if (name.equals("yesButton")) {
			System.exit(0);
			}
			else if (name.equals("noButton")) {
				overlay.setScale(0);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
				unregisterTouchArea(overlay);
				unregisterTouchArea(yesButton);
				unregisterTouchArea(noButton);
			}
			else if (name.equals("leftArrow")) {
				// The left arrow clears this scene, builds the menu scene and only then makes it
				// current.
				getSceneManager().clearCurrentScene(this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			}
			
			else if (name.equals("rightArrow")) {
				// The right arrow can only be hit once it is registered after the fourth cut.
				getSceneManager().clearCurrentScene(this);
				activity.getMakeMixtureScene().createScene();
				getSceneManager().setScene(activity.getMakeMixtureScene());
			}
			

	}
}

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

	// Centres the cutter vertically on the finger, then clamps it: a y below 50 height units snaps
	// to 50.5, and one above 67 snaps to 66.5.
	if (name.equals("cutter")
			) {
		
			// Hidden on the first drag and not shown again while this build of the scene lasts.
			hand.setVisible(false);
			gameAnimatedSprite.setY(event.getY() - gameAnimatedSprite.getHeight()/2);
			if(gameAnimatedSprite.getY()<activity.getSize("h", 50)){
				gameAnimatedSprite.setY(activity.getSize("h", 50.5f));
			}else if(gameAnimatedSprite.getY()>activity.getSize("h", 67)){
				gameAnimatedSprite.setY(activity.getSize("h", 66.5f));
			}
		
		// the cutter reached the cutting line: slice the current vegetable
		if(cutter.collidesWith(transImg)){
			// Touch is removed until the lift below finishes and the next vegetable has slid in,
			// so one contact counts as a single cut and whichVege advances only once.
			unregisterTouchArea(cutter);
			// Each branch switches the vegetable just cut to its sliced frame.
			if(whichVege==0){
				tomatoVegeWithSlice.animate(new long[] { 1 }, new int[] { 10});
			}else if(whichVege==1){
				onionVegeWithSlice.animate(new long[] { 1 }, new int[] { 8});
			}else if(whichVege==2){
				adrakVegeWithSlice.animate(new long[] { 1 }, new int[] { 11});
			}else if(whichVege==3){
				carrotVegeWithSlice.animate(new long[] { 1 }, new int[] { 9});
				// The carrot is the last vegetable, so its cut enables and shows the way forward.
				registerTouchArea(rightArrow);
				rightArrow.setVisible(true);
				animateRightArrow(rightArrow);
			}
			// Lifts the cutter 10 height units in 0.5 s with a back-out ease; the listener moves
			// on to the next vegetable once the lift is done.
			cutter.registerEntityModifier(new MoveYModifier(0.5f, cutter.getY(), cutter.getY()-activity.getSize("h", 10), new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Re-registered first so that, for whichVege 0-2, moveToScreen can remove it
					// again until the next vegetable is in place. At 3 no vegetable follows, so
					// the cutter stays touchable.
					registerTouchArea(cutter);
					if(whichVege==0){
						
						// A cut vegetable is moved to x -130, off the left side.
						tomatoVegeWithSlice.setX(activity.getSize("w", -130));
						moveToScreen(0.5f, onionVegeWithSlice);
					}else if(whichVege==1){
						onionVegeWithSlice.setX(activity.getSize("w", -130));
						moveToScreen(0.5f, adrakVegeWithSlice);
					}else 
						if(whichVege==2){
						adrakVegeWithSlice.setX(activity.getSize("w", -130));
						moveToScreen(0.5f, carrotVegeWithSlice);
						
					}
					// Incremented after the branches, so each branch tests the vegetable just cut.
					// For example, after the tomato (0) the onion slides in and whichVege becomes
					// 1, which matches the onion's branch on the next cut.
					whichVege++;
					pModifier.setAutoUnregisterWhenFinished(true);
					
				}
			}, EaseBackOut.getInstance()));
		}
	}

}




/**
 * Waits delay seconds, then moves the sprite to x 26 in 0.1 s. The start x is read when this is
 * called. The cutter takes no touch until the sprite is in place.
 */
private void moveToScreen(float delay, GameAnimatedSprite sprite) {
		// Called right after the cutter is re-registered, so the cutter stays untouchable for the
		// delay plus the slide, 0.5 + 0.1 = 0.6 s in every call here.
		unregisterTouchArea(cutter);
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay)
				, new MoveXModifier(0.1f, sprite.getX(), activity.getSize("w", 26), new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Touch returns only once the vegetable has reached x 26 under the cutter.
						registerTouchArea(cutter);
					}
				})));
}
}
