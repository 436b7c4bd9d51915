package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/**
 * Lucky tree of the farm. Refreshing (flush) hangs three treasure boxes on it: the first refresh
 * of a day is free, later ones cost 10 gems per refresh already made that day (at most 100). A tapped
 * box gives a random reward through UI_LuckyTree_Reword and is removed by cleanBox. Boxes are kept
 * for the running process only. Hosts steps 2 to 5 and 8 to 10 of tutorial 16, in which refreshes
 * are free.
 */
public class UI_luckyTree extends com.fentera.GameEngine.Module {
	/**
	 * Weights of the reward types of UI_LuckyTree_Reword: coins, gems, items 0, 3, 2, 4, 5 and 6.
	 */
	private static final int[] WEIGHT = { 30, 10, 12, 12, 8, 14, 9, 5 };
	private static final int[][] AMOUNT = { { 500, 3000 }, { 5, 30 }, { 1, 2 }, { 1, 2 }, { 1, 1 },
			{ 1, 3 }, { 1, 2 }, { 1, 1 } };
	private static boolean[] boxes = new boolean[3];
	public CCButton flush;
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private int opened = -1;

	/**
	 * True while today's free refresh is unused (the title resets the count every day); the farm
	 * then makes the tree sparkle.
	 */
	public static boolean reachTime() {
		return Integer.parseInt(GameData.shuaxinxingyunshu) == 0;
	}

	/**
	 * Removes the box whose reward was just shown.
	 */
	public void cleanBox() {
		if (opened > -1) {
			boxes[opened] = false;
			opened = -1;
		}
		show();
	}

	private int getPrice() {
		if (!Jiaoxue.instance().isbegin(16)) {
			return 0;
		}
		return Math.min(100, 10 * Integer.parseInt(GameData.shuaxinxingyunshu));
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_luckytree_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		flush = (CCButton) ui.getComponent("tree_flush");
		show();
		Jiaoxue.instance().next(16, 2, null);
		return false;
	}

	private void show() {
		for (int i = 0; i < boxes.length; i++) {
			ui.getComponent("tree_box" + (i + 1)).setVisible(boxes[i]);
		}
		((CCLabelAtlas) ui.getComponent("tree_price")).setNumber(String.valueOf(getPrice()));
	}

	@Override
	public void run() {
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Steps 3 and 9 of tutorial 16 are texts only; a tap points the hand at the next button.
		int step = Jiaoxue.instance().jiaoxueID == 16 ? Jiaoxue.instance().jiaoxue_index : -1;
		ui.onTouchEvent(event);
		if (event.getAction() == 1) {
			if (step == 3) {
				Jiaoxue.instance().next(16, 3, flush);
			} else if (step == 9) {
				Jiaoxue.instance().next(16, 9, (CCButton) ui.getComponent("tree_close"));
			}
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "tree_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			Jiaoxue.instance().next(16, 10, null);
			GameManager.forbidModule(null);
		} else if (event.isUiACTION_UP(ui, "tree_flush")) {
			int price = getPrice();
			if (GameData.getgem() < price) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughDiamond());
				return;
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.addgem(-price, false);
			if (Jiaoxue.instance().isbegin(16)) {
				GameData.shuaxinxingyunshu = String.valueOf(Integer.parseInt(GameData.shuaxinxingyunshu) + 1);
			}
			for (int i = 0; i < boxes.length; i++) {
				boxes[i] = true;
			}
			GameData.getInstance().save();
			Platform.platform.collectUserData("treeRefresh", null);
			show();
			Jiaoxue.instance().next(16, 4, (CCButton) this.ui.getComponent("tree_box1"));
			Jiaoxue.instance().next(16, 8, null);
		} else if (event.startWithUiACTION_UP(ui, "tree_box")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			opened = Integer.parseInt(ui.getName().substring("tree_box".length())) - 1;
			int type = Library2.throwDice(WEIGHT);
			int num = Library2.throwDice(AMOUNT[type][0], AMOUNT[type][1]);
			Platform.platform.collectUserData("openTreasureBox", null);
			Jiaoxue.instance().next(16, 5, null);
			GameManager.forbidModule(new UI_LuckyTree_Reword(this, type, num));
		}
	}
}
