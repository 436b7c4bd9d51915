/*
 * Defeat screen that takes the coins and gems earned in the battle, shows both in its number
 * labels, adds them to the player's totals and saves. It then plays the failure music and sound.
 * The retry button, the map button and the back key all go through leave. leave sets the restart
 * flag and replaces the running module with the world map of the current stage.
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
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/**
 * Defeat screen over the battle: credits the coins and gems gathered before the wall fell, then
 * retries the stage or returns to the world map.
 */
public class UI_lost extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backRegion;
	/**
	 * Coins from the constructor, shown in "coin_num" and credited once in initialize.
	 */
	int jinbi;
	/**
	 * Gems from the constructor, shown in "diamond_num" and credited once in initialize.
	 */
	int baoshi;

	public UI_lost(int jinbi, int baoshi) {
		this.jinbi = jinbi;
		this.baoshi = baoshi;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_failure_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_lost_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(jinbi));
		((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(baoshi));
		// Credit and save happen on opening, before any button is tapped, so the rewards are kept
		// whichever way the player leaves.
		GameData.addmoney(jinbi);
		GameData.addgem(baoshi);
		GameData.getInstance().save();
		AudioUtil.PlayMusic(AudioDef.Music_levelfail_ogg, false);
		AudioUtil.PlaySound(AudioDef.Sound_failure_ogg);
		return false;
	}

	@Override
	public void paint() {
		DrawUtil.draw(backRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backRegion.getRegionWidth() + 1, (float) GameConfig.SH / backRegion.getRegionHeight() + 1, 0,
				false, false);
		ui.paint();
	}

	/** Back to the world map, with the stage started again when retry is true. */
	void leave(boolean retry) {
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		// The flag is set before the WorldMap module is created, so it is in place when that
		// module starts.
		WorldMap.isRestart = retry;
		// The map is found from the current stage, GameData.guanka, so a retry reopens the same
		// stage's map.
		GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_retry")) {
			leave(true);
		} else if (event.isUiACTION_UP(ui, "button_map")) {
			leave(false);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4) {
			// Unlike the other screens here, the back key has no tutorial check and always returns
			// to the map.
			leave(false);
		}
		return false;
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_failure_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}
}
