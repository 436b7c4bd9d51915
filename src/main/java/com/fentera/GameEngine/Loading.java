package com.fentera.GameEngine;

import com.fentera.util.libgdx.ResourceManager;

/**
 * Loading screen run by GameManager during ResetToRunModule. getLoadingState: 0 just started, 1
 * fading in, 2 covering the screen (GameManager swaps the modules), 3 fading out, 4 finished.
 * initialize() starts it again for every reset; run() moves it on with game time.
 */
public abstract class Loading extends Module {
	/** Progress of the current reset in percent: up to 50 while assets load, GameManager adds 30 and 20. */
	public static int Time;
	/** Seconds of each fade. */
	protected static final float FADE_TIME = 0.25f;
	protected int state;
	/** Game time when the current state began. */
	protected float stateTime;

	@Override
	public boolean initialize() {
		Time = 0;
		setLoadingState(0);
		return false;
	}

	public int getLoadingState() {
		return state;
	}

	protected void setLoadingState(int state) {
		this.state = state;
		stateTime = GameConfig.nowTime;
	}

	@Override
	public void run() {
		float t = GameConfig.nowTime - stateTime;
		if (state == 0) {
			setLoadingState(1);
		} else if (state == 1) {
			if (t >= FADE_TIME)
				setLoadingState(2);
		} else if (state == 2) {
			Time = Math.max(Time, (int) (ResourceManager.getProgress() * 50));
			if (GameManager.getLoadState() == GameManager.reset_loadingover)
				setLoadingState(3);
		} else if (state == 3) {
			if (t >= FADE_TIME)
				setLoadingState(4);
		}
	}

	/** Opacity of the loading screen in the current state. */
	public float getAlpha() {
		float t = Math.min(1, (GameConfig.nowTime - stateTime) / FADE_TIME);
		if (state == 1)
			return t;
		if (state == 2)
			return 1;
		if (state == 3)
			return 1 - t;
		return 0;
	}
}
