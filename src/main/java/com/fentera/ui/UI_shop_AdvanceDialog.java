/*
 * Shows a full-screen detail image for a seed's advancement, chosen by a number derived from the
 * item's backpack row, and closes on any touch release. The constructor computes that number,
 * loadAssetManager loads the layout and the shared atlas, and initialize swaps the "info" image's
 * region.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

/** 种子进阶详细信息界面 */
public class UI_shop_AdvanceDialog extends com.fentera.GameEngine.Module{
	
	Component ui;
	
	private int index ;
	//黑背景
	private TextureAtlas.AtlasRegion backAtlasRegion;
	
	
	
	public UI_shop_AdvanceDialog(int id)
	{
		// The number is column 1 modulo 1000 plus one; for example a stored 2004 gives 5.
		index = GameData.player_beibao[id][1]%1000+1;
	}
	
	public void loadAssetManager()
	{
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pieceinfo_json));
		ui.loadAllTextureAtlas( false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}


	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);

		this.backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		//把图片名中的编号替换成当前编号
		TextureAtlas.AtlasRegion atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_pinfo01_png.replace(index<10?"1":"01", index+""));
		CCImageView imgInfo = (CCImageView) ui.getComponent("info");
		imgInfo.setAtlasRegion(atlasRegion);
				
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

	public void release()
	{
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	
	/**
	 *触屏事件（1 为抬起）
	 */
	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);

		// Action 1 is a release, so any release anywhere on the screen closes the dialog after the
		// layout has handled the event.
		if (event.getAction()==1)
		{
			GameManager.ChangeModule(null);
		}
	}
}
