// Stand-in for the AdMarvel ad SDK's set-up calls, which no registry here serves.
package com.admarvel.android.ads;

import android.content.Context;

import java.util.Map;

public class AdMarvelUtils {
	public enum ErrorReason { NO_AD_FOUND }

	public enum SDKAdNetwork { ADMARVEL }

	public static void initialize(Context context, Map<SDKAdNetwork, String> publisherIds) {
	}

	public static void uninitialize(Context context) {
	}

	public static void enableLogging(boolean enable) {
	}
}
