package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it).
 */
public class SoundManager {
}
