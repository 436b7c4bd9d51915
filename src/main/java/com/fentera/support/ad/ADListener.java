package com.fentera.support.ad;

/**
 * Told when the advertisement adNum has finished.
 */
public interface ADListener {
	public void finish(int adNum);
}
