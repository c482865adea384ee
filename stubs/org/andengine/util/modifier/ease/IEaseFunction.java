package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): maps the elapsed part of a duration to
 * the part of the value change, both from 0 to 1 at the ends.
 */
public interface IEaseFunction {

	public float getPercentage(float pSecondsElapsed, float pDuration);
}
