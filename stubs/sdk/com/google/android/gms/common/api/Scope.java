// Stand-in for Google Play services' Scope (play-services-games, which needs it, is not served by Maven Central).
package com.google.android.gms.common.api;

/** An OAuth 2.0 scope the client asks for. */
public final class Scope {
	private final String scopeUri;

	public Scope(String scopeUri) {
		this.scopeUri = scopeUri;
	}

	@Override
	public String toString() {
		return scopeUri;
	}
}
