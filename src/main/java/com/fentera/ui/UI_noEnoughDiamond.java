/*
 * Shows a shortage notice over a darkened screen. Two flags fixed at construction choose the coin
 * or gem text and whether the bank button shows. loadAssetManager loads the layout, shared atlas
 * and two sounds. initialize then needs that layout to exist. release frees the same set.
 */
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

/**
 * "Not enough gems" notice; UI_noEnoughCion is the same notice for coins. The close button or back
 * closes it. The bank button, hidden when the caller turns the offer off, closes it and opens
 * UI_chongzhi on the gem (coin) tab.
 */
public class UI_noEnoughDiamond extends com.fentera.GameEngine.Module {
	/**
	 * Picks both the text shown and the bank tab opened: true gives tab 0, false gives tab 1.
	 */
	private final boolean coin;
	private final boolean bank;
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	public UI_noEnoughDiamond() {
		// Gem text with the bank offer shown.
		this(true);
	}

	/** @param bank false hides the bank offer (UI_Resurrection's gem revive, in battle). */
	public UI_noEnoughDiamond(boolean bank) {
		this(false, bank);
	}

	/**
	 * Package-private; UI_noEnoughCion reaches the coin variant with (true, true).
	 */
	UI_noEnoughDiamond(boolean coin, boolean bank) {
		this.coin = coin;
		this.bank = bank;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		// ui is created here, not in initialize, so its atlases can load before initialize calls
		// init.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_noenough_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		// Looked up from the shared atlas queued in loadAssetManager.
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.getComponent("text_nocoin").setVisible(coin);
		ui.getComponent("text_nodiamond").setVisible(!coin);
		ui.getComponent("button_noenough_bank").setVisible(bank);
		return false;
	}

	@Override
	public void paint() {
		// The backdrop is stretched by screen size over region size plus one and starts 30*f_zoom
		// off the corner, so it spans the whole screen. For example, SW 800 over a 16-pixel-wide
		// region gives 51. It is drawn before ui so the layout sits on top.
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void run() {

	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_noenough_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, "button_noenough_bank")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The notice closes before UI_chongzhi opens, so the bank replaces it rather than
			// stacking over it.
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_chongzhi(coin ? 0 : 1));
		}
	}

	/**
	 * Back is ignored while Jiaoxue reports a lesson, so the notice cannot be closed mid-lesson;
	 * false is returned either way.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}
}
