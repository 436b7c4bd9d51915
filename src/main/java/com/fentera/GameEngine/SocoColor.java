package com.fentera.GameEngine;

import com.badlogic.gdx.graphics.Color;

public class SocoColor {
	/** The colour as one 0xAARRGGBB int. */
	public static int getColorArgb(Color color) {
		return Color.argb8888(color);
	}
}
