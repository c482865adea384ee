package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): runs for a fixed time and sets the
 * eased part of its change on every update. A null ease is linear.
 */
public abstract class DurationEntityModifier extends EntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	/**
	 * @param pPercentage the eased part of the change, 0 at the start and 1 at the end.
	 */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		this.onModifierStarted(pItem);
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		final boolean done = this.mSecondsElapsed >= this.mDuration;
		if (done) {
			this.onSetValue(pItem, 1);
		} else if (this.mEaseFunction == null) {
			this.onSetValue(pItem, this.mSecondsElapsed / this.mDuration);
		} else {
			this.onSetValue(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		}
		if (done) {
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	protected static float span(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
