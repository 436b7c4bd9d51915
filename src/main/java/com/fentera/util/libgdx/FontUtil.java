package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * The game's font: libgdx's built-in 15 px Arial, 1.6 times as large (24 px in design units), for every
 * language. Its scale is 1 except while TextBox or draw uses it. The useHiero flags name the Hiero (BMFont) font; this build has only
 * that one font, so both values use it.
 */
public class FontUtil {
	/** Font size the labels' fontSize is compared with. */
	public static int size = 24;
	public static boolean useHiero = true;
	/** Sample glyph whose width gives the default height of an input line. */
	public static String HightString = "M";
	private static BitmapFont font;

	public static void init(int lang) {
		font = new BitmapFont(Gdx.files.internal("font/arial-24.fnt"));
	}

	public static BitmapFont getFont() {
		return font;
	}

	/** Size of text at scale 1. */
	public static GlyphLayout getBounds(String text, boolean useHiero) {
		return new GlyphLayout(font, text);
	}

	/** Draws text with its top-left at (x, y), y up, inside the open batch. */
	public static void draw(String text, float x, float y, Color color, float scale, boolean useHiero) {
		font.getData().setScale(scale);
		font.setColor(color);
		font.draw(DrawUtil.batch, text, x, y);
		font.getData().setScale(1);
	}
}
