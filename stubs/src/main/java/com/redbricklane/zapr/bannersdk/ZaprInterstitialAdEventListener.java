// Stand-in for the Zapr ad SDK's interstitial listener, which no registry here serves.
package com.redbricklane.zapr.bannersdk;

public interface ZaprInterstitialAdEventListener {
	void onInterstitialAdLoaded();
	void onInterstitialAdShown();
	void onInterstitialAdClicked();
	void onInterstitialAdClosed();
	void onFailedToLoadInterstitialAd(int errorCode, String message);
}
