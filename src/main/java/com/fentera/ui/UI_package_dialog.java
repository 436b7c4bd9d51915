/*
 * Shows one bag item's icon and the count held, both passed in by the caller. initialize maps the
 * item id to an image path and looks that region up. It then centres the count in its label.
 * loadAssetManager must run first, since it creates ui. release unloads the layout's atlases and
 * the return sound.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/**
 * Detail of a bag item opened from UI_package: its icon (the same sell-atlas image as its tile)
 * and the count held. The close button or back closes it.
 */
public class UI_package_dialog extends com.fentera.GameEngine.Module {
	/** Icons of items 40..45 (wood, hemp rope, chips, stone, iron, crystal). */
	private static final String[] MATERIALS = { CocoUIDef.sell_material_branch_png, CocoUIDef.sell_material_hemp_png,
			CocoUIDef.sell_material_chips_png, CocoUIDef.sell_material_stones_png, CocoUIDef.sell_material_iron_png,
			CocoUIDef.sell_material_spar_png };

	/**
	 * Item id in UI_package's numbering, fixed for the dialog's life.
	 */
	private int itemId;
	private int count;
	private Component ui;

	public UI_package_dialog(int itemId, int count) {
		this.itemId = itemId;
		this.count = count;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_bagitem_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		// Without this listener, onUITouchEvent never sees the close button.
		ui.addUITouchListener(this);
		// Ids as in UI_package: 40..45 materials, 46 gold ticket, 10..20 pieces 01..11, 4..8 seeds 01..05.
		String icon;
		if (itemId >= 40) {
			// Id 46 is the gold ticket; 40..45 index MATERIALS at id-40, so 43 gives index 3,
			// stones.
			icon = itemId == 46 ? CocoUIDef.sell_godticket01_png : MATERIALS[itemId - 40];
		} else if (itemId >= 10) {
			// A piece's number is padded to two digits. Id 12 gives "0"+3 = "03", id 18 gives
			// "09", and id 19 gives "10" with no pad.
			icon = CocoUIDef.sell_piece01_png.replace("01", (itemId < 19 ? "0" : "") + (itemId - 9));
		} else {
			// A seed's number is id-3 after a "0", so id 4 gives "01" and id 8 gives "05".
			icon = CocoUIDef.sell_seed_01_png.replace("01", "0" + (itemId - 3));
		}
		((CCImageView) ui.getComponent("bagitem_icon")).setAtlasRegion(ResourceManager.getAtlasRegion(icon), 1.0f);
		((CCLabelAtlas) ui.getComponent("bagitem_num")).setNumber(String.valueOf(count), CCLabelAtlas.AlignMID);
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
		if (event.isUiACTION_UP(ui, "button_bagitem_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			// Closing swaps in no module; back does the same unless a lesson runs.
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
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
