// Stand-in for Supersonic mediation SDK's Placement (SDK not served by Maven Central).
package com.supersonic.mediationsdk.model;

/** A rewarded-video placement and the reward it gives. */
public class Placement {
	private final String placementName;
	private final String rewardName;
	private final int rewardAmount;

	public Placement(String placementName, String rewardName, int rewardAmount) {
		this.placementName = placementName;
		this.rewardName = rewardName;
		this.rewardAmount = rewardAmount;
	}

	public String getRewardName() {
		return rewardName;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}
}
