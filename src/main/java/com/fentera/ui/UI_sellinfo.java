/*
 * Shows a dialog that prices the crop in one land slot and sells it when the player confirms. The
 * slot index passed to the constructor selects a row of GameData.player_beibao. loadAssetManager
 * loads the sounds, the layout and the shared atlas and finds the price label, which initialize
 * then fills using getVegPrice. The confirm handler pays the stored price, raises flags for other
 * screens and blanks the row through reSetLand. loadAssetManager must run before initialize,
 * because initialize uses ui and priceLabelAtlas.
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
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/** 出售作物对话框 */
public class UI_sellinfo extends com.fentera.GameEngine.Module{
	
	//界面层级
	Component ui;
	
	
	//出售对象
	private int id;
	private int price;
	
	//标签
	private CCLabelAtlas priceLabelAtlas;
	//黑背景
	private TextureAtlas.AtlasRegion backAtlasRegion;
	
	
	public UI_sellinfo (int id)
	{
		this.id = id;
		
	}
	
	/**
	 * The price is a base from the crop level squared, times the star count times 0.1, plus a
	 * quality bonus; for example level 2 with two stars gives (35*4+165)*0.1*2 = 61, and quality 1
	 * raises it to 541.
	 */
	public int getVegPrice(int landId)
	{
		int price = 0;
		int[] temp = GameData.player_beibao[landId];
		//蔬菜等级
		int vegLevel = temp[2];
		int vegstarLevel = 0;
		//星级
		for (int i = 5; i < temp.length-1; i+=2) {
			if (temp[i] > -1) {
				vegstarLevel ++;
			}
		}
		// With no stars the multiplier stays 1, so an unstarred crop is priced like a one-star
		// crop.
		if (vegstarLevel == 0) {
			vegstarLevel = 1;
		}
		//基价(初始种子)
		//开始的价格 + 等级增加的价格 * 星级 * 系数
		price = (int)((35 * Math.pow(vegLevel, 2) + 165) * 0.1*vegstarLevel);
		//品质
		switch(GameData.getPlaypinzhi(landId))
		{
		case 0:price+=130;break;
		case 1:price+=480;break;
		case 2:price+=1160;break;
		case 3:price+=2940;break;
		}
		return price;
	}
	
	public void loadAssetManager()
	{
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_sellinfo_json));
		ui.loadAllTextureAtlas( false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		
		priceLabelAtlas = (CCLabelAtlas)ui.getComponent(UIStr.json_farm_sellinfo_coin_num569);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
	}
	
	
	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);

		// The price is computed once and kept in the field, so the confirm handler pays this
		// stored value and does not recompute it.
		price = getVegPrice(id);
		//设置标签
		priceLabelAtlas.setNumber(String.valueOf(price));
		return false;
	}
	
	//绘图
	public void paint()
	{
		// The background is scaled to screen size over region size plus one and shifted by -30
		// zoomed units on both axes, so it overfills every edge before the layout draws on top.
		DrawUtil.draw(
				backAtlasRegion, 
				GameConfig.f_zoom * -30, GameConfig.f_zoom * -30, 0, 0, 
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+1, 
				0 , false, false);
		ui.paint();
	}
	
	public void release()
	{
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	//按键事件（4 为返回键）
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Key code 4 closes the dialog unless Jiaoxue.instance().isjiaoxue() reports true.
		if (keyCode == 4&&!Jiaoxue.instance().isjiaoxue())
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}
	
	/**
	 *触屏事件
	 */
	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
	}
	
	/**
	 *自定义触屏事件
	 */
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, UIStr.json_farm_sellinfo_button_confirm99))  {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The land state is set to 3, the stored price is credited and the refresh count is
			// cleared before the module closes.
			GameData.landOperateState[id] = 3;
			GameData.addmoney(price, false);
			GameData.landRefreshSkillNum[id] = 0;
			
			GameManager.ChangeModule(null);
			UI_Farm_chakan.selled = true;
			
			//提示穿戴界面重新加载背包数据
			UI_EquipMent_Player.isLevelUp = true;
			UI_EquipMent_Player.isDelete = true;
			
			// Every element of the row becomes -1, which is the same value the star count treats
			// as an empty entry.
			reSetLand(id);
			
		}else if (event.isUiACTION_UP(ui, UIStr.json_farm_sellinfo_button_close42))  {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}
	/**
	 *把数据恢复成空地
	 */
	public void reSetLand(int landid)
	{
		for (int i = 0; i < GameData.player_beibao[landid].length; i++) {
			GameData.player_beibao[landid][i]=-1;
		}
	}
	
	
}
