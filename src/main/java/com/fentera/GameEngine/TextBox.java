package com.fentera.GameEngine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

/**
 * Text laid out in a box of screen pixels with FontUtil's font: wrapped to the box width (or one
 * line after resetBox(1)), aligned LEFT or HCENTER, drawn at scale * f_zoom. paintText takes the
 * box's bottom-left corner (y up) and draws the lines from the box top, inside the open batch.
 */
public class TextBox {
	public static final byte HCENTER = 1;
	public static final byte LEFT = 4;

	public int width;
	public String text = "";
	public byte anchor = LEFT;
	private int boxHeight;
	private float scale = 1;
	private int argb = 0xFFFFFFFF;
	private float alpha = 1;
	private boolean multiLine = true;
	private boolean checkStr;
	private final GlyphLayout layout = new GlyphLayout();
	private final Color color = new Color();
	private float lineHeight;
	private int lines;
	private boolean dirty = true;

	/** Lays the text out again if anything changed since the last layout. */
	private void layout() {
		if (!dirty) {
			return;
		}
		BitmapFont font = FontUtil.getFont();
		String s = text;
		if (checkStr) {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '\n' || font.getData().hasGlyph(c)) {
					b.append(c);
				}
			}
			s = b.toString();
		}
		Color.argb8888ToColor(color, argb);
		color.a *= alpha;
		font.getData().setScale(scale * GameConfig.f_zoom);
		layout.setText(font, s, color, width, anchor == HCENTER ? Align.center : Align.left, multiLine);
		lineHeight = font.getLineHeight();
		font.getData().setScale(1);
		lines = 1;
		for (int i = 1; i < layout.runs.size; i++) {
			if (layout.runs.get(i).y != layout.runs.get(i - 1).y) {
				lines++;
			}
		}
		dirty = false;
	}

	public void setTextAlign(byte anchor) {
		this.anchor = anchor;
		dirty = true;
	}

	public byte GetTextAlign() {
		return anchor;
	}

	public void setScale(float scale) {
		if (this.scale != scale) {
			this.scale = scale;
			dirty = true;
		}
	}

	public float getScale() {
		return scale;
	}

	public void setString(String text) {
		this.text = text == null ? "" : text;
		dirty = true;
	}

	public String getString() {
		return text;
	}

	public void setBoxSize(int w, int h) {
		if (width != w) {
			width = w;
			dirty = true;
		}
		boxHeight = h;
	}

	public int getBoxSizeW() {
		return width;
	}

	public int getBoxSizeH() {
		return boxHeight;
	}

	public void setDefaultColor(int argb) {
		this.argb = argb;
		dirty = true;
	}

	public void setAlpha(float alpha) {
		if (this.alpha != alpha) {
			this.alpha = alpha;
			dirty = true;
		}
	}

	/** 1: one line, no wrapping; -1: wrap to the box width. */
	public void resetBox(int mode) {
		multiLine = mode != 1;
		dirty = true;
	}

	/** When set, characters the font has no glyph for are left out (e.g. after user input). */
	public void setCheckStr(boolean checkStr) {
		this.checkStr = checkStr;
		dirty = true;
	}

	/** Height in pixels of the laid-out text: lines times the line height. */
	public float getHeight() {
		layout();
		return lines * lineHeight;
	}

	public float height() {
		return getHeight();
	}

	public float getLineHeight() {
		layout();
		return lineHeight;
	}

	public void paintText(int x, int y) {
		layout();
		BitmapFont font = FontUtil.getFont();
		// Glyph quads are sized by the font's current scale, so it must match the layout's.
		font.getData().setScale(scale * GameConfig.f_zoom);
		font.draw(DrawUtil.batch, layout, x, y + boxHeight);
		font.getData().setScale(1);
	}
}
