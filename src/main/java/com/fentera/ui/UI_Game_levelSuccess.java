/*
 * Runs the end-of-stage results screen as a game module: it loads a UI layout plus skeleton
 * animations and sounds, fills the layout from the constructor's results, and records progress
 * into the shared GameData tables. The host module system is expected to call loadAssetManager
 * first, then initialize, then run and paint once per frame, and release when the module leaves.
 * initialize writes the best star count, unlocks following stages and checks achievements.
 * updatePlay then steps a small state machine that fades the UI in, slides the menu buttons up and
 * plays the star and avatar animations. Touch events route into onUITouchEvent, which switches to
 * other modules.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_Game_levelSuccess extends com.fentera.GameEngine.Module{
	/**
	 * Frame counter for the current animation phase; updatePlay adds one each frame and resets it
	 * to 0 whenever the fade of a phase completes.
	 */
	int count;
	/**
	 * Counts run calls so that Ad.showAd(3) fires exactly once, on the second frame.
	 */
	private int adFrame = 0;
	/**
	 * How many of the three star sounds have played so far (0 to 3); it only moves forward in
	 * updatePlay.
	 */
	int star_step = 0;
	final int PLAY_START = 0, PLAY_STEP1 = 1, PLAY_STEP2 = 2, PLAY_STEP3 = 3,
			PLAY_END = 4;
	/**
	 * Alpha added per frame on a 0-255 scale, so a fade is full after 16 frames: 16 * 16 = 256 is
	 * clamped to 255.
	 */
	final float color_step = 16f;
	/**
	 * Distance a menu button rises per frame while sliding in, scaled by the vertical zoom.
	 */
	final float MENU_STEP = 30 * GameConfig.f_zoomy;

	private Component ui;

	private CCImageView imgLost;
	private CCButton btnNextBtn;
	private CCButton[] btnMenu;
	private CCButton btnShop;

	private SpineUtil avatarSpine;
	private SpineUtil starSpine;
	private SpineUtil winlingSpine;

	private CCLabelAtlas gemNum;
	private CCLabelAtlas hpNum;
	private CCLabelAtlas leftTimeNum_min;
	private CCLabelAtlas leftTimeNum_sec;
	boolean isWin;
	int star;
	int getMoneny;
	int play_step;

	int defence_hp;
	int leftTime;
	int _hit;
	int _gem;
	/**
	 * Points at either the hard or the normal stage table held by GameData, so writes made through
	 * it change GameData's own array.
	 */
	byte[][] temp;
	private CCLabelAtlas hitLabelatlas;
	private CCLabelAtlas goldNum;
	CCImageView star_hit;
	CCImageView star_hit_full;
	CCImageView star_hp;
	CCImageView star_hp_full;
	CCImageView star_time;
	CCImageView star_time_full;
	
	private ParticleEffect flushEffect;
	/**
	 * Set by getImg and overridden by initialize; together with UI_Farm.newdi it decides whether
	 * the particle effect over the farm button exists, updates and draws.
	 */
	private boolean showfarmLight;

	/**
	 * Only stores the results; nothing is loaded here. The three pop-up flags start false so
	 * initialize can raise them, while isaccomplete3 keeps its field default.
	 */
	public UI_Game_levelSuccess(boolean iswin, int star,int hit, int gold,int gem, int hp,
			int time) {
		isWin = iswin;
		this.star = star;
		getMoneny = gold;
		defence_hp = hp;
		leftTime = time;
		_hit = hit;
		_gem = gem;
		istishi = false;
		isaccomplete1 = false;
		isaccomplete2 = false;
	}

	/**
	 * The skeleton set loaded here is chosen by the same isWin / stage-number test that release
	 * uses to unload it, so the two branches must stay in step.
	 */
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_clearance_ogg);
		ResourceManager.addSound(AudioDef.Sound_failure_ogg);

		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_win_json));
		ui.loadAllTextureAtlas(false);
		// Stage numbers of 1001 or more take the celebration skeletons even on a loss, but never
		// the star skeleton.
		if (isWin || GameData.guanka2 + 1 >= 1001) {
			SpineData.load(SpineDef.spine_PC_TomatoD_json);
			SpineData.load(SpineDef.spine_win_json);
			if (GameData.guanka2 + 1 < 1001){
				SpineData.load(SpineDef.spine_SL_Samsung_json);
			}
		} else {
			SpineData.load(SpineDef.spine_NPC_MimiA_json);
		}

		if (GameData.guanka2 + 1 < 1001){
			ResourceManager.addSound(AudioDef.Sound_star1_ogg);
			ResourceManager.addSound(AudioDef.Sound_star2_ogg);
			ResourceManager.addSound(AudioDef.Sound_star3_ogg);
		}
	}

	/**
	 * Must run after loadAssetManager, because it uses the ui component built there. getImg has to
	 * come before setVisable and initPlay, since both use the buttons it looks up.
	 */
	@Override
	public boolean initialize() {
		AudioUtil.PlayMusic(AudioDef.Music_levelsuccess_ogg, false);
		ui.init();
		ui.addUITouchListener(this);
		temp = GameData.isHardModel ? GameData.GameGuanka_hard
				: GameData.GameGuanka;

		getImg();

		setVisable(isWin);

		initSpine();

		initPlay();

		// 关卡数据完善
		int d1 = GameData.guanka;
		int d2 = GameData.guanka2 + 1;
		// Hides the next button when the following stage index would run past the end of the
		// current row.
		if (d2 >= temp[GameData.guanka].length) {
			btnNextBtn.setVisible(false);
		}

		String[] par = new String[] { "level=" + (GameData.guanka + 1) + "-"
				+ (GameData.guanka2 + 1) };
		if (GameData.guanka2 + 1 < 1001 && isWin) {
			if (GameData.isHardModel) {
				Platform.platform.collectUserData("levelCompletehard", par);
			} else {
				Platform.platform.collectUserData("levelComplete", par);

			}
			// Reports the star count one time only, because isFirstGk40 is set before the report
			// is sent.
			if (GameData.guanka2 + 1 == 40 && !GameData.isFirstGk40) {
				GameData.isFirstGk40 = true;
				par[0] = "star=" + star;
				Platform.platform.collectUserData("starWining", par);
			}
		}
		if (GameData.guanka2 + 1 < 1001) {
			// Keeps the best result: a stored 2 with star 3 becomes 3, but a stored 2 with star 1
			// stays 2.
			if (temp[GameData.guanka][GameData.guanka2] < star) {
				temp[GameData.guanka][GameData.guanka2] = (byte) star;
			}
			// Lifts the next stage's entry from negative to 0. On the last stage of a row this is
			// the first entry of the next row, if there is one, and d1/d2 are moved there so the
			// checks below use that stage.
			if (GameData.guanka2 + 1 >= temp[GameData.guanka].length) {
				if (GameData.guanka + 1 < temp.length) {
					if (temp[GameData.guanka + 1][0] < 0) {
						temp[GameData.guanka + 1][0] = 0;
					}
					d1 = GameData.guanka + 1;
					d2 = 0;
				}
			} else {
				if (temp[GameData.guanka][GameData.guanka2 + 1] < 0) {
					temp[GameData.guanka][GameData.guanka2 + 1] = 0;
				}
			}
			// An entry [threshold, state] is lifted from negative to 0 once d2 + 1 reaches its
			// threshold. For example, d2 = 4 lifts every negative entry whose threshold is 5 or
			// lower.
			if (d1 < GameData.GameUNLIMITGuanka.length) {
				for (int i = 0; i < GameData.GameUNLIMITGuanka[d1].length; i++) {
					if (d2 + 1 >= GameData.GameUNLIMITGuanka[d1][i][0]
							&& GameData.GameUNLIMITGuanka[d1][i][1] < 0) {
						GameData.GameUNLIMITGuanka[d1][i][1] = 0;
					}
				}
				for (int i = 0; i < GameData.GameMovieGuanka[d1].length; i++) {
					if (d2 + 1 >= GameData.GameMovieGuanka[d1][i][0]
							&& GameData.GameMovieGuanka[d1][i][1] < 0) {
						GameData.GameMovieGuanka[d1][i][1] = 0;
					}
				}
			}
			if (isWin) {
				if (GameData.guanka == 0) {
					switch (GameData.guanka2 + 1) {
					case 5:
						if (GameData.player_beibao[3][0] == -2) {
							GameData.player_beibao[3][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 10:
						if (GameData.player_beibao[4][0] == -2) {
							GameData.player_beibao[4][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 15:
						if (GameData.player_beibao[5][0] == -2) {
							GameData.player_beibao[5][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 20:
						if (GameData.player_beibao[6][0] == -2) {
							GameData.player_beibao[6][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					}
				}
				// 成就

				GameData.setrenwu(0, GameData.getrenwu(0) + 1, false);

				// Compares each star total from the current one down to the total minus (star -
				// 1). For star = 3 and a total of 30, the checks run on 30, 29 and 28. Each newly
				// completed achievement is marked, unlocked on the platform, saved, and flagged
				// for a pop-up that updatePlay shows later.
				for (int j = 0; j < star; j++) {
					GameData.Gamechengjiu[2] = GameData.getStarNum(0) - j;
					if (UI_accomplete.isCompleted(2)
							&& !GameData.chengjiucomplete[2][UI_accomplete
									.getIndex(2)]) {

						GameData.chengjiucomplete[2][UI_accomplete.getIndex(2)] = true;
						Platform.platform
								.unlockChengjiu(GameData.eLink_chengjiu[2][UI_accomplete
										.getIndex(2)]);

						GameData.getInstance().save();

						isaccomplete1 = true;

					}

					GameData.Gamechengjiu[3] = GameData.getStarNum(1) - j;
					if (UI_accomplete.isCompleted(3)
							&& !GameData.chengjiucomplete[3][UI_accomplete
									.getIndex(3)]) {

						GameData.chengjiucomplete[3][UI_accomplete.getIndex(3)] = true;
						Platform.platform
								.unlockChengjiu(GameData.eLink_chengjiu[3][UI_accomplete
										.getIndex(3)]);
						GameData.getInstance().save();

						isaccomplete2 = true;

					}

					GameData.Gamechengjiu[6] = GameData.getStarNum(2) - j;
					if (UI_accomplete.isCompleted(6)
							&& !GameData.chengjiucomplete[6][UI_accomplete
									.getIndex(6)]) {

						GameData.chengjiucomplete[6][UI_accomplete.getIndex(6)] = true;
						Platform.platform
								.unlockChengjiu(GameData.eLink_chengjiu[6][UI_accomplete
										.getIndex(6)]);
						GameData.getInstance().save();

						isaccomplete3 = true;
					}
				}
				// Puts back the full totals that the loop above lowered step by step.
				GameData.Gamechengjiu[2] = GameData.getStarNum(0);
				GameData.Gamechengjiu[3] = GameData.getStarNum(1);
				GameData.Gamechengjiu[6] = GameData.getStarNum(2);
				// 成就
			}
			int maxgk[] = GameData.getInstance().getOpenGuanKa(false);
			// Overrides the shop visibility that setVisable forced on: the shop shows only when
			// maxgk[0] > 0 or maxgk[1] + 1 >= 7.
			if (maxgk[0] > 0 || maxgk[1] + 1 >= 7){
				btnShop.setVisible(true);
			}else{
				btnShop.setVisible(false);
			}
		}
		// Runs after getImg's farm-button check and replaces its result, adding the progress
		// condition to the tutorial check.
		farmBtn = (CCButton)ui.getComponent("button_farm02");
		int maxgk[] = GameData.getInstance().getOpenGuanKa(false);
		if (Jiaoxue.instance().isbegin(6)&&(maxgk[0] > 0 || maxgk[1] + 1 >= 6)) {
			showfarmLight = true;
			farmBtn.setVisible(true);
		} else {
			farmBtn.setVisible(false);
			showfarmLight = false;
		}
		// The particle is taken from the pool only under this condition; run and paint touch
		// flushEffect behind the same test.
		if (UI_Farm.newdi && showfarmLight) {
			flushEffect = ParticleUtil
					.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
		}
		
		if (Platform.platform.isRankEnable()) {
			Platform.platform.updateRank(GameData.guanka + 1, GameBegin.defen);
		}

		if (!Jiaoxue.instance().isbegin(7) && GameData.guanka == 0
				&& GameData.guanka2 == 2) {
			GameManager.forbidModule(new UI_haohualibao(false));
		}

		// Saves once at the end, after the star table, unlocks and flags above have changed.
		GameData.getInstance().save();
		return false;
	}
	CCButton farmBtn;
	/**
	 * Chooses the animations by the same test as loadAssetManager, so only skeletons that were
	 * loaded get used. starSpine is built only for a win on a stage below 1001, and winlingSpine
	 * only on the win-or-1001 path.
	 */
	private void initSpine() {
		avatarSpine = new SpineUtil();
		
		
		if (isWin || (GameData.guanka2 + 1 >= 1001)) {
			if (GameData.guanka2 + 1 < 1001){
				if (star == 3) {
					avatarSpine.init(SpineDef.spine_PC_TomatoD_json, SpineDef.PC_TomatoD_celebrate2);
				} else {
					avatarSpine.init(SpineDef.spine_PC_TomatoD_json, SpineDef.PC_TomatoD_celebrate);
				}
				
				starSpine = new SpineUtil();
				// Maps star counts 1, 2 and 3 to their own animation; any other count, including
				// 0, uses the fourth one.
				String starBao = "";
				if (star == 1) {
					starBao = SpineDef.SL_Samsung_00;
				} else if (star == 2) {
					starBao = SpineDef.SL_Samsung_01;
				} else if (star == 3) {
					starBao = SpineDef.SL_Samsung_02;
				} else {
					starBao = SpineDef.SL_Samsung_03;
				}
				starSpine.init(SpineDef.spine_SL_Samsung_json,starBao);
				starSpine.setAction(starBao, false, null);
			}else{
				avatarSpine.init(SpineDef.spine_PC_TomatoD_json, SpineDef.PC_TomatoD_celebrate);
			}
			winlingSpine = new SpineUtil();
			winlingSpine.init(SpineDef.spine_win_json, SpineDef.win_animation);
		} else {
			avatarSpine.init(SpineDef.spine_NPC_MimiA_json, SpineDef.NPC_MimiA_skill2);
		}
	}

	/**
	 * Places each menu button one full height below the screen (world Y = -(y + height)) and makes
	 * the UI transparent, ready for the fade and slide in updatePlay.
	 */
	private void initPlay() {
		for (int i = 0; i < btnMenu.length; i++) {
			btnMenu[i]
					.setWorldXY(0, -btnMenu[i].getY() - btnMenu[i].getHeight());
		}
		btnShop.setAlpha(0);
		ui.setAlpha(0);

		play_step = PLAY_START;
	}

	public void setVisable(boolean btnflag) {
		btnNextBtn.setVisible(true);
		btnShop.setVisible(true);

	}

	/**
	 * Looks up the layout's components and fills the labels. It also decides the star icons and
	 * the dropped-item slots, and may queue a share module.
	 */
	public void getImg() {
		imgLost = (CCImageView) ui
				.getComponent(UIStr.json_GameLevelSuccess_gameover_text);

		btnNextBtn = (CCButton) ui
				.getComponent(UIStr.json_GameLevelSuccess_button_next);
		btnMenu = new CCButton[3];
		btnMenu[0] = (CCButton) ui.getComponent(UIStr.json_win_button_restart);
		btnMenu[1] = (CCButton) ui.getComponent(UIStr.json_win_button_ss);
		btnMenu[2] = (CCButton) ui.getComponent(UIStr.json_win_button_next);

		btnShop = (CCButton) ui.getComponent(UIStr.json_win_button_shop);

		goldNum = (CCLabelAtlas) ui.getComponent(UIStr.json_win_num_gold);
		gemNum = (CCLabelAtlas) ui.getComponent("prizenum_01");
		gemNum.setNumber(String.valueOf(_gem));
		hpNum = (CCLabelAtlas) ui.getComponent(UIStr.json_win_num_hp);
		leftTimeNum_min = (CCLabelAtlas) ui.getComponent(UIStr.json_win_num_minNum);
		leftTimeNum_sec = (CCLabelAtlas) ui.getComponent(UIStr.json_win_num_secNum);

		// leftTime is divided by 1000 before taking minutes and seconds. 65500 gives "01" and
		// "05", while 400 shows "00" and "01", because any positive time under 1000 is rounded up
		// to one second. A negative time shows "00" and "00".
		int sec = leftTime / 1000 % 60;
		if (sec < 0)
			sec = 0;
		if (leftTime < 1000 && leftTime > 0) {
			sec = 1;
		}
		String str_sec = null;
		if (sec < 10) {
			str_sec = "0" + sec;
		} else {
			str_sec = String.valueOf(sec);
		}
		int min = leftTime / 1000 / 60;
		if (min < 0)
			min = 0;
		String str_min = null;
		if (min < 10) {
			str_min = "0" + min;
		} else {
			str_min = String.valueOf(min);
		}
		leftTimeNum_min.setNumber(str_min);
		leftTimeNum_sec.setNumber(str_sec);
		
		goldNum.setNumber(String.valueOf(getMoneny));
		hpNum.setNumber(String.valueOf(defence_hp));
		
		System.out.println("sec = " + sec);
		System.out.println("min = " + min);
		System.out.println("_hit = " + _hit);

		hitLabelatlas = (CCLabelAtlas) ui.getComponent("clearinfonum04");
		hitLabelatlas.setNumber(String.valueOf(_hit));

		star_hit = (CCImageView) ui.getComponent("star01_1");
		star_hit_full = (CCImageView) ui.getComponent("star01");
		star_hp_full = (CCImageView) ui.getComponent("star02");
		star_hp = (CCImageView) ui.getComponent("star02_1");
		star_time = (CCImageView) ui.getComponent("star03_1");
		star_time_full = (CCImageView) ui.getComponent("star03");
		
		// With game_type 6 the star rows, clear texts and item slots are hidden. In their place
		// the layout shows the wave count (i_wave - 1), the gold, the gems and GameBegin.defen as
		// the score.
		if(GameBegin.game_type == 6){
			star_hit.setVisible(false);
			star_hit_full.setVisible(false);
			star_hp_full.setVisible(false);
			star_hp.setVisible(false);
			star_time_full.setVisible(false);
			star_time.setVisible(false);
			
			((CCImageView) ui.getComponent("icon_prize00")).setVisible(false);
			((CCImageView) ui.getComponent("icon_diamond00")).setVisible(false);
			((CCImageView) ui.getComponent("cleartext01")).setVisible(false);
			((CCImageView) ui.getComponent("cleartext02")).setVisible(false);
			((CCImageView) ui.getComponent("cleartext03")).setVisible(false);
			((CCImageView) ui.getComponent("gameover_text")).setVisible(true);
			
			((CCLabelAtlas) ui.getComponent("wavenum01")).setNumber(String.valueOf(GameBegin.i_wave - 1));
			((CCLabelAtlas) ui.getComponent("prizenum_111")).setNumber(String.valueOf(getMoneny));
			((CCLabelAtlas) ui.getComponent("prizenum_011")).setNumber(String.valueOf(_gem));
			
			((CCImageView) ui.getComponent("getitem")).setVisible(false);
			((CCImageView) ui.getComponent("item01")).setVisible(false);
			((CCImageView) ui.getComponent("item02")).setVisible(false);
			((CCImageView) ui.getComponent("item03")).setVisible(false);
			((CCImageView) ui.getComponent("item04")).setVisible(false);
			

			((CCImageView) ui.getComponent("icon_score")).setVisible(true);
			CCLabelAtlas lab = ((CCLabelAtlas) ui.getComponent("srocenum_01"));
			lab.setVisible(true);
			lab.setNumber(""+GameBegin.defen);
			
		}else{
			((CCImageView) ui.getComponent("icon_score")).setVisible(false);
			((CCLabelAtlas) ui.getComponent("srocenum_01")).setVisible(false);
			((CCImageView) ui.getComponent("gameover_text")).setVisible(false);
			((CCImageView) ui.getComponent("wave01")).setVisible(false);
			((CCImageView) ui.getComponent("icon_prize01")).setVisible(false);
			((CCImageView) ui.getComponent("icon_diamond01")).setVisible(false);
			//显示获取的掉落物品
			((CCImageView) ui.getComponent("getitem")).setVisible(true);
			// First pass counts the entries with a positive amount, so that the compacted array
			// below can be sized exactly.
			int temp_num = 0;
			for (int i = 0; i < GameData.GameAddItem.length; i++) {
				if (GameData.GameAddItem[i][1] > 0) {
					temp_num++;
				}
			}

			if (temp_num <= 0) {
				((CCImageView) ui.getComponent("getitem")).setVisible(false);
				((CCImageView) ui.getComponent("item01")).setVisible(false);
				((CCImageView) ui.getComponent("item02")).setVisible(false);
				((CCImageView) ui.getComponent("item03")).setVisible(false);
				((CCImageView) ui.getComponent("item04")).setVisible(false);
			} else {
				// Copies only entries with a positive amount, in order. [(7,0),(3,2),(9,1)]
				// becomes [(3,2),(9,1)].
				int[][] diaolou = new int[temp_num][2];
				temp_num = 0;
				for (int i = 0; i < GameData.GameAddItem.length; i++) {
					if (GameData.GameAddItem[i][1] > 0) {
						diaolou[temp_num][0] = GameData.GameAddItem[i][0];
						diaolou[temp_num][1] = GameData.GameAddItem[i][1];
						temp_num++;
					}
				}
				// There are four slots. Slots past the number of drops, and drops whose id is not
				// found in GameBegin.ar_item_id, have their icon hidden.
				for (int i = 0; i < 4; i++) {
					CCImageView imageItem = (CCImageView) ui.getComponent("item0" + (i + 1));
					CCLabelAtlas Itemnum = (CCLabelAtlas) ui.getComponent("itemnum0" + (i + 1));
					if (diaolou == null || diaolou.length <= i) {
						imageItem.setVisible(false);
						continue;
					}

					int tempid = -1;
					for (int j = 0; j < GameBegin.ar_item_id.length; j++) {
						if (GameBegin.ar_item_id[j] == diaolou[i][0]) {
							tempid = j;
							break;
						}
					}
					if (tempid < 0) {
						imageItem.setVisible(false);
						continue;
					}
					imageItem.setVisible(true);
					imageItem.setAtlasRegion(GameBegin.ar_item[tempid]);
					Itemnum.setNumber("" + diaolou[i][1]);
				}
			}
			// Each goal shows either its full or its empty star icon: hit at least 80, hp at least
			// 66, and time left above 0 (game_type 2 always counts as met).
			if (_hit >= 80) {
				star_hit_full.setVisible(true);
				star_hit.setVisible(false);
			} else {
				star_hit_full.setVisible(false);
				star_hit.setVisible(true);
			}

			if (defence_hp >= 66) {
				star_hp_full.setVisible(true);
				star_hp.setVisible(false);
			} else {
				star_hp_full.setVisible(false);
				star_hp.setVisible(true);
			}

			if (leftTime > 0 || GameBegin.game_type == 2) {
				star_time_full.setVisible(true);
				star_time.setVisible(false);
			} else {
				star_time_full.setVisible(false);
				star_time.setVisible(true);
			}
		}
		
		// 获取道具引导
		if (Jiaoxue.instance().isbegin(6)) {
			showfarmLight = true;
			((CCButton) ui.getComponent("button_farm02")).setVisible(true);
		} else {
			((CCButton) ui.getComponent("button_farm02")).setVisible(false);
			showfarmLight = false;
		}
		
		// Only the first matching stage shows a share module, and only when its isfenxiang flag is
		// set, sharing is enabled and hard mode is off.
		if (Platform.platform.isShareEnable() && !GameData.isHardModel) {
			if (GameData.isfenxiang[1] && GameData.guanka == 0
					&& GameData.guanka2 == 19) {
				GameManager.forbidModule(new UI_share(1));
			} else if (GameData.isfenxiang[2] && GameData.guanka == 0
					&& GameData.guanka2 == 39) {
				GameManager.forbidModule(new UI_share(2));
			} else if (GameData.isfenxiang[3] && GameData.guanka == 1
					&& GameData.guanka2 == 19) {
				GameManager.forbidModule(new UI_share(3));
			} else if (GameData.isfenxiang[4] && GameData.guanka == 1
					&& GameData.guanka2 == 39) {
				GameManager.forbidModule(new UI_share(4));
			} else if (GameData.isfenxiang[5] && GameData.guanka == 0
					&& GameData.guanka2 == 7) {
				GameManager.forbidModule(new UI_share(5));
			}
		}
	}

	/**
	 * The UI is painted first so the animations appear over it. Nothing but the UI is drawn before
	 * PLAY_STEP3, and the avatar is drawn last, on top.
	 */
	@Override
	public void paint() {
		ui.paint();

		if (play_step >= PLAY_STEP3 && (isWin || GameData.guanka2 + 1 >= 1001)){
			winlingSpine.draw();
		}

		if (play_step >= PLAY_STEP3) {
			if (isWin){
				starSpine.draw();
			}
			if (UI_Farm.newdi && showfarmLight) {
				ParticleUtil.draw(flushEffect);
			}
			avatarSpine.draw();
		}
	}
	boolean isaccomplete3;

	@Override
	public void run() {
		if(++adFrame == 2){
			Ad.showAd(3);
		}
		updatePlay();
		if (UI_Farm.newdi && showfarmLight){
			flushEffect.setPosition(farmBtn.getX() + farmBtn.getWidth()
					/ 2, farmBtn.getY() + farmBtn.getHeight() / 2);
			ParticleUtil.update(flushEffect);
		}
	}

	/**
	 * Moves play_step through PLAY_START, then PLAY_STEP2, then PLAY_STEP3, then PLAY_END. count
	 * drives every fade and is incremented once at the end of each call.
	 */
	private void updatePlay() {
		// The animations are centred horizontally, SH/30 above the middle, and pad devices move
		// them down by 20 * f_zoom.
		float draw_x = GameConfig.SW / 2, draw_y = GameConfig.SH / 2 + GameConfig.SH / 30;
		if (GameData.ispad()){
			draw_y -= 20 * GameConfig.f_zoom;
		}
		switch (play_step) {
		case PLAY_START:
			float alpha2;
			if (count * color_step > 255f)
				alpha2 = 255f;
			else
				alpha2 = count * color_step;

			ui.setAlpha(alpha2 / 255f);

			// At count 16 the alpha is clamped to 255, the ratio is exactly 1, and the phase moves
			// to PLAY_STEP2 with count reset.
			if (alpha2 / 255f == 1f) {
				count = 0;
				play_step = PLAY_STEP2;
			}
			break;
		case PLAY_STEP1:
			float alpha;
			if (count * color_step > 255f)
				alpha = 255f;
			else
				alpha = count * color_step;

			if (alpha / 255f == 1f) {
				count = 0;
				play_step = PLAY_STEP2;
			}
			break;
		case PLAY_STEP2:
			float alpha1;
			if (count * color_step > 255f)
				alpha1 = 255f;
			else
				alpha1 = count * color_step;

			btnShop.setAlpha(alpha1 / 255f);

			boolean end = true;
			// Each frame only the first button still below 0 rises by MENU_STEP, then the loop
			// breaks, so the buttons arrive one after another. A button whose next step would
			// reach 0 or more is snapped to exactly 0.
			for (int i = 0; i < btnMenu.length; i++) {
				if (btnMenu[i].getWorldY() + MENU_STEP < 0) {
					btnMenu[i].setWorldXY(0, btnMenu[i].getWorldY()
							+ MENU_STEP);
					end = false;
					break;
				} else {
					btnMenu[i].setWorldXY(0, 0);
				}
			}

			// Moves on only when the shop fade is full and every button sat at 0 during the same
			// loop pass. The avatar gets one update at scale 2.7, and a loss on a stage below 1001
			// shows the lost image with its sound.
			if (alpha1 / 255f == 1f && end) {
				play_step = PLAY_STEP3;
				avatarSpine.update(draw_x,draw_y,
						2.7f, 2.7f, 0, false, false, null);
				if (!isWin && GameData.guanka2 + 1 < 1001) {
					imgLost.setVisible(true);
					AudioUtil.PlaySound(AudioDef.Sound_failure_ogg);
				}
			}
			break;
		// There is no break, so the PLAY_END code also runs on every PLAY_STEP3 frame. On a loss
		// play_step stays at PLAY_STEP3 for good, yet the code below still runs each frame.
		case PLAY_STEP3:
			if (isWin &&starSpine.isComplete()) {
				if (star >= 1)
					AudioUtil.PlaySound(AudioDef.Sound_clearance_ogg);
				play_step = PLAY_END;
			}
		case PLAY_END:
			// The test reduces to a win on a stage below 1001, which is the only case in which
			// starSpine exists.
			if ((isWin || (GameData.guanka2 + 1 >= 1001)) && (GameData.guanka2 + 1 < 1001)) {
				starSpine.update(draw_x + 0, draw_y + GameConfig.SH/10,
						1.0f, 1.0f, 0, false, false, null);
				if (star > 0) {
					// Each star sound plays once, as the star animation's progress passes 0.3,
					// then 0.6, then 1.0. star_step makes sure the sounds come in order.
					if (star_step == 0 && starSpine.getPercentage() <= 0.3) {
						star_step++;
						AudioUtil.PlaySound(AudioDef.Sound_star1_ogg);
					} else if (star_step == 1
							&& starSpine.getPercentage() > 0.3
							&& starSpine.getPercentage() <= 0.6) {
						star_step++;
						AudioUtil.PlaySound(AudioDef.Sound_star2_ogg);
					} else if (star_step == 2
							&& starSpine.getPercentage() > 0.6
							&& starSpine.getPercentage() <= 1.0) {
						star_step++;
						AudioUtil.PlaySound(AudioDef.Sound_star3_ogg);
					}

					winlingSpine.update(draw_x + 0, draw_y + GameConfig.SH / 30,
							1.0f, 1.0f, 0, false, false, null);
				}
			}
			avatarSpine.update(draw_x, draw_y,
					2.0f, 2.0f, 0, false, false, null);

			// Queues at most one achievement pop-up per frame, in the order 2, 3, 6. After every
			// flag is cleared, the free-time tip check runs once, guarded by istishi.
			if (isaccomplete1) {
				GameManager.forbidModule(new UI_accomplete(2));
				isaccomplete1 = false;
			} else if (isaccomplete2) {
				GameManager.forbidModule(new UI_accomplete(3));
				isaccomplete2 = false;
			} else if (isaccomplete3) {
				GameManager.forbidModule(new UI_accomplete(6));
				isaccomplete3 = false;
			} else if (!istishi) {
				istishi = true;

				UI_Farm_chakan.updateFreeTime();
				if (GameData.guanka == 0 && GameData.guanka2 == 3) {

				} else if (!GameData.FreeTime2_notishi
						&& GameData.isFreeTime2 == 1) {
					GameManager.forbidModule(new UI_free_tishi(1));

				} else if (!GameData.FreeTime1_notishi
						&& GameData.isFreeTime1 == 1) {
					GameManager.forbidModule(new UI_free_tishi(0));

				} else if (!GameData.FreeTime3_notishi
						&& UI_Shop_daoju.isCanlevelup() &&Jiaoxue.instance().isbegin(8)) {
					GameManager.forbidModule(new UI_free_tishi(2));
				}

			}
			break;
		}
		count++;
	}

	/**
	 * Unloads the skeletons along the same branch that loadAssetManager used to load them, and
	 * releases the UI atlases, the sounds and the particle.
	 */
	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_clearance_ogg);
		ResourceManager.unload(AudioDef.Sound_failure_ogg);
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
		ResourceManager.unload(AudioDef.Sound_star2_ogg);
		ResourceManager.unload(AudioDef.Sound_star3_ogg);
		if (isWin || GameData.guanka2 + 1 >= 1001) {
			SpineData.unload(SpineDef.spine_PC_TomatoD_json);
			SpineData.unload(SpineDef.spine_win_json);
			if (GameData.guanka2 + 1 < 1001){
				SpineData.unload(SpineDef.spine_SL_Samsung_json);
			}
		} else {
			SpineData.unload(SpineDef.spine_NPC_MimiA_json);
		}
		
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
	}

	boolean istishi;
	boolean isaccomplete1;
	boolean isaccomplete2;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
	}

	/**
	 * Every button plays the click sound. Restart and the ss button both return to the world map
	 * of the current guanka, and restart also sets WorldMap.isRestart while tutorial 4 has begun.
	 */
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		int n=40;
		if(event.isUiACTION_UP(ui, UIStr.json_win_button_restart)){
			if(Jiaoxue.instance().isbegin(4)){
				WorldMap.isRestart =true;
			}
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		} else if (event.isUiACTION_UP(ui, UIStr.json_win_button_ss)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
		}else if(event.isUiACTION_UP(ui, UIStr.json_win_button_next)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Raises guanka2 by one but never above 40: 39 becomes 40, and 40 becomes 41, which is
			// then set back to 40.
			GameData.guanka2 = ++GameData.guanka2 <= 40 ? GameData.guanka2 : n;
			WorldMap.isRestart =true;
			GameManager.ResetToRunModule(new WorldMap(10001));
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
		} else if (event.isUiACTION_UP(ui, UIStr.json_win_button_shop)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));
		}else if (event.isUiACTION_UP(ui, UIStr.json_win_button_shop01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));
		}else if (event.isUiACTION_UP(ui, UIStr.json_public_name_button_addcoin)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(0));
		}else if (event.isUiACTION_UP(ui, UIStr.json_public_name_button_adddiamand)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(1));

		}else if (event.isUiACTION_UP(ui, "button_farm02")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.ResetToRunModule(new UI_Farm(1));
		}

	}
}
