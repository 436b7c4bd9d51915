/*
 * Shows a vegetable's Spine animation over a dark backdrop and the teaching layout, as one step of
 * the tutorial. The constructor's index picks a row of GameData.player_beibao whose column 1 holds
 * the vegetable code. initialize maps that code to an animation and calls Jiaoxue.next(4, 12) with
 * the close button. run poses the skeleton each frame, and paint draws the backdrop, the layout,
 * then the skeleton. The close button or the back key leaves the screen.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_vegdemo extends com.fentera.GameEngine.Module {
	/**
	 * Row index into GameData.player_beibao; initialize reads column 1 of that row.
	 */
	private int id;
	public UI_vegdemo(int landid) {
		this.id = landid;
	}
	
	// --------------------------------------------------------------------------------
	Component ui;
	// 背景
	private TextureAtlas.AtlasRegion backAtlasRegion;
	SpineUtil spine;
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_teaching_bg_json));
		ui.loadAllTextureAtlas(false);
		
		// The htp Spine data is loaded here before initByVeg names it, and it is unloaded in
		// release.
		SpineData.load(SpineDef.spine_htp_json);

	}

	@Override
	public boolean initialize() {
		ui.init();
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.addUITouchListener(this);

		spine = new SpineUtil();
		// spine has to exist before this call, because initByVeg only calls init on it.
		initByVeg(GameData.player_beibao[id][1]);
		
		Jiaoxue.instance().next(4, 12, (CCButton)ui.getComponent(UIStr.json_vegdemo_button_close11));
		
		return false;
	}

	public void initByVeg(int Veg) {
		// Codes 1000 to 1010 each pick one htp animation; for example, 1002 plays htp_07. Any
		// other code leaves spine without an init call.
		switch (Veg) {
		case 1000:// htp_01
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_01);
			break;
		case 1001:// htp_04
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_04);
			break;
		case 1002:// htp_07
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_07);
			break;
		case 1003:// htp_05
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_05);
			break;
		case 1004:// htp_06
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_06);
			break;
		case 1005:// htp_03
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_03);
			break;
		case 1006:// htp_08
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_08);
			break;
		case 1007:// htp_09
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_09);
			break;
		case 1008:// htp_10
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_10);
			break;
		case 1009:// htp_11
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_11);
			break;
		case 1010:// htp_12
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_12);
			break;
		}
	}

	@Override
	public void run() {

		// Places the skeleton at the screen centre with an opaque white tint on every frame.
		spine.update(GameConfig.SW / 2, GameConfig.SH / 2, 1, 1, 0, false,
				false, new Color(1f, 1f, 1f, 1f));
	}

	@Override
	public void paint() {
		// 画背景
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		
		// The layout is drawn after the backdrop and before the skeleton, so the animation appears
		// on top.
		ui.paint();
		spine.draw();

	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		SpineData.unload(SpineDef.spine_htp_json);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	// --------------------------------------------------------------------------------

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: 返回键
		if (keyCode == 4) {
			// 如果不是教学状态，关闭当前界面
			if (!Jiaoxue.instance().isjiaoxue()) {
				// Back key 4 closes the screen only outside tutorial mode; while Jiaoxue reports
				// tutorial mode, the key does nothing.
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
		// Close plays the return sound, leaves the module, then calls Jiaoxue.next(4, 13),
		// following the (4, 12) call made in initialize.
		if (event.isUiACTION_UP(ui, UIStr.json_vegdemo_button_close11)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);	
			Jiaoxue.instance().next(4, 13, null);
		}
	}
}
