package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): how long a particle lives.
 */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
