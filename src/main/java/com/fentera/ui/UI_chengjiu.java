/*
 * Shows a scrollable list of 21 achievement bars below a fixed header that displays the coin and
 * diamond totals from GameData. loadAssetManager loads the layouts. initialize fills each bar's
 * text, icon, reward and completed mark, then sets up the Tuodong drag state from the bar heights.
 * paint stacks the bars by that drag state inside a clipped band. Touches go to every layout and,
 * with y measured from the bottom, to Tuodong, which run advances each frame. The back key or the
 * back button leaves through GameManager.ChangeModule(null).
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
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class UI_chengjiu extends com.fentera.GameEngine.Module{

	private Component ui;
	/**
	 * Prefix of the share button names; onUITouchEvent parses the number that follows it.
	 */
	private final String buttonStr="Button_share";
	/**
	 * One bar per achievement, in display order; paint and the completion mapping both index into
	 * it.
	 */
	private ArrayList<Component> list=new ArrayList<Component>();
	Tuodong tuodong=new Tuodong();
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
		
		ui = com.fentera.util.ui.Component.load(ResourceManager.getFile(CocoUIDef.uijson_achievement_json));
		ui.loadAllTextureAtlas(false);
		
		// All 21 bars come from the same layout file, so atlas loading is requested only through
		// the first one.
		for (int i = 0; i < 21; i++) {
			Component bar = com.fentera.util.ui.Component.load(ResourceManager.getFile(CocoUIDef.uijson_achievement_bar_json));
			list.add(bar);
			if (i==0) {
				bar.loadAllTextureAtlas(false);
			}
		}
		
	}

	@Override
	public boolean initialize() {
		
		ui.init();
		ui.addUITouchListener(this);
		
		CCLabelAtlas tempCom_coin = (CCLabelAtlas)ui.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		
		CCLabelAtlas tempCom_diamond = (CCLabelAtlas)ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		
		for (int i = 0; i < list.size(); i++) {
			com.fentera.util.ui.Component bar = list.get(i);
			bar.init();
			bar.addUITouchListener(this);
		}
		initAtlasRegion();
//		初始化拖动类
		int[] W=new int[list.size()];
		// Heights are collected in list order, the same order paint stacks the bars in.
		for (int i = 0; i < list.size(); i++) {
			com.fentera.util.ui.Component bar = list.get(i);
			W[i]=(int)bar.getHeight();
		}
		// A fresh Tuodong replaces the field's initial one each time initialize runs. It receives
		// 20 scaled by f_zoom and the per-bar heights.
		tuodong=new Tuodong();
		tuodong.init((int)(20*GameConfig.f_zoom), W);
		tuodong.mimiPage=3;
		return false;
	}
	private void initAtlasRegion() {
		for (int i = 0; i < list.size(); i++) {
			// Builds the two-digit number i+1 that replaces "01" in the asset names: i=0 gives
			// "01", i=8 gives "09", i=9 gives "10" and i=20 gives "21".
			String subString =""+(i+1);
			if (i<9) {
				subString ="0"+(i+1);
			}
			TextureAtlas.AtlasRegion textAtlasRegions = ResourceManager.getAtlasRegion(
					CocoUIDef.text_actext_01_png.replace("01", subString));
			TextureAtlas.AtlasRegion iconAchievementAtlasRegion = ResourceManager.getAtlasRegion(
					CocoUIDef.achievement_ac_icon_01_png.replace("01", subString));
			
			CCImageView textComponent=(CCImageView)list.get(i).getComponent("actext_01");
			CCImageView iconAchievmentComponent=(CCImageView)list.get(i).getComponent("icon_achievement");
			CCLabelAtlas prize_num01Component=(CCLabelAtlas)list.get(i).getComponent("prize_num01");
			CCImageView coinComponent=(CCImageView)list.get(i).getComponent("icon_coin01");
			CCImageView seedComponent=(CCImageView)list.get(i).getComponent("icon_seed01");
			CCImageView diamondComponent=(CCImageView)list.get(i).getComponent("icon_diamond01");
			
			iconAchievmentComponent.setAtlasRegion(iconAchievementAtlasRegion, 0.38f);
			textComponent.setAtlasRegion(textAtlasRegions);
			// Rewards cycle by position: every third bar from the first pays 2000 coins and the
			// others pay diamonds. The seed icon is hidden in all three branches.
			if (i%3==0) {
				prize_num01Component.setNumber(String.valueOf(2000));
				coinComponent.setVisible(true);
				seedComponent.setVisible(false);
				diamondComponent.setVisible(false);
			}else if(i%3==1) {
				coinComponent.setVisible(false);
				seedComponent.setVisible(false);
				diamondComponent.setVisible(true);
				// Diamond amounts default to 100 here and 200 in the next branch. The zero-based
				// bars 10, 11, 13 and 14 pay 150, 300, 200 and 400 instead.
				if (i==10) {
					prize_num01Component.setNumber(String.valueOf(150));
				}else if (i==13) {
					prize_num01Component.setNumber(String.valueOf(200));
				}else {
					prize_num01Component.setNumber(String.valueOf(100));
				}
			}else if(i%3==2) {
				coinComponent.setVisible(false);
				seedComponent.setVisible(false);
				diamondComponent.setVisible(true);
				if (i==11) {
					prize_num01Component.setNumber(String.valueOf(300));
				}else if (i==14) {
					prize_num01Component.setNumber(String.valueOf(400));
				}else {
					prize_num01Component.setNumber(String.valueOf(200));
				}
			}
		}
		
		// Row j of GameData.chengjiu holds the thresholds for bars j*3 to j*3+2, so j=2, j2=1 maps
		// to bar 7. The inner length is read from row 0, so at least one row is required.
		int lenght1 = GameData.chengjiu.length;
		int lenght2 = GameData.chengjiu[0].length;
		for (int j = 0; j < lenght1; j++) {
			for (int j2 = 0; j2 < lenght2; j2++) {
				int index = j*3+j2;
				CCImageView completeComponent=(CCImageView)list.get(index).getComponent("text_complet");
				System.out.println("GameData.chengjiu[j][j2]=="+GameData.chengjiu[j][j2]);
				System.out.println("GameData.Gamechengjiu[j]=="+GameData.Gamechengjiu[j]);
				// A bar is marked complete once the progress in Gamechengjiu[j] reaches its
				// threshold; equal values count as complete.
				if (GameData.chengjiu[j][j2] <= GameData.Gamechengjiu[j]) {
					System.out.println(true);
					completeComponent.setVisible(true);
				}else {
					completeComponent.setVisible(false);
				}
			}
		}
	}

	@Override
	public void paint() {
		ui.paint();
		// The header is painted and the batch ended before the clip begins. Only the bars are
		// drawn inside the band from 85 to 665 times f_zoomy.
		DrawUtil.batchEnd();
		float clipy=85*GameConfig.f_zoomy;
		boolean clip=DrawUtil.clipBegin(0,clipy
				, GameConfig.SW,
				665*GameConfig.f_zoomy-clipy);
		// temph accumulates the heights of the bars already placed, so each bar sits below the
		// previous one.
		int temph=0;
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component bar = list.get(i);
			// Bar i's offset is the drag position, plus i times jiange, plus the heights above it.
			// For example, with x=0, jiange=10 and 100-high bars, bar 2 gets 0+20+200=220 below
			// SH-645*f_zoomy. The loop length comes from tuodong.jiedian, so list.get(i) needs
			// that length to be at most 21.
			int tempy=tuodong.x+tuodong.jiange*i+temph;
			bar.setWorldXY((GameConfig.SW-bar.getWidth())/2,GameConfig.SH - 645 * GameConfig.f_zoomy-tempy);
			bar.paint();
			temph+=(int)bar.getHeight();
		}
		// clipEnd is only paired with a clipBegin that returned true.
		if (clip) {
			DrawUtil.clipEnd();
		}
	}

	@Override
	public void run() {
		tuodong.run();
	}

	@Override
	public void release() {
		// Releases the three atlases and the sound that loadAssetManager registered.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode==4) {
			// While Jiaoxue.instance().isjiaoxue() is true the back key is ignored; the back
			// button in onUITouchEvent has no such check.
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// Every bar receives the event, including bars scrolled outside the clip band.
		for (int i = 0; i < list.size(); i++) {
			Component bar = list.get(i);
			bar.onTouchEvent(event);
		}
		// Flips the touch y so Tuodong works with values measured from the bottom; for example,
		// y=100 with an SH of 720 becomes 620.
		int tuodongY=GameConfig.SH - (int)(event.getY());
		// Tuodong is only fed when getPointerCount() returns 0. Action codes 0, 1 and 2 are down,
		// up and move.
		if (event.getPointerCount() == 0) {
			switch (event.getAction()) {
			case 0: // down
				tuodong.onDown(tuodongY);
				break;
			case 1: // up
				tuodong.onUP(tuodongY);
				break;
			case 2: // move
				tuodong.onMove(tuodongY);
				break;
			}
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.startWithUiACTION_UP(ui, buttonStr)) {
			 // The text after the prefix is parsed as the bar number, so "Button_share12" yields
			 // 12, which is then only printed. A non-numeric suffix makes parseInt throw
			 // NumberFormatException.
			 int index = Integer.parseInt(ui.getName().substring(buttonStr.length()));
			System.out.println(index);
		}else if (event.isUiACTION_UP(ui, "button_back01")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}
}
