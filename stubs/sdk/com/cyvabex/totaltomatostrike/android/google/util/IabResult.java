// Stand-in for the in-app billing helper's IabResult (the project's helper package is missing; Play billing is not available here).
package com.cyvabex.totaltomatostrike.android.google.util;

/** Outcome of a billing operation: a response code (0 is success) and a message. */
public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message + " (response: " + response + ")";
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
