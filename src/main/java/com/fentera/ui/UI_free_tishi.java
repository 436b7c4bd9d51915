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
 * Reminder shown after a level: 0 a free upgrade is ready, 1 a free seed is ready, 2 the defense
 * tower can be upgraded. "Don't remind me" sets FreeTime1/2/3_notishi. The tishi layout shows the
 * label tishi_text&lt;n&gt; of the message; subclasses show other messages without that button.
 */
public class UI_free_tishi extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Reminder type 0..2, or -1 for a plain notice.
	 */
	private int type;
	private int text;

	public UI_free_tishi(int type) {
		this(type, type);
	}

	UI_free_tishi(int type, int text) {
		this.type = type;
		this.text = text;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_tishi_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.getComponent("tishi_text" + text).setVisible(true);
		ui.getComponent("tishi_never").setVisible(type >= 0);
		return false;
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
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.forbidModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// A plain notice closes on any tap, its OK button included.
		if (type >= 0) {
			ui.onTouchEvent(event);
		} else if (event.getAction() == 1) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(null);
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "tishi_ok")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(null);
		} else if (event.isUiACTION_UP(ui, "tishi_never")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (type == 0) {
				GameData.FreeTime1_notishi = true;
			} else if (type == 1) {
				GameData.FreeTime2_notishi = true;
			} else {
				GameData.FreeTime3_notishi = true;
			}
			GameData.getInstance().save();
			GameManager.forbidModule(null);
		}
	}
}
