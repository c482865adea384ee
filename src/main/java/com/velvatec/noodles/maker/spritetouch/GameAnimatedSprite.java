/*
 * An AnimatedSprite that passes its touch events, together with a string tag, to a
 * SpriteClickHandler, so one scene can handle many sprites by tag. Touch-down goes to
 * identifyClickButton, touch-up to stopDesireFunction and move to moveParticularSprite. The
 * handler has to be set before the sprite gets touches, since onAreaTouched calls it with no null
 * check.
 */
package com.velvatec.noodles.maker.spritetouch;

import com.velvatec.noodles.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameAnimatedSprite extends AnimatedSprite {

	private SpriteClickHandler animatedSpriteclickHander;
	private boolean isDeleted;
	private String currentObject;

	public GameAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);

	}

	public GameAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);
	}

	/**
	 * Returns true for every action, including ones that match no branch, so the event counts as
	 * handled even when no handler method ran.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			getClickHander().identifyClickButton(pSceneTouchEvent, getCurrentObject());
		} else if (pSceneTouchEvent.isActionUp()) {
			getClickHander().stopDesireFunction(getCurrentObject());
		} else if (pSceneTouchEvent.isActionMove()) {
			getClickHander().moveParticularSprite(pSceneTouchEvent, this, getCurrentObject());
		}
		return true;
	}

	/**
	 * The tag is the only input identifyClickButton gets for telling sprites apart, so each
	 * touchable sprite in a scene needs a distinct one.
	 */
	public void updateCurrentObject(String currentObject) {
		setCurrentObject(currentObject);
	}

	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler spriteClickHander) {
		setClickHander(spriteClickHander);

	}

	public SpriteClickHandler getClickHander() {
		return animatedSpriteclickHander;
	}

	public void setClickHander(SpriteClickHandler animatedSpriteclickHander) {
		this.animatedSpriteclickHander = animatedSpriteclickHander;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	/**
	 * Only stored here; nothing in this class reads it.
	 */
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
}
