package org.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): how a particle changes while it lives.
 */
public interface IParticleModifier<T> {
}
