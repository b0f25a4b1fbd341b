// Stand-in for the AdMarvel ad SDK's interstitials: they answer "no fill" unless a test sets fill.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class AdMarvelInterstitialAds {
	/** Set only by tests: the next requests fill. */
	public static boolean fill;

	public interface AdMarvelInterstitialAdListener {
		void onRequestInterstitialAd(AdMarvelInterstitialAds ads);
		void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, AdMarvelInterstitialAds ads, AdMarvelAd ad);
		void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, AdMarvelInterstitialAds ads,
				int errorCode, AdMarvelUtils.ErrorReason reason);
		void onCloseInterstitialAd(AdMarvelInterstitialAds ads);
		void onAdmarvelActivityLaunched(AdMarvelActivity activity, AdMarvelInterstitialAds ads);
		void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity activity, AdMarvelInterstitialAds ads);
		void onClickInterstitialAd(String url, AdMarvelInterstitialAds ads);
		void onInterstitialDisplayed(AdMarvelInterstitialAds ads);
	}

	private AdMarvelInterstitialAdListener listener;

	public AdMarvelInterstitialAds(Context context) {
	}

	public AdMarvelInterstitialAds(Context context, int orientation, int backgroundColor, int textColor,
			int textBackgroundColor) {
	}

	public void setListener(AdMarvelInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void requestNewInterstitialAd(Context context, Map<String, Object> targetParams, String partnerId,
			String siteId) {
		listener.onRequestInterstitialAd(this);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (fill) {
					listener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, AdMarvelInterstitialAds.this,
							new AdMarvelAd());
				} else {
					listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL,
							AdMarvelInterstitialAds.this, 204, AdMarvelUtils.ErrorReason.NO_AD_FOUND);
				}
			}
		});
	}

	/** Opens the ad's own screen, as the SDK does. */
	public void displayInterstitial(Activity activity, AdMarvelUtils.SDKAdNetwork network, String partnerId,
			AdMarvelAd ad) {
		activity.startActivity(new Intent(activity, AdMarvelActivity.class));
		listener.onInterstitialDisplayed(this);
	}
}
