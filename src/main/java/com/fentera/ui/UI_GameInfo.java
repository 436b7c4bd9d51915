/*
 * Shows an information panel from the ci02 layout, with a separately loaded full image drawn on
 * top of it. The image is a whole texture wrapped as an atlas region, placed near the top-left of
 * the ci02bg02 component and scaled to 0.8. The close button and the back key leave through
 * forbidModule(null), while any touch release that no UI component consumes leaves through
 * ChangeModule(null).
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Texture;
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
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_GameInfo extends com.fentera.GameEngine.Module{
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;
	 CCImageView ciShow;
	 /**
	  * This texture is added in loadAssetManager and unloaded in release, so the two must stay
	  * paired.
	  */
	 public static final String ci ="texture/ci01_1.png";
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);	
        ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_ci02_json));
        ui.loadAllTextureAtlas(false);
        ResourceManager.addTexture(ci);
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(ci);
	}

	@Override
	public boolean initialize() {
		backAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);  
		ui.init();
        Component c = ui.getComponent("citext01");
        if(c!=null){
        	c.setVisible(false);
        }
        c = ui.getComponent("ci02bg02");
		Texture t=ResourceManager.getTexture(ci);
	        
		// ciShow is built outside the ui tree, so ui.paint and ui.onTouchEvent never reach it;
		// paint draws it separately.
		ciShow=new CCImageView("ci",new TextureAtlas.AtlasRegion(t,0,0,t.getWidth(),t.getHeight()));	
		ciShow.setX(c.getX()+10*GameConfig.f_zoomx);
		// Sets the image top 10*zoom below the top edge of ci02bg02, using ci02bg02's height minus
		// the image height as the offset.
		ciShow.setY(c.getY()+(c.getHeight() - ciShow.getHeight()) - 10*GameConfig.f_zoom);
		ciShow.setScaleX(0.8f);
		ciShow.setScaleY(0.8f);
		
        ui.addUITouchListener(this);
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 为返回键
		if (keyCode == 4) {
        	// 锁定模块时不可接受返回事件
			if (!Jiaoxue.instance().isjiaoxue()) {
				GameManager.forbidModule(null);
			}
            
        }
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		 ui.onTouchEvent(event);
		 // 1 为抬起事件
		 if(!event.isUsed() && event.getAction() == 1){
			 AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			 GameManager.ChangeModule(null);
		 }
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		 if (event.isUiACTION_UP(ui, "ci02close")) {
			 AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			 GameManager.forbidModule(null);
         } 
	}


	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, 
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		//ui上的层级	
		 ui.paint();
		 // Drawn after ui.paint so the image sits above the layout.
		 ciShow.paint();
	}
	@Override
	public void run() {
	
	}

}
