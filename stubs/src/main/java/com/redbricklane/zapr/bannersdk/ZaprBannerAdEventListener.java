// Stand-in for the Zapr ad SDK's banner listener, which no registry here serves.
package com.redbricklane.zapr.bannersdk;

public interface ZaprBannerAdEventListener {
	void onBannerAdClicked();
	void onBannerAdLoaded();
	void onFailedToLoadBannerAd(int errorCode, String message);
}
