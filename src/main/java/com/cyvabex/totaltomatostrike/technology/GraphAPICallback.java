/*
 * Callback contract for a Graph API request: handleResponse receives the response and handleError
 * receives a request error.
 */
package com.cyvabex.totaltomatostrike.technology;

import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;

public interface GraphAPICallback {
	public void handleResponse(GraphResponse response);
	public void handleError(FacebookRequestError error);
}
