package com.fentera.ui;

/**
 * "New farmland unlocked" notice, opened by the farm once UI_Farm.newdi is set (the farm clears
 * it). Closes on a tap.
 */
public class UI_Farm_TISHI extends UI_free_tishi {
	public UI_Farm_TISHI() {
		super(-1, 4);
	}
}
