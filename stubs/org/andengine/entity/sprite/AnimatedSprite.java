/*
 * Extends Sprite rather than TiledSprite as in AndEngine, so the tile index the animation steps
 * through is only stored and never picks a drawn tile.
 */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): a sprite that shows one tile of its
 * region at a time and steps through given tiles on the game clock. The first frame of an
 * animation shows at once.
 */
public class AnimatedSprite extends Sprite {

	public static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private float mAnimationProgress;
	private int mFrameIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * Loops through every tile, each for the given milliseconds.
	 */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		final long[] durations = new long[this.mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		final int[] frames = new int[this.mTileCount];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = i;
		}
		return this.animate(durations, frames, LOOP_CONTINUOUS, null);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames) {
		return this.animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pAnimationListener) {
		return this.animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/**
	 * @param pLoopCount how many times the frames repeat after the first run, or LOOP_CONTINUOUS.
	 */
	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mFrameIndex = 0;
		this.mCurrentTileIndex = pFrames[0];
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = true;
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		long total = 0;
		for (final long duration : this.mFrameDurations) {
			total += duration;
		}
		this.mAnimationProgress += pSecondsElapsed * 1000;
		if (this.mLoopCount == LOOP_CONTINUOUS) {
			this.mAnimationProgress %= total;
		}
		while (this.mAnimationProgress >= total) {
			this.mAnimationProgress -= total;
			this.mRemainingLoopCount--;
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mLoopCount);
			}
			if (this.mRemainingLoopCount < 0) {
				this.mAnimationRunning = false;
				this.showFrame(this.mFrames.length - 1);
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationFinished(this);
				}
				return;
			}
		}
		int frame = 0;
		for (long end = this.mFrameDurations[0]; end <= this.mAnimationProgress; end += this.mFrameDurations[++frame]) {
		}
		this.showFrame(frame);
	}

	private void showFrame(final int pFrameIndex) {
		final int oldFrameIndex = this.mFrameIndex;
		this.mFrameIndex = pFrameIndex;
		this.mCurrentTileIndex = this.mFrames[pFrameIndex];
		if (oldFrameIndex != pFrameIndex && this.mAnimationListener != null) {
			this.mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, pFrameIndex);
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
