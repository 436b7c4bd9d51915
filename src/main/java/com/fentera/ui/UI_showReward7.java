/*
 * Shows a seven-day login reward popup for one or two reward rows. initialize binds two icons and
 * two labels, then calls showReward to write the amounts and choose an icon by type. Any touch
 * release, when Jiaoxue.instance().isjiaoxue() is false, sets UI_MRjiangli7.backToMRjiangli and
 * closes the popup.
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

/** 7日登陆奖励 */
public class UI_showReward7 extends com.fentera.GameEngine.Module{
	
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	CCLabelAtlas numatlas1;
	CCLabelAtlas numatlas2;
	CCImageView icon1;
	CCImageView icon2;
	//领取的奖励
	private int[][]reward;
	
	
	public UI_showReward7(int[][] _reward)
	{
		reward=_reward;
	}
	
	public void loadAssetManager()
	{
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dailyprize02_json));
		ui.loadAllTextureAtlas( false);
	}


	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		icon1 = (CCImageView) ui.getComponent("iocn_coin");
		icon2 = (CCImageView) ui.getComponent("iocn_coin09");
		numatlas1 =(CCLabelAtlas) ui.getComponent("coin_num");
		numatlas2 =(CCLabelAtlas) ui.getComponent("coin_num01");
		
		showReward();
		
		return false;
	}
	
	public void showReward()
	{
		
		int type = 0;
		int num =0 ;
		
		
		//第一个
		type = reward[0][0];
		num = reward[0][1];			
		numatlas1.setNumber(num+"");
		
		//第二个
		if(reward.length ==1)
		{
			icon2.setVisible(false);
			numatlas2.setVisible(false);
		}else{
			// The type is read from row 0 again, so the switch below always uses the first
			// reward's type, and only the amount comes from row 1.
			type = reward[0][0];
			num = reward[1][1];
			numatlas2.setNumber(num+"");
			icon2.setVisible(true);
			numatlas2.setVisible(true);
		}
		
		//根据类型显示不同图标
		switch(type){
		
		
		case 1000://金币
			icon1.setVisible(true);
			break;
		case 1001://经验
			ui.getComponent("iocn_coin_02").setVisible(true);
			icon1.setVisible(false);
			break;
		case 5://技能点
			ui.getComponent("iocn_coin_07").setVisible(true);
			icon1.setVisible(false);
			break;
		case 6://VIP券
			ui.getComponent("iocn_coin_08").setVisible(true);
			icon1.setVisible(false);
			break;
		case 2://精灵
			ui.getComponent("iocn_coin_05").setVisible(true);
			icon1.setVisible(false);
			break;
		}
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
	
	public void release()
	{
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		
		ui.unLoadAllTextureAtlas();
	}

	
	/**
	 *触屏事件（1 为抬起）
	 */
	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
		// The flag is set before ChangeModule(null), so it is already raised when the module
		// closes.
		if (event.getAction()==1&&!Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			UI_MRjiangli7.backToMRjiangli = true;
			GameManager.ChangeModule(null);
		}
	}
	
	/**
	 *自定义触屏事件
	 */
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		
	}
}
