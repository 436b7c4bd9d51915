package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/**
 * Info notice for a tower material (item 40..45: wood, hemp rope, chips, stone, iron, crystal),
 * one text image per material on the noprop layout. The close button or back closes it.
 */
public class UI_materialDialog extends com.fentera.GameEngine.Module {
	private static final String[] TEXTS = { CocoUIDef.dialog01_minfo40_png, CocoUIDef.dialog01_minfo41_png,
			CocoUIDef.dialog01_minfo42_png, CocoUIDef.dialog01_minfo43_png, CocoUIDef.dialog01_minfo44_png,
			CocoUIDef.dialog01_minfo45_png };

	private int itemId;
	private Component ui;

	public UI_materialDialog(int itemId) {
		this.itemId = itemId;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_noprop_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		((CCImageView) ui.getComponent("text_noprop")).setAtlasRegion(ResourceManager.getAtlasRegion(TEXTS[itemId - 40]));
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
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close07711")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}
}
