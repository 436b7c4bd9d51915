// Stand-in for the in-app billing helper's Purchase (the project's helper package is missing; Play billing is not available here).
package com.cyvabex.totaltomatostrike.android.google.util;

/** A bought, not yet consumed item. */
public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "PurchaseInfo(type:inapp):{\"productId\":\"" + sku + "\"}";
	}
}
