/* Stand-in for the Swarm leaderboard service, which is not rebuilt: each board keeps in memory the
 * best score of each player; showing a board shows nothing, and callbacks run at once. */
package com.swarmconnect;

import java.util.HashMap;
import java.util.Map;

public class SwarmLeaderboard {
	private static final Map<Integer, SwarmLeaderboard> sLeaderboards = new HashMap<Integer, SwarmLeaderboard>();

	private final Map<Integer, Float> mBestScores = new HashMap<Integer, Float>();

	static void clear() {
		sLeaderboards.clear();
	}

	private static SwarmLeaderboard get(final int pLeaderboardId) {
		if (!sLeaderboards.containsKey(pLeaderboardId)) {
			sLeaderboards.put(pLeaderboardId, new SwarmLeaderboard());
		}
		return sLeaderboards.get(pLeaderboardId);
	}

	public static void submitScoreAndShowLeaderboard(final int pLeaderboardId, final float pScore) {
		final Map<Integer, Float> scores = get(pLeaderboardId).mBestScores;
		final Float best = scores.get(Swarm.user.userId);
		if (best == null || best < pScore) {
			scores.put(Swarm.user.userId, pScore);
		}
		showLeaderboard(pLeaderboardId);
	}

	public static void showLeaderboard(final int pLeaderboardId) {
	}

	public static void getLeaderboardById(final int pLeaderboardId, final GotLeaderboardCB pCallback) {
		pCallback.gotLeaderboard(get(pLeaderboardId));
	}

	public void getScoreForUser(final int pUserId, final GotScoreCB pCallback) {
		final Float score = this.mBestScores.get(pUserId);
		pCallback.gotScore(score == null ? null : new SwarmLeaderboardScore(score));
	}

	public static abstract class GotLeaderboardCB {
		public abstract void gotLeaderboard(SwarmLeaderboard pLeaderboard);
	}

	public static abstract class GotScoreCB {
		public abstract void gotScore(SwarmLeaderboardScore pScore);
	}
}
