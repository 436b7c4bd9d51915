/*
 * Dialog that sells a stamina refill for 300 gems over a dimmed backdrop. Confirm either spends
 * the gems, restores stamina, reports the purchase and closes, or closes and opens
 * UI_noEnoughDiamond; the close button and back key just close it.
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
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/**
 * 功能：冷却时间可以用钻石补充
 */
public class UI_buytili extends com.fentera.GameEngine.Module {

	// 背景图片
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;

	@Override
	public void loadAssetManager() {
		// 音效
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		// 纹理
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_heartrecover_json));

		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		CCLabelAtlas heartrecoverNum = (CCLabelAtlas) ui.getComponent("heartrecover_num");
		// The shown price is a fixed string; the two 300 values in onUITouchEvent must be kept
		// equal to it.
		heartrecoverNum.setNumber("300");
		return false;
	}

	@Override
	public void paint() {
		// 绘制背景
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f
				* GameConfig.f_zoom, 0, 0, (GameConfig.SW / (float) backAtlasRegion
				.getRegionWidth()) + 1F,
				(GameConfig.SH / (float) backAtlasRegion.getRegionHeight()) + 1F, 0,
				false, false);
		// The UI is drawn after the backdrop so that it sits on top.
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
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close02")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, "heartrecover_confirm")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The balance is checked before the charge, so a balance under 300 is never charged.
			if (GameData.getgem() >= 300) {
				GameData.addgem(-300,false);
				// Negative stamina is set straight to tili_max; otherwise tili_max is added, so
				// stamina 5 with max 30 becomes 35.
				if (GameData.gettili()< 0) {
					GameData.settili(GameData.tili_max);
				} else {
					GameData.addtili(GameData.tili_max);
				}
				
	            // Reports a propUsed event with item=Buy_Energy to the platform.
	            String[] param=new String[1];                 
	             param[0] = "item=Buy_Energy";	            
	            Platform.platform.collectUserData("propUsed", param);
				GameManager.ChangeModule(null);
			} else {
				// Closes this dialog, then opens UI_noEnoughDiamond, in that order.
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {	
			
			// The back key is ignored while the tutorial is active.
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
