/*
 * Shows the VIP daily-login reward for the level passed to the constructor and grants it when the
 * get button is released. initialize reads the gifts table to fill the labels, and onUITouchEvent
 * reads it again on collection, so the amounts shown and the amounts granted come from the same
 * row.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 功能：VIP每日登陆
 */
public class UI_vipMRGift extends com.fentera.GameEngine.Module {

	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * One row per VIP level from 1 to 7, read at VipLevel-1. Column 0 is the amount of item 46
	 * shown in coin_num, and column 1 is the tili amount; for example, level 4 gives 50 and 100.
	 */
	private int[][] gifts = {{20,0},{30,0},{40,50},{50,100},{60,150},{70,200},{80,300}};
	private int VipLevel;
	
	public UI_vipMRGift(int vipLevel){
		VipLevel = vipLevel;
	}
	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_vipprize01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		
	}

	@Override
	public boolean initialize() {

		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		CCImageView imgTili = (CCImageView)ui.getComponent("iocn_coin_02");
		CCLabelAtlas tilinum = (CCLabelAtlas)ui.getComponent("coin_num_02");
		CCLabelAtlas ticketNum = (CCLabelAtlas)ui.getComponent("coin_num");
		// VipLevel must be between 1 and 7 here, because row VipLevel-1 is read directly.
		ticketNum.setNumber(String.valueOf(gifts[VipLevel-1][0]));
		// Levels 1 and 2 carry a tili amount of 0, so the icon is hidden instead of showing a
		// zero.
		if (VipLevel>2) {
			tilinum.setNumber(String.valueOf(gifts[VipLevel-1][1]));
		}
		else {
			imgTili.setVisible(false);
		}
		return false;
	}

	@Override
	public void run() {

	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion,-30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0,0,
				(float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, 
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1,
				0,false,false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_get03")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Sets isGet_Vip, then grants both columns of the row; addtili still runs for levels 1
			// and 2, with 0.
			GameData.isGet_Vip = true;
			GameData.addItem(46, gifts[VipLevel-1][0], false);
			GameData.addtili(gifts[VipLevel-1][1]);
			GameManager.ChangeModule(null);
		}
	}
}
