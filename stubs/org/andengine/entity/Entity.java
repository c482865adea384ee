/*
 * Turns and scales each entity about its local origin (0, 0), because getRotationCenterX and
 * getRotationCenterY always return 0 in this stub, whereas AndEngine lets each entity set its own
 * rotation centre and scale centre.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it). It draws nothing. An entity sits at its
 * top-left x and y in its parent's coordinates (y down); it is scaled, then turned (degrees
 * clockwise), about its centre, then moved to x and y. Each update runs its modifiers, then its
 * update handlers, then its children.
 */
public class Entity implements IEntity {

	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private final Color mColor = new Color(1, 1, 1, 1);
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mInitialX = pX;
		this.mInitialY = pY;
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	/**
	 * Rotation and scale turn about this point, in local coordinates.
	 */
	public float getRotationCenterX() {
		return 0;
	}

	public float getRotationCenterY() {
		return 0;
	}

	public Color getColor() {
		return this.mColor;
	}

	public void setColor(final Color pColor) {
		this.mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public float getAlpha() {
		return this.mColor.getAlpha();
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mColor.set(this.mColor.getRed(), this.mColor.getGreen(), this.mColor.getBlue(), pAlpha);
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * Culling only spares drawing, and nothing is drawn here.
	 */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Back to the starting state: in place, shown, upright, unscaled, white and updated again.
	 */
	@Override
	public void reset() {
		// This reset touches only this entity's own fields and leaves its children and registered
		// modifiers as they are; AndEngine's reset also resets each child and each registered
		// modifier.
		this.mX = this.mInitialX;
		this.mY = this.mInitialY;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mColor.set(1, 1, 1, 1);
		this.mVisible = true;
		this.mIgnoreUpdate = false;
	}

	/**
	 * @return the point in the coordinates of the topmost parent, the scene.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float sx = this.getRotationCenterX() + (pX - this.getRotationCenterX()) * this.mScaleX;
		final float sy = this.getRotationCenterY() + (pY - this.getRotationCenterY()) * this.mScaleY;
		final double angle = Math.toRadians(this.mRotation);
		final float dx = sx - this.getRotationCenterX();
		final float dy = sy - this.getRotationCenterY();
		final float x = this.mX + this.getRotationCenterX() + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		final float y = this.mY + this.getRotationCenterY() + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}

	/**
	 * @return the point in local coordinates, or null where a scale of 0 on the way hides it.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		if (parent == null || this.mScaleX == 0 || this.mScaleY == 0) {
			return null;
		}
		final double angle = Math.toRadians(-this.mRotation);
		final float dx = parent[0] - this.mX - this.getRotationCenterX();
		final float dy = parent[1] - this.mY - this.getRotationCenterY();
		final float rx = (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		final float ry = (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { this.getRotationCenterX() + rx / this.mScaleX, this.getRotationCenterY() + ry / this.mScaleY };
	}
}
