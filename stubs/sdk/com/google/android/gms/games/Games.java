// Stand-in for Google Play games' Games entry point (play-services-games is not served by Maven Central).
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;
import java.util.List;

/** The games API. Achievements unlocked on a connected client are recorded, in order. */
public final class Games {
	public static final Api<GamesOptions> API = new Api<GamesOptions>("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	private static final List<String> unlocked = new ArrayList<String>();

	public static final Achievements Achievements = new Achievements() {
		@Override
		public void unlock(GoogleApiClient client, String id) {
			if (client.isConnected()) {
				unlocked.add(id);
			}
		}
	};

	/** Test hook: the ids unlocked so far. */
	public static List<String> getUnlockedAchievements() {
		return unlocked;
	}

	public static final class GamesOptions implements Api.ApiOptions.NotRequiredOptions {
	}
}
