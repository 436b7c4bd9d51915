// Stand-in for Supersonic mediation SDK's OfferwallListener (SDK not served by Maven Central).
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

public interface OfferwallListener {
	void onOfferwallInitSuccess();
	void onOfferwallInitFail(SupersonicError error);
	void onOfferwallOpened();
	void onOfferwallShowFail(SupersonicError error);
	/** Returns true when the credits were taken. */
	boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);
	void onGetOfferwallCreditsFail(SupersonicError error);
	void onOfferwallClosed();
}
