package org.andengine.entity.particle.emitter;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): where particles come from.
 */
public interface IParticleEmitter {
}
