/* Stand-in for the Swarm leaderboard service, which is not rebuilt: init signs a local player in,
 * and the sign-in and the boards last as long as the app's process (its Application). */
package com.swarmconnect;

import android.app.Activity;
import android.app.Application;

public class Swarm {
	public static SwarmActiveUser user;
	private static Activity sActivity;
	private static Application sApplication;
	private static int sLastUserId;

	public static void setActive(final Activity pActivity) {
		if (pActivity.getApplication() != sApplication) {
			sApplication = pActivity.getApplication();
			user = null;
			SwarmLeaderboard.clear();
		}
		sActivity = pActivity;
	}

	public static void setInactive(final Activity pActivity) {
		if (sActivity == pActivity) {
			sActivity = null;
		}
	}

	public static void init(final Activity pActivity, final int pAppId, final String pAppKey) {
		setActive(pActivity);
		user = new SwarmActiveUser(++sLastUserId);
	}

	public static boolean isLoggedIn() {
		return user != null;
	}
}
