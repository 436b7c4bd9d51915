/*
 * Shows a purchase dialog for one prop, picked by the constructor's type index into the costprice
 * table. loadAssetManager loads the layout, the failure sound and the game atlas, and release
 * unloads the same assets. initialize shows only the preview panel for that type and fills in the
 * coin and gem counters from GameData. When the buy button is released, type 2 goes through the
 * platform payment and grants items in its callback. Other types deduct coins or gems as the table
 * row says, grant the items, save and close, or on a short balance play the fail sound and open
 * the matching not-enough dialog.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_GAMEBUY extends com.fentera.GameEngine.Module{	
	
	 /**
	  * Each row is {price, currency, item count}; currency "1" charges coins and "2" charges gems,
	  * so type 1 ({"20","2","1"}) costs 20 gems and grants 1 item.
	  */
	 public final  String[][] costprice={{"5000","1","1"},{"20","2","1"},{"99","3","10"},{"3000","1","1"}};//钱或者是钻石的兑换值
	 public final  String[][] costprice_ios={{"5000","1","1"},{"20","2","1"},{"6","3","6"},{"3000","1","1"}};//ios的价格
	 private TextureAtlas.AtlasRegion aRegion;//背景图片
	 private Component ui;
	 CCImageView[] icons;
	 private  CCImageView[] showImg;//道具示意图
	 boolean isIOS;
	int type;
	GameBegin father;
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_buyfail_ogg);
		ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbuy01_json));
		 ui.loadAllTextureAtlas(false);
		 ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas); 
	}
	/**
	 * type is used directly as a row index into costprice and as the index of the visible preview
	 * panel, so it must be within the table's rows.
	 */
	public UI_GAMEBUY(GameBegin father,int type)
	{
		
		this.type=type;
		this.father=father;
		
		
	}
	@Override
	public boolean initialize() {
		 aRegion=ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png); 
		 ui.init();
		 ui.addUITouchListener(this);	
		isIOS=false;
		getComponent();
		CCLabelAtlas tempCom_coin=(CCLabelAtlas)ui.getComponent("coin_num01");
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		CCLabelAtlas tempCom_diamond=(CCLabelAtlas)ui.getComponent("diamond_num01");
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem())); 
		return false;
	}
	/**
	 * Walks the four panels textbuyneed01 to textbuyneed04; only the one whose index equals type
	 * is made visible and given the row's count and price, and all others are hidden.
	 */
	private void getComponent()
	{
		showImg=new CCImageView[4];
		for (int i = 0; i < showImg.length; i++) {
			
			showImg[i]=(CCImageView)ui.getComponent("textbuyneed0"+(i+1));
			if (type == i) {
				showImg[i].setVisible(true);
				((CCLabelAtlas)showImg[i].getComponent("LabelAtlas0"+(i+1))).setNumber(costprice[type][2]);
				if(i==2)
					((CCLabelAtlas)showImg[i].getComponent("rmbnum"+(i+1))).setNumber(""+Integer.parseInt(costprice[type][0])/100);//转换成rmb
				else
				((CCLabelAtlas)showImg[i].getComponent("rmbnum"+(i+1))).setNumber(costprice[type][0]);
				
			}else {
				showImg[i].setVisible(false);
			}
		}
		// 类型5时需要隐藏购买按钮
		if (type == 5) {
			ui.getComponent("propicon03").setVisible(true);
			ui.getComponent("button_buy01").setVisible(false);
		} else {
			ui.getComponent("propicon03").setVisible(false);
			ui.getComponent("button_buy01").setVisible(true);
		}
	}
	@Override
	public void paint() {
		// The background is stretched by screen size over region size plus 1 and offset by
		// -30*zoom so it overfills the screen; for example, SW 800 over a 400 px region gives a
		// scale of 3.
		DrawUtil.draw(aRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/aRegion.getRegionWidth()+1, 
				(float)GameConfig.SH/aRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
	}
	@Override
	public void run() {
	
	
	}
	@Override
	public void release() {
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas); 
		ResourceManager.unload(AudioDef.Sound_buyfail_ogg);
		ui.unLoadAllTextureAtlas();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 为返回键
		if (keyCode == 4) {
			// 锁定模块时不可接受返回事件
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
	public void onUITouchEvent(Component ui,MotionEvent event){
		 if (event.isUiACTION_UP(ui, "button_gclose")) {
			 GameManager.ChangeModule(null);
	        }else if (event.isUiACTION_UP(ui, "button_buy01")) {
	        	// Type 2 is paid through the platform, and items are granted only inside the
	        	// success callback; the return keeps the coin and gem branches below from also
	        	// running.
	        	if (type == 2) {
	        		int payId = 12;
	        		Platform.platform.pay(payId, PayID.getOrderID(), new PaymentListener() {
						
						@Override
						public void payNotify(boolean succeed, String orderId) {
							if (succeed) {
								GameData.addvipScore(99);
								// 购买完成后再发放
								int count = Integer.valueOf(costprice[type][2]).intValue();
								GameData.addItem(type,count,false,false);
								String[] values = {"IAP=Buy_Dinosaur_Prop"};
								Platform.platform.collectUserData("purchaseMadeIAP", values);
								GameData.mandi(5, "Buy_From_Store_In_Stage");
								GameData.getInstance().save();
								GameManager.ChangeModule(null);
								
							}
						}
					});
	        		return;
				}
	        	// Column 1 picks the currency, and the balance is checked before deducting, so a
	        	// purchase never runs with fewer coins than the price.
	        	if(costprice[type][1].equals("1")){
	        		if(GameData.getmoney()>=Integer.valueOf(costprice[type][0]).intValue()){
	        			GameData.addmoney(-Integer.valueOf(costprice[type][0]).intValue());
	        				GameData.addItem(type, Integer.valueOf(costprice[type][2]).intValue());	
	        			GameData.getInstance().save();
	        			GameManager.ChangeModule(null);
	        		}else{
	        			AudioUtil.PlaySound2(AudioDef.Sound_buyfail_ogg);
	        			// On a short balance nothing is deducted; this dialog stays, and
	        			// UI_noEnoughCion is opened through forbidModule.
	        			GameManager.forbidModule(new UI_noEnoughCion());
	        		}
	        	}else if(costprice[type][1].equals("2")){
	        		// Same flow as the coin branch, but it checks and deducts gems and falls back
	        		// to UI_noEnoughDiamond.
	        		if(GameData.getgem()>=Integer.valueOf(costprice[type][0]).intValue()){
	        			GameData.addgem(-Integer.valueOf(costprice[type][0]).intValue());
	        			GameData.addItem(type, Integer.valueOf(costprice[type][2]).intValue());	
	        			GameData.getInstance().save();
	        			GameManager.ChangeModule(null);
	        		}else{
	        			AudioUtil.PlaySound2(AudioDef.Sound_buyfail_ogg);
	        			GameManager.forbidModule(new UI_noEnoughDiamond());
	        		}
	        	}
	        }else if (event.isUiACTION_UP(ui, "freelong")) {
				GameManager.forbidModule(null);
				// On a successful callback, 5 items of type 2 are granted, whatever this dialog's
				// own type is.
				Platform.platform.TV_show(2, new PaymentListener() {
					
					@Override
					public void payNotify(boolean succeed, String orderId) {
						if (succeed) {
							GameData.addItem(2, 5);
						}
					}
				});
				
				
			}
		
		
	}
	

}
