package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request (an ad service, not rebuilt here).
 */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
