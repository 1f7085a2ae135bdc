/* Stand-in for the Swarm leaderboard service, which is not rebuilt: the signed-in player. */
package com.swarmconnect;

public class SwarmActiveUser {
	public final int userId;

	SwarmActiveUser(final int pUserId) {
		this.userId = pUserId;
	}
}
