package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): keeps the camera's width to height ratio.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
