/*
 * Popup telling the player that a map is still locked, with the message image chosen by the index
 * given to the constructor. initialize swaps that image into the text_noprop view. The close
 * button, or the back key outside tutorial mode, dismisses the popup through
 * GameManager.forbidModule(null).
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_worldLock extends com.fentera.GameEngine.Module {
	private int index;
	private Component ui;
	public UI_worldLock(int i) {
		index = i;
	}
	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_noprop_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		
	}

	@Override
	public boolean initialize() {

		ui.init();
		ui.addUITouchListener(this);
		CCImageView img = (CCImageView) ui.getComponent("text_noprop");
		img.setAtlasRegion(getAtlasRegionByIndex());
		return false;
	}

	public TextureAtlas.AtlasRegion getAtlasRegionByIndex(){
		TextureAtlas.AtlasRegion atlasRegion = null;
		// Index 1 gives the map2 lock image and index 2 the map3 one; any other index returns
		// null, which is passed straight to setAtlasRegion.
		switch (index) {
		case 1:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map2_lock_png);
			break;
		case 2:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map3_lock_png);
			break;
		default:
			break;
		}
		return atlasRegion;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: 返回键
		if (keyCode == 4) {
			// 如果不是教学状态，关闭当前弹窗
			if (!Jiaoxue.instance().isjiaoxue()) {
				GameManager.forbidModule(null);
			}
		}
		return false;
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close07711")) {
			GameManager.forbidModule(null);	
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void run() {
		
	}

}
