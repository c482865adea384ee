package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): what a particle starts with.
 */
public interface IParticleInitializer<T> {
}
