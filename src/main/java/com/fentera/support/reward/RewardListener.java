package com.fentera.support.reward;

/**
 * Result of entering a reward (promo) code; info holds the reward number when ok.
 */
public interface RewardListener {
	public void notify(boolean ok, String info);
}
