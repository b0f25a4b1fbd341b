// Stand-in for the Swarm leaderboard service's SDK: it keeps and logs each submitted score, with no UI.
package com.swarmconnect;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwarmLeaderboard {
	/** The scores submitted to each leaderboard id, oldest first. */
	public static final Map<Integer, List<Integer>> scores = new HashMap<Integer, List<Integer>>();

	public static void submitScoreAndShowLeaderboard(int leaderboardId, int score) {
		if (!scores.containsKey(leaderboardId)) {
			scores.put(leaderboardId, new ArrayList<Integer>());
		}
		scores.get(leaderboardId).add(score);
		Log.i("Swarm", "leaderboard " + leaderboardId + ": score " + score + " (app " + Swarm.appId + ")");
	}
}
