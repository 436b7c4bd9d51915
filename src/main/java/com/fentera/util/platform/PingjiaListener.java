/*
 * Callback that Platform.pingjia calls with a success flag.
 */
package com.fentera.util.platform;

public interface PingjiaListener {
	public void Notify(boolean suc);
}
