/* Stand-in for the Swarm leaderboard service, which is not rebuilt: a player's score on a board. */
package com.swarmconnect;

public class SwarmLeaderboardScore {
	public final float score;

	SwarmLeaderboardScore(final float pScore) {
		this.score = pScore;
	}
}
