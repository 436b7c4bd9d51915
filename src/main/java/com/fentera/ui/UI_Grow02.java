/*
 * Shows a purchase dialog and runs grownUp on the player data once the platform payment reports
 * success. loadAssetManager loads the sounds and the UI layout, initialize routes the layout's
 * touches into onUITouchEvent and fills the price labels, and release unloads what
 * loadAssetManager loaded. The close button and the back key both leave with ChangeModule(null).
 * The confirm button starts the payment and leaves the module straight away, so the success work
 * runs later inside the PaymentListener callback.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/**
 *   一键成熟按钮
 */
public class UI_Grow02 extends com.fentera.GameEngine.Module{
	private Component ui;
	/**
	 * Added to the vip score on each successful payment callback.
	 */
	static final int price =299;
	boolean isIOS;
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		

		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_grow02_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		isIOS=false;
		if(isIOS){
			
			((CCLabelAtlas)ui.getComponent("grow02_num02")).setNumber("18");
		}else{
			((CCLabelAtlas)ui.getComponent("grow02_num02")).setNumber("2");
			((CCLabelAtlas)ui.getComponent("AtlasLabel_92")).setNumber("99");
			CCImageView imgs=(CCImageView) ui.getComponent("grow02_diamond01");
			CCImageView imgdot=(CCImageView) ui.getComponent("Image_91");
			// Places the dot image relative to the diamond image, offset from its Y by one eighth
			// of the diamond's height; for example, a diamond at y 100 with height 40 puts the dot
			// at 105.
			imgdot.setY(imgs.getY()+imgs.getHeight()/8);
		}
		return false;
	}

	@Override
	public void run() {
		
	}

	@Override
	public void paint() {
		ui.paint();

	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ui.unLoadAllTextureAtlas();

	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4) {
			// While Jiaoxue reports isjiaoxue, the back key is ignored and the dialog stays open.
			if(Jiaoxue.instance().isjiaoxue()){
				return false;
			}
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, UIStr.json_grow02_button_close04)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, UIStr.json_grow01_grow02_confirm)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			System.out.println("一键成熟");
			final int iapId =16;
			Platform.platform.pay(iapId, PayID.getOrderID(), new PaymentListener() {
				@Override
				public void payNotify(boolean b, String order) {
					// b is the success flag; on failure no player data changes.
					if (b) {
						GameData.addvipScore(price);						
						GameData.getInstance().platformIAP(9);
						grownUp();
					}
				}
			});
			
			GameManager.ChangeModule(null);

		}

	}

	
	/**
	 * For each row of player_beibao whose first column is positive, this zeroes that column and
	 * passes the row's getVegID result to setTujianVegs; rows at zero or below are skipped.
	 * ischengshu is set to true afterwards even when no row changed.
	 */
	public static void grownUp(){
		for(int i=0;i<GameData.player_beibao.length;i++){
			if(GameData.player_beibao[i][0]>0){
				GameData.player_beibao[i][0]=0;
				int id=GameData.getVegID(i);
				GameData.setTujianVegs(id);
			}
		}
		GameData.ischengshu=true;
	}

	

}
