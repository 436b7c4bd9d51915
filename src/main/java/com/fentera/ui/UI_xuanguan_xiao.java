/*
 * Loads the worldui02 layout and fills its coin and diamond counters from GameData in initialize.
 * run asks AudioUtil to play the background music on every frame. Touches go to the layout, which
 * reports button releases back through onUITouchEvent.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_xuanguan_xiao extends com.fentera.GameEngine.Module {

	private Component ui;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		
		
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_worldui02_json));
		// These atlases are loaded here and released by unLoadAllTextureAtlas in release.
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public boolean initialize() {

		ui.init();
		ui.addUITouchListener(this);
		
		CCLabelAtlas tempCom_coin = ((CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum));
		// The counters are set only here, so later changes to money or gems do not show until the
		// module is initialized again.
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));

		CCLabelAtlas tempCom_diamond = ((CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		
		
		return false;
	}

	@Override
	public void paint() {
		ui.paint();
		
	}

	@Override
	public void run() {
		// 背景音乐
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	};

	// --------------------------------------------------------------------------------

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: 返回键
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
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
		if (event.isUiACTION_UP(ui, UIStr.json_world02_Button_menu)) {
			
		
		}else if(event.isUiACTION_UP(ui, UIStr.json_world02_Button_farm)){
			
		}else if(event.isUiACTION_UP(ui, UIStr.json_public_name_button_addcoin)){
			
		}else if(event.isUiACTION_UP(ui, UIStr.json_public_name_button_adddiamand)){
				
		}
	}
}
