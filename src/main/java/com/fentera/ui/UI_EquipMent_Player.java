package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * Battle line-up editor. Slot 0 (the slingshot card) and slots 1 and 2 (companions) hold farm
 * land ids in GameData.player. Tap a slot to select it (tap a selected companion slot again to
 * empty it), then tap a ripe vegetable of the paged list to put it there; a vegetable already in
 * another slot swaps with the selected one. Slot 0 is never left empty.
 */
public class UI_EquipMent_Player extends com.fentera.GameEngine.Module {
	public static final String FARM = "farm";
	/**
	 * Set by UI_sellinfo after a sale: the list is rebuilt on the next run.
	 */
	public static boolean isLevelUp, isDelete;
	private static final int COLS = 4, ROWS = 2;
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private ArrayList<Vegetable> vegs = new ArrayList<Vegetable>();
	private Vegetable[] team = new Vegetable[3];
	private int sel;
	private int page;

	/**
	 * mode is FARM from the farm or null from the arming screen; both edit the same line-up.
	 */
	public UI_EquipMent_Player(String mode) {
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_equipplayer_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		build();
		return false;
	}

	/**
	 * Lists the ripe lands, drops companions whose land is no longer ripe, and rebuilds the team.
	 */
	private void build() {
		isLevelUp = false;
		isDelete = false;
		vegs.clear();
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] == 0) {
				Vegetable veg = new Vegetable();
				veg.initialize(this, i);
				vegs.add(veg);
			}
		}
		for (int i = 1; i < GameData.player.length; i++) {
			if (GameData.player[i] > -1 && GameData.player_beibao[GameData.player[i]][0] != 0) {
				GameData.player[i] = -1;
			}
		}
		page = Math.min(page, Math.max(0, (vegs.size() - 1) / (COLS * ROWS)));
		showTeam();
	}

	private void showTeam() {
		for (int i = 0; i < team.length; i++) {
			team[i] = null;
			if (GameData.player[i] > -1) {
				team[i] = new Vegetable();
				team[i].initialize(this, GameData.player[i]);
			}
			ui.getComponent("ep_slot" + i).setAlpha(i == sel ? 1 : 0.5f);
		}
	}

	/**
	 * Puts land into the selected slot.
	 */
	private void assign(int land) {
		int old = GameData.player[sel];
		for (int i = 0; i < GameData.player.length; i++) {
			if (i != sel && GameData.player[i] == land) {
				if (i == 0 && old < 0) {
					return;
				}
				GameData.player[i] = old;
			}
		}
		GameData.player[sel] = land;
		GameData.getInstance().save();
		showTeam();
	}

	@Override
	public void run() {
		if (isLevelUp || isDelete) {
			build();
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
		for (int i = 0; i < team.length; i++) {
			if (team[i] != null) {
				Component slot = ui.getComponent("ep_slot" + i);
				team[i].paint(slot.getX() + slot.getWidth() / 2, slot.getY() + slot.getHeight() / 2, 0.9f);
			}
		}
		// The list area is cut into COLS x ROWS cells, filled row by row from the top left.
		Component list = ui.getComponent("ep_list");
		float w = list.getWidth() / COLS;
		float h = list.getHeight() / ROWS;
		for (int i = 0; i < COLS * ROWS; i++) {
			int index = page * COLS * ROWS + i;
			if (index < vegs.size()) {
				vegs.get(index).paint(list.getX() + (i % COLS + 0.5f) * w,
						list.getY() + list.getHeight() - (i / COLS + 0.5f) * h, 0.8f);
			}
		}
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		for (int i = 0; i < COLS * ROWS; i++) {
			int index = page * COLS * ROWS + i;
			if (index < vegs.size()) {
				vegs.get(index).onTouchEvent(event);
			}
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "ep_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.startWithUiACTION_UP(ui, "ep_slot")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int slot = Integer.parseInt(ui.getName().substring("ep_slot".length()));
			if (slot == sel && slot > 0 && GameData.player[slot] > -1) {
				GameData.player[slot] = -1;
				GameData.getInstance().save();
			}
			sel = slot;
			showTeam();
		} else if (event.isUiACTION_UP(ui, "ep_left")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			page = Math.max(0, page - 1);
		} else if (event.isUiACTION_UP(ui, "ep_right")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			page = Math.min((vegs.size() - 1) / (COLS * ROWS), page + 1);
		} else if (event.startWithUiACTION_UP(ui, "vegButton")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			assign(Integer.parseInt(ui.getName().substring("vegButton".length())));
		}
	}
}
