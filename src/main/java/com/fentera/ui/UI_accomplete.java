/*
 * Shows an achievement reward popup for one of seven achievement types. Initialize finds the
 * highest tier the player has reached for that type, credits its coin or gem reward into GameData
 * right away, and shows the matching icon, name image and amount. The 21 icon and name regions are
 * laid out three per type, so a type and tier select slot type*3+tier. The popup draws a dimmed
 * backdrop, a win animation and the UI, and closes through the confirm button or the back key; the
 * static isCompleted and getIndex read the same progress and threshold tables.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_accomplete extends com.fentera.GameEngine.Module {

	/**
	 * Type numbers; initialize uses them as row indexes into GameData.Gamechengjiu, chengjiu and
	 * chengjiu_jiangli.
	 */
	public static final int DANGONG = 0;
	public static final int WALL = 1;
	public static final int SCENEONE = 2;
	public static final int SCENETWO = 3;
	public static final int BOX = 4;
	public static final int PLANT = 5;
	public static final int SCENETHREE = 6;

	private TextureAtlas.AtlasRegion backAtlasRegion;

	/**
	 * Seven types times three tiers gives 21 regions.
	 */
	private TextureAtlas.AtlasRegion[] iconAchievement = new TextureAtlas.AtlasRegion[21];
	private TextureAtlas.AtlasRegion[] iconAchievement_name = new TextureAtlas.AtlasRegion[21];
	
	private CCLabelAtlas prizeNumaLabelAtlas;
 private CCImageView imgBgAchievement;
	private CCImageView imgTextAchievement;
	private CCImageView prizeSeed;
	private CCImageView prizeCoin;
	private CCImageView prizeDiamond;

	private int type;
	private Component ui;
	SpineUtil spine;

	/**
	 * When true, initialize credits the rewards of all three tiers instead of one.
	 */
	private boolean yijianMax;
	
	public UI_accomplete(int type) {
		this.type = type;
	}
	public UI_accomplete(int type,boolean yijianMax) {
		this.type = type;
		this.yijianMax = yijianMax;
	}
	@Override
	public void loadAssetManager() {

		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_chengjiu_ogg);
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_achievementTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		// The layout is loaded here so that initialize can look up its components;
		// loadAssetManager must run first.
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_ac_complete_json));
		SpineData.load(SpineDef.spine_win_json);

		ui.loadAllTextureAtlas(false);

	}

	@Override
	public boolean initialize() {

		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		prizeNumaLabelAtlas = (CCLabelAtlas) ui
				.getComponent("prizenum026");

		imgBgAchievement = (CCImageView) ui.getComponent("icon_achievement");
		imgTextAchievement = (CCImageView) ui.getComponent("prizename");

		prizeSeed = (CCImageView) ui.getComponent("prizeseed026");
		prizeCoin = (CCImageView) ui.getComponent("prizeicon026");
		prizeDiamond = (CCImageView) ui.getComponent("prizediamond026");

		spine = new SpineUtil();
		spine.init(SpineDef.spine_win_json, SpineDef.win_animation);

		for (int i = 0; i < iconAchievement.length; i++) { // 成就的图标

			String str = CocoUIDef.achievement_ac_icon_01_png;
			String temp;
			// Builds asset names by swapping "01" for a two-digit number: i 0 gives "01", 8 gives
			// "09", 9 gives "10" and 20 gives "21". String.replace swaps every "01" in the name,
			// not just the first.
			if (i < 9) {
				temp = str.replace("01", "0" + (i + 1));
			} else {
				temp = str.replace("01", "" + (i + 1));
			}
			iconAchievement[i] = ResourceManager.getAtlasRegion(temp);

		}

		for (int i = 0; i < iconAchievement_name.length; i++) { // 成就的名字

			String str = CocoUIDef.text_actext_01_n_png;
			String temp;
			if (i < 9) {
				temp = str.replace("01", "0" + (i + 1));
			} else {
				temp = str.replace("01", "" + (i + 1));
			}
			iconAchievement_name[i] = ResourceManager.getAtlasRegion(temp);

		}

		prizeSeed.setVisible(false);
		prizeCoin.setVisible(false);
		prizeDiamond.setVisible(false);
		// Reached tier for this type, 0 to 2; the array lookups below need it to be at least 0.
		int index = getIndex(type);
		
		if(yijianMax){
			// Credits coins from column 0 and gems from columns 1 and 2, but only the diamond icon
			// shows, and the label below shows only the reached tier's amount.
			GameData.addmoney(GameData.chengjiu_jiangli[type][0]);
			GameData.addgem(GameData.chengjiu_jiangli[type][1]);
			GameData.addgem(GameData.chengjiu_jiangli[type][2]);
			prizeDiamond.setVisible(true);
		}else{
			// Tier 0 pays coins; tiers 1 and 2 pay gems.
			if(index == 0){
				prizeCoin.setVisible(true);
				GameData.addmoney(GameData.chengjiu_jiangli[type][index]);
			}else if(index == 1){
				GameData.addgem(GameData.chengjiu_jiangli[type][index]);
				prizeDiamond.setVisible(true);
			}else if(index == 2){
				GameData.addgem(GameData.chengjiu_jiangli[type][index]);
				prizeDiamond.setVisible(true);
			}
		}

		// Example: type 2 at tier 1 uses slot 7, the region numbered 08.
		imgBgAchievement.setAtlasRegion(iconAchievement[type * 3 + index]);
		imgTextAchievement.setAtlasRegion(iconAchievement_name[type * 3
				+ index]);
		prizeNumaLabelAtlas.setNumber(String
				.valueOf((GameData.chengjiu_jiangli[type][index])));

		AudioUtil.PlaySound(AudioDef.Sound_chengjiu_ogg);
		return false;
	}

	public void setImgVisible(boolean visible) {
	}
	
	/**
	 * 成就是否完成
	 */
	public static boolean isCompleted(int index){
		// True when some tier is reached but not yet marked in chengjiucomplete: thresholds
		// {10,50,100}, progress 60 and flags {true,false,false} give true at tier 1.
		// chengjiu[index] is read before the loop, and an index not below Gamechengjiu.length
		// yields false.
		int length = GameData.Gamechengjiu.length ;
		int length2 = GameData.chengjiu[index].length ;
		for (int i = 0; i < length; i++) {
			if(index == i){
				for (int j = 0; j < length2; j++) {
					if(GameData.Gamechengjiu[i] >= GameData.chengjiu[index][j] && !GameData.chengjiucomplete[i][j])
						return true;
				}
			}
			
		}
		return false;
	}
	
	/**
	 *  成就完成程度
	 */
	public static int getIndex(int index){
		// Scans tiers from the top and returns the highest one whose threshold the progress meets:
		// thresholds {10,50,100} with progress 60 give 1, and progress 5 gives -1.
		int length = GameData.Gamechengjiu.length ;
		int length2 = GameData.chengjiu[index].length ;
		for (int i = 0; i < length; i++) {
			if(index == i){
				for (int j = length2-1; j >=0; j--) {
					if(GameData.Gamechengjiu[i] >= GameData.chengjiu[index][j])
						return j;
				}
			}
			
		}
		return -1;
	}

	@Override
	public void paint() {
		// The backdrop starts 30 zoomed units off screen and is stretched one extra region past
		// the screen size, so it covers every edge; it is drawn first so that the animation and UI
		// land on top.
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0,(GameConfig.SW / (float) backAtlasRegion.getRegionWidth()) + 1F,(GameConfig.SH / (float) backAtlasRegion.getRegionHeight()) + 1F, 0,false, false);

		spine.draw();
		ui.paint();
	}


	@Override
	public void run() {
		// Each frame, centers the win animation horizontally and places it relative to the icon
		// image.
		spine.update(GameConfig.SW / 2, imgBgAchievement.getY()	+ imgBgAchievement.getWidth() / 2, 1, 1, 0,false, false, new Color(1, 1, 1, 1));
	}
	

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_chengjiu_ogg);

		ResourceManager
				.unload(CocoUIDef.cocoUI_achievementTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);

	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {

		// Confirm only closes the popup; the reward was already granted in initialize.
		if (event.isUiACTION_UP(ui, "Button_confirm")) {

			 AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

				GameManager.ChangeModule(null);
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Forwards touches to the layout, which calls onUITouchEvent through the listener added in
		// initialize.
		ui.onTouchEvent(event); 
	}

}
