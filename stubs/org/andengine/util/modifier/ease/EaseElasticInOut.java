package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): the standard ElasticInOut easing curve.
 */
public class EaseElasticInOut implements IEaseFunction {

	private static EaseElasticInOut INSTANCE;
	private static final float PERIOD = 0.45f;

	private EaseElasticInOut() {
	}

	public static EaseElasticInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseElasticInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = 2 * pSecondsElapsed / pDuration - 1;
		// This stub clamps times outside the duration to 0 or 1; AndEngine checks only the exact
		// ends.
		if (t <= -1 || t >= 1) {
			return Math.min(Math.max((t + 1) / 2, 0), 1);
		}
		final double wave = Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD);
		if (t < 0) {
			return -0.5f * (float) (Math.pow(2, 10 * t) * wave);
		}
		return 0.5f * (float) (Math.pow(2, -10 * t) * wave) + 1;
	}
}
