// Stand-in for TalkingData game analytics' TDGAMission (vendor jar, not served by Maven Central).
package com.tendcloud.tenddata;

/** Level (mission) events; the stand-in records nothing. */
public class TDGAMission {
	public static void onBegin(String missionId) {
	}

	public static void onCompleted(String missionId) {
	}

	public static void onFailed(String missionId, String cause) {
	}
}
