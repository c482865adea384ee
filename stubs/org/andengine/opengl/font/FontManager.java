package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it).
 */
public class FontManager {
}
