package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): the standard ElasticOut easing curve.
 */
public class EaseElasticOut implements IEaseFunction {

	private static EaseElasticOut INSTANCE;
	private static final float PERIOD = 0.3f;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseElasticOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		// This stub clamps times outside the duration; AndEngine checks only the exact ends.
		if (t <= 0 || t >= 1) {
			return Math.min(Math.max(t, 0), 1);
		}
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD)) + 1;
	}
}
