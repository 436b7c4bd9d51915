/*
 * Shows a two-button dialog from the Resurrection layout. The no button, and the back key when
 * Jiaoxue.instance().isjiaoxue() is false, close it through ChangeModule(null). Assets are only
 * the layout atlases, loaded in loadAssetManager and freed in release.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_Game_levelFail extends com.fentera.GameEngine.Module{
	private Component ui;
	

	
	@Override
	public void loadAssetManager() {
		ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_Resurrection_json));
		ui.loadAllTextureAtlas(false);
	}
	
	@Override
	public boolean initialize() {
		 ui.init();
		 ui.addUITouchListener(this);	
		return false;
	}
	@Override
	public void paint() {
		ui.paint();
	}
	@Override
	public void run() {
	
	}
	@Override
	public void release() {
		// Frees the atlases that loadAssetManager loaded for this layout.
		ui.unLoadAllTextureAtlas();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 为返回键
		if (keyCode == 4) {
        	// 锁定模块时不可接受返回事件
			if (!Jiaoxue.instance().isjiaoxue()) {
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
	public void onUITouchEvent(Component ui,MotionEvent event){
		 if (event.isUiACTION_UP(ui, UIStr.json_Resurrection_button_yes)) {
        	 

         } else if (event.isUiACTION_UP(ui, UIStr.json_Resurrection_button_no)) {
        	   GameManager.ChangeModule(null); 
         }
		 
	}
	

}
