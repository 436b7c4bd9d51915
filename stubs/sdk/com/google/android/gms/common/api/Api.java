// Stand-in for Google Play services' Api (play-services-games, which needs it, is not served by Maven Central).
package com.google.android.gms.common.api;

/** An API a GoogleApiClient can be built with. */
public final class Api<O extends Api.ApiOptions> {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public interface ApiOptions {
		/** Options that may be left out when the API is added. */
		public interface NotRequiredOptions extends ApiOptions {
		}
	}
}
