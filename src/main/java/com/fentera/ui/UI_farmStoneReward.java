package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;

import java.awt.event.KeyEvent;

/**
 * Result of a draw in the farm's stone shop, run and drawn by UI_Farm like UI_farmSeedReward.
 * Draw 3 gives one tower material (items 40..45), draw 4 gives ten with at least one crystal (45);
 * the farm has already charged the gems. The icons grow in, and a tap then closes it.
 */
public class UI_farmStoneReward extends com.fentera.GameEngine.Module {
	/**
	 * Weights of items 40..45: branch, hemp, chips, stones, iron, crystal.
	 */
	private static final int[] WEIGHT = { 20, 20, 20, 15, 15, 10 };
	private static final String[] ICON = { CocoUIDef.sell_material_branch_png, CocoUIDef.sell_material_hemp_png,
			CocoUIDef.sell_material_chips_png, CocoUIDef.sell_material_stones_png, CocoUIDef.sell_material_iron_png,
			CocoUIDef.sell_material_spar_png };
	private static final int GROW_FRAMES = 15;
	private UI_Farm farm;
	private int size;
	private CCImageView[] bgs;
	private CCImageView[] icons;
	private int time;

	public UI_farmStoneReward(int btnIndex, UI_Farm farm) {
		this.farm = farm;
		size = btnIndex == 4 ? 10 : 1;
	}

	@Override
	public boolean initialize() {
		TextureAtlas.AtlasRegion grid = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
		bgs = new CCImageView[size];
		icons = new CCImageView[size];
		boolean crystal = false;
		for (int i = 0; i < size; i++) {
			int k = Library2.throwDice(WEIGHT);
			if (size == 10 && i == size - 1 && !crystal) {
				k = 5;
			}
			crystal |= k == 5;
			GameData.addItem(40 + k, 1, false);
			bgs[i] = new CCImageView("bg" + i, grid);
			icons[i] = new CCImageView("stone" + i, ResourceManager.getAtlasRegion(ICON[k]));
		}
		GameData.getInstance().save();
		return false;
	}

	@Override
	public void run() {
		time++;
	}

	/**
	 * One icon sits at the screen centre; ten sit in a 5 x 2 grid around it.
	 */
	@Override
	public void paint() {
		float scale = Math.min(1f, (time + 1) / (float) GROW_FRAMES);
		for (int i = 0; i < size; i++) {
			float w = bgs[i].getWidth() / bgs[i].getScaleX() * 1.1f;
			float h = bgs[i].getHeight() / bgs[i].getScaleY() * 1.1f;
			float x = GameConfig.SW / 2;
			float y = GameConfig.SH / 2;
			if (size == 10) {
				x += (i % 5 - 2) * w;
				y += (0.5f - i / 5) * h;
			}
			place(bgs[i], x, y, scale);
			place(icons[i], x, y, scale);
			bgs[i].paint();
			icons[i].paint();
		}
	}

	private void place(CCImageView image, float x, float y, float scale) {
		image.setScaleX(scale);
		image.setScaleY(scale);
		image.setX(x - image.getWidth() / 2);
		image.setY(y - image.getHeight() / 2);
	}

	@Override
	public void release() {
	}

	private void close() {
		farm.rewardStone = null;
		farm.showBlack = false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == 1 && time >= GROW_FRAMES) {
			close();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && time >= GROW_FRAMES) {
			close();
		}
		return false;
	}
}
