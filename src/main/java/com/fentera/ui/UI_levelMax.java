/*
 * Shows a paid quick level-up dialog for one item in GameData.player_beibao, priced in gems from
 * its current level and star count. initialize computes the price, which is zero while
 * Jiaoxue.instance().isbegin(4) is false, and displays it. On confirm the gems are taken and a
 * random number of levels, drawn from a table chosen by level band, is added, capped at 50.
 * Confirm also reports the jump, the item use and the price through Platform, sets flags on
 * UI_Farm_chakan, and closes the dialog whether or not the purchase went through.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_levelMax extends com.fentera.GameEngine.Module {
	TextureAtlas.AtlasRegion backAtlasRegion;
	Component ui; 
	private CCLabelAtlas priceLabelAtlas;
	int id;
	int starts;
	int price;
	/**
	 * Upper bound applied after a level-up in onUITouchEvent.
	 */
	static int MaxLevel=50;
	UI_Farm_chakan from;
	/**
	 * Each row is an inclusive band of a 0..99 roll, and the band's position picks the same
	 * position in levelupnum; getLevelupNum uses probability01 for levels 1-10 and so on up to
	 * probability05 for 41-50.
	 */
	int[][] probability01={{0,19},{20,59},{60,74},{75,88},{89,91},{92,94},{95,96},{97,98},{99,99}};
	int[][] probability02={{0,19},{20,59},{60,75},{76,89},{90,92},{93,95},{96,97},{98,98},{99,99}};
	int[][] probability03={{0,21},{22,61},{62,76},{77,90},{91,93},{94,96},{97,97},{98,98},{99,99}};
	int[][] probability04={{0,20},{21,60},{61,77},{78,93},{94,95},{96,96},{97,97},{98,98},{99,99}};
	int[][] probability05={{0,20},{21,60},{61,77},{78,93},{94,95},{96,96},{97,97},{98,98},{99,99}};
	/**
	 * Levels gained for each band, from 2 for the first band to 10 for the last.
	 */
	int[] levelupnum={2,3,4,5,6,7,8,9,10};
	int[][] level={{1,10},{11,20},{21,30},{31,40},{41,50}};
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ui  = Component.load(ResourceManager.getFile(CocoUIDef.uijson_levelmax_json));
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui.loadAllTextureAtlas(false);
		
	}

	/**
	 * father supplies the close button passed to Jiaoxue after confirm; id indexes
	 * GameData.player_beibao, and starts feeds getNumByStars.
	 */
	public UI_levelMax(UI_Farm_chakan father, int id,int starts) {
		this.id = id;
		this.starts=starts;
		from=father;
	}

	/**
	 * Price grows with the square of the next level, is multiplied by the star factor, rounded up
	 * and capped at 1000. At level 4 with factor 1.5, kind 1000 costs (25+3)*1.5 = 42, and any
	 * other kind costs (15+1.8)*1.5 = 25.2, rounded up to 26.
	 */
	public int getpriceofDiamond(int id){
		int price;
		if (GameData.player_beibao[id][1] == 1000) {
			price=(int) Math.ceil((1. * Math.pow(GameData.player_beibao[id][2]+1, 2.) + 3.)*getNumByStars()); 
		}else{
        	price=(int) Math.ceil((.6 * Math.pow(GameData.player_beibao[id][2]+1, 2.) + 1.8)*getNumByStars()); 
		}
		if (price > 1000) {
			price = 1000;
		}
		return price;
	}
	
	/**
	 * Star counts 1 to 4 give 1, 1.5, 2 and 3; any other count gives 0, and so a price of 0.
	 */
	public float getNumByStars(){
		int temp=starts;
		float num=0;
		switch(temp){
		case 1:
			num=1;break;
		case 2:
			num=1.5f;break;
		case 3:
			num=2;break;
		case 4:
			num=3;break;
		}
		return num;
	}
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		priceLabelAtlas = (CCLabelAtlas) ui.getComponent(UIStr.json_levelMax_diamond_num188);
		price=getpriceofDiamond(id);
		if(!Jiaoxue.instance().isbegin(4)){
			price=0;
		}
		priceLabelAtlas.setNumber(String.valueOf(price));

		CCButton button = (CCButton) ui.getComponent(UIStr.json_levelMax_button_confirm18);
		Jiaoxue.instance().next(4, 4, button);
		return false;
	}

	@Override
	public void run() {
		
	}

	@Override
	public void paint() {
		// Background is drawn from -30 scaled units with scales of SW/width + 1 and SH/height + 1,
		// so it reaches past every screen edge.
		DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom * -30,
				GameConfig.f_zoom * -30, 0, 0, (float) (GameConfig.SW) / backAtlasRegion.getRegionWidth() + 1, (float) (GameConfig.SH)
						/ backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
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
		System.out.println(ui.getName());
		 if(event.isUiACTION_UP(ui, UIStr.json_levelMax_button_close088)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			System.out.println("close");
			GameManager.ChangeModule(null);
		}else if(event.isUiACTION_UP(ui, UIStr.json_levelMax_button_confirm18)){
			System.out.println("confirm");
			// Gems must exceed the price strictly; while Jiaoxue step 4 has not begun, the
			// level-up is free and no gems are taken.
			if(GameData.getgem()>price || !Jiaoxue.instance().isbegin(4)){
				System.out.println(GameData.getgem());
				if (Jiaoxue.instance().isbegin(4)) {
					GameData.addgem(-price, false);
				}
				System.out.println(GameData.getgem());
				// Levels added are capped so that the item ends at MaxLevel at most.
				int temp =getLevelupNum();
				if ((GameData.player_beibao[id][2]+temp) > MaxLevel) {
					GameData.player_beibao[id][2] = MaxLevel;
				} else {
					GameData.player_beibao[id][2] += temp;
				}
				UI_Farm_chakan.level = true;
				GameData.setrenwu(1, GameData.getrenwu(1)+1, true);
				
				String param2[] =new String[1];
				param2[0]="jump="+GameData.player_beibao[id][2];
				Platform.platform.collectUserData("fastUpgrade", param2);
				
				String param1[]=new String[1];
            	param1[0]="item="+"Rapidly_Level_up";
            	Platform.platform.collectUserData("propUsed", param1);
            	GameData.mandi(11, "Rapidly_Level_up");
				UI_Farm_chakan.levelupfordiamond = true;
				
				String param3[] =new String[1];
				param3[0]="gem="+price;
				
				Platform.platform.collectUserData("Rapidly_Level_up", param3);
				AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
			}else{
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			}
			// Runs whether or not the purchase succeeded, and the dialog always closes afterwards.
			Jiaoxue.instance().next(4, 5, from.close);
			GameManager.ChangeModule(null);
		}
		
	}

	/**
	 * Rolls 0..99 and returns the levelupnum entry for the band that holds the roll, in the table
	 * for the current level. Level 15 uses probability02, and a roll of 65 falls in 60..75, the
	 * third band, giving 4. The current level must be 1 to 50 or temp stays null; a roll outside
	 * every band returns 0.
	 */
	public int getLevelupNum() {
		int i=0;
		int num =Library2.throwDice(0, 99);
		int vegLevel=GameData.player_beibao[id][2];
		int[][] temp=null;
		if(vegLevel>=1 && vegLevel<=10){
			temp=probability01;
		}else if(vegLevel>=11 && vegLevel<=20){
			temp=probability02;
		}else if(vegLevel>=21 && vegLevel<=30){
			temp=probability03;
		}else if(vegLevel>=31 && vegLevel<=40){
			temp=probability04;
		}else if(vegLevel>=41 && vegLevel<=50){
			temp=probability05;
		}
		for(int  i1=0;i1<temp.length;i1++){
			if(num>=temp[i1][0] && num<=temp[i1][1]){
				i=levelupnum[i1];
				break;
			}
		}
		return i;
		
	}

}
