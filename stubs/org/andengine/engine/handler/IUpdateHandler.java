package org.andengine.engine.handler;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): something called on every tick.
 */
public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
