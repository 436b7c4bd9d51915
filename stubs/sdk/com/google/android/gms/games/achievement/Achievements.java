// Stand-in for Google Play games' Achievements (play-services-games is not served by Maven Central).
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Achievements {
	/** Unlocks the achievement id for the signed-in player; fire and forget. */
	void unlock(GoogleApiClient client, String id);
}
