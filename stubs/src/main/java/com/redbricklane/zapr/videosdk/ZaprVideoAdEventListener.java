// Stand-in for the Zapr video SDK's listener, which no registry here serves.
package com.redbricklane.zapr.videosdk;

import com.redbricklane.zapr.videosdk.net.VideoAdResponse;

public interface ZaprVideoAdEventListener {
	void onVideoAdError(int errorCode, String message);
	void onResponseReceived(VideoAdResponse response);
	void onAdReady(VideoAdResponse response, String message);
	void onVideoAdStarted();
	void onVideoAdClicked();
	void onVideoAdFinished();
	void onVideoPlayerClosed();
}
