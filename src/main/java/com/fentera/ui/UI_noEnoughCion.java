package com.fentera.ui;

/**
 * "Not enough coins" notice: UI_noEnoughDiamond with the coin text, whose bank button opens the
 * bank's coin tab.
 */
public class UI_noEnoughCion extends UI_noEnoughDiamond {
	public UI_noEnoughCion() {
		super(true, true);
	}
}
