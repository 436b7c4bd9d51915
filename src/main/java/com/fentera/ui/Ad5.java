package com.fentera.ui;

import com.badlogic.gdx.Gdx;

/**
 * Idle-time ad controller, one per screen slot (0 world select, 2 bank, 3 daily tasks, 4 pause,
 * 5 farm, 6 illustration). The screen calls show() every frame and reset() on every touch; after
 * IDLE_TIME seconds without a touch it fires Ad.showAd(5) and starts counting again.
 */
public class Ad5 {
	private static final float IDLE_TIME = 60f;
	private static final Ad5[] ads = new Ad5[7];

	private float idleTime;

	public static Ad5 getAd5(int slot) {
		if (ads[slot] == null) {
			ads[slot] = new Ad5();
		}
		return ads[slot];
	}

	public static void resetAll() {
		for (Ad5 ad : ads) {
			if (ad != null) {
				ad.reset();
			}
		}
	}

	public void show() {
		idleTime += Gdx.graphics.getDeltaTime();
		if (idleTime >= IDLE_TIME) {
			idleTime = 0;
			Ad.showAd(5);
		}
	}

	public void reset() {
		idleTime = 0;
	}
}
