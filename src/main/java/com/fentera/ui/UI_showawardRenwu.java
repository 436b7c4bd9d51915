/*
 * Shows one task reward in which award[0] chooses which of eight icons is visible and award[1] is
 * the number shown. It uses the same layout file as UI_showReward7. Each of its three closing
 * paths (the close button, the back key and a release the layout left unused) calls
 * ChangeModule(null) and then Ad.showAd(4).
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

import java.awt.event.KeyEvent;

public class UI_showawardRenwu extends com.fentera.GameEngine.Module{
	
	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * The no-argument constructor keeps {0, 0}, which shows icon 0 with the number 0.
	 */
	private int[] award = new int[2];
	
	
	public UI_showawardRenwu()
	{
		
	}
	
	public UI_showawardRenwu(int award[])
	{
		this.award = award;
	}
	
	public void loadAssetManager()
	{
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dailyprize02_json));
		ui.loadAllTextureAtlas( false);
	}
	
	public void release()
	{
		ui.unLoadAllTextureAtlas();
		
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}
	
	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		//逻辑层引用
		CCImageView[] iconImageViews = new CCImageView[8];
		for (int i = 0; i < iconImageViews.length; i++) {
			if (i==0) {
				iconImageViews[i] =  (CCImageView)ui.getComponent("iocn_coin");
			}else{
				// Index 0 maps to "iocn_coin" and each later index i to "iocn_coin_0" plus i+1, so
				// the names run from _02 to _08 and "_01" is never looked up.
				iconImageViews[i] =  (CCImageView)ui.getComponent("iocn_coin_0"+(i+1));
			}			
		}
		CCLabelAtlas coinnum = (CCLabelAtlas)ui.getComponent("coin_num");
		//只显示奖励类型对应的图标
		for (int i = 0; i < iconImageViews.length; i++) {
			// A type outside 0 to 7 hides every icon but still shows the number.
			if (i==award[0]) {
				iconImageViews[i].setVisible(true);
			}else{
				iconImageViews[i].setVisible(false);
			}
		}
		coinnum.setNumber(String.valueOf(award[1]));
		
		return false;
	}

	public void run()
	{
		
	}

	//绘图
	public void paint()
	{
		DrawUtil.draw(
				backAtlasRegion, 
				GameConfig.f_zoom * -30, GameConfig.f_zoom * -30, 0, 0, 
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+1, 
				0 , false, false);
		ui.paint();
	}
	
	//按键事件（4 为返回键）
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == 4&&!Jiaoxue.instance().isjiaoxue())
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			Ad.showAd(4);
		}
		return false;
	}
	
	/**
	 *触屏事件（1 为抬起）
	 */
	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
		// Only a release that the layout did not mark as used closes the popup here.
		if (!event.isUsed())
		{
			if (event.getAction()==1)
			{
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
				Ad.showAd(4);
			}
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, UIStr.json_showawardRenwu_button_close10)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			Ad.showAd(4);
		}
		
	}
}
