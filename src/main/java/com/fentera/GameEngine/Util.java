package com.fentera.GameEngine;

import com.badlogic.gdx.Gdx;

public class Util {
	/** Turns a y-down screen coordinate into the game's y-up one. */
	public static int getY(int y) {
		return GameConfig.SH - y;
	}

	public static void exitGame() {
		Gdx.app.exit();
	}
}
