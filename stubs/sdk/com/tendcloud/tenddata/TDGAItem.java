// Stand-in for TalkingData game analytics' TDGAItem (vendor jar, not served by Maven Central).
package com.tendcloud.tenddata;

/** Item use and purchase events; the stand-in records nothing. */
public class TDGAItem {
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
	}

	public static void onUse(String item, int itemNumber) {
	}
}
