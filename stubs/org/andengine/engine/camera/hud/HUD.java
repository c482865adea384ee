package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): the scene laid over the camera's view,
 * which gets each touch before the engine's scene.
 */
public class HUD extends Scene {
}
