// Stand-in: Robolectric shadow of libgdx AndroidGraphics; the host has no EGL, so the GL ES 2.0 check answers yes.
package com.cyvabex.totaltomatostrike.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lets AndroidGraphics build its view without EGL; the GL itself is {@link Gpu}. */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
