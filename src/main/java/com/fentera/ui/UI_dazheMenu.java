/*
 * Popup offering a one-time bundle for purchase. The close button and the buy button both call
 * GameManager.forbidModule(null), while the back key leaves with ChangeModule(null) unless Jiaoxue
 * reports isjiaoxue. Buying starts a platform payment with code 11, and its listener grants the
 * rewards only when the payment reports success.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_dazheMenu extends com.fentera.GameEngine.Module {
	WorldMap map;
	public UI_dazheMenu(WorldMap map) {
		this.map=map;
	}
	Component ui;
	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_dazheTexture_atlas);
		ui =Component.load(ResourceManager.getFile(CocoUIDef.uijson_dazhe01_json));
		ui.loadAllTextureAtlas(false);
		
	}
	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_dazheTexture_atlas);
		
	}
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}
	TextureAtlas.AtlasRegion atlasRegion1;
	TextureAtlas.AtlasRegion atlasRegion2;
	TextureAtlas.AtlasRegion atlasRegion3;
	TextureAtlas.AtlasRegion atlasRegion4;
	TextureAtlas.AtlasRegion atlasRegion5;
	TextureAtlas.AtlasRegion atlasRegion6;
	
	CCLabelAtlas min;
	CCLabelAtlas second;
	private void getComponent() {
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void run() {
		
		
	}
	/**
	 * VIP score added by a successful purchase.
	 */
	public final static int price=99;
	/**
	 * Each row pairs an id with an amount. The listener takes coins (6000) and gems (600) from the
	 * first two rows, and grants item 4 once with literals that match the last row.
	 */
	public final static int[][] xinshougift={
		{1000,6000},
		{1001,600},
		{4,1},
	};
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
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
		if (event.isUiACTION_UP(ui, "dazhe_close01")) {
			GameManager.forbidModule(null);
		}
		else if (event.isUiACTION_UP(ui, "dazhe_buy01")) {
			GameManager.forbidModule(null);
			// forbidModule is called before the payment starts, so it runs whatever the payment
			// outcome.
			Platform.platform.pay(11, PayID.getOrderID(), new PaymentListener() {
				
				@Override
				public void payNotify(boolean scucess, String orderno) {
					// On failure nothing is granted and buy_xinshou keeps its previous value.
					if (!scucess) {
						return;
					}
					GameData.buy_xinshou=true;
					GameData.addvipScore(price);
					GameData.addItem(4, 1, false);
					GameData.addmoney(xinshougift[0][1], false);
					GameData.addgem(xinshougift[1][1]);
				}
			});
		}
	}
}
