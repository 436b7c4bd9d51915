/*
 * Shows a share-reward dialog in which the constructor index picks which of three title images is
 * visible and which number the prize label shows. loadAssetManager loads the game atlas, the
 * return sound and the layout. initialize takes the background region and applies the index. The
 * share button calls Platform.platform.share() and closes the dialog, while the other button and
 * the back key only close it. release unloads the same atlas and sound.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/** 分享奖励界面 */
public class UI_share extends com.fentera.GameEngine.Module{
	
	private TextureAtlas.AtlasRegion backAtlasRegion;
	//界面层级
	private Component ui;
	
	//为了确定哪个标签不显示
	int index=0;
	
	public UI_share (int index)
	{
		this.index=index;
	}
	
	public void loadAssetManager()
	{
		
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_share_json));
		ui.loadAllTextureAtlas( false);
	}
	
	
	public boolean initialize()
	{
		backAtlasRegion=		ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);//黑色背景
		ui.init();
		ui.addUITouchListener(this);
		//根据标记来设置数字跟图片显示
		switch(index){
		case 0:
			((CCImageView)ui.getComponent("sharename")).setVisible(false);
			((CCImageView)ui.getComponent("sharename1")).setVisible(true);
			((CCImageView)ui.getComponent("sharename2")).setVisible(false);
			((CCLabelAtlas)ui.getComponent("prizenum02")).setNumber("50");
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			((CCImageView)ui.getComponent("sharename")).setVisible(false);
			((CCImageView)ui.getComponent("sharename1")).setVisible(false);
			((CCImageView)ui.getComponent("sharename2")).setVisible(true);
			((CCLabelAtlas)ui.getComponent("prizenum02")).setNumber("100");
			break;
		case 5:
			((CCImageView)ui.getComponent("sharename")).setVisible(true);
			((CCImageView)ui.getComponent("sharename1")).setVisible(false);
			((CCImageView)ui.getComponent("sharename2")).setVisible(false);
			((CCLabelAtlas)ui.getComponent("prizenum02")).setNumber("50");
			break;
			
		}
		return false;
	}
	
	/**
	 * run does nothing, so the dialog changes only in response to input.
	 */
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
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		
		
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		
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
		if(event.isUiACTION_UP(ui, "button_share"))
		{
			// Only index 5 calls Library2.throwDice(0, 1) before sharing; every other index goes
			// straight to share().
			switch(index){
			case 5:
				Library2.throwDice(0, 1);
				break;
			}
			Platform.platform.share();
			
			//关闭share对话框
			GameManager.ChangeModule(null);
		}else if (event.isUiACTION_UP(ui, "button_noshare"))
		{
			// Declining plays the return sound, whereas the share path closes the dialog without
			// any sound.
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}
	
		
	
	
	
	
}
