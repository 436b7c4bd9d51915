// Stand-in for Google Play services' GoogleApiClient (play-services-games is not served by Maven Central).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Client for Google Play services. No account is signed in on this device, so connect fails with
 * SIGN_IN_REQUIRED and no resolution, unless a test signed one in with setSignedIn(true). Results
 * come on the main thread, as from the real client.
 */
public class GoogleApiClient {
	private static boolean signedIn;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ConnectionCallbacks> connectionCallbacks;
	private final List<OnConnectionFailedListener> failedListeners;
	private boolean connected;

	GoogleApiClient(Builder builder) {
		connectionCallbacks = builder.connectionCallbacks;
		failedListeners = builder.failedListeners;
	}

	/** Test hook: whether a player account is signed in, for the next connect. */
	public static void setSignedIn(boolean signedIn) {
		GoogleApiClient.signedIn = signedIn;
	}

	public void connect() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (signedIn) {
					connected = true;
					for (ConnectionCallbacks callbacks : connectionCallbacks) {
						callbacks.onConnected(null);
					}
				} else {
					ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null);
					for (OnConnectionFailedListener listener : failedListeners) {
						listener.onConnectionFailed(result);
					}
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
		private final List<Api<?>> apis = new ArrayList<Api<?>>();
		private final List<Scope> scopes = new ArrayList<Scope>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
			apis.add(api);
			return this;
		}

		public Builder addScope(Scope scope) {
			scopes.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
