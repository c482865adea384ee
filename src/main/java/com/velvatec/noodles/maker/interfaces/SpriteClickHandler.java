package com.velvatec.noodles.maker.interfaces;

import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * We use this interface to identify the clicked sprite and move the sprite from one entity to another entity.
 */
public interface SpriteClickHandler {
	
	/**
	 * currentObject is the name string the scene compares to work out which sprite was tapped.
	 */
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject);
	public void stopDesireFunction(String currentObject);
	/**
	 * Overloaded so one handler can receive moves from both animated and plain sprites.
	 */
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameAnimatedSprite pTouchAreaBoundSprite, String currentObject);
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameSprite pTouchAreaBoundSprite, String currentObject);
}
