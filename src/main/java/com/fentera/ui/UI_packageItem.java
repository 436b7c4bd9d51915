package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.Module;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

/**
 * Bag tile of UI_package (a widget, not a screen): the button "bg"+itemId with the item icon
 * centred on it and the count at its bottom right. initialize takes the tile's top-left corner;
 * paint shifts the whole tile by the page offset. Its images come from the sell and number
 * atlases that UI_package loads.
 */
public class UI_packageItem {
	private int itemId;
	private CCButton bg;
	private CCImageView icon;
	private CCLabelAtlas num;

	public UI_packageItem(int itemId) {
		this.itemId = itemId;
		bg = new CCButton("bg" + itemId, ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png));
	}

	public void initialize(Module module, float x, float y) {
		bg.setX(x);
		bg.setY(y - bg.getHeight());
		num = new CCLabelAtlas("num" + itemId, "0", ResourceManager.getAtlasRegion(CocoUIDef.number_num_07_png), 1, 10);
		// Above the icon, which setIcon adds later.
		num.setzOrder(1);
		bg.add(num);
		bg.addUITouchListener(module);
	}

	public void setIcon(AtlasRegion region) {
		icon = new CCImageView("icon" + itemId, region);
		icon.setX(bg.getX() + (bg.getWidth() - icon.getWidth()) / 2);
		icon.setY(bg.getY() + (bg.getHeight() - icon.getHeight()) / 2);
		bg.add(icon);
	}

	public void setNum(int n) {
		num.setNumber(String.valueOf(n));
		num.setX(bg.getX() + bg.getWidth() - num.getWidth() - 8 * GameConfig.f_zoomx);
		num.setY(bg.getY() + 6 * GameConfig.f_zoomy);
	}

	public float getWidth() {
		return bg.getWidth();
	}

	public float getHeight() {
		return bg.getHeight();
	}

	/** Sets the tile's pressed look; UI_package releases it while a drag turns the page. */
	public void setPressing(boolean pressing, MotionEvent event) {
		bg.setPressing(pressing);
		bg.setDownEvent(pressing ? event : null);
	}

	public void onTouchEvent(MotionEvent event) {
		bg.onTouchEvent(event);
	}

	public void paint(float offX, float offY) {
		bg.setWorldXY(offX, offY);
		bg.paint();
	}
}
