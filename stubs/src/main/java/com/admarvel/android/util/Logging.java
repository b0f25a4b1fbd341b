// Stand-in for the AdMarvel ad SDK's logger, which no registry here serves.
package com.admarvel.android.util;

import android.util.Log;

public class Logging {
	public static void log(String message) {
		Log.d("AdMarvel", message);
	}
}
