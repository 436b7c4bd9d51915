package com.fentera.util.ui;

/**
 * Cocos LabelBMFont: drawn like CCLabel with the game's font (the layout's font file is not read).
 */
public class CCLabelBMFont extends CCLabel {
	public CCLabelBMFont() {
	}

	public CCLabelBMFont(String name, String text) {
		super(name, text);
	}
}
