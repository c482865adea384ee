package org.andengine.entity.shape;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): a shape with bounds on the scene.
 */
public interface IShape {

	/**
	 * @return left, top, right and bottom of the shape's bounds on the scene.
	 */
	public float[] getSceneBounds();

	public boolean collidesWith(IShape pOtherShape);
}
