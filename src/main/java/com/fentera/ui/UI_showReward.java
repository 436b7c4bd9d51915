/*
 * Shows a daily-reward popup with six icon-and-number slots, filled from rows of reward type and
 * amount. initialize binds the slots to named components and then calls init, which hides every
 * icon and shows those that match the rewards. The close button or the back key, when
 * Jiaoxue.instance().isjiaoxue() is false, closes it with the return sound.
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

/** 每日奖励界面（有5种奖励可供领取） */
public class UI_showReward extends com.fentera.GameEngine.Module{
	
	private Component ui;
	//图标数字
	private CCLabelAtlas[] tempCom_num = new CCLabelAtlas[6];
	//图片
	private CCImageView[] imgTypeIcon = new CCImageView[6];	
	//黑背景
	private TextureAtlas.AtlasRegion backAtlasRegion; 
	//奖励类型跟对应数量
	private int[][] reward ;
	
	
	
	public UI_showReward(int[][] _reward)
	{
		this.reward = _reward;
	}
	
	public void loadAssetManager()
	{
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dailyprize01_json));
		ui.loadAllTextureAtlas( false);
	}


	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);
		
		// Slot 0 uses names with no suffix, and slots 1 to 5 append "_0" and the index, for
		// example "coin_num_03".
		for (int i = 0; i < imgTypeIcon.length; i++) {
			if (i==0) {
				imgTypeIcon[i] =  (CCImageView)ui.getComponent("iocn_coin");
				tempCom_num[i] = (CCLabelAtlas) ui.getComponent("coin_num");
			}else{
				imgTypeIcon[i] =  (CCImageView)ui.getComponent("iocn_coin_0"+i);
				tempCom_num[i] = (CCLabelAtlas) ui.getComponent("coin_num_0"+i);
			}			
		}		
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);		
		init();	
				
		return false;
	}
	
	public void init()
	{
		// Only the icons are reset here; a number label is written only for a slot that the code
		// below makes visible.
		for (int i = 0; i < imgTypeIcon.length; i++) {
			imgTypeIcon[i].setVisible(false);
		}
		
		int count = reward.length;		
		// A single reward uses slot 0 for type 0 and slot 2 for type 1, and any other type shows
		// no icon.
		if (count == 1) {						
			int type = reward[0][0];
			int addnum = reward[0][1];
			if (type == 0) {
				tempCom_num[0].setNumber(String.valueOf(addnum));
				imgTypeIcon[0].setVisible(true);
			}
			if(type == 1){
				tempCom_num[2].setNumber(String.valueOf(addnum));
				imgTypeIcon[2].setVisible(true);
			}			
		}else{
			// With several rows, type 0 goes to slot 1 rather than slot 0, and types 2, 3 and 4 go
			// to slots 4, 3 and 5. A repeated type overwrites its slot with the later amount, and
			// an empty array skips the loop and leaves every icon hidden.
			for (int i = 0; i < count; i++) {								
							
				int type = reward[i][0];
				int addnum = reward[i][1];
				
				switch(type){
				case 0:
					tempCom_num[1].setNumber(String.valueOf(addnum));
					imgTypeIcon[1].setVisible(true);
					break;
				case 1:
					tempCom_num[2].setNumber(String.valueOf(addnum));
					imgTypeIcon[2].setVisible(true);
					break;
				case 2:
					tempCom_num[4].setNumber(String.valueOf(addnum));
					imgTypeIcon[4].setVisible(true);
					break;
				case 3:
					tempCom_num[3].setNumber(String.valueOf(addnum));
					imgTypeIcon[3].setVisible(true);
					break;
				case 4:
					tempCom_num[5].setNumber(String.valueOf(addnum));
					imgTypeIcon[5].setVisible(true);
					break;				
				}								
			}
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
		// Unloads the sound and the layout atlases that loadAssetManager loaded.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		
		ui.unLoadAllTextureAtlas();
	}

	//按键事件（4 为返回键）
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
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
		if (event.isUiACTION_UP(ui, UIStr.json_prize01_button_close10)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);		
			GameManager.ChangeModule(null);
		}

	}

}
