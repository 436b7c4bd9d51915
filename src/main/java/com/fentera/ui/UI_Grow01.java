/*
 * Shows a confirmation dialog, opened from UI_Farm, that spends gems to act on one land slot. The
 * constructor stores the farm, the land id and the price. initialize displays the price, which is
 * forced to 0 unless Jiaoxue.instance().isbegin(4) is true, and advances Jiaoxue step 4. On
 * confirm it marks the land state, deducts the price in gems, points the next Jiaoxue step at a
 * land tile, reports analytics and closes.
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
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public  class UI_Grow01 extends com.fentera.GameEngine.Module{
	private Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	CCLabelAtlas priceLabelAtlas;
	int id;
	private int price;
	UI_Farm farm;
	@Override    
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_grow01_json));
		ui.loadAllTextureAtlas(false);
	}
	
	/**
	 * id indexes GameData.landOperateState, and price is the gem cost shown and later deducted.
	 */
	public UI_Grow01(UI_Farm farm,int id,int price)
	{
		this.id=id;
		this.price=price;
		this.farm=farm;
	}
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png); 
		priceLabelAtlas=(CCLabelAtlas) ui.getComponent("grow01_num02");//获得价格标签
		
		{
			if (!Jiaoxue.instance().isbegin(4)) {
				// Because this overwrites the field, the zero applies both to the label and to the
				// deduction on confirm.
				price=0;
			}
			priceLabelAtlas.setNumber(String.valueOf(price));//花费的钻石
		}
		// 养成 新手引导
		Jiaoxue.instance().next(4,9,(CCButton)ui.getComponent(UIStr.json_grow01_grow01_confirm));
		return false;
	}

	@Override
	public void run() {
		
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, 
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		//ui上的层级	
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 为返回键
		if (keyCode == 4) {
        	// 锁定模块时不可接受返回事件
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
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
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, UIStr.json_grow01_button_close01)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}else if (event.isUiACTION_UP(ui, UIStr.json_grow01_grow01_confirm)) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Sets state 1 for this land before the gems are taken and the dialog closes.
			GameData.landOperateState[id] =1;
			// Deducts the price as adjusted in initialize, so this is 0 when it was forced to 0
			// there.
			GameData.addgem(-price);
			
			// The next Jiaoxue step is anchored to the land at list index 1, using its
			// integer-cast coordinates.
			UI_Farm_land land =farm.landList.get(1);
			int x= (int) land.getLandX();
			int y=(int) land.getLandY();
			
			Jiaoxue.instance().next(4, 10, new int[]{x,y}, "landBg1");
			String[] values = {"item=Accelerate_Plant"};
			Platform.platform.collectUserData("propUsed", values);
			// Reports the amount spent as "gem" followed by the price, so 10 gems gives "gem10".
			String[] values2 = {"gem"+price};
			Platform.platform.collectUserData("Accelerate_Gem", values2);
			GameManager.ChangeModule(null);
			

		} 
		
	}
	
	
	 
	

}
