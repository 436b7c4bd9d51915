// Stand-in for TalkingData game analytics' TDGAVirtualCurrency (vendor jar, not served by Maven Central).
package com.tendcloud.tenddata;

/** Charge events; the stand-in records nothing. */
public class TDGAVirtualCurrency {
	public static void onChargeSuccess(String orderId) {
	}
}
