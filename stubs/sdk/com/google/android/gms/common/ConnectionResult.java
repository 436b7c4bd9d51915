// Stand-in for Google Play services' ConnectionResult (play-services-games is not served by Maven Central).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/** Why a GoogleApiClient could not connect, and the intent that may resolve it. */
public final class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;

	private final int statusCode;
	private final PendingIntent resolution;

	public ConnectionResult(int statusCode, PendingIntent resolution) {
		this.statusCode = statusCode;
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	/** Starts the resolution intent; its result comes back to activity's onActivityResult. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (hasResolution()) {
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
		}
	}

	@Override
	public String toString() {
		return "ConnectionResult{statusCode=" + (statusCode == SIGN_IN_REQUIRED ? "SIGN_IN_REQUIRED" : String.valueOf(statusCode))
				+ ", resolution=" + resolution + "}";
	}
}
