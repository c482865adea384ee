package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): a modifier changes an item over time.
 */
public interface IModifier<T> {

	public void reset();

	public boolean isFinished();

	public boolean isAutoUnregisterWhenFinished();

	public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	/**
	 * @return the seconds of pSecondsElapsed that this modifier used up.
	 */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public static interface IModifierListener<T> {
		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
