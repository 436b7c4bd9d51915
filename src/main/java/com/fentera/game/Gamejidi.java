/*
 * Runs the player's base during a level: a wall whose health and hit tint live in static fields, a
 * slingshot the player drags to launch shots, and the Player sprites in huoban1, huoban2 and
 * huoban3 around it. The constructor picks wall and slingshot textures from upgrade levels, then
 * calls initjidi, which resets the wall and slingshot statics and builds the Player objects.
 * onTouchEvent, with pan for the ready-to-aim step, moves the slingshot through states that run()
 * advances each frame: 0 reloads, 1 waits, 2 aims and charges through SpiteXuli, 3 releases and
 * spawns shots through gameBegin, and 4 recoils before going back to 0 or 1. beiattack changes
 * wall health from anywhere, and run() turns a wall at zero health into the resurrection, loss or
 * result screen after a short frame countdown. paint, paintchengqiang and paintpaoxian only draw
 * the current state.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.Player;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.game.scenedata.PlayerData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.resource.AudioDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Resurrection;
import com.fentera.ui.UI_lost;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;

public class Gamejidi {

	/**
	 * Three wall textures for the current wall-level band; paintchengqiang picks one by remaining
	 * health, with index 0 used for the lowest third.
	 */
	TextureAtlas.AtlasRegion[] ar_ChengQiang;
	TextureAtlas.AtlasRegion ar_target;

	TextureAtlas.AtlasRegion[] ar_TanGong;

	TextureAtlas.AtlasRegion ar_paoxian;
	TextureAtlas.AtlasRegion[] ar_ranshao;
	/**
	 * Index into GameBegin.GameEffect of the effect shown while a shot is charging, or -1 when
	 * none; each path that clears it first resets that effect and sets its kind to -1.
	 */
	public static int xuliEffectId = -1;
	/**
	 * Green and blue tint factor for the wall: beiattack drops it to 0.25 on damage and run()
	 * raises it back to 1 at 2 per second, so recovery takes 0.375 s.
	 */
	public static float ChengQiang_beiattack;// 城墙被击打
	/**
	 * Counts kind-1000 shots so that only every fourth one plays the tomato sound.
	 */
	public static int FQsound_num;
	/**
	 * Frame countdown started at 5 when health reaches zero; run() offers resurrection when it
	 * hits 2 and ends the level at 0 if health is still not positive.
	 */
	public static int siwangshijian;

	/**
	 * Seconds left during which beiattack ignores damage; run() subtracts frame time while it is
	 * positive.
	 */
	public static float wudi = 0;
	/**
	 * Wall health and its cap; initjidi derives the cap from the wall level, and beiattack clamps
	 * heals to it.
	 */
	public static int jidiHP, jidiHP_max = 100;
	/**
	 * Wall height scaled by temp_zoom2; jidiY takes the same value and is the line the wall,
	 * slingshot and Player sprites are placed against.
	 */
	public static int jidiH, jidiY;
	//弹弓判定
	public static int tanGongzhujiao = -1, firejuli = 0;
	/**
	 * Set on release when the shot should go out; it also decides whether state 4 returns to
	 * reload (0) or straight to ready (1).
	 */
	public static boolean isfire = false;
	/**
	 * Rest point of the pouch; tanGongX2 and tanGongY2 follow the finger while aiming and are put
	 * back to the rest point on release.
	 */
	public static int tanGongX = 0,// 主角c点坐标
			tanGongY = 0, tanGongW = 0, tanGongX2 = 0, tanGongY2 = 0;// 当前被移动的位置
	public static float tanGongjiaodu = 0;// 当前弹弓的角度
	/**
	 * Maximum pull radius, and the offsets of the two rope anchors from the rest point.
	 */
	public static int tanGongR = 0, tanGongX3 = 0, tanGongY3 = 0;
	/**
	 * States 3 and 4 are entered from onTouchEvent and run(); tanGongIndex counts frames inside a
	 * state and is zeroed whenever run() leaves one.
	 */
	public static int tanGongState = 0, tanGongIndex = 0;// 弹弓的状态 0没装 1ready
															// 2死拉移动

	public static final byte[][] tan4 = { 
			{ 4, 8, 9, 5, 1, -2 },
			{ 4, 8, 11, 9, 5, -2, 1, 6, 5, 2, 0 },
			{ 4, 8, 11, 13, 9, 5, 1, -2, 1, 4, 6, 8, 5, 2, 0, 2, 3, 2, 1 } };
	/**
	 * Ground distance a lobbed shot reaches at full pull; paintpaoxian scales it by pull distance
	 * over tanGongR.
	 */
	public static int paoSheCheng = 0;// 最大射程
	/**
	 * Radius of the lob landing marker, half of SpriteLibrary.GetbaozaW for the loaded kind.
	 */
	public static int paoR = 0;
	/**
	 * Set from the loaded kind; these shots aim at paoX and paoY instead of flying along the pull
	 * line, and they never charge.
	 */
	public static boolean ispao = false;// 是否为抛的
	/**
	 * Set for kinds that keep firing while held; SpiteXuli then spawns shots on a timer until
	 * chixu_time reaches chixu_timeMax.
	 */
	public static boolean ischixu = false;// 是否持续射出
	public static float chixu_time = 0, chixu_timeMax = 2.5f;
	public static float paoX = 0, paoY = 0;
	/**
	 * Seconds held at near-full pull, and the seconds a charge needs: 1, or 2 for the sustained
	 * kinds.
	 */
	public static float xuliMUN = 0, xuliMax = 0;
	/**
	 * True once a charge completes; passed to addGameSprite with each straight shot and makes
	 * paint draw the flame frames.
	 */
	public static boolean isxuli = false;

	// 伙伴
	public static Player[] huoban1;
	/**
	 * Home x and y of both huoban1 sprites, stored as x0, y0, x1, y1, which the reload animation
	 * moves from and snaps back to.
	 */
	public static int[] huoban1XY;
	/**
	 * Up to two extra Player sprites for GameData.player slots 1 and 2, null when the slot is
	 * empty; huoban2_cd holds a 0.3-alpha copy of each, drawn while it cools down.
	 */
	public static Player[] huoban2;
	public static Player[] huoban2_cd;
	/**
	 * Remaining and full cooldown in seconds for each huoban2 slot; zero remaining is the value
	 * that allows a tap.
	 */
	public static float[] huoban2_CD,huoban2_maxCD;
	/**
	 * Idle-animation timers: indexes 0 and 1 belong to huoban1, 2 and 3 to huoban2, and each is
	 * rerolled from throwDice(2, 7) when it runs out.
	 */
	public float[] huobanbiandong;

	/**
	 * The sprite sitting in the pouch; it is reinitialised as whatever is loaded and supplies each
	 * shot's kind and pc_index.
	 */
	public static Player huoban3;
	/**
	 * Per-slot frame counters; while nonzero the huoban2 sprite in that slot cannot be tapped, and
	 * run() lowers them by one per frame.
	 */
	public static short[] beifengyin,beifengyintexiaoID;

	/**
	 * paint, run and onTouchEvent dereference these arrays, so this must follow their last call;
	 * only initjidi builds them again.
	 */
	public void Release() {
		xuliEffectId = -1;
		int i;
		for (i = 0; i < huoban1.length; i++) {
			huoban1[i] = null;
		}
		for (i = 0; i < huoban2.length; i++) {
			huoban2[i] = null;
		}
		for (i = 0; i < huoban2_cd.length; i++) {
			huoban2_cd[i] = null;
		}
		huoban1 = null;
		huoban2 = null;
		huoban3 = null;
		huoban2_cd = null;
	}

	GameBegin gameBegin;

	public Gamejidi(GameBegin gameBegin) {
		this.gameBegin = gameBegin;
		// 城墙
		ar_ChengQiang = new TextureAtlas.AtlasRegion[3];
		// Each band of ten wall levels selects its own texture set, and 30 and above share the
		// fourth; index 0 takes the _3 image and index 2 the _1 image.
		if (GameData.getchengqiangLevel() < 10) {
			ar_ChengQiang[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan1_3_png);
			ar_ChengQiang[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan1_2_png);
			ar_ChengQiang[2] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan1_1_png);
		} else if (GameData.getchengqiangLevel() < 20) {
			ar_ChengQiang[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan2_3_png);
			ar_ChengQiang[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan2_2_png);
			ar_ChengQiang[2] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan2_1_png);
		} else if (GameData.getchengqiangLevel() < 30) {
			ar_ChengQiang[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan3_3_png);
			ar_ChengQiang[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan3_2_png);
			ar_ChengQiang[2] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan3_1_png);
		} else {
			ar_ChengQiang[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan4_3_png);
			ar_ChengQiang[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan4_2_png);
			ar_ChengQiang[2] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan4_1_png);
		}
		ar_target = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg_target_png);
		// Slingshot frame in [0] and pouch in [1], chosen by slingshot level in the same bands of
		// ten.
		ar_TanGong = new TextureAtlas.AtlasRegion[2];
		if (GameData.gettangongLevel() < 10) {
			ar_TanGong[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg0_png);
			ar_TanGong[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg0_0_png);
		} else if (GameData.gettangongLevel() < 20) {
			ar_TanGong[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg1_png);
			ar_TanGong[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg1_0_png);
		} else if (GameData.gettangongLevel() < 30) {
			ar_TanGong[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg2_png);
			ar_TanGong[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg2_0_png);
		} else {
			ar_TanGong[0] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg3_png);
			ar_TanGong[1] = ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_dg3_0_png);
		}
		ar_paoxian = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg_paoxian_png);
		// Five flame frames that paint cycles through while a charged shot is held.
		ar_ranshao = new TextureAtlas.AtlasRegion[5];
		ar_ranshao[0] = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_1_png);
		ar_ranshao[1] = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_2_png);
		ar_ranshao[2] = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_3_png);
		ar_ranshao[3] = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_4_png);
		ar_ranshao[4] = ResourceManager
				.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_5_png);
		// Comes after gameBegin is stored because initjidi passes it to every Player it creates.
		initjidi();
	}

	public void initjidi() {
		jidiH = (int) (260 * GameBegin.temp_zoom2);
		jidiY = jidiH;
		// The cap grows by 10 per wall level from a base of 40, times GameData.chengqiangHP; e.g.
		// level 5 with a factor of 1 gives (50 + 40) * 1 = 90, truncated to int.
		jidiHP_max = (int) ((GameData.getchengqiangLevel() * 10 + 40)
				* GameData.chengqiangHP);
		xuliEffectId = -1;
		wudi = 0;
		jidiHP = jidiHP_max;
		xuliMUN = 0;
		xuliMax = 1;
		chixu_time = 0;
		// Sustained fire lasts 3 s from here on, replacing the field's initial 2.5.
		chixu_timeMax = 3f;
		FQsound_num = 0;
		isxuli = false;
		ChengQiang_beiattack = 1;
		siwangshijian = 0;
		ispao = false;
		ischixu = false;
		paoSheCheng = (int) (600.0f * GameConfig.f_zoom);

		tanGongX = GameConfig.SW / 2;
		tanGongY = jidiY - (int) (110 * GameBegin.temp_zoom2);

		tanGongX2 = tanGongX;
		tanGongY2 = tanGongY;
		// 270 degrees is the resting angle; aiming clamps around it and recoil eases back to it.
		tanGongjiaodu = 270;
		tanGongR = (int) (90 * GameBegin.temp_zoom2);
		tanGongW = (int) (53 * GameBegin.temp_zoom2);
		// The rope anchors sit tanGongX3 to either side of the rest point and tanGongY3 away from
		// it in y.
		tanGongX3 = tanGongW / 2 + (int) (28 * GameBegin.temp_zoom2);
		tanGongY3 = (int) (45 * GameBegin.temp_zoom2);
		tanGongState = 0;
		tanGongIndex = 0;

		// Both huoban1 sprites use GameData.player[0] and stand one tempW apart left of centre;
		// the second spot is where huoban3 starts its move during reload.
		huoban1 = new Player[2];
		huoban1XY = new int[4];
		int tempW = (int) (80 * GameBegin.temp_zoom2);
		int tempX = GameConfig.SW / 4 - tempW / 2 - (int) (20 * GameBegin.temp_zoom2);
		int tempY = jidiY - (int) (160 * GameBegin.temp_zoom2);
		int i;
		for (i = 0; i < huoban1.length; i++) {
			huoban1[i] = new Player(gameBegin);
			huoban1[i].initSprite(
					GameData.player_beibao[GameData.player[0]][1],
					GameData.player[0], -1, tempX, tempY, 2, -1);
			huoban1[i].changeAction("std1");
			huoban1XY[i * 2] = tempX;
			huoban1XY[i * 2 + 1] = tempY;
			tempX += tempW;
		}
		tempX -= tempW;

		huoban3 = new Player(gameBegin);
		huoban3.initSprite(GameData.player_beibao[GameData.player[0]][1],
				GameData.player[0], -1, tanGongX, tanGongY, 2, -1);
		huoban3.changeAction("ready1");
		// beifengyin starts at zero, so both huoban2 slots begin tappable.
		beifengyin = new short[2];
		beifengyintexiaoID = new short[2];

		// huoban2 slots sit right of centre, mirroring the huoban1 offset.
		tempX = GameConfig.SW * 3 / 4 - tempW / 2 + (int) (20 * GameBegin.temp_zoom2);
		huoban2 = new Player[2];
		huoban2_cd = new Player[huoban2.length];
		huoban2_CD = new float[2];
		huoban2_maxCD = new float[2];
		for (i = 0; i < huoban2.length; i++) {
			// An empty slot (negative player id) leaves both sprites null and its cooldowns zero;
			// later loops check GameData.player or null before touching them.
			if (GameData.player[i + 1] < 0) {

			} else {
				huoban2[i] = new Player(gameBegin);
				huoban2_cd[i] = new Player(gameBegin);
				huoban2[i].initSprite(
						GameData.player_beibao[GameData.player[i + 1]][1],
						GameData.player[i + 1], -1, tempX, tempY, 2, -1);
				huoban2_cd[i].initSprite(
						GameData.player_beibao[GameData.player[i + 1]][1],
						GameData.player[i + 1], -1, tempX, tempY, 2, -1);
				huoban2[i].changeAction("std1");
				huoban2_cd[i].changeAction("std1");
				// The cooldown comes from scene data keyed by kind - 999; skill 6, when learned,
				// cuts it by its per-mille value, e.g. 10 s with 200 becomes 10 - 10 * 200 / 1000
				// = 8 s.
				PlayerData playerData = (PlayerData) SceneData.getActorData(7,
						huoban2[i].kind - 999);
				huoban2_maxCD[i] = playerData.getCd();
				huoban2_cd[i].Alpha = 0.3f;
				int tempdengji=PlayerJineng.getSkill(GameData.player[i + 1], 6);
				if(tempdengji>-1){
					int xiaoguo=PlayerJineng.getxiaoguo(6, tempdengji);
					huoban2_maxCD[i]-=huoban2_maxCD[i]*xiaoguo/1000.0f;
				}
			}

			tempX += tempW;
		}
		// One idle timer per Player sprite, each first set to a throwDice(2, 7) roll cast through
		// short.
		huobanbiandong = new float[huoban1.length + huoban2.length];
		for (i = 0; i < huobanbiandong.length; i++) {
			huobanbiandong[i] = (short) Library2.throwDice(2, 7);
		}
	}

	/**
	 * Drag gesture: unless jiaoxueID is 7 it moves a ready slingshot (state 1) into aiming (state
	 * 2); with jiaoxueID 7 the touch-move branch of onTouchEvent does this instead. Always returns
	 * false.
	 */
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// 教学模式
		System.out.println("Jiaoxue.instance().jiaoxue_index="
				+ Jiaoxue.instance().jiaoxue_index);
		System.out.println("Jiaoxue.instance().jiaoxueID="
				+ Jiaoxue.instance().jiaoxueID);
		if (Jiaoxue.instance().jiaoxueID != 7) {
			if (tanGongState == 1) {
				tanGongState = 2;
			}
		}
		return false;
	}

	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	/**
	 * Handles raw touches by action code: 0 press, 1 release, 2 move, with coordinates truncated
	 * to int.
	 */
	public void onTouchEvent(MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// In game type 2 once game_time is used up, every touch only puts the pouch back at rest,
		// readies it and drops any charge.
		if (GameBegin.game_type == 2 && GameBegin.game_time <= 0) {
			tanGongY2 = tanGongY;
			tanGongX2 = tanGongX;
			tanGongState=1;
			isxuli = false;
		} else if (event.getAction() == 0) {// 按下
			// A press on a ready slingshot outside fever can swap the loaded shot for a huoban2
			// sprite.
			if (tanGongState == 1) {
				if (!GameBegin.isFever) {
					int temp[] = { 0, 1 };
					for (int i = 0; i < huoban2.length; i++) {
						// A slot is skipped when empty, still cooling, or held by beifengyin.
						if (GameData.player[temp[i] + 1] < 0
								|| huoban2_CD[temp[i]] != 0
								|| beifengyin[temp[i]] != 0) {

						} else {
							// 判断是否被碰中buff伙伴
							if (Library2.CollisionTest(
									x,
									y,
									huoban2[temp[i]].x
											- SpriteLibrary.GetW(
													huoban2[temp[i]].kind,
													huoban2[temp[i]].spine,
													huoban2[temp[i]].size) / 2,
									huoban2[temp[i]].y,
									huoban2[temp[i]].x
											+ SpriteLibrary.GetW(
													huoban2[temp[i]].kind,
													huoban2[temp[i]].spine,
													huoban2[temp[i]].size) / 2,
									huoban2[temp[i]].y
											+ SpriteLibrary.GetH(
													huoban2[temp[i]].kind,
													huoban2[temp[i]].spine,
													huoban2[temp[i]].size))) {
								// The hit box spans half the sprite width either side of x and the
								// sprite height from y; the first hit starts that slot's full
								// cooldown and reloads huoban3 as that sprite.
								huoban2_CD[temp[i]] = huoban2_maxCD[temp[i]];
								huoban3.initSprite(
										GameData.player_beibao[GameData.player[i + 1]][1],
										GameData.player[i + 1], -1, tanGongX,
										tanGongY, 2, -1);
								huoban3.changeAction("ready1", true, false, true);
								// 是否为抛的
								if (huoban3.kind == 1005
										|| huoban3.kind == 1006
										|| huoban3.kind == 1010) {
									// Kinds 1005, 1006 and 1010 aim at a landing point, and paoR
									// sizes its marker.
									ispao = true;
									paoR = SpriteLibrary
											.GetbaozaW(huoban3.kind) / 2;
								} else {
									ispao = false;
								}
								// 是否可以持续击打
								if (huoban3.kind == 1007 || huoban3.kind == 1003) {
									// Kinds 1007 and 1003 fire continuously and need a 2 s charge
									// instead of 1 s.
									ischixu = true;
									chixu_time = 0;
									xuliMax = 2;
								} else {
									ischixu = false;
									xuliMax = 1;
								}

								// Returning here means at most one slot is loaded per press, and
								// any earlier charge is discarded.
								xuliMUN = 0;
								isxuli = false;
								return;
							}
						}
					}
				}
			}
		} else if (event.getAction() == 1) {// 抬起
			// Release only acts while aiming; both outcomes move to state 3, where run() finishes
			// the release and spawns the shot if isfire is set.
			if (tanGongState == 2) {
				// A lobbed shot fires whatever the pull length.
				if (ispao) {
					isfire = true;
				} else {
					// Other shots need a pull of at least 45 scaled units, capped at tanGongR (90
					// scaled); at temp_zoom2 = 1 a 30-unit pull cancels and the sprite returns to
					// ready1, while 60 fires at 60/90 of full speed.
					firejuli = (int) Math.min(tanGongR,
							Library2.sqrtValue(tanGongX, tanGongY, tanGongX2,
									tanGongY2));
					if (firejuli >= 45 * GameBegin.temp_zoom2) {
						isfire = true;
					} else {
						isfire = false;
						huoban3.changeAction("ready1");
					}
				}
				tanGongState = 3;
			}
		} else if (event.getAction() == 2) {// 移动
			// With jiaoxueID 7, aiming starts on the first move instead of through pan.
			if (Jiaoxue.instance().jiaoxueID == 7) {
				if (tanGongState == 1) {
					tanGongState = 2;
				}
			}
			if (tanGongState == 2) {
				// When y is past the rest point the angle is mirrored about 270; e.g. 300 gives an
				// offset of |300 - 270| * 2 = 60 and ends at 240.
				if (y > tanGongY) {
					tanGongjiaodu = Library2.getAngle(x - tanGongX, tanGongY - y);
					float tempjiaodu = Math.abs((tanGongjiaodu - 270) * 2);
					if (tanGongjiaodu > 270) {
						tanGongjiaodu -= tempjiaodu;
					} else if (tanGongjiaodu < 270) {
						tanGongjiaodu += tempjiaodu;
					}
				} else {
					tanGongjiaodu = Library2.getAngle(x - tanGongX, y - tanGongY);
				}
				// The pouch keeps to angles between 200 and 340: [0, 90) and [340, 360) snap to
				// 340, and [90, 200] snaps to 200.
				if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0)
						|| (tanGongjiaodu < 360 && tanGongjiaodu >= 340)) {
					tanGongjiaodu = 340;
				} else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 200) {
					tanGongjiaodu = 200;
				}

				// Pull is capped at tanGongR; a pull within 20 scaled units is eased two thirds
				// toward 270, e.g. 210 becomes (210 + 540) / 3 = 250, so tiny pulls point nearly
				// straight.
				float juli = Library2.sqrtValue(tanGongX, tanGongY, x, y);
				if (juli > tanGongR) {
					juli = tanGongR;
				}
				if (juli <= 20 * GameBegin.temp_zoom2) {
					tanGongjiaodu = (tanGongjiaodu + 270 * 2) / 3;
				}
				// The pouch and loaded sprite follow the capped pull, and the sprite turns by its
				// offset from the rest angle.
				tanGongX2 = tanGongX
						+ (int) Library2.getAngleX(tanGongjiaodu, juli);
				tanGongY2 = tanGongY
						+ (int) Library2.getAngleY(tanGongjiaodu, juli);
				huoban3.setXY(tanGongX2, tanGongY2);
				huoban3.jiaodu = tanGongjiaodu - 270f;
				huoban3.changeAction("ready2");
			}

		}
	}

	/**
	 * Picks the texture by health thirds with integer division, kept in 0..2; with a cap of 90, 90
	 * gives 3 and then 2, 50 gives 1, 20 gives 0, and negative health also gives 0.
	 */
	public void paintchengqiang() {
		int temp_chengI = jidiHP * 3 / jidiHP_max;
		if (temp_chengI >= 3) {
			temp_chengI = 2;
		} else if (temp_chengI < 0) {
			temp_chengI = 0;
		}

		// 前墙
		DrawUtil.setColor(1, ChengQiang_beiattack, ChengQiang_beiattack, 1);
		// Lowered green and blue tint the wall red after a hit; it is drawn as two halves meeting
		// at SW / 2, the right one flipped, both offset from jidiY by 0.8 of the scaled region
		// height.
		DrawUtil.draw(ar_ChengQiang[temp_chengI], GameConfig.SW / 2
				- ar_ChengQiang[temp_chengI].getRegionWidth()
				* GameConfig.f_zoom,
				jidiY - ar_ChengQiang[temp_chengI].getRegionHeight() * 0.8f
						* GameConfig.f_zoom, 0, 0, GameConfig.f_zoom,
				GameConfig.f_zoom, 0, false, false);

		DrawUtil.setColor(1, ChengQiang_beiattack, ChengQiang_beiattack, 1);
		DrawUtil.draw(ar_ChengQiang[temp_chengI], GameConfig.SW / 2, jidiY
				- ar_ChengQiang[temp_chengI].getRegionHeight() * 0.8f
				* GameConfig.f_zoom, 0, 0, GameConfig.f_zoom,
				GameConfig.f_zoom, 0, true, false);

	}

	/**
	 * Only while aiming a lobbed shot: the landing point lies opposite the pull (angle - 180) at
	 * paoSheCheng * juli / tanGongR, so half of full pull lands at half range; setPaoXY clamps it
	 * and the marker is scaled to a diameter of 2 * paoR.
	 */
	public void paintpaoxian() {
		if (ispao && tanGongState == 2) {
			int juli = (int) Math.min(tanGongR,
					Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2));
			setPaoXY(tanGongX
					+ Library2.getAngleX(tanGongjiaodu - 180, paoSheCheng
							* juli / tanGongR), tanGongY
					+ Library2.getAngleY(tanGongjiaodu - 180, paoSheCheng
							* juli / tanGongR));

			DrawUtil.draw(ar_paoxian, paoX - paoR, paoY - paoR, 0, 0,
					(float) (paoR * 2) / ar_paoxian.getRegionWidth(),
					(float) (paoR * 2) / ar_paoxian.getRegionHeight(), 0, false,
					false);
		}
	}

	/**
	 * Draws the huoban sprites, then the slingshot frame, loaded sprite, flame, pouch, ropes and
	 * aim arrow, so each later item covers the earlier ones.
	 */
	public void paint() {
		// 主角
		int i;
		for (i = 0; i < huoban1.length; i++) {
			huoban1[i].paint();
		}

		int temp[] = { 0, 1 };
		// 小伙伴
		for (i = 0; i < huoban2.length; i++) {
			if (GameData.player[temp[i] + 1] < 0) {

			} else {
				// A cooling sprite is drawn faded, then drawn again in full inside a clip from its
				// y whose height is the elapsed share of its cool rect; e.g. max 8 s with 2 s left
				// shows 6/8 = 75 percent.
				if (huoban2_CD[temp[i]] == 0) {
					huoban2[temp[i]].paint();
				} else {
					// paintcd
					huoban2_cd[temp[i]].paint();
					Rectangle rect = huoban2[temp[i]].spine.getCoolRect();
					// The clip is begun with the batch ended and the batch is begun again
					// afterwards; clipEnd runs only if clipBegin returned true.
					DrawUtil.batchEnd();
					boolean clip = DrawUtil.clipBegin(0, huoban2[temp[i]].y,
							GameConfig.SW,
							rect.height
									* (huoban2_maxCD[temp[i]] - huoban2_CD[temp[i]])
									/ huoban2_maxCD[temp[i]]);
					DrawUtil.batchBegin();
					huoban2[temp[i]].paint();
					if (clip) {
						DrawUtil.clipEnd();
					}

					// Dial frame, then a hand rotated by -360 times the elapsed share, e.g. -270
					// degrees at 6 of 8 s.
					DrawUtil.draw(GameBegin.ar_cd, huoban2[temp[i]].x - GameBegin.ar_cd.getRegionWidth()
									* GameBegin.temp_zoom2 / 2, huoban2[temp[i]].y,
							0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);

					float originX = GameBegin.ar_cd2.getRegionWidth() / 2;
					float originY = GameBegin.ar_cd2.getRegionHeight() / 2;
					// Subtracting (1 - temp_zoom2) * origin cancels the shift caused by scaling
					// around the origin, so the scaled region stays centred on the sprite's x.
					float x = huoban2[temp[i]].x - (1f - GameBegin.temp_zoom2) * originX
							- GameBegin.ar_cd2.getRegionWidth() * GameBegin.temp_zoom2 / 2;
					float y = huoban2[temp[i]].y - (1f - GameBegin.temp_zoom2) * originY;
					DrawUtil.draw(GameBegin.ar_cd2, x, y, originX, originY, GameBegin.temp_zoom2,
							GameBegin.temp_zoom2, -360f
									* (huoban2_maxCD[temp[i]] - huoban2_CD[temp[i]])
									/ huoban2_maxCD[temp[i]], false, false);
				}
			}
		}
		// 弹弓
		float originX, originY, x, y;
		DrawUtil.draw(ar_TanGong[0],
				tanGongX - ar_TanGong[0].getRegionWidth() * GameBegin.temp_zoom2 / 2,
				tanGongY - 35f * GameBegin.temp_zoom2, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2,
				0, false, false);
		huoban3.paint();
		// While charged, flame frames advance every 50 icoke ticks through all five and turn with
		// the pouch.
		if (isxuli) {
			originX = ar_ranshao[0].getRegionWidth() / 2;
			originY = 0;
			x = tanGongX2 - (1f - GameBegin.temp_zoom2) * originX
					- ar_ranshao[0].getRegionWidth() * GameBegin.temp_zoom2 / 2;
			y = tanGongY2 - (1f - GameBegin.temp_zoom2) * originY;
			DrawUtil.draw(ar_ranshao[((GameBegin.icoke / 50) % 5)], x, y, originX,
					originY, GameBegin.temp_zoom2, GameBegin.temp_zoom2, tanGongjiaodu - 270, false,
					false);
		}

		// The pouch is centred on tanGongX2, tanGongY2 and rotated by the full aim angle.
		originX = ar_TanGong[1].getRegionWidth() / 2;
		originY = ar_TanGong[1].getRegionHeight() / 2;
		x = tanGongX2 - (1f - GameBegin.temp_zoom2) * originX
				- ar_TanGong[1].getRegionWidth() * GameBegin.temp_zoom2 / 2;
		y = tanGongY2 - (1f - GameBegin.temp_zoom2) * originY
				- ar_TanGong[1].getRegionHeight() * GameBegin.temp_zoom2 / 2;
		DrawUtil.draw(ar_TanGong[1], x, y, originX, originY, GameBegin.temp_zoom2,
				GameBegin.temp_zoom2, tanGongjiaodu, false, false);

		// 连接绳索
		int tempR = (int) (ar_TanGong[1].getRegionHeight() * GameBegin.temp_zoom2 / 2)
				- (int) (5 * GameBegin.temp_zoom2);
		// Each rope runs from an anchor to a point tempR from the pouch centre, perpendicular to
		// the aim, so the two ropes meet the pouch on opposite sides.
		int tempX = (int) Library2.getAngleX(-tanGongjiaodu + 90, tempR);
		int tempY = (int) Library2.getAngleY(-tanGongjiaodu + 90, tempR);
		DrawUtil.drawLine(tanGongX - tanGongX3, tanGongY + tanGongY3, tanGongX2
				+ tempX, tanGongY2 - tempY, 5, Color.BLACK);
		DrawUtil.drawLine(tanGongX + tanGongX3, tanGongY + tanGongY3, tanGongX2
				- tempX, tanGongY2 + tempY, 5, Color.BLACK);

		// The aim arrow appears past 35 scaled units of pull and stretches in y by 0.7 + juli * 2
		// / 90, e.g. 45 units gives 1.7.
		float juli = Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2);
		if (juli > 35 * GameBegin.temp_zoom2) {
			float size = 0.7f+juli*2 / 90;
			DrawUtil.draw(ar_target, tanGongX2 - ar_target.getRegionWidth()
					* GameConfig.f_zoom / 2, tanGongY2, 0, 0, 1f,
					size, tanGongjiaodu - 270, false, false);
		}
	}

	/**
	 * 
	 * @param att
	 *            负为加血
	 */
	public static void beiattack(int att) {
		// Negative att heals. While wudi > 0, during fever or while a lesson runs (its dialogs'
		// buttons would be locked), damage is ignored but heals still apply.
		if (wudi > 0 || GameBegin.isFever || Jiaoxue.instance().isjiaoxue()) {
			if (att > 0) {
				return;
			}
		}
		// Health may go below zero; the countdown starts only while it is 0, so further hits do
		// not restart it.
		jidiHP -= att;

		// Heals are clamped only while health is positive; a heal that lifts health above zero
		// before the countdown ends makes run() skip the loss screen.
		if (jidiHP <= 0) {
			if (siwangshijian == 0) {
				siwangshijian = 5;
			}
		} else {
			if (jidiHP > jidiHP_max) {
				jidiHP = jidiHP_max;
			}
		}
		// Only real damage plays the wall sound and resets the tint; e.g. 10 damage at 15 health
		// leaves 5 with the tint at 0.25.
		if (att > 0) {
			AudioUtil.PlaySound2(AudioDef.Sound_citywall_ogg);
			ChengQiang_beiattack = 0.25f;
		}
	}

	/**
	 * Advances every sprite animation by time, then the idle timers: indexes below huoban1.length
	 * map to huoban1, the rest to huoban2 at i - huoban1.length, skipped when empty or cooling,
	 * and each expired timer is rerolled.
	 */
	public void updataSpite(float time) {
		int i;
		for (i = 0; i < huoban1.length; i++) {
			huoban1[i].updataSprite(time);
		}
		for (i = 0; i < huoban2.length; i++) {
			if (GameData.player[i + 1] < 0) {

			} else {
				huoban2[i].updataSprite(time);
				huoban2_cd[i].updataSprite(time);
			}
		}
		huoban3.updataSprite(time);
		for (i = 0; i < huobanbiandong.length; i++) {
			huobanbiandong[i] -= time;
			if (huobanbiandong[i] <= 0) {
				if (i >= huoban1.length) {
					if (huoban2[i - huoban1.length] == null) {

					} else if (huoban2_CD[i - huoban1.length] > 0) {

					} else {
						huoban2[i - huoban1.length].changeAction("std2", true, true,
								false);
					}
				} else {
					huoban1[i].changeAction("std2", true, true, false);
				}
				huobanbiandong[i] = (short) Library2.throwDice(2, 7);
			}
		}
	}

	/**
	 * Per-frame update: wudi, the tint and cooldowns use seconds, while siwangshijian, beifengyin
	 * and the slingshot counters step once per call.
	 */
	public void run(float time) {
		if (wudi > 0) {
			wudi -= time;
		}
		if (ChengQiang_beiattack < 1) {
			ChengQiang_beiattack += time * 2;
			if (ChengQiang_beiattack > 1) {
				ChengQiang_beiattack = 1;
			}
		}
		// From 5 the countdown reaches 2 on the third call, offering resurrection if health is
		// still not positive, and 0 two calls later, ending the level only if health was not
		// restored.
		if (siwangshijian > 0) {
			siwangshijian--;
			if (siwangshijian <= 0) {
				if (jidiHP <= 0) {
					if (GameBegin.game_type == 6) {
						int temphit = 0;
						// Game type 6 ends with the result screen and (shots - misses) * 100 /
						// shots, e.g. 20 shots with 5 misses gives 75; no shots gives 0 instead of
						// dividing by zero.
						if (GameBegin.i_playernum == 0) {
							temphit = 0;
						} else {
							temphit = (GameBegin.i_playernum - GameBegin.i_miss)
									* 100 / GameBegin.i_playernum;
						}
						GameManager
								.forbidModule(new UI_Game_levelSuccess(false, 0,
										temphit, GameBegin.jinbi,
										GameBegin.baoshi, 0, GameBegin.i_wave));
					} else {
						GameManager.forbidModule(new UI_lost(GameBegin.jinbi,
								GameBegin.baoshi));
					}
					GameBegin.GameEnd = true;
				}
			} else if (siwangshijian == 2) {
				if (jidiHP <= 0) {
					// Outside game type 6 resurrection is always offered; in type 6 only while
					// fuhuo is below GameData.fuhuocishu + 3, and fuhuo counts each offer.
					if (GameBegin.game_type != 6
							|| GameBegin.fuhuo < GameData.fuhuocishu + 3) {

						GameManager.forbidModule(new UI_Resurrection(
								gameBegin, GameBegin.fuhuo));
						GameBegin.fuhuo++;
						
					}
				}
			}
		}

		// beifengyin falls one per frame and stops at zero, reopening taps on that slot.
		for (int i = 0; i < beifengyin.length; i++) {
			if (beifengyin[i] > 0) {
				beifengyin[i]--;
			}
		}

		updataSpite(time);

		int i;
		// Cooldowns fall by frame time and stop at exactly zero, the value paint and onTouchEvent
		// test for.
		for (i = 0; i < huoban2_CD.length; i++) {
			if (huoban2_CD[i] > 0) {
				huoban2_CD[i] -= time;
				if (huoban2_CD[i] <= 0) {
					huoban2_CD[i] = 0;
				}
			}
		}
		switch (tanGongState) {
		// Reload: the first call loads huoban3 as GameData.player[0] with huoban1[1]'s kind; the
		// calls up to maxtangong move huoban1[0] from one spacing left of its home, huoban1[1]
		// from huoban1[0]'s home and huoban3 from huoban1[1]'s home toward the slingshot by
		// getProportionW steps; the next call snaps all home and readies the slingshot.
		case 0:
			tanGongIndex++;
			int maxtangong = 2;
			if (tanGongIndex > maxtangong) {
				tanGongIndex = 0;
				tanGongState = 1;
				huoban1[0].setXY(huoban1XY[0], huoban1XY[1]);
				huoban1[1].setXY(huoban1XY[2], huoban1XY[3]);
				huoban3.setXY(tanGongX, tanGongY);
			} else {
				if (tanGongIndex == 1) {
					huoban3.initSprite(
							GameData.player_beibao[GameData.player[0]][1],
							GameData.player[0], -1, tanGongX, tanGongY, 2, -1);
					huoban3.jiaodu = 0;
					huoban3.kind = huoban1[1].kind;
					// A loaded sprite with state above zero is what state 3 requires before it
					// spawns a shot.
					huoban3.state = 2;
					huoban3.changeAction("ready1");

					// 是否为抛的
					if (huoban3.kind == 1005 || huoban3.kind == 1006
							|| huoban3.kind == 1010) {
						ispao = true;
						paoR = SpriteLibrary.GetbaozaW(huoban3.kind) / 2;
					} else {
						ispao = false;
					}
					// 是否可以持续击打
					if (huoban3.kind == 1007 || huoban3.kind == 1003) {
						ischixu = true;
						chixu_time = 0;
						xuliMax = 2;
					} else {
						ischixu = false;
						xuliMax = 1;
					}
				}
				// 移动变化
				huoban1[0].setXY(
						huoban1XY[0] - (huoban1XY[2] - huoban1XY[0])
								+ Library2.getProportionW(huoban1XY[2]
										- huoban1XY[0], tanGongIndex - 1,
										maxtangong), huoban1XY[3]
								+ Library2.getProportionW(huoban1XY[1]
										- huoban1XY[3], tanGongIndex - 1,
										maxtangong));
				huoban1[1].setXY(
						huoban1XY[0]
								+ Library2.getProportionW(huoban1XY[2]
										- huoban1XY[0], tanGongIndex - 1,
										maxtangong), huoban1XY[1]
								- Library2.getProportionW(huoban1XY[1]
										- huoban1XY[3], tanGongIndex - 1,
										maxtangong));
				huoban3.setXY(
						huoban1XY[2]
								+ Library2.getProportionW(tanGongX
										- huoban1XY[2], tanGongIndex - 1,
										maxtangong), huoban1XY[3]
								+ Library2.getProportionW(tanGongY
										- huoban1XY[1], tanGongIndex - 1,
										maxtangong));
			}
			break;
		case 2:
			// Aiming: sustained fire and charging run every frame.
			SpiteXuli(time);
			break;
		case 3:
			// Release takes two calls: the first puts the pouch back at rest, the second fires if
			// isfire is set and moves to recoil; charge progress is dropped on each.
			xuliMUN = 0;
			tanGongIndex++;
			if (tanGongIndex > 1) {
				tanGongIndex = 0;
				tanGongState = 4;
				if (isfire) {
					// huoban3.state at 0 blocks a shot when sustained fire has already ended the
					// hold.
					if (gameBegin != null && huoban3.state > 0) {
						int tempid = -1;
						if (ispao) {
							// Lobbed speed scales with pull, 800 * speed * firejuli * Gamezoomy /
							// tanGongR, and the shot heads from the slingshot toward paoX, paoY.
							tempid = gameBegin
									.addGameSprite(
											huoban3.kind,
											huoban3.pc_index,
											GameData.player_beibao[huoban3.pc_index][2],
											tanGongX,
											tanGongY,
											800.0f * GameConfig.speed * firejuli
													* GameBegin.Gamezoomy / tanGongR,
											Library2.getAngle(tanGongX
													- paoX, tanGongY - paoY)
													- 180, true, false);
							switch (huoban3.kind) {
							case 1005:
								AudioUtil.PlaySound2(AudioDef.Sound_mushroom_ogg);
								// Shots counted in i_playernum feed the result percentage; while
								// isjiaoxue() is true they are uncounted and flagged ismingzhong.
								GameBegin.i_playernum++;
								if (Jiaoxue.instance().isjiaoxue()) {
									GameBegin.i_playernum--;
									if (tempid > -1) {
										GameBegin.GameSprite[tempid].ismingzhong = true;
									}
								}
								break;
							}
						} else {
							switch (huoban3.kind) {
							case 1000:
								// Counting from the first, every fourth kind-1000 shot plays the
								// tomato sound and the rest the slingshot sound.
								if (FQsound_num % 4 == 0) {
									AudioUtil.PlaySound2(AudioDef.Sound_tomato_ogg);
								} else {
									AudioUtil.PlaySound2(AudioDef.Sound_slingshot_ogg);
								}

								FQsound_num++;
								break;
							case 1001:
								AudioUtil.PlaySound2(AudioDef.Sound_onion_ogg);
								break;
							case 1002:
								AudioUtil.PlaySound2(AudioDef.Sound_potato_ogg);
								break;
							case 1003:
								AudioUtil.PlaySound2(AudioDef.Sound_pea_ogg);
								break;
							case 1004:
								AudioUtil.PlaySound2(AudioDef.Sound_carrot_ogg);
								break;
							case 1007:
								AudioUtil.PlaySound2(AudioDef.Sound_pepper_ogg);
								break;
							}
							// Kind 1009 fires five shots fanned at -20, -10, 0, +10 and +20
							// degrees, sized 0.7 plus 0.1 per getPlaypinzhi step, each flagged
							// ismingzhong and none counted in i_playernum.
							if (huoban3.kind == 1009) {
								for (i = 0; i < 5; i++) {
									tempid = gameBegin
											.addGameSprite(
													huoban3.kind,
													huoban3.pc_index,
													GameData.player_beibao[huoban3.pc_index][2],
													tanGongX,
													tanGongY,
													1350.0f * GameConfig.speed
															* firejuli * GameBegin.Gamezoomy
															/ tanGongR,
													tanGongjiaodu - 180 - 20
															+ i * 10, false,
													isxuli);
									addtuowei(tempid,huoban3.pc_index);
									if (tempid > -1) {
										GameBegin.GameSprite[tempid].size=0.7f+GameData.getPlaypinzhi(huoban3.pc_index)*0.1f;
										GameBegin.GameSprite[tempid].ismingzhong = true;
									}
								}
							} else {
								// A single straight shot at 1350 * speed * firejuli * Gamezoomy /
								// tanGongR; at full pull firejuli equals tanGongR, so the pull
								// factor is 1.
								tempid = gameBegin
										.addGameSprite(
												huoban3.kind,
												huoban3.pc_index,
												GameData.player_beibao[huoban3.pc_index][2],
												tanGongX,
												tanGongY,
												1350.0f * GameConfig.speed
														* firejuli * GameBegin.Gamezoomy
														/ tanGongR,
												tanGongjiaodu - 180, false,
												isxuli);
								addtuowei(tempid,huoban3.pc_index);
								if (tempid > -1) {
									GameBegin.i_playernum++;
								}
								
							}
							if (Jiaoxue.instance().isjiaoxue() && tempid > -1
									&& huoban3.kind != 1009) {
								GameBegin.i_playernum--;
								GameBegin.GameSprite[tempid].ismingzhong = true;
							}
							// 疯狂射击技能
							int tempdengji=PlayerJineng.getSkill(huoban3.pc_index, 7);
							if(tempdengji>-1){
								if (PlayerJineng.doSkill(huoban3.kind, 7, tempdengji)>-1) {
									if (tempid > -1) {
										GameBegin.GameSprite[tempid].ismingzhong = true;
									}
										
									int xiaoguo=PlayerJineng.getxiaoguo(7, tempdengji);
									if(xiaoguo<=3){
										tempid = gameBegin
												.addGameSprite(
														huoban3.kind,
														huoban3.pc_index,
														GameData.player_beibao[huoban3.pc_index][2],
														tanGongX,
														tanGongY,
														1350.0f * GameConfig.speed
																* firejuli * GameBegin.Gamezoomy
																/ tanGongR,
														tanGongjiaodu - 180 - 30,
														false,
														isxuli);
										addtuowei(tempid,huoban3.pc_index);
										if (tempid > -1) {
											GameBegin.GameSprite[tempid].shAttackPower/=2;
											GameBegin.GameSprite[tempid].ismingzhong = true;
										}
										
										tempid = gameBegin
												.addGameSprite(
														huoban3.kind,
														huoban3.pc_index,
														GameData.player_beibao[huoban3.pc_index][2],
														tanGongX,
														tanGongY,
														1350.0f * GameConfig.speed
																* firejuli * GameBegin.Gamezoomy
																/ tanGongR,
														tanGongjiaodu - 180 + 30,
														false,
														isxuli);
										addtuowei(tempid,huoban3.pc_index);
										if (tempid > -1) {
											GameBegin.GameSprite[tempid].shAttackPower/=2;
											GameBegin.GameSprite[tempid].ismingzhong = true;
										}
									}else if(xiaoguo>3){
										tempid = gameBegin
												.addGameSprite(
														huoban3.kind,
														huoban3.pc_index,
														GameData.player_beibao[huoban3.pc_index][2],
														tanGongX,
														tanGongY,
														1350.0f * GameConfig.speed
																* firejuli * GameBegin.Gamezoomy
																/ tanGongR,
														tanGongjiaodu - 180 - 15,
														false,
														isxuli);
										addtuowei(tempid,huoban3.pc_index);
										if (tempid > -1) {
											GameBegin.GameSprite[tempid].shAttackPower/=2;
											GameBegin.GameSprite[tempid].ismingzhong = true;
										}
										
										tempid = gameBegin
												.addGameSprite(
														huoban3.kind,
														huoban3.pc_index,
														GameData.player_beibao[huoban3.pc_index][2],
														tanGongX,
														tanGongY,
														1350.0f * GameConfig.speed
																* firejuli * GameBegin.Gamezoomy
																/ tanGongR,
														tanGongjiaodu - 180 + 15,
														false,
														isxuli);
										addtuowei(tempid,huoban3.pc_index);
										if (tempid > -1) {
											GameBegin.GameSprite[tempid].shAttackPower/=2;
											GameBegin.GameSprite[tempid].ismingzhong = true;
										}
										
										tempid = gameBegin
												.addGameSprite(
														huoban3.kind,
														huoban3.pc_index,
														GameData.player_beibao[huoban3.pc_index][2],
														tanGongX,
														tanGongY,
														1350.0f * GameConfig.speed
																* firejuli * GameBegin.Gamezoomy
																/ tanGongR,
														tanGongjiaodu - 180 - 30,
														false,
														isxuli);
										addtuowei(tempid,huoban3.pc_index);
										if (tempid > -1) {
											GameBegin.GameSprite[tempid].shAttackPower/=2;
											GameBegin.GameSprite[tempid].ismingzhong = true;
										}
										
										tempid = gameBegin
												.addGameSprite(
														huoban3.kind,
														huoban3.pc_index,
														GameData.player_beibao[huoban3.pc_index][2],
														tanGongX,
														tanGongY,
														1350.0f * GameConfig.speed
																* firejuli * GameBegin.Gamezoomy
																/ tanGongR,
														tanGongjiaodu - 180 + 30,
														false,
														isxuli);
										addtuowei(tempid,huoban3.pc_index);
										if (tempid > -1) {
											GameBegin.GameSprite[tempid].shAttackPower/=2;
											GameBegin.GameSprite[tempid].ismingzhong = true;
										}
									}
								}
							}
						}
					}

					// After firing, the charge effect, isxuli and ispao are cleared and
					// huoban3.state is zeroed, so the same load cannot fire again.
					if (xuliEffectId > -1) {
						GameBegin.GameEffect[xuliEffectId].pe.reset();
						GameBegin.GameEffect[xuliEffectId].kind = -1;
						xuliEffectId = -1;
					}
					huoban3.state = 0;
					isxuli = false;
					ispao = false;
				}
			} else {
				tanGongX2 = tanGongX;
				tanGongY2 = tanGongY;
				huoban3.setXY(tanGongX2, tanGongY2);
			}
			break;
		case 4:
			// Recoil: each call eases the angle halfway to 270 (e.g. 230, 250, 260) and offsets
			// the pouch in y by tan4[0][index - 1] * temp_zoom2 while index is below the row
			// length; after tan4[0].length + 1 calls it reloads if a shot was fired, otherwise it
			// goes back to ready.
			tanGongIndex++;
			int temp = 0;
			int templen = tan4[temp].length;
			if (tanGongIndex > templen) {
				tanGongIndex = 0;
				if (isfire) {
					tanGongState = 0;
				} else {
					tanGongState = 1;
				}
			} else {
				tanGongjiaodu = (270 + tanGongjiaodu) / 2;
				// An unfired load stays in the pouch and turns with it.
				if (!isfire) {
					huoban3.jiaodu = tanGongjiaodu - 270f;
				}
				tanGongY2 = tanGongY;
				if (tanGongIndex < tan4[temp].length) {
					tanGongY2 += (int) (tan4[temp][tanGongIndex - 1] * GameBegin.temp_zoom2);
				}
				huoban3.setXY(tanGongX2, tanGongY2);
			}
			break;
		}
	}

	/**
	 * Attaches a trail to a spawned shot by the owner's getPlaypinzhi value: 1, 2 and 3 pick
	 * effects 25, 26 and 27 at the slingshot, and gensuiID links the effect to the shot; a failed
	 * spawn (-1) or any other value adds nothing.
	 */
	public void addtuowei(int tempid, int pc_index) {
		int temppingzhi=GameData.getPlaypinzhi(pc_index);
		if (tempid > -1&&temppingzhi>0) {
			int tempid2 = -1;
			switch (temppingzhi) {
			case 1:
				tempid2 = gameBegin.addGameEffect(25, tanGongX, tanGongY, 10,
						1);
				break;

			case 2:
				tempid2 = gameBegin.addGameEffect(26, tanGongX, tanGongY, 10,
						1);
				break;

			case 3:
				tempid2 = gameBegin.addGameEffect(27, tanGongX, tanGongY, 10,
						1);
				break;
			}
			if (tempid2 > -1) {
				GameBegin.GameEffect[tempid2].gensuiID = tempid;
			}
		}
	}
	/**
	 * Only for lobbed shots: keeps the landing point at least half the loaded sprite's width
	 * inside both screen edges, and in y between jidiY - 10 * f_zoom + paoR and SH + 15 * f_zoom -
	 * paoR.
	 */
	public void setPaoXY(float x, float y) {
		if (ispao) {
			paoX = x;
			paoY = y;
			if (paoX < SpriteLibrary.GetW(huoban3.kind, huoban3.spine,
					huoban3.size) / 2) {
				paoX = SpriteLibrary.GetW(huoban3.kind, huoban3.spine,
						huoban3.size) / 2;
			} else if (paoX > GameConfig.SW
					- SpriteLibrary.GetW(huoban3.kind, huoban3.spine,
							huoban3.size) / 2) {
				paoX = GameConfig.SW
						- SpriteLibrary.GetW(huoban3.kind, huoban3.spine,
								huoban3.size) / 2;
			}

			if (paoY < jidiY - GameConfig.f_zoom * 10 + paoR) {
				paoY = jidiY - GameConfig.f_zoom * 10 + paoR;
			} else if (paoY > GameConfig.SH + GameConfig.f_zoom * 15 - paoR) {
				paoY = GameConfig.SH + GameConfig.f_zoom * 15 - paoR;
			}
		}
	}

	/**
	 * Called each frame while aiming, in three parts: fever auto-fire, sustained fire, then
	 * charging for straight shots.
	 */
	public void SpiteXuli(float time) {
		if (GameBegin.isFever) {
			// In fever, kind-1000 shots go out whenever chixu_time crosses 0.1, 0.3, 0.5 and so on
			// below chixu_timeMax, about every 0.2 s, each flagged ismingzhong, and the timer
			// wraps so the pattern repeats.
			for (float i = 0.1f; i < chixu_timeMax; i += 0.2f) {
				if (chixu_time < i && chixu_time + time >= i) {
					int tempid = gameBegin
							.addGameSprite(
									1000,
									huoban1[0].pc_index,
									GameData.player_beibao[huoban3.pc_index][2],
									tanGongX,
									tanGongY,
									1350.0f * GameConfig.speed * GameBegin.Gamezoomy,
									tanGongjiaodu - 180, false, true);
					if (tempid > -1) {
						GameBegin.GameSprite[tempid].ismingzhong = true;
					}
					if (GameBegin.isFever) {
						GameBegin.Feverbegin = true;
					}
				}
			}

			chixu_time += time;
			if (chixu_time >= chixu_timeMax) {
				chixu_time = 0;
			}
		} else {
			if (ischixu) {
				// Reaching chixu_timeMax ends the hold as a release; zeroing huoban3.state stops
				// state 3 from adding a final shot.
				if (chixu_time >= chixu_timeMax) {
					isfire = true;
					tanGongState = 3;
					if (huoban3.kind == 1003) {
					} else if (huoban3.kind == 1007) {
					}
					huoban3.state = 0;
				} else {
					// Sustained shots fly at fixed speed whenever chixu_time crosses 0.39 s plus
					// steps of 0.4 s, or 0.29 s plus 0.3 s for kind 1003; with the 3 s limit from
					// initjidi a full hold gives 7 or 10 shots.
					float tempf1 = 0.39f, tempf2 = 0.4f;
					if (huoban3.kind == 1003) {
						tempf1 = 0.29f;
						tempf2 = 0.30f;
					}
					for (float i = tempf1; i < chixu_timeMax; i += tempf2) {
						if (chixu_time < i && chixu_time + time >= i) {
							gameBegin
									.addGameSprite(
											huoban3.kind,
											huoban3.pc_index,
											GameData.player_beibao[huoban3.pc_index][2],
											tanGongX,
											tanGongY,
											1350.0f * GameConfig.speed
													* GameBegin.Gamezoomy,
											tanGongjiaodu - 180, false, isxuli);
							if (huoban3.kind == 1007) {
							}

						}
					}
				}

				chixu_time += time;
			}
		}
		if (!isxuli) {
			if (ispao) {

			} else {
				int tempjuli = (int) Math.min(tanGongR,
						Library2.sqrtValue(tanGongX, tanGongY, tanGongX2,
								tanGongY2));
				// Charging needs a pull within 45 scaled units of tanGongR, half the radius at any
				// zoom; the charge sound plays as xuliMUN crosses 0.5 s.
				if (tempjuli >= tanGongR - 45 * GameBegin.temp_zoom2) {
					if (xuliMUN < xuliMax) {
						if (xuliMUN < 0.5f && xuliMUN + time >= 0.5f) {
							AudioUtil.PlaySound2(AudioDef.Sound_charge_ogg);
						}
						xuliMUN += time;
						// On completion isxuli is set, effect 47 plays once and the charging
						// effect is cleared; the first completion while isjiaoxue() is false sets
						// mandiquchong[0] and reports Use_Veggies.
						if (xuliMUN >= xuliMax) {
							if (!GameData.mandiquchong[0]) {
								if(!Jiaoxue.instance().isjiaoxue()){
									GameData.mandiquchong[0] =true;
									Platform.platform.collectUserData("Use_Veggies", null);
								}
							}
							isxuli = true;
							xuliMUN = 0;
							gameBegin.addGameEffect(47, tanGongX2, tanGongY2, -1,
									1.5f);
							if (xuliEffectId > -1) {
								GameBegin.GameEffect[xuliEffectId].pe.reset();
								GameBegin.GameEffect[xuliEffectId].kind = -1;
								xuliEffectId = -1;
							}
						} else if (xuliEffectId <= -1) {
							// While still charging, effect 46 is spawned once and kept in
							// xuliEffectId.
							xuliEffectId = gameBegin.addGameEffect(46,
									tanGongX2, tanGongY2, 20, 1);
							// 充能中
						}
					}

				} else if (xuliEffectId > -1) {
					// Dropping below the threshold clears the charging effect but keeps xuliMUN,
					// so charging resumes where it stopped.
					GameBegin.GameEffect[xuliEffectId].pe.reset();
					GameBegin.GameEffect[xuliEffectId].kind = -1;
					xuliEffectId = -1;
				}
			}
		}
	}
}
