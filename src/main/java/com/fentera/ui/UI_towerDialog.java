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
 * Notice from the shop's tower tab telling why the tower cannot level up or advance, one text
 * image per reason on the noprop layout. The close button or back closes it.
 */
public class UI_towerDialog extends com.fentera.GameEngine.Module {
	/** Too few crystals (item 45) to advance. */
	public static final int NOENOUGH_JINGTI = 0;
	/** Crystals and coins suffice, but the tower cannot advance yet. */
	public static final int REASON_JINJIE = 1;
	/** The tower must advance before it can level up again. */
	public static final int REASON_LEVELUP = 2;
	/** Too few materials (2 of each of three) to level up. */
	public static final int NOENKOUGH_CAILIAO = 3;

	private static final String[] TEXTS = { CocoUIDef.dialog01_tower_nojingti_png, CocoUIDef.dialog01_tower_jinjie_png,
			CocoUIDef.dialog01_tower_levelup_png, CocoUIDef.dialog01_tower_nocailiao_png };

	private String text;
	private Component ui;

	public UI_towerDialog(int reason) {
		this(TEXTS[reason]);
	}

	/** A notice on the noprop layout showing the text image at that path. */
	protected UI_towerDialog(String text) {
		this.text = text;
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
		((CCImageView) ui.getComponent("text_noprop")).setAtlasRegion(ResourceManager.getAtlasRegion(text));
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
