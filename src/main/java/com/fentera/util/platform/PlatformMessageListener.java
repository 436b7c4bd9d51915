/*
 * Callback receiving a success flag and a table of string rows.
 */
package com.fentera.util.platform;

public interface PlatformMessageListener {
	public void notify(boolean suc, String[][] infos);
}
