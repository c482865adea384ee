package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): what the modifiers change on an entity.
 */
public interface IEntity extends IUpdateHandler {

	public void setX(float pX);

	public void setY(float pY);

	public void setPosition(float pX, float pY);

	public void setRotation(float pRotation);

	public void setScale(float pScaleX, float pScaleY);

	public void setAlpha(float pAlpha);
}
