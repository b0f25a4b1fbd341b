// Stand-in for Google Mobile Ads' interstitial: it answers "no fill" unless a test sets fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	/** Set only by tests: the next loads fill. */
	public static boolean fill;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				loaded = fill;
				if (loaded) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(3);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad; the player closes it later. */
	public void show() {
		// Nothing is shown here, unlike Google Mobile Ads' full-screen ad; onAdClosed simply
		// follows.
		loaded = false;
		handler.post(new Runnable() {
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
