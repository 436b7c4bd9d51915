/*
 * Shows the worldui02 layout and nothing more. loadAssetManager registers a sound and loads the
 * layout, initialize builds it and subscribes this module to its touches, paint draws it each
 * frame, and release unloads its atlases. The tree_item fields number nine slots from 0 to 8, and
 * because they are not final, any code can reassign them.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_Farm_xingyunshu extends com.fentera.GameEngine.Module {
	private Component ui;
	public static byte tree_item01 = 0;
	public static byte tree_item02 = 1;
	public static byte tree_item03 = 2;
	public static byte tree_item04 = 3;
	public static byte tree_item05 = 4;
	public static byte tree_item06 = 5;
	public static byte tree_item07 = 6;
	public static byte tree_item08 = 7;
	public static byte tree_item09 = 8;
	
	public UI_Farm_xingyunshu(){		
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_worldui02_json));
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void run() {

	}

	@Override
	public void paint() {
		
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	/**
	 * Touches reaching the layout are forwarded here but ignored, and key presses return false, so
	 * the popup has no close action of its own.
	 */
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
	}
}
