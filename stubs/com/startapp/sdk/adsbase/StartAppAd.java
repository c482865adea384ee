package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for StartApp's ad SDK (an ad service, not rebuilt here): it shows no ad and reaches no
 * network; it only counts the full-screen ads it was asked for.
 */
public class StartAppAd {

	private static int sRequestCount;

	public static void showAd(final Context pContext) {
		sRequestCount++;
	}

	public static int getRequestCount() {
		return sRequestCount;
	}
}
