// Stand-in for the AdMarvel ad SDK's banner view: a plain View that answers "no fill" unless a test sets fill.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

public class AdMarvelView extends View {
	/** Set only by tests: the next requests fill. */
	public static boolean fill;

	public interface AdMarvelViewListener {
		void onReceiveAd(AdMarvelView adMarvelView);
		void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode, AdMarvelUtils.ErrorReason errorReason);
		void onClickAd(AdMarvelView adMarvelView, String clickUrl);
		void onRequestAd(AdMarvelView adMarvelView);
		void onExpand(AdMarvelView adMarvelView);
		void onClose(AdMarvelView adMarvelView);
	}

	private AdMarvelViewListener listener;
	private boolean destroyed;

	public AdMarvelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(AdMarvelViewListener listener) {
		this.listener = listener;
	}

	/** A destroyed view asks for no ad, so its listener hears nothing. */
	public void requestNewAd(Map<String, Object> targetParams, String partnerId, String siteId) {
		if (destroyed) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (fill) {
					listener.onReceiveAd(AdMarvelView.this);
				} else {
					listener.onFailedToReceiveAd(AdMarvelView.this, 204, AdMarvelUtils.ErrorReason.NO_AD_FOUND);
				}
			}
		});
	}

	public void setEnableFitToScreenForTablets(boolean enable) {
	}

	public void setDisableAnimation(boolean disable) {
	}

	public void focus() {
	}

	public void destroy() {
		destroyed = true;
	}

	public void pause(Activity activity) {
	}

	public void resume(Activity activity) {
	}

	public void stop(Activity activity) {
	}
}
