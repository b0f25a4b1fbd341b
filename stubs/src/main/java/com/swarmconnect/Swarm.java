// Stand-in for the Swarm leaderboard service's SDK, which no registry here serves.
package com.swarmconnect;

import android.content.Context;

public class Swarm {
	public static Context context;
	public static int appId;
	public static String appKey;

	public static void init(Context context, int appId, String appKey) {
		Swarm.context = context;
		Swarm.appId = appId;
		Swarm.appKey = appKey;
	}
}
