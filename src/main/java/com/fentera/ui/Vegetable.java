package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;

/**
 * A vegetable card: one row laid out like GameData.player_beibao ([1] kind 1000..1010, skills at
 * 5, 7 and 9), drawn as its portrait and tappable as the button "vegButton" + index. Portraits are
 * the regions PC_&lt;Kind&gt;A..D (A to D = 0 to 3 skills) of cocoUI/characterTexture.atlas, which
 * the screen showing the card loads.
 */
public class Vegetable {
	private static final String[] KINDS = { "Tomato", "Onion", "Potato", "Pea", "Radish", "Mushroom",
			"Broccoli", "Chili", "Eggplant", "Enoki", "Melon" };
	/**
	 * Nominal card width in design pixels; the encyclopedia spaces its columns from it.
	 */
	private static final int CARD_W = 210;
	private int[] props;
	private int index;
	private Module listener;
	/**
	 * False for an encyclopedia entry not discovered yet; it is drawn faded.
	 */
	private boolean known = true;
	private CCButton button;

	/**
	 * Card of farm land slot; its button reports to module.
	 */
	public void initialize(Module module, int slot) {
		listener = module;
		index = slot;
		props = GameData.player_beibao[slot];
	}

	/**
	 * Encyclopedia entry index of the table players, known once GameData.player_vegs[index] is set.
	 */
	public void initialize(UI_illustration module, int index, int[][] players) {
		listener = module;
		this.index = index;
		props = players[index];
		known = GameData.player_vegs[index] != 0;
	}

	public int[] getProps() {
		return props;
	}

	public float getWidth() {
		return CARD_W * GameConfig.f_zoomx;
	}

	/**
	 * Built on first use, so callers that only read the props need no atlas.
	 */
	private CCButton getButton() {
		if (button == null) {
			button = new CCButton("vegButton" + index, getVeg(props[1], getQuality(props)));
			button.addUITouchListener(listener);
		}
		return button;
	}

	/**
	 * Draws the portrait centred on (x, y) at the given scale.
	 */
	public void paint(float x, float y, float scale) {
		CCButton b = getButton();
		b.setScaleX(scale);
		b.setScaleY(scale);
		b.setX(x - b.getWidth() / 2);
		b.setY(y - b.getHeight() / 2);
		b.setAlpha(known ? 1 : 0.3f);
		b.paint();
	}

	public void onTouchEvent(MotionEvent event) {
		getButton().onTouchEvent(event);
	}

	/**
	 * -1 to -4 for a row with 0 to 3 skills.
	 */
	public static int getQuality(int[] row) {
		int quality = -1;
		for (int i = 5; i <= 9; i += 2) {
			if (row[i] > -1) {
				quality--;
			}
		}
		return quality;
	}

	/**
	 * Portrait of the vegetable on farm land slot.
	 */
	public static AtlasRegion getVeg(int slot) {
		int[] row = GameData.player_beibao[slot];
		return getVeg(row[1], getQuality(row));
	}

	/**
	 * Portrait of kind (1000..1010) at quality -1..-4 (see getQuality).
	 */
	public static AtlasRegion getVeg(int kind, int quality) {
		return ResourceManager.getAtlasRegion("cocoUI/character/PC_" + KINDS[kind - 1000]
				+ (char) ('A' - quality - 1) + ".png");
	}
}
