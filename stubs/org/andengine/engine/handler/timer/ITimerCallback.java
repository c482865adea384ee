package org.andengine.engine.handler.timer;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it).
 */
public interface ITimerCallback {

	public void onTimePassed(TimerHandler pTimerHandler);
}
