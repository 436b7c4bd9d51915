package com.fentera.ui;

import com.fentera.util.ui.Component;

/**
 * Slides a panel in from the right by maxWorldX and back out. mm_status: 0 closed (panel hidden),
 * 1 sliding in, 2 open, 3 sliding out. updateStatus moves one step per call.
 */
public class Move {
	private static final float STEP = 0.15f;
	public int mm_status;
	private Component ui;
	private float maxWorldX;
	private float worldX;

	public Move(Component ui, float maxWorldX) {
		this.ui = ui;
		this.maxWorldX = maxWorldX;
		worldX = maxWorldX;
	}

	/**
	 * Opens a closed or closing panel, otherwise starts closing it.
	 */
	public void changeStatus() {
		if (mm_status == 0 || mm_status == 3) {
			mm_status = 1;
			ui.setVisible(true);
			ui.setWorldXY(worldX, 0);
		} else {
			mm_status = 3;
		}
	}

	public void updateStatus() {
		if (mm_status == 1) {
			worldX = Math.max(0, worldX - maxWorldX * STEP);
			if (worldX == 0) {
				mm_status = 2;
			}
		} else if (mm_status == 3) {
			worldX = Math.min(maxWorldX, worldX + maxWorldX * STEP);
			if (worldX == maxWorldX) {
				mm_status = 0;
				ui.setVisible(false);
			}
		}
		ui.setWorldXY(worldX, 0);
	}
}
