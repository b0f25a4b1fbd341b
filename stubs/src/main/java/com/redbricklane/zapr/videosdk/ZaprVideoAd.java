// Stand-in for the Zapr video SDK's video ad: it answers "no fill" unless a test sets fill.
package com.redbricklane.zapr.videosdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.redbricklane.zapr.videosdk.net.VideoAdResponse;

public class ZaprVideoAd {
	/** Set only by tests: the next loads fill. */
	public static boolean fill;

	private ZaprVideoAdEventListener listener;
	private boolean loaded;

	public ZaprVideoAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** The listener may be set after loadAd: it is read when the answer comes. */
	public void setZaprVideoAdEventListener(ZaprVideoAdEventListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = fill;
				if (loaded) {
					VideoAdResponse response = new VideoAdResponse();
					listener.onResponseReceived(response);
					listener.onAdReady(response, "ready");
				} else {
					listener.onVideoAdError(204, "no fill");
				}
			}
		});
	}

	public boolean isVideoAdLoaded() {
		return loaded;
	}

	public void showVideoAd() {
		loaded = false;
		listener.onVideoAdStarted();
	}

	public void destroy() {
	}
}
