/*
 * Shows a one-time gift pack offer over a darkened full-screen backdrop and runs its purchase
 * through the platform payment API. On a confirmed payment it grants the rewards in the reward
 * table, adds VIP score, records the purchase, closes the module and saves. The constructor flag
 * fuhuo does not change the layout, which is the same either way; it only decides whether buy and
 * cancel are also reported under the "Buy_Stage_Revive" analytics event.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_haohualibao extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	
	/**
	 * Each row is {item id, amount}. addReward adds the first row's amount as gems and does not
	 * read its id; each other row goes to addItem.
	 */
	private int[][] reward = new int[][]{{1001,3600},{0,20},{1,20},{2,10},{6,1},{8,1}};
	boolean fuhuo = false;
	

	public UI_haohualibao(boolean b){
		fuhuo = b;
	}
	@Override
	public void loadAssetManager(){
		if(fuhuo){
			ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_lb01_json));
		}else{
			ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_lb01_json));
		}
		
		ui.loadAllTextureAtlas(false);

		// The sounds and shared atlas added here are unloaded again in release.
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}
	@Override
	public boolean initialize(){
		ui.init();
		ui.addUITouchListener(this);

		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}
	

	@Override
	public void run(){
		super.run();
	}
	
	@Override
	public void paint(){
		// Draws the dark backdrop from 30 zoomed units off-screen, scaled one unit past the
		// screen-to-region ratio so it covers every edge. For example, SW 800 over a region width
		// of 400 gives a scale of 3.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1.0f, (float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1.0f, 0, false, false);
		ui.paint();
	}

	@Override
	public void release(){
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);

	}
	
	@Override
	public void onTouchEvent(MotionEvent event){
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component ui,MotionEvent event){
		if(event.isUiACTION_UP(ui,"confirm01")){
			
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			int iapId = 6;
			// The rewards are granted only in the success callback, so a failed or cancelled
			// payment leaves the offer open.
			Platform.platform.pay(iapId, PayID.getOrderID(), new PaymentListener() {
				
				@Override
				public void payNotify(boolean ok,String orderId){
					if(ok){
						addReward();
						GameData.addvipScore(499);
						GameData.getInstance().platformIAP(15);
						GameManager.ChangeModule(null);
						if(fuhuo){
							String[] param = {"Revive_gift"};
							Platform.platform.collectUserData("Buy_Stage_Revive", param);
						}
						GameData.getInstance().save();
					}
					
				}
			});
		}else if(event.isUiACTION_UP(ui,"button_close_0")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			if(fuhuo){
				String[] param = {"CancellRevive_BuyGift"};
				Platform.platform.collectUserData("Buy_Stage_Revive", param);
			}
			
		}
	}

	
	public void addReward(){
		for (int i = 0; i < reward.length; i++) {
			if(i == 0){
				GameData.addgem(reward[0][1], false);
			}else{
				GameData.addItem(reward[i][0], reward[i][1],false);	
			}
		}
	}
}
