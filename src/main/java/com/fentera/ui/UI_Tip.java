/*
 * Tip overlay that closes on any touch. It draws the dark backdrop under the ci03 layout. Any
 * touch, or the back key outside Jiaoxue mode, plays the return sound and calls
 * GameManager.ChangeModule(null). Taps on widgets get no handling of their own because
 * onUITouchEvent is empty.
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

public class UI_Tip extends com.fentera.GameEngine.Module {

	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_ci03_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void paint() {
		// Same backdrop placement as the pause overlay: screen size over region size plus one on
		// each axis, offset by -30 zoomed units.
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f
				* GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		ui.paint();
	}

	@Override
	public void run() {

	}

	@Override
	public void release() {
		// Unloads the three assets that loadAssetManager added.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key code
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Every touch event closes the overlay, a press as well as a release, and the UI still
		// receives it first.
		ui.onTouchEvent(event);
		AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
		GameManager.ChangeModule(null);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {

	}

}
