/*
 * Shows a modal prompt, built from the noseed UI layout, over a dark full-screen backdrop.
 * loadAssetManager queues the sounds and the shared atlas and parses the layout. initialize then
 * inits the layout, registers this module for its tap callbacks and fetches the backdrop region,
 * and release unloads the same assets. Raw touches go to the layout, which reports taps back
 * through onUITouchEvent.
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
 * 类说明：种子不足提示框
 */
public class UI_noSeed extends com.fentera.GameEngine.Module {

	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		// The layout is parsed here rather than in initialize, so initialize depends on this
		// having run first.
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_noseed_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void paint() {
		// Each scale factor is screen size over region size plus one (SW 800 on a 100-pixel region
		// gives 9), and the origin is shifted by -30 zoomed units on both axes.
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0, (float) GameConfig.SW
				/ backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH
				/ backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}

	@Override
	public void run() {
		
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager
				.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4) {
			// The back key is ignored while Jiaoxue.instance().isjiaoxue() is true; otherwise it
			// makes the same ChangeModule(null) call as the close button.
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close0771")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, "button_buyseed")) {
			
		}
	}
}
