package org.andengine.audio.music;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it).
 */
public class MusicManager {
}
