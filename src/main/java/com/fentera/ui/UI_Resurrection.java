/*
 * Revive offer shown after a stage is lost. The constructor plays the fail music and fixes the gem
 * price, and initialize shows that price, the gem balance and, only when fuhui is 0, Button_35.
 * Yes goes through a platform payment, and Button_35 goes through Platform.platform.TV_show. Each
 * of their callbacks calls fuhuo on success, which restores the base, grants items, logs
 * analytics, saves and calls GameManager.ChangeModule(null). No calls ChangeModule(null) and then
 * opens UI_haohualibao.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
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
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_Resurrection extends com.fentera.GameEngine.Module 
{
private Component ui;
private TextureAtlas.AtlasRegion aRegion;
GameBegin gameBegin;
private int baoshi = 200;
/**
 * Value from the caller; it selects the price tier when isIOS is true, and 0 makes Button_35
 * visible.
 */
int fuhui = 0;
boolean isIOS;
public UI_Resurrection(GameBegin gameBegin,int fuhui)
{
	AudioUtil.PlayMusic(AudioDef.Music_levelfail_ogg, false);
	this.gameBegin = gameBegin;
	this.fuhui = fuhui;
	System.out.println("fuhui="+fuhui);
	// With isIOS false the switch is skipped and the else, which belongs to if(isIOS), sets baoshi
	// to 99. Otherwise the tiers are 100, 200, 300 and 400 for fuhui 0 to 3, and 500 above that.
	isIOS = false;
	if(isIOS)
	switch (fuhui) 
	{
	case 0:
		baoshi = 100;
		break;
	case 1:
		baoshi = 200;
		break;
	case 2:
		baoshi = 300;
		break;
	case 3:
		baoshi = 400;
		break;
	default:
		baoshi = 500;
		break;
	}
	else baoshi = 99;
}
@Override
public void loadAssetManager() 
{
	ResourceManager.addSound(AudioDef.Sound_click_ogg);
	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Resurrection_json));
	ui.loadAllTextureAtlas(false);
	ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
}

@Override
public boolean initialize() 
{
	ui.init();
	ui.addUITouchListener(this);
	aRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
	CCLabelAtlas tempCom_num = (CCLabelAtlas)ui.getComponent("resurrnum");
	tempCom_num.setNumber(String.valueOf(baoshi));
	
	// Only icon_p05 is shown among the five icon slots.
	CCImageView tempCom_img = (CCImageView)ui.getComponent("icon_p05");
	tempCom_img.setVisible(true);
	tempCom_img = (CCImageView)ui.getComponent("icon_p01");
	tempCom_img.setVisible(false);
	tempCom_img = (CCImageView)ui.getComponent("icon_p02");
	tempCom_img.setVisible(false);
	tempCom_img = (CCImageView)ui.getComponent("icon_p03");
	tempCom_img.setVisible(false);
	tempCom_img = (CCImageView)ui.getComponent("icon_p04");
	tempCom_img.setVisible(false);
	
	if(fuhui==0){
		ui.getComponent("Button_35").setVisible(true);
	}else{
		ui.getComponent("Button_35").setVisible(false);
	}
	
	tempCom_num = (CCLabelAtlas)ui.getComponent("diamond_num");
	tempCom_num.setNumber(String.valueOf(GameData.getgem()));
	// The add-diamond shortcut is hidden on this screen.
	CCButton buttonaddgem = (CCButton)ui.getComponent("button_adddiamond");
	buttonaddgem.setVisible(false);
	return false;
}


@Override
public void paint() 
{
	DrawUtil.draw(aRegion, 0, 0, 0, 0, (float)GameConfig.SW/aRegion.getRegionWidth()+1, (float)GameConfig.SH/aRegion.getRegionHeight()+1, 0, false, false);		
	ui.paint();
}

@Override
public void run() 
{
}

@Override
public void release() 
{
	ResourceManager.unload(AudioDef.Sound_click_ogg);
	ui.unLoadAllTextureAtlas();
	ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent msg) 
{
	// 4 is the back key code
	if (keyCode==4)
	{
		if(!Jiaoxue.instance().isjiaoxue())
		{
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		GameManager.ChangeModule(null);
		}
	}
	return false;
}
@Override
public void onTouchEvent(MotionEvent event) 
{
	ui.onTouchEvent(event);
}
@Override
public void onUITouchEvent(final Component ui, MotionEvent event) 
{
	if(event.isUiACTION_UP(ui, UIStr.json_Resurrection_button_yes))
	{
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		// The isIOS path spends gems directly, or opens UI_noEnoughDiamond when the balance is
		// below baoshi. The other path calls Platform.platform.pay with 18 and a new PayID order
		// ID.
		if(isIOS)
		{
			if(GameData.getgem()>=baoshi)
			{
				GameData.addgem(-baoshi, false);
				fuhuo();
			}
			else 
			{
				GameManager.forbidModule(new UI_noEnoughDiamond(false));
			}
		}
		else
		{	
			Platform.platform.pay(18,PayID.getOrderID(),new PaymentListener()
			{
				@Override
				public void payNotify(boolean isSuccess, String orderid) 
				{
					// A failed payment does nothing, so this screen stays as it is.
					if (isSuccess) 
					{
						fuhuo();
						GameData.addvipScore(99);
						String[] stringStr02 = {"IAP=Stage_Revive"};
						Platform.platform.collectUserData("purchaseMadeIAP", stringStr02);
						stringStr02 = new String[]{"Stage_Revive_Success"};
						Platform.platform.collectUserData("Buy_Stage_Revive", stringStr02);
					}
				}
			});
		}
	}
	else if(event.isUiACTION_UP(ui, UIStr.json_Resurrection_button_no))
	{
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		// This module is changed out before UI_haohualibao(true) is passed to forbidModule.
		GameManager.ChangeModule(null);
		GameManager.forbidModule(new UI_haohualibao(true));
		String[] stringStr = new String[]{"Stage_Revive_Cancelled"};
		Platform.platform.collectUserData("Buy_Stage_Revive", stringStr);
	}else if(event.isUiACTION_UP(ui, "Button_35")){
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		Platform.platform.TV_show(3, new PaymentListener() {
			
			@Override
			public void payNotify(boolean isSuccess, String order) {
				if (!isSuccess) {
					return;
				}
				fuhuo();
				String[] stringStr = new String[]{"IAP=Stage_Revive"};
				Platform.platform.collectUserData("purchaseMadeIAP", stringStr);
				stringStr = new String[]{"Stage_Revive_Success"};
				Platform.platform.collectUserData("Buy_Stage_Revive", stringStr);
			}
		});
	}
}
/**
 * Plays the revive sound, adds effect 18 above the base and spawns sprite 2000 past the right
 * screen edge. It counts GameBegin.Item02_num only if addGameSprite returns a non-negative value.
 * It then sets wudi to 10, refills jidiHP to its maximum, adds five each of items 2 and 1, logs
 * analytics, saves and calls ChangeModule(null).
 */
void fuhuo()
{
	AudioUtil.PlaySound2(AudioDef.Sound_reply_ogg);
	gameBegin.addGameEffect(18, GameConfig.SW/2, Gamejidi.jidiY-65*GameConfig.f_zoom, 0.0f,1.0f);
	if(gameBegin.addGameSprite(2000, -1, 1, (int)(GameConfig.SW+100*GameConfig.f_zoomx), GameConfig.SH/2,360f*GameConfig.speed*GameConfig.f_zoomx, 180, false, false)>-1)GameBegin.Item02_num++;
	Gamejidi.wudi = 10;
	Gamejidi.jidiHP = Gamejidi.jidiHP_max;
	GameData.addItem(2, 5, false,false);
	GameData.addItem(1, 5, false,false);
	String[] stringStr = new String[]{"item=Battle_Revive"};
	Platform.platform.collectUserData("propUsed", stringStr);
	GameData.mandi(27, "Battle_Revive");
	String failway ;
	// guanka 1 or more gives 4levelfailway. Otherwise guanka2 of 20 or more gives 3, 9 to 19 gives
	// 2, and below 9 gives 1; e.g. guanka 0 with guanka2 12 gives 2levelfailway.
	if(GameData.guanka>=1)
		failway = "4levelfailway"; 
	else if(GameData.guanka2>=20)
		failway = "3levelfailway";
	else if(GameData.guanka2>=9)
		failway = "2levelfailway";
	else
		failway = "1levelfailway";
	stringStr = new String[]{"Revive"};
	Platform.platform.collectUserData(failway, stringStr);
	// Saved before the module change so the granted items are stored.
	GameData.getInstance().save();
	GameManager.ChangeModule(null);
}
}
