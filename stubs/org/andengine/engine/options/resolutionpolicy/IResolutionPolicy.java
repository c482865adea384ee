package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): how the game view is sized. Here the game
 * view always fills the window, and touches are scaled to the camera.
 */
public interface IResolutionPolicy {
}
