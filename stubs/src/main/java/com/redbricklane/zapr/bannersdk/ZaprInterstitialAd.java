// Stand-in for the Zapr ad SDK's interstitial: it answers "no fill" unless a test sets fill.
package com.redbricklane.zapr.bannersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZaprInterstitialAd {
	/** Set only by tests: the next loads fill. */
	public static boolean fill;

	private ZaprInterstitialAdEventListener listener;

	public ZaprInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setInterstitialAdEventListener(ZaprInterstitialAdEventListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (fill) {
					listener.onInterstitialAdLoaded();
				} else {
					listener.onFailedToLoadInterstitialAd(204, "no fill");
				}
			}
		});
	}

	public void showInterstitialAd() {
		listener.onInterstitialAdShown();
	}
}
