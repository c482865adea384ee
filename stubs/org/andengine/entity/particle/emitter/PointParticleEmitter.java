package org.andengine.entity.particle.emitter;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): particles come from one point.
 */
public class PointParticleEmitter implements IParticleEmitter {

	private float mCenterX;
	private float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
