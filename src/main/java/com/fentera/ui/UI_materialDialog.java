package com.fentera.ui;

import com.fentera.resource.CocoUIDef;

/**
 * Info notice for a tower material (item 40..45: wood, hemp rope, chips, stone, iron, crystal),
 * one text image per material on the noprop layout. The close button or back closes it.
 */
public class UI_materialDialog extends UI_towerDialog {
	private static final String[] TEXTS = { CocoUIDef.dialog01_minfo40_png, CocoUIDef.dialog01_minfo41_png,
			CocoUIDef.dialog01_minfo42_png, CocoUIDef.dialog01_minfo43_png, CocoUIDef.dialog01_minfo44_png,
			CocoUIDef.dialog01_minfo45_png };

	public UI_materialDialog(int itemId) {
		super(TEXTS[itemId - 40]);
	}
}
