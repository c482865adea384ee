package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): plays nothing, but keeps its volume and
 * how often it was played (getPlayCount, which only this stand-in has).
 */
public class Sound {

	private float mVolume = 1;
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
