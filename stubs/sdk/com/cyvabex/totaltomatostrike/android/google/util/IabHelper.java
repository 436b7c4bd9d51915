// Stand-in for the in-app billing helper IabHelper (the project's helper package is missing; Play billing is not available here).
package com.cyvabex.totaltomatostrike.android.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * In-app billing without Google Play. Setup succeeds. A purchase flow ends as if the user
 * cancelled it, unless a test called setNextPurchasePaid(true) first: that one flow then pays and
 * the item is owned until consumed. Results are delivered at once on the calling thread.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	private static boolean nextPurchasePaid;
	private static final Set<String> owned = new HashSet<String>();
	private boolean debugLog;
	private boolean setupDone;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Test hook: the next purchase flow is paid (true) or cancelled (false, the default). */
	public static void setNextPurchasePaid(boolean paid) {
		nextPurchasePaid = paid;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		setupDone = true;
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (!setupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: launchPurchaseFlow");
		}
		boolean paid = nextPurchasePaid;
		nextPurchasePaid = false;
		if (debugLog) {
			System.out.println("IabHelper: purchase flow for " + sku + (paid ? " paid" : " cancelled"));
		}
		if (!paid) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else if (!owned.add(sku)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Unable to buy item"), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
		}
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (owned.remove(purchase.getSku())) {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
		}
	}

	/** No purchase flow ever waits for an activity result here, so none is handled. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
