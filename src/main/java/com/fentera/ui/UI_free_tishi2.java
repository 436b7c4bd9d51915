package com.fentera.ui;

/**
 * Notice of the farm's free buttons: 0 the free upgrade is ready, 1 the free seed is ready, 2 still
 * cooling down. Closes on a tap.
 */
public class UI_free_tishi2 extends UI_free_tishi {
	public UI_free_tishi2(int type) {
		super(-1, type == 2 ? 3 : type);
	}
}
