package org.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): scales a particle from one factor to
 * another between two moments of its life.
 */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime;
	private final float mToTime;
	private final float mFromScale;
	private final float mToScale;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}
}
