// Stand-in for Supersonic mediation SDK's SupersonicConfig (SDK not served by Maven Central).
package com.supersonic.adapters.supersonicads;

import java.util.Map;

/** Offerwall settings; set before initOfferwall. */
public class SupersonicConfig {
	private static final SupersonicConfig config = new SupersonicConfig();
	private Map<String, String> offerwallCustomParams;
	private boolean clientSideCallbacks;

	public static SupersonicConfig getConfigObj() {
		return config;
	}

	public void setOfferwallCustomParams(Map<String, String> params) {
		offerwallCustomParams = params;
	}

	/** With client-side callbacks, credits reach the app through onOfferwallAdCredited. */
	public void setClientSideCallbacks(boolean clientSideCallbacks) {
		this.clientSideCallbacks = clientSideCallbacks;
	}

	public boolean getClientSideCallbacks() {
		return clientSideCallbacks;
	}
}
