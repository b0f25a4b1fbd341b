// Stand-in for the Zapr ad SDK's banner view: a plain View that answers "no fill" unless a test sets fill.
package com.redbricklane.zapr.bannersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ZaprBannerAd extends View {
	/** Set only by tests: the next loads fill. */
	public static boolean fill;

	private ZaprBannerAdEventListener listener;

	public ZaprBannerAd(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setBannerAdEventListener(ZaprBannerAdEventListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (fill) {
					listener.onBannerAdLoaded();
				} else {
					listener.onFailedToLoadBannerAd(204, "no fill");
				}
			}
		});
	}

	public void destroy() {
	}
}
