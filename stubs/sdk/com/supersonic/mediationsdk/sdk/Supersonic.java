// Stand-in for Supersonic mediation SDK's Supersonic agent (SDK not served by Maven Central).
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

/**
 * Rewarded video and offerwall without an ad network. After init a video is always available;
 * showing one plays opened, start, end, rewarded, closed on the main thread, as if watched to the
 * end. The offerwall opens and closes; credits come only through creditOfferwall.
 */
public class Supersonic {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RewardedVideoListener rewardedVideoListener;
	private OfferwallListener offerwallListener;
	private boolean rewardedVideoReady;
	private int totalCredits;

	Supersonic() {
	}

	public void setRewardedVideoListener(RewardedVideoListener listener) {
		rewardedVideoListener = listener;
	}

	public void initRewardedVideo(Activity activity, String appKey, String userId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				rewardedVideoReady = true;
				rewardedVideoListener.onRewardedVideoInitSuccess();
				rewardedVideoListener.onVideoAvailabilityChanged(true);
			}
		});
	}

	public boolean isRewardedVideoAvailable() {
		return rewardedVideoReady;
	}

	public void showRewardedVideo(final String placementName) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!rewardedVideoReady) {
					rewardedVideoListener.onRewardedVideoShowFail(new SupersonicError(520, "No ads to show"));
					return;
				}
				rewardedVideoListener.onRewardedVideoAdOpened();
				rewardedVideoListener.onVideoStart();
				rewardedVideoListener.onVideoEnd();
				rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName, "Virtual Item", 1));
				rewardedVideoListener.onRewardedVideoAdClosed();
			}
		});
	}

	public void setOfferwallListener(OfferwallListener listener) {
		offerwallListener = listener;
	}

	public void initOfferwall(Activity activity, String appKey, String userId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				offerwallListener.onOfferwallInitSuccess();
			}
		});
	}

	public void showOfferwall() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				offerwallListener.onOfferwallOpened();
				offerwallListener.onOfferwallClosed();
			}
		});
	}

	/** Activity lifecycle report; the stand-in has no ad view to resume. */
	public void onResume(Activity activity) {
	}

	/** Activity lifecycle report; the stand-in has no ad view to pause. */
	public void onPause(Activity activity) {
	}

	/**
	 * Test and device hook: the user earned credits on the offerwall. They are delivered at once
	 * through onOfferwallAdCredited when client-side callbacks are on (else the server would get
	 * them). Returns what the listener answered, false if nothing was delivered.
	 */
	public static boolean creditOfferwall(int credits) {
		Supersonic agent = SupersonicFactory.getInstance();
		if (agent.offerwallListener == null || !SupersonicConfig.getConfigObj().getClientSideCallbacks()) {
			return false;
		}
		agent.totalCredits += credits;
		return agent.offerwallListener.onOfferwallAdCredited(credits, agent.totalCredits, false);
	}
}
