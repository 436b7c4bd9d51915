/*
 * Sends messages tagged "soco" to Gdx.app. Before Gdx.app exists, it prints to System.out or a
 * stack trace.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;

/**
 * Logging through libgdx's application log, or System.out before libgdx starts.
 */
public class Log {
	private static final String TAG = "soco";

	public static void debug(String msg) {
		// libgdx prints debug messages only at its debug log level.
		if (Gdx.app != null)
			Gdx.app.debug(TAG, msg);
		else
			System.out.println(msg);
	}

	public static void warning(String msg) {
		if (Gdx.app != null)
			Gdx.app.log(TAG, msg);
		else
			System.out.println(msg);
	}

	public static void error(Exception e) {
		if (Gdx.app != null)
			Gdx.app.error(TAG, e.toString(), e);
		else
			e.printStackTrace();
	}
}
