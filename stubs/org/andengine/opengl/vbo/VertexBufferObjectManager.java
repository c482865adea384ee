package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): nothing is drawn, so no vertex buffer is
 * ever made.
 */
public class VertexBufferObjectManager {
}
