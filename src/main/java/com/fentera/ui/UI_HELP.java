/*
 * Full-screen help module that draws a scaled background region under a UI layout. It closes on
 * the layout's "helpclose" button, on any touch-up the layout did not consume, or on the back key
 * when Jiaoxue is not in its isjiaoxue state. Assets loaded in loadAssetManager are unloaded in
 * release. initialize must run before paint, because it fetches the background region that paint
 * draws.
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

public class UI_HELP extends com.fentera.GameEngine.Module {

	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_help_json));
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();

	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		
		// paint dereferences this region, so it must be set before the first paint.
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		return false;
	}

	

	
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// If the layout marked the event used, it was a button touch; only touches outside the
		// buttons reach the close logic below.
		if (event.isUsed()) {
			return;
		}
		// 1 is the touch-up action
		if (event.getAction() == 1) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {

		// The region is offset by -30 times f_zoom on both axes and scaled by screen size over
		// region size plus one, so it overhangs the screen. For example, SW 1280 with a
		// 64-pixel-wide region gives a scale of 21, which is 1344 pixels wide.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW / backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH / backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}

	@Override
	public void run() {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4) {
			if(Jiaoxue.instance().isjiaoxue()){
				return false;
			}
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {

		if (event.isUiACTION_UP(ui, "helpclose")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}

	}

}
