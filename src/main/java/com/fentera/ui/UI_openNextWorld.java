/*
 * Presents the unlock dialog for a world-map icon and applies the unlock to that icon and to saved
 * game data. The constructor fixes which icon and stage index the dialog serves, and initialize
 * picks the title image and which of two purchase buttons is visible. Pressing button_uw starts a
 * platform payment whose callback does the unlock, while button_uw1 spends 1000 gems instead. On
 * success both paths open the icon, swap its button image, zero a GameData.WORLDMAPID entry, save
 * and close.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_openNextWorld extends com.fentera.GameEngine.Module {
	
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * On unlock, this icon's open state and button image are changed; stageIndex picks the title
	 * image and which WORLDMAPID row is cleared.
	 */
	WorldmapiconActor iconActor;
	int stageIndex;
	
	public UI_openNextWorld(WorldmapiconActor iconActor,int stageIndex){
		this.stageIndex = stageIndex;
		this.iconActor = iconActor;
	}
	
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_unlockworld01_json));
		ui.loadAllTextureAtlas(false);
	}

	boolean isIOS = false;
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		
		// Reset on every initialize, so below, button_uw is the one shown and button_uw1 is
		// hidden.
		isIOS = false;
		
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		CCButton button = (CCButton) ui.getComponent("button_uw");
		CCButton button_ios = (CCButton) ui.getComponent("button_uw1");
		
		TextureAtlas.AtlasRegion ar01 = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map3_lock_png);
		
		CCImageView cv = (CCImageView) ui.getComponent("worldname01");
		
		// Only stage index 1 replaces the worldname01 image; any other index keeps the layout's
		// own image.
		if( stageIndex == 1 ){
			cv.setAtlasRegion(ar01);
		}
		
		if (isIOS  ) {
			button.setVisible(false);
			button_ios.setVisible(true);
		} else {
			button.setVisible(true);
			button_ios.setVisible(false);
		}
		return false;
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0, (float) GameConfig.SW
				/ backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH
				/ backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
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
		if( event.isUiACTION_UP(ui, "button_uw")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The unlock runs only inside this callback and only when it reports success; a false
			// result leaves the icon locked and the dialog open.
			Platform.platform.pay(13 , PayID.getOrderID(), new PaymentListener() {
				@Override
				public void payNotify(boolean b , String order) {
					if (b == true) {
						GameData.addvipScore(199);
						GameData.getInstance().platformIAP(10);
						iconActor.setOpen(true);
						iconActor.getButton().replaceAtlasRegion(iconActor.getAr());
						// Stage index 1 clears WORLDMAPID[2][1]; every other index clears
						// WORLDMAPID[1][1].
						if(stageIndex==1){
							GameData.WORLDMAPID[2][1]=0;
						}else{
							GameData.WORLDMAPID[1][1]=0;
						}
						
						GameData.getInstance().save();
						GameManager.ChangeModule(null);
					}
					
				}
			});
		}else if(event.isUiACTION_UP(ui, "button_close961")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		}else if(event.isUiACTION_UP(ui, "button_uw1")){
			// Needs at least 1000 gems, so exactly 1000 passes and leaves 0; this path clears
			// WORLDMAPID[1][1] whatever stageIndex is.
			if( GameData.getgem() >=1000){
				GameData.addgem(-1000, false);
				iconActor.setOpen(true);
				iconActor.getButton().replaceAtlasRegion(iconActor.getAr());
				GameData.WORLDMAPID[1][1]=0;
				GameData.getInstance().save();
				GameManager.ChangeModule(null);
			}else{
				// Closes this dialog before opening UI_noEnoughDiamond.
				GameManager.ChangeModule(null);
				GameManager.ChangeModule(new UI_noEnoughDiamond());
			}
		}
	}
	
	

}
