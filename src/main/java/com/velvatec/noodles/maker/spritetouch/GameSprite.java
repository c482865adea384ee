/*
 * A plain Sprite with the same touch forwarding as GameAnimatedSprite. Down, up and move go to the
 * SpriteClickHandler with the sprite's tag, and this sprite itself goes to moveParticularSprite so
 * a handler can drag it. It also carries a fruit-type string and a deleted flag that it only
 * stores. The activity field takes Game.getGameInstance() when the object is constructed, so it
 * holds whatever instance exists at that moment.
 */
package com.velvatec.noodles.maker.spritetouch;

import com.velvatec.noodles.maker.Game;
import com.velvatec.noodles.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {
	private SpriteClickHandler clickHander;
	private boolean isDeleted;
	private String fruitType;
	private String currentObject;
	Game activity = Game.getGameInstance();

	public GameSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);

	}

	public GameSprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	}

	/**
	 * A handler must be set before touches arrive, because it is called directly. The method
	 * returns true even for actions that match no branch.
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
	 * The setter is private, so this is the only public way to change the tag.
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
		return clickHander;
	}

	public void setClickHander(SpriteClickHandler clickHander) {
		this.clickHander = clickHander;
	}

	/**
	 * Stored as given, with no check against any list of fruit names.
	 */
	public void setFruitType(String fruitName) {
		this.fruitType = fruitName;
	}

	public String getFruitType() {
		return fruitType;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
