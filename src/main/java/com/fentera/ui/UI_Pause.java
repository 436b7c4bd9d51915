/*
 * Shows the pause overlay. loadAssetManager builds the UI tree and queues the click sound and game
 * atlas. initialize fills the tree from GameData and marks the game paused, and release unloads
 * the same assets and clears both pause flags. Music and sound each appear as a pair of buttons
 * with one visible, and taps swap the pair while updating GameData. run shows the ad controller on
 * each call, and touches and the back key reset it.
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
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_Pause extends com.fentera.GameEngine.Module{
private Component ui;
private TextureAtlas.AtlasRegion aRegion;
/**
 * Static flag that is true from initialize until release.
 */
public static boolean isPause = false;
private CCButton musicOpenButton, musicCloseButton;
private CCButton soundOpenButton, soundCloseButton;

Ad5 adController;
@Override
public void loadAssetManager() {
	ResourceManager.addSound(AudioDef.Sound_click_ogg);
	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pause_json));
	ui.loadAllTextureAtlas(false);
	ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
}
@Override
public boolean initialize() {
	adController = Ad5.getAd5(4);
	isPause = true;
	CCLabelAtlas tempCom_num;
	aRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
	// ui is assigned only in loadAssetManager, so that call must come first or this line fails on
	// null.
	ui.init();
	ui.addUITouchListener(this);
	soundCloseButton = (CCButton)ui.getComponent(UIStr.json_pause_button_sound01);
	soundOpenButton = (CCButton)ui.getComponent(UIStr.json_pause_button_sound02);
	musicCloseButton = (CCButton)ui.getComponent(UIStr.json_pause_button_music01);
	musicOpenButton = (CCButton)ui.getComponent(UIStr.json_pause_button_music02);
	// guanka_type 6 shows title_text02 alone and skips the stage numbers; every other type shows
	// title_text01 with both stage labels.
	if(GameData.guanka_type==6){
		CCImageView image=(CCImageView)ui.getComponent("title_text02");
		image.setVisible(true);
		image=(CCImageView)ui.getComponent("title_text01");
		image.setVisible(false);
	}else{
		CCImageView image=(CCImageView)ui.getComponent("title_text01");
		image.setVisible(true);
		image=(CCImageView)ui.getComponent("title_text02");
		image.setVisible(false);
		CCLabelAtlas stagenum03=(CCLabelAtlas)ui.getComponent("stagenum03");
		stagenum03.setNumber(String.valueOf(GameData.guanka+1));
		CCLabelAtlas stagenum04=(CCLabelAtlas)ui.getComponent("stagenum04");
		// Pads to two digits: guanka2 4 shows "05", guanka2 12 shows "13".
		stagenum04.setNumber((GameData.guanka2+1<10)?"0"+String.valueOf(GameData.guanka2+1):String.valueOf(GameData.guanka2+1));
	}
	
	tempCom_num =(CCLabelAtlas)ui.getComponent("coin_num");
	tempCom_num.setNumber(String.valueOf(GameData.getmoney()));
	tempCom_num =(CCLabelAtlas)ui.getComponent("diamond_num");
	tempCom_num.setNumber(String.valueOf(GameData.getgem()));
	
	// The 01 button stands for the setting being off and the 02 button for it being on; exactly
	// one of each pair is left visible.
	if(GameData.ismusic){
		musicCloseButton.setVisible(false);
		musicOpenButton.setVisible(true);
	}else{
		musicCloseButton.setVisible(true);
		musicOpenButton.setVisible(false);
	}
	if(GameData.issound){
		soundCloseButton.setVisible(false);
		soundOpenButton.setVisible(true);
	}else{
		soundCloseButton.setVisible(true);
		soundOpenButton.setVisible(false);
	}
	return false;
}

@Override
public void paint() {		
	// The scale arguments are the screen size over the region size plus one, e.g. 800 / 40 + 1 =
	// 21, with the origin pulled back by 30 zoomed units.
	DrawUtil.draw(aRegion, -30f*GameConfig.f_zoom, -30f*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/aRegion.getRegionWidth()+1, (float)GameConfig.SH/aRegion.getRegionHeight()+1, 0, false, false);
	ui.paint();
}

@Override
public void run() {
	adController.show();
}

@Override
public void release() {
	ResourceManager.unload(AudioDef.Sound_click_ogg);
	ui.unLoadAllTextureAtlas();
	ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
	// Both this static flag and GameManager.ispause are cleared, so neither stays set after
	// release.
	isPause = false;
	GameManager.ispause = false;
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent msg) {
	// 4 is the back key code
	if (keyCode==4)
	{
		// Back is ignored while Jiaoxue.instance().isjiaoxue() returns true.
		if(!Jiaoxue.instance().isjiaoxue())
		{
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		GameManager.ChangeModule(null);
		adController.reset();
		}
	}
	return false;
}

@Override
public void onTouchEvent(MotionEvent event) {
	// The reset happens on every touch, before the UI sees it, whether or not a button is hit.
	adController.reset();
	ui.onTouchEvent(event);
}

@Override
public void onUITouchEvent(Component ui, MotionEvent event) {
	// Each toggle only acts when the stored setting differs from what the tapped button sets, so a
	// repeat tap does nothing and plays no click.
	if(event.isUiACTION_UP(ui, UIStr.json_pause_button_music01)){
		if(!GameData.ismusic){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.setmusic(true);
			musicCloseButton.setVisible(false);
			musicOpenButton.setVisible(true);
		}
	}else if(event.isUiACTION_UP(ui, UIStr.json_pause_button_music02)){
		if(GameData.ismusic){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.setmusic(false);
			musicCloseButton.setVisible(true);
			musicOpenButton.setVisible(false);
		}
	}else if(event.isUiACTION_UP(ui, UIStr.json_pause_button_sound01)){
		if(!GameData.issound){
			GameData.setsound(true);
			soundCloseButton.setVisible(false);
			soundOpenButton.setVisible(true);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		}
	}else if(event.isUiACTION_UP(ui, UIStr.json_pause_button_sound02)){
		if(GameData.issound){
			GameData.setsound(false);
			soundCloseButton.setVisible(true);
			soundOpenButton.setVisible(false);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		}
	}else if(event.isUiACTION_UP(ui, UIStr.json_pause_Button_quit)){
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		GameManager.forbidModule(new UI_Quit(true));
	}else if(event.isUiACTION_UP(ui, UIStr.json_pause_button_continue)){
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		GameManager.ChangeModule(null);
	}
		
}
}
