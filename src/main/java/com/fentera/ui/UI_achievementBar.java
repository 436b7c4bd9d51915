/*
 * Loads the achievement bar layout in loadAssetManager, sets it up and registers for its touch
 * callbacks in initialize, draws it each frame, forwards raw touches to it and unloads its atlases
 * on release.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_achievementBar extends com.fentera.GameEngine.Module {

	int index;
	Component ui;

  
    public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}


    @Override
	public void loadAssetManager() {
    	
    	// Must run before initialize, which calls ui.init.
    	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_achievement_bar_json));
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
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui,UIStr.json_achievementBar_ButtonShare)) {
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) 
	{
		ui.onTouchEvent(event);
	}

}
