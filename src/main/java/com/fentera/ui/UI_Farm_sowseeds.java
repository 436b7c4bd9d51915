/*
 * Runs the seed-picking popup for one farm plot, whose index is `id`. The popup shows the counts
 * of five seed items (ids 4–8). When one of the seed buttons is released, it plants that seed type
 * on the plot through PlayerJineng.addPlayer. It then uses up one seed or the free-plant
 * allowance, updates stats, tasks and analytics, and closes the popup, going to the achievement
 * screen when a new tier is reached. The engine calls loadAssetManager to register assets,
 * initialize to bind the layout, run and paint each frame, and release to unload. All game state
 * is read from and written to GameData statics.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.Calendar;

public class UI_Farm_sowseeds extends com.fentera.GameEngine.Module {
	/**
	 * Plot index. It selects the slots in GameData.player_time, landOperateState and
	 * player_beibao, and is the first argument to PlayerJineng.addPlayer.
	 */
	private int id;
	private Component ui;
	private CCLabelAtlas seedsNum01;
	private CCLabelAtlas seedsNum02;
	private CCLabelAtlas seedsNum03;
	private CCLabelAtlas seedsNum04;
	private CCLabelAtlas seedsNum05;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Seed type indices in button order, from base01 (0) to base_05 (4). These are the same
	 * numbers passed as the second argument to PlayerJineng.addPlayer.
	 */
	static final int SEEDBRASS = 0;
	static final int SEEDSLIVER = 1;
	static final int SEEDGOLD = 2;
	static final int SEEDDIAMOND = 3;
	static final int SEEDDONGGUA = 4;
	/**
	 * Inventory item ids for the five seeds. Each is the type index plus 4, so gold (type 2) is
	 * item 6.
	 */
	private static final int SEEDIDOFBRASS = 4;
	private static final int SEEDIDOFSLIVER = 5;
	private static final int SEEDIDOFGOLD = 6;
	private static final int SEEDIDOFDIAMOND = 7;
	private static final int SEEDIDOFDONGGUA = 8;
	/**
	 * Pooled particle centred on whichever seed slot is free to plant. It is assigned only when
	 * the free plant applies to slot 0 or 1, so run and paint check it for null.
	 */
	private ParticleEffect seedEffect;
	private CCButton base04;
	/**
	 * seed1X, seed2X, seed3X, seed7X and seed9X hold the layout X of the five count labels.
	 * seed4X, seed5X, seed6X, seed8X and seed10X hold the same positions moved right for
	 * single-digit counts.
	 */
	float seed1X;
	float seed2X;
	float seed3X;
	float seed4X;
	float seed5X;
	float seed6X;
	float seed7X;
	float seed8X;
	float seed9X;
	float seed10X;
	/**
	 * Parent farm screen. Only the gold-seed branch reads it, to reach plot 1 for the tutorial.
	 */
	UI_Farm farm;
	
	/**
	 * Leaves id at 0 and farm null. The gold button path dereferences farm, so that path needs the
	 * two-argument constructor.
	 */
	public UI_Farm_sowseeds(){
	}
	
	public UI_Farm_sowseeds(UI_Farm farm , int id){
		this.id = id;
		this.farm=farm;
	}

	@Override
	public void loadAssetManager() {
		// Registers the layout, sounds, shared atlas and particle. release unloads the same
		// entries.
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_farm02_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);

		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);

	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);

		// Each label is filled with the current inventory count of its seed item.
		seedsNum01 = (CCLabelAtlas) ui
				.getComponent(UIStr.json_farm02_num_01);
		seedsNum01.setNumber(String.valueOf(GameData
				.getItemNum(SEEDIDOFBRASS)));
		// A free plant is pending when isFreeTime2 is 1. FreeTime2_id picks the slot: 0 for brass,
		// 1 for silver. That slot's grid overlay is hidden and the particle is centred on its seed
		// image.
		if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 0){
			((CCImageView) ui.getComponent("seedgrid_01")).setVisible(false);
			CCImageView base1 = (CCImageView) ui.getComponent("seed_01");
			seedEffect = ParticleUtil.getParticleFromPool(
					ParticleDef.particle_SL_Button_00_p);
			seedEffect.setPosition(base1.getX() + base1.getWidth() /2 ,
					base1.getY() + base1.getHeight()/2);
		}

		seedsNum02 = (CCLabelAtlas) ui
				.getComponent(UIStr.json_farm02_num_02);
		seedsNum02.setNumber(String.valueOf(GameData
				.getItemNum(SEEDIDOFSLIVER)));
		if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 1){
			((CCImageView) ui.getComponent("seedgrid_02")).setVisible(false);
			CCImageView base2 = (CCImageView) ui.getComponent("seed_02");
			seedEffect = ParticleUtil.getParticleFromPool(
					ParticleDef.particle_SL_Button_00_p);
			seedEffect.setPosition(base2.getX() + base2.getWidth() /2 ,
					base2.getY() + base2.getHeight()/2);
		}

		seedsNum03 = (CCLabelAtlas) ui
				.getComponent(UIStr.json_farm02_num_03);
		seedsNum03.setNumber(String.valueOf(GameData
				.getItemNum(SEEDIDOFGOLD)));
		seedsNum04 = (CCLabelAtlas) ui
				.getComponent("num_4");
		seedsNum04.setNumber(String.valueOf(GameData
				.getItemNum(SEEDIDOFDIAMOND)));
		seedsNum05 = (CCLabelAtlas) ui
				.getComponent("num_5");
		seedsNum05.setNumber(String.valueOf(GameData
				.getItemNum(SEEDIDOFDONGGUA)));

		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		base04 = (CCButton) ui.getComponent("base_04");
		

		// The original X positions must be captured before any label is moved, because both
		// positions are derived from them.
		seed1X = seedsNum01.getX();
		seed2X = seedsNum02.getX();
		seed3X = seedsNum03.getX();
		seed7X = seedsNum04.getX();
		seed9X = seedsNum05.getX();
		
		// Single-digit counts are shifted right to stay aligned
		seed4X = seed1X + GameConfig.f_zoom * 5f;
		seed5X = seed2X + GameConfig.f_zoom * 5f;
		seed6X = seed3X	+ GameConfig.f_zoom * 5f;
		seed8X = seed7X + GameConfig.f_zoom * 5f;
		seed10X = seed9X + GameConfig.f_zoom * 5f;
		
		// Example: a count of 7 moves the label to seed4X, while a count of 12 leaves it at
		// seed1X.
		if(GameData.getItemNum(SEEDIDOFBRASS)<10){
			seedsNum01.setX(seed4X);
		}else{
			seedsNum01.setX(seed1X);
		}
		
		if(GameData.getItemNum(SEEDIDOFSLIVER)<10){
			seedsNum02.setX(seed5X);
		}else{
			seedsNum02.setX(seed2X);
		}
		
		if(GameData.getItemNum(SEEDIDOFGOLD)<10){
			seedsNum03.setX(seed6X);
		}else{
			seedsNum03.setX(seed3X);
		}
		
		if(GameData.getItemNum(SEEDIDOFDIAMOND)<10){
			seedsNum04.setX(seed8X);
		}else{
			seedsNum04.setX(seed7X);
		}
		
		if(GameData.getItemNum(SEEDIDOFDONGGUA)<10){
			seedsNum05.setX(seed10X);
		}else{
			seedsNum05.setX(seed9X);
		}
		
		// When tutorial step (4, 8) has not begun and the player holds no gold seed (item 6), one
		// is granted. The gold button that next(4, 7, button) points at then has a seed to plant.
		CCButton button = ((CCButton) ui.getComponent(UIStr.json_farm02_base03));
		if(!Jiaoxue.instance().isbegin(4,8) && GameData.getItemNum(6)==0 ){
			GameData.addItem(6, 1);
		}
		Jiaoxue.instance().next(4,7,button);
		return false;
	}

	@Override
	public void run() {

		// The particle advances only while the free plant is still pending.
		if (GameData.isFreeTime2 == 1 && seedEffect != null)
			ParticleUtil.update(seedEffect);
		// While item 20 is held, the last label is refreshed every frame from item 8, which is the
		// SEEDIDOFDONGGUA id.
		if (GameData.getItemNum(20) > 0)
			seedsNum05.setNumber(String.valueOf(GameData.getItemNum(8)));

	}

	@Override
	public void paint() {

		// Draw background
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom,
				-30 * GameConfig.f_zoom, 0f, 0f, GameConfig.SW
						/ (float) backAtlasRegion.getRegionWidth() + 1,
				GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1,
				0f, false, false);
		ui.paint();

		// Drawn after the layout so the particle sits on top of the seed slot.
		if (GameData.isFreeTime2 == 1 && seedEffect != null)
			ParticleUtil.draw(seedEffect);
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key code
		if (keyCode == 4
				&& !Jiaoxue.instance().isjiaoxue()) {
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
		// Brass button. && binds tighter than ||, so planting goes ahead with at least one seed or
		// with the free plant assigned to slot 0.
		if (event.isUiACTION_UP(ui, UIStr.json_farm02_base01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.getItemNum(SEEDIDOFBRASS) > 0 || GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 0) {
				PlayerJineng.addPlayer(id, 0, false);
				// Only the brass branch stores the planting time for this plot.
				GameData.player_time[id] = Calendar.getInstance().getTimeInMillis();
				// The label position uses the count from before the seed is consumed.
				if(GameData.getItemNum(SEEDIDOFBRASS)<10){
					seedsNum01.setX(seed4X);
				}else{
					seedsNum01.setX(seed1X);
				}
				// Using the free plant clears the flag, stamps the current time and doubles
				// FreeTime2_num up to a cap of 3600000. For example, 1000000 becomes 2000000, then
				// 3600000. The seed count is left untouched in this case.
				if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 0) {
					GameData.isFreeTime2 = 0;
					GameData.FreeTime2 = System.currentTimeMillis();
					GameData.FreeTime2_num = Math.min((int)(GameData.FreeTime2_num*2f) , 3600000);
					UI_Title.tuisongFreePlant();
				} else
					GameData.addItem(SEEDIDOFBRASS, -1 ,false);
				// Achieve
				GameData.landOperateState[id]=0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5)+1, false);
				// The same array is reused. It is first sent as propUsed with the seed name, then
				// overwritten and sent as plantVeggie with the name of this plot's vegetable.
				String[] param = {"item="+GameData.GameItemName[SEEDIDOFBRASS]};
				Platform.platform.collectUserData("propUsed",param);
				param[0] = "veggie="+ GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie",param);
				GameData.mandi(8, "Plant_Veggie");
				// Runs only the first time achievement 5's current tier is met. The tier is
				// flagged, unlocked on the platform and saved. This popup is closed before the
				// achievement screen is opened.
				if(UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)])
				{
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[5][UI_accomplete.getIndex(5)]);
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				}
				else
					GameManager.ChangeModule(null);
			} else{
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_farm02_base02)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(GameData.getItemNum(SEEDIDOFSLIVER)<10){
				seedsNum02.setX(seed5X);
			}else{
				seedsNum02.setX(seed2X);
			}
			if (GameData.getItemNum(SEEDIDOFSLIVER) > 0 || GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 1) {
				PlayerJineng.addPlayer(id, 1, false);
				if (GameData.isFreeTime2 == 1 && GameData.FreeTime2_id == 1) {
					GameData.isFreeTime2 = 0;
					GameData.FreeTime2 = System.currentTimeMillis();
					GameData.FreeTime2_num = Math.min((int)(GameData.FreeTime2_num*2f) , 3600000);
					UI_Title.tuisongFreePlant();
				}else
					GameData.addItem(SEEDIDOFSLIVER, -1,false);
				// Achieve
				GameData.landOperateState[id]=0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5)+1, false);
				String[] param = {"item="+GameData.GameItemName[SEEDIDOFSLIVER]};
				Platform.platform.collectUserData("propUsed",param);
				param[0] = "veggie="+ GameData.getVegsName(GameData.player_beibao[id]);				
				Platform.platform.collectUserData("plantVeggie",param);
				GameData.mandi(8, "Plant_Veggie");
				if(UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)])
				{
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[5][UI_accomplete.getIndex(5)]);
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				}
				else
					GameManager.ChangeModule(null);
			} else{
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_farm02_base03)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(GameData.getItemNum(SEEDIDOFGOLD)<10){
				seedsNum03.setX(seed6X);
			}else{
				seedsNum03.setX(seed3X);
			}
			if (GameData.getItemNum(SEEDIDOFGOLD) > 0) {
				PlayerJineng.addPlayer(id, 2,
						!Jiaoxue.instance().isbegin(4, 8));
				GameData.addItem(SEEDIDOFGOLD, -1,false);
				// Achieve
				GameData.landOperateState[id]=0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5)+1 ,false);
				String[] param = {"item="+GameData.GameItemName[SEEDIDOFGOLD]};
				Platform.platform.collectUserData("propUsed",param);
				param[0] = "veggie="+ GameData.getVegsName(GameData.player_beibao[id]);				
				Platform.platform.collectUserData("plantVeggie",param);
				GameData.mandi(8, "Plant_Veggie");
				// Moves the tutorial to step (4, 8), pointing at the water button of plot 1 in the
				// farm's land list.
				UI_Farm_land land = farm.landList.get(1);
				Jiaoxue.instance()
							.next(4, 8,
									land.getWaterButton());
				if(UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)])
				{
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[5][UI_accomplete.getIndex(5)]);
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				}
				else
					GameManager.ChangeModule(null);
			} else {
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}
		}else if (event.isUiACTION_UP(ui, "base_04")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(GameData.getItemNum(SEEDIDOFDIAMOND)<10){
				seedsNum04.setX(seed8X);
			}else{
				seedsNum04.setX(seed7X);
			}
			if (GameData.getItemNum(SEEDIDOFDIAMOND) > 0) {
				PlayerJineng.addPlayer(id, 3,
						!Jiaoxue.instance().isbegin(4, 8));
				GameData.addItem(SEEDIDOFDIAMOND, -1,false);
				// Achieve
				GameData.landOperateState[id]=0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5)+1 ,false);
				String[] param = {"item="+GameData.GameItemName[SEEDIDOFDIAMOND]};
				Platform.platform.collectUserData("propUsed",param);
				param[0] = "veggie="+ GameData.getVegsName(GameData.player_beibao[id]);
				Platform.platform.collectUserData("plantVeggie",param);
				GameData.mandi(8, "Plant_Veggie");
				if(UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)])
				{
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[5][UI_accomplete.getIndex(5)]);
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				}
				else
					GameManager.ChangeModule(null);
			} else {
				UI_Farm.showShopseed = true;
				GameManager.ChangeModule(null);
			}
		}else if (event.isUiACTION_UP(ui, "base_05")) {
			if(GameData.getItemNum(SEEDIDOFDONGGUA)<10){
				seedsNum05.setX(seed10X);
			}else{
				seedsNum05.setX(seed9X);
			}
			if (GameData.getItemNum(SEEDIDOFDONGGUA) > 0) {
				PlayerJineng.addPlayer(id, 4,
						!Jiaoxue.instance().isbegin(4, 8));
				GameData.addItem(SEEDIDOFDONGGUA, -1,false);
				// Achieve
				GameData.landOperateState[id]=0;
				GameData.Gamechengjiu[5]++;
				GameData.setrenwu(5, GameData.getrenwu(5)+1 ,false);
				String[] param = {"item="+GameData.GameItemName[SEEDIDOFDONGGUA]};
				Platform.platform.collectUserData("propUsed",param);
				param[0] = "veggie="+ GameData.getVegsName(GameData.player_beibao[id]);
				
				Platform.platform.collectUserData("plantVeggie",param);
				GameData.mandi(8, "Plant_Veggie");
				if(UI_accomplete.isCompleted(5) && !GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)])
				{
					GameData.chengjiucomplete[5][UI_accomplete.getIndex(5)] = true;
					Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[5][UI_accomplete.getIndex(5)]);
					GameData.getInstance().save();
					GameManager.ChangeModule(null);
					GameManager.ChangeModule(new UI_accomplete(5));
				}
				else
					GameManager.ChangeModule(null);
			} else {
				GameManager.ChangeModule(new UI_haohualibao(false));
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_farm02_button_close05)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}

	}
}
