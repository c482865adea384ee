package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's interstitial ad (an ad service, not rebuilt here): it loads and shows no
 * ad and reaches no network; it only counts the ads it was asked for.
 */
public class InterstitialAd {

	private static int sRequestCount;

	public InterstitialAd(final Context pContext) {
	}

	public void loadAd(final AdRequest pAdRequest) {
		sRequestCount++;
	}

	public static int getRequestCount() {
		return sRequestCount;
	}
}
