/*
 * Callback receiving a success flag and a point value as text.
 */
package com.fentera.util.platform;

public interface PlatformJifenListener {
	public void notify(boolean suc, String point);
}
