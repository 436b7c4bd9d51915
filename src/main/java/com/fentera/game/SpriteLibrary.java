/*
 * Maps integer sprite kind codes to fixed game data. Each lookup method switches on a kind
 * constant to pick a category code, a movement-style code, a cooldown, HP, speed, score, an
 * explosion box size, a boss portrait index, or the Spine atlas and skeleton JSON paths held in
 * SpineDef. The methods are static and keep no state between calls, so no call order is needed.
 * They read only GameBegin.temp_zoom2 and, in GetW/GetH, the supplied skeleton. Kinds a switch
 * does not list fall to that method's fallback value. GetSp builds on isEnemy, and GetCD(int)
 * forwards to GetCD(int,int) with stype 0.
 */
package com.fentera.game;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.SpineUtil;

/**
 * 定义人物属性
 */
public class SpriteLibrary {

	// isEnemy(int) 的返回类型
	public static final byte isPlayer = 0;
	public static final byte isEnemy = 1;
	public static final byte isEnemy_zidan = 2;
	public static final byte isEffect = 3;
	public static final byte isBoss = 4;
	/**
	 * isEnemy returns these same six values as plain ints, plus -1 for any kind it does not list,
	 * so callers compare its int result against these byte constants through widening.
	 */
	public static final byte isJIGUAN = 5;

	/**
	 * Effect codes sit inside the 0–65 enemy numbering. Every case label in a switch must be a
	 * distinct constant, so a new kind needs a value no other constant in the same switch uses, or
	 * compilation fails.
	 */
	public static final int Effect_JYG = 47;//激咬光死亡特效动画
	public static final int Effect_MW = 48;//喵呜螳螂

	/**
	 * Enemy, bullet and effect kinds use 0–65. Player kinds use 1000–1011, 1100–1105 and
	 * 2000–2001, and JIGUAN kinds use 10000–10003, so each group has its own numeric band.
	 */
	public static final int Enemy_DDL = 0;//大大龙
	public static final int Enemy_MYL = 1;//猛勇龙
	public static final int Enemy_KSL = 2;//可塑龙
	public static final int Enemy_YZL = 3;//勇者龙
	public static final int Enemy_DMN = 4;//大麦鸟
	public static final int Enemy_DZN = 5;//大自鸟
	public static final int Enemy_DDN = 6;//大地鸟
	public static final int Enemy_GDS = 7;//关东山
	public static final int Enemy_LYS = 8;//狸咬蛇
	public static final int Enemy_BLM = 9;//比利猫
	public static final int Enemy_SLM = 10;//石龙猫
	public static final int Enemy_SLM_zidan = 11;//捣蛋猫（石龙猫子弹）gaibu
	public static final int Enemy_PPM = 12;//啪啪猫
	public static final int Enemy_PPM_zidan = 13;//啪啪猫子弹gaibu
	public static final int Enemy_JCL = 14;//金刺龙
	public static final int Enemy_LZL = 15;//蓝炸龙
	public static final int Enemy_HSL = 16;//猴山龙
	public static final int Enemy_HML = 17;//猴麻龙
	public static final int Enemy_HML_zidan = 18;//猴麻龙子弹gaibu
	public static final int Enemy_YDPX = 19;//一角螃蟹
	public static final int Enemy_HLPX = 20;//横螃蟹
	public static final int Enemy_LGPX = 21;//狼狗螃蟹
	public static final int Enemy_LGPX2 = 22;//狼狗螃蟹BOSS
	public static final int Enemy_DanDanL = 23;//弹蛋儿
	public static final int Enemy_LBL = 24;//狼面TFT massacre
	public static final int Enemy_WSM = 25;//玩石猫
	public static final int Enemy_JSL = 26;//巨鼠
	public static final int Enemy_JSL_zidan = 27;//地鼠gaibu
	public static final int Enemy_WDDJG = 28;//王刀刀精怪
	public static final int Enemy_WDDJG_zidan = 29;//王刀刀精怪子弹gaibu
	public static final int Enemy_SQJE = 30;//神秋金鳄
	/**
	 * Numbered 60, out of order with its neighbours. isEnemy, GetCD, Getsroce and the asset
	 * lookups list it beside Enemy_SQJE, so both kinds get the same data there, except for the
	 * JSON path.
	 */
	public static final int Enemy_SQJE2 = 60;//神秋金鳄2.0
	public static final int Enemy_SQJE_zidan = 31;//神秋金鳄子弹gaibu
	public static final int Enemy_FKJK = 32;//复刻金刚
	public static final int Enemy_FKJK_zidan = 33;//复刻金刚子弹gaibu
	public static final int Enemy_BBLlan = 34;//蓝白白龙
	public static final int Enemy_BBLlv = 35;//绿白白莲
	public static final int Enemy_BBLhong = 36;//红白白龙
	public static final int Enemy_BBL_zidan1 = 37;//白白霸龙子弹1gaibu
	public static final int Enemy_BBL_zidan2 = 38;//白白霸龙子弹2gaibu
	public static final int Enemy_DXY = 39;//大熊熠
	public static final int Enemy_DXY_zidan = 40;//大熊熠子弹gaibu
	public static final int Enemy_DYL = 41;//大熠龙
	public static final int Enemy_DYL_zidan1 = 42;//大熠龙子弹gaibu
	public static final int Enemy_DYL_zidan2 = 43;//大熠龙子弹2gaibu
	public static final int Enemy_HYL = 44;//花熠龙
	public static final int Enemy_HYL_zidan = 45;//花熠龙子弹
	public static final int Enemy_ZDLS = 46;//猪刀螂（实验对象）
	public static final int Enemy_HYL_zidan2 = 49;//花陀子弹
	public static final int Enemy_HYL_zidan3 = 50;//陀陀子弹
	public static final int Enemy_TTJ = 51;//弹弹机
	public static final int Enemy_ZAW1 = 52;//士兵TUTU
	public static final int Enemy_ZAW2 = 53;//兵长TUTU
	public static final int Enemy_ZAW3 = 54;//超级TUTU
	public static final int Enemy_ZAW4 = 55;//特级TUTU
	public static final int Enemy_ZCM = 56;//幸运猫
	public static final int Enemy_SQ = 57;//胖船长
	public static final int Enemy_HDC = 58;//胖船长
	public static final int Enemy_HDC_zidan = 59;//胖船长子弹
	public static final int Enemy_PXJJ = 61;//巴哈姆特
	public static final int Enemy_PXJJ2 = 62;//小巴哈姆特
	public static final int Enemy_PXJJ_zidan = 63;//巴哈姆特子弹
	public static final int Enemy_XYR = 64;//小怨茹
	public static final int Enemy_XYR_zidan = 65;//小怨茹子弹


	/**
	 * These four kinds return category 5 from isEnemy. Their values sit far above the player band,
	 * so they cannot collide with the other constants.
	 */
	public static final int JIGUAN_CSM = 10000;//超市门 掉落表1
	public static final int JIGUAN_JRGS = 10001;//金人哥死 掉落表2
	public static final int JIGUAN_SHTT = 10002;//蛇花套套 掉落表3
	public static final int JIGUAN_SMXZ=10003;//阳春面神龙

	/**
	 * Player kinds 1000–1011 are the ones GetSpriteJson resolves per dengji level. The 11xx and
	 * 20xx kinds below map to a single JSON each.
	 */
	public static final int Player_FQ = 1000;// 番茄战士
	public static final int Player_YC = 1001;// 洋葱骑士
	public static final int Player_TD = 1002;// 土豆巨人
	public static final int Player_WD = 1003;// 碗豆魔女
	public static final int Player_LB = 1004;// 萝卜武士
	public static final int Player_MG = 1005;// 蘑菇术士
	public static final int Player_HYC = 1006;// 花椰菜贵族
	public static final int Player_LJ = 1007;// 辣椒美男
	public static final int Player_QZ = 1008;// 茄子奶奶
	public static final int Player_JZG = 1009;// 金针菇梦骑士
	public static final int Player_DG = 1010;// 哈密瓜修女
	public static final int Player_DL = 1011;// 冬瓜大妈

	public static final int Player_WZL = 2000;// vx呼唤英雄
	public static final int Player_CRFF = 2001;// 神秘番茄
	/**
	 * The 1100–1105 kinds return category 0 from isEnemy like the 10xx players. GetMoveStyle gives
	 * them their own codes: 1 for the first five and 4 for Player_fangyuta6.
	 */
	public static final int Player_fangyuta1 = 1100;// 初级骨塔
	public static final int Player_fangyuta2 = 1101;// 智能-骨塔
	public static final int Player_fangyuta3 = 1102;// 回旋-骨塔

	public static final int Player_fangyuta4 = 1103;// 胖-骨塔
	public static final int Player_fangyuta5 = 1104;// 木-骨塔
	public static final int Player_fangyuta6 = 1105;// 幽灵-骨塔

	/**
	 * Three rows of ten ints, each opening with a distinct negative value. The array is public,
	 * static and not final, so any code can replace rows or entries at runtime.
	 */
	public static int[][] diaoluo = {
			{ -1000, 10000, 6, 6, 0, 0, 0, 0, 0, 0 },
			{ -1001, 0, 0, 0, 10000, 1, 1, 0, 0, 0 },
			{ -1002, 0, 0, 0, 0, 0, 0, 10000, 1, 1 }, };

	/**
	 * Classifies a kind by one switch with grouped fall-through labels. 1 is an ordinary enemy, 2
	 * a projectile, 4 the kinds grouped as bosses, 3 an effect, 5 a JIGUAN-style object and 0 a
	 * player-side unit. For example, Enemy_SQJE (30) returns 4, while its bullet Enemy_SQJE_zidan
	 * (31) returns 2. A kind in no group returns -1, so a new kind must be added to one of these
	 * lists or it is treated as unknown.
	 */
	public static int isEnemy(int kind) { // 2是子弹
		switch (kind) {
		case SpriteLibrary.Enemy_DDL:
		case SpriteLibrary.Enemy_MYL:
		case SpriteLibrary.Enemy_KSL:
		case SpriteLibrary.Enemy_YZL:
		case SpriteLibrary.Enemy_DMN:
		case SpriteLibrary.Enemy_DZN:
		case SpriteLibrary.Enemy_DDN:
		case SpriteLibrary.Enemy_GDS:
		case SpriteLibrary.Enemy_LYS:
		case SpriteLibrary.Enemy_BLM:
		case SpriteLibrary.Enemy_SLM:
		case SpriteLibrary.Enemy_PPM:
		case SpriteLibrary.Enemy_JCL:
		case SpriteLibrary.Enemy_LZL:
		case SpriteLibrary.Enemy_HSL:
		case SpriteLibrary.Enemy_HML:
		case SpriteLibrary.Enemy_YDPX:
		case SpriteLibrary.Enemy_HLPX:
		case SpriteLibrary.Enemy_LGPX:
		case SpriteLibrary.Enemy_LGPX2:
		case SpriteLibrary.Enemy_DanDanL:
		case SpriteLibrary.Enemy_LBL:
		case SpriteLibrary.Enemy_WSM:
		case Enemy_TTJ:
		case Enemy_ZCM:
		case Enemy_HDC:
			return 1;
		case SpriteLibrary.Enemy_SLM_zidan:
		case SpriteLibrary.Enemy_PPM_zidan:
		case SpriteLibrary.Enemy_HML_zidan:
		case SpriteLibrary.Enemy_JSL_zidan:
		case SpriteLibrary.Enemy_WDDJG_zidan:
		case SpriteLibrary.Enemy_SQJE_zidan:
		case SpriteLibrary.Enemy_FKJK_zidan:
		case SpriteLibrary.Enemy_BBL_zidan1:
		case SpriteLibrary.Enemy_BBL_zidan2:
		case SpriteLibrary.Enemy_DXY_zidan:
		case SpriteLibrary.Enemy_DYL_zidan1:
		case SpriteLibrary.Enemy_DYL_zidan2:
		case SpriteLibrary.Enemy_HYL_zidan:
		case SpriteLibrary.Enemy_HYL_zidan2:
		case SpriteLibrary.Enemy_HYL_zidan3:
		case SpriteLibrary.Enemy_HDC_zidan:
		case SpriteLibrary.Enemy_PXJJ_zidan:
			// GetSp depends on this group: only kinds returning 2 here move at speed 400.
			return 2;
		case SpriteLibrary.Enemy_JSL:
		case SpriteLibrary.Enemy_WDDJG:
		case SpriteLibrary.Enemy_SQJE:
		case SpriteLibrary.Enemy_SQJE2:
		case SpriteLibrary.Enemy_FKJK:
		case SpriteLibrary.Enemy_BBLlan:
		case SpriteLibrary.Enemy_BBLlv:
		case SpriteLibrary.Enemy_BBLhong:
		case SpriteLibrary.Enemy_DXY:
		case SpriteLibrary.Enemy_DYL:
		case SpriteLibrary.Enemy_HYL:
		case Enemy_PXJJ:
		case Enemy_PXJJ2:
			return 4;
		case SpriteLibrary.Effect_JYG:
		case SpriteLibrary.Effect_MW:
			return 3;
		case SpriteLibrary.JIGUAN_CSM:
		case SpriteLibrary.JIGUAN_JRGS:
		case SpriteLibrary.JIGUAN_SHTT:
		case SpriteLibrary.JIGUAN_SMXZ:
		case SpriteLibrary.Enemy_ZDLS:
		case Enemy_ZAW1:
		case Enemy_ZAW2:
		case Enemy_ZAW3:
		case Enemy_ZAW4:
		case Enemy_SQ:
			// Enemy_ZDLS and the ZAW and SQ enemies share category 5 with the JIGUAN kinds, not
			// category 1, so code that tests for 1 skips them.
			return 5;
		case SpriteLibrary.Player_FQ:
		case SpriteLibrary.Player_YC:
		case SpriteLibrary.Player_TD:
		case SpriteLibrary.Player_WD:
		case SpriteLibrary.Player_LB:
		case SpriteLibrary.Player_MG:
		case SpriteLibrary.Player_HYC:
		case SpriteLibrary.Player_LJ:
		case SpriteLibrary.Player_QZ:
		case SpriteLibrary.Player_JZG:
		case SpriteLibrary.Player_DG:
		case SpriteLibrary.Player_DL:
		case SpriteLibrary.Player_WZL:
		case SpriteLibrary.Player_CRFF:
		case Player_fangyuta1:
		case Player_fangyuta2:
		case Player_fangyuta3:
		case Player_fangyuta4:
		case Player_fangyuta5:
		case Player_fangyuta6:
			return 0;
		default:
			// Negative or out-of-band kinds land here. No exception is thrown.
			return -1;
		}
	}


	/**
	 * Derives the collision width from the skeleton's collision rectangle, scaled by c and
	 * truncated toward zero by the int cast. For example, width 80 with c = 1.5 gives 120. If the
	 * skeleton or its rectangle is missing, the base width 50 is used instead, so c = 0.75 gives
	 * 37.5, which truncates to 37. kind only appears in the log message.
	 */
	public static int GetW(int kind, SpineUtil skeleton, float c) {

		if (skeleton != null) {
			Rectangle rect = skeleton.getCollisionRect();
			if (rect != null) {
				return (int) (rect.width * c);
			} else {
				// Logs only when a skeleton exists but has no collision rectangle. A null skeleton
				// falls through to the default silently.
				System.out.println("kind=" + kind + " is not Rect");
			}

		} // end if
		return (int) (50 * c);
	}

	/**
	 * Mirrors GetW, using the rectangle height. The 50 fallback is the same, so a missing
	 * rectangle gives a square 50*c box.
	 */
	public static int GetH(int kind, SpineUtil skeleton, float c) {

		if (skeleton != null) {
			Rectangle rect = skeleton.getCollisionRect();
			if (rect != null) {
				return (int) (rect.height * c);
			} else {
				System.out.println("kind=" + kind + " is not Rect");
			}

		} // end if
		return (int) (50 * c);
	}
	/**
	 * Returns a fixed base size per kind, multiplied by GameBegin.temp_zoom2 and truncated. With a
	 * zoom of 0.5, Enemy_ZDLS gives 300 * 0.5 = 150. The result depends on that shared field at
	 * call time. GetbaozaH holds the same table, so changing one size needs the same edit in both.
	 */
	public static int GetbaozaW(int kind) {
		switch (kind) {
			case SpriteLibrary.Enemy_ZDLS:return (int)(300*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_HYC:return (int)(250*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_MG:return (int)(250*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_DG:return (int)(250*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_YC:return (int)(300*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_TD:return (int)(300*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_JZG:return (int)(200*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_fangyuta5:return (int)(200*GameBegin.temp_zoom2);
			// 120 equals the default, so this case gives the same result as an unlisted kind.
			case SpriteLibrary.Player_fangyuta6:return (int)(120*GameBegin.temp_zoom2);
			default:return (int)(120*GameBegin.temp_zoom2);
		}
	}
	/**
	 * Same values as GetbaozaW for every kind, so the box is always square for a given kind and
	 * zoom.
	 */
	public static int GetbaozaH(int kind) {
		switch (kind) {
			case SpriteLibrary.Enemy_ZDLS:return (int)(300*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_HYC:return (int)(250*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_MG:return (int)(250*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_DG:return (int)(250*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_YC:return (int)(300*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_TD:return (int)(300*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_JZG:return (int)(200*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_fangyuta5:return (int)(200*GameBegin.temp_zoom2);
			case SpriteLibrary.Player_fangyuta6:return (int)(120*GameBegin.temp_zoom2);
			default:return (int)(120*GameBegin.temp_zoom2);
		}
	}
	/**
	 * Returns a portrait index from 1 to 7 for the listed kinds, split between switch cases and an
	 * if-chain in the default branch. For example, Enemy_FKJK returns 7 and Enemy_SQJE2 returns 5.
	 * Any other kind returns 0, which is not used by any listed kind.
	 */
	public static byte Getbosstouxiang(int kind) {
		switch (kind) {
			case SpriteLibrary.Enemy_HYL:return 3;
			case SpriteLibrary.Enemy_DXY:
			case SpriteLibrary.Enemy_PXJJ:
			case SpriteLibrary.Enemy_PXJJ2:return 4;
			default:
				if(kind==SpriteLibrary.Enemy_JSL){
					return 1;
				}else if(kind==SpriteLibrary.Enemy_WDDJG){
					return 2;
				}else if(kind==SpriteLibrary.Enemy_SQJE||kind==SpriteLibrary.Enemy_SQJE2){
					return 5;
				}else if(kind==SpriteLibrary.Enemy_FKJK){
					return 7;
				}else if(kind==SpriteLibrary.Enemy_DYL){
					return 6;
				}
				// Reached by every kind not matched by the cases above or by the if-chain.
				return 0;
		}
	}
	public static byte Getattackzhan(int kind,int style) {

		return 0;
	}

	/**
	 * Cooldown for the base stype 0. Only Enemy_HDC has a stype-0 entry (4), so every other kind
	 * gets 2 from this overload.
	 */
	public static float GetCD(int kind) {
	return GetCD(kind,0);
	}
	/**
	 * Looks up a cooldown per kind and stype. A matched pair returns its own value. When the stype
	 * is not listed for that kind, the case breaks and reaches the shared fallback of 2. For
	 * example, Enemy_PXJJ with stype 3 returns 8, but with stype 0 it returns 2. Enemy_JSL with
	 * stype 4 also returns 2.
	 */
	public static float GetCD(int kind,int stype) {
		switch (kind) {
			case SpriteLibrary.Enemy_HDC:
				if(stype==0){
					return 4;
				}else if(stype==1){
					return 8;
				}else if(stype==2){
					return 10;
				}
				break;
			case SpriteLibrary.Enemy_PXJJ:
			case SpriteLibrary.Enemy_PXJJ2:
				if(stype==1){
					return 5;
				}else if(stype==2){
					return 8;
				}else if(stype==3){
					return 8;
				}
				break;
			case SpriteLibrary.Enemy_HYL:
				if(stype==1){
					return 10;
				}else if(stype==2){
					return 9;
				}
				break;
			case SpriteLibrary.Enemy_BBLlan:
			case SpriteLibrary.Enemy_BBLlv:
			case SpriteLibrary.Enemy_BBLhong:
				if(stype==1){
					return 6;
				}else if(stype==2){
					return 2;
				}
				break;
			case SpriteLibrary.Enemy_SQJE:
			case SpriteLibrary.Enemy_SQJE2:
				if(stype==1){
					return 8;
				}else if(stype==2){
					return 10;
				}else if(stype==3){
					return 6;
				}
				break;
			case SpriteLibrary.Enemy_WDDJG:

				if(stype==1){
					return 8;
				}else if(stype==2){
					return 5;
				}
				break;
			case SpriteLibrary.Enemy_JSL:
				if(stype==1){
					return 8;
				}else if(stype==2){
					return 5;
				}else if(stype==3){
					return 7;
				}
				break;
			// Breaks straight to the fallback, so this bullet kind gets 2 for any stype, the same
			// as an unlisted kind.
			case SpriteLibrary.Enemy_SQJE_zidan:
				break;
			case SpriteLibrary.Enemy_DDN:
				if(stype==1||stype==2){
					return 4;
				}
				break;
			case SpriteLibrary.Enemy_LBL:
				if(stype==1){
					return 3;
				}
				break;
			case SpriteLibrary.Enemy_HLPX:
				if(stype==1){
					// A cooldown of 0 for this stype, unlike the fallback of 2.
					return 0;
				}
				break;
			case SpriteLibrary.Enemy_LZL:
				if(stype==1){
					return 6;
				}
				break;
			case SpriteLibrary.Enemy_DZN:
				if(stype==1){
					return 9;
				}
				break;
			case SpriteLibrary.Enemy_DMN:
				if(stype==1||stype==2){
					return 4;
				}
				break;
			case SpriteLibrary.Enemy_BLM:
				if(stype==1){
					return 4;
				}
				break;
			case SpriteLibrary.Enemy_HSL:
				if(stype==1){
					return 4;
				}
				break;
			case SpriteLibrary.Enemy_HML:
				if(stype==1){
					return 4;
				}
				break;

		}
		// Shared fallback for unlisted kinds and for stype values a listed kind does not handle.
		return 2;
	}

	/**
	 * Returns a movement-style code per kind (0 to 8). Several kinds repeat the same return, and
	 * unlisted kinds drop out of the switch to 0. Player_FQ, Player_YC, Player_TD and Player_WD
	 * also return 0 explicitly, so 0 cannot tell a listed kind from an unknown one.
	 */
	public static byte GetMoveStyle(int kind) {
		switch (kind) {
			case SpriteLibrary.Enemy_HDC:
				return 2;
			case SpriteLibrary.Enemy_ZDLS:
				return 6;
			case SpriteLibrary.Enemy_HYL_zidan2:
				return 6;
			case SpriteLibrary.Enemy_HYL_zidan3:
				return 6;
			case SpriteLibrary.Enemy_ZAW1:
				return 6;
			case SpriteLibrary.Enemy_ZAW2:
				return 6;
			case SpriteLibrary.Enemy_ZAW3:
				return 6;
			case SpriteLibrary.Enemy_ZAW4:
				return 6;
			case SpriteLibrary.Enemy_ZCM:
				return 8;
			case SpriteLibrary.Enemy_SQ:
				return 6;

			case SpriteLibrary.Enemy_SQJE_zidan:
			case SpriteLibrary.Enemy_JSL_zidan:
			case SpriteLibrary.Enemy_HYL_zidan:
			case SpriteLibrary.Enemy_BBL_zidan1:
			case SpriteLibrary.Enemy_BBL_zidan2:
			case SpriteLibrary.Enemy_HDC_zidan:
			case SpriteLibrary.Enemy_PXJJ_zidan:
			case SpriteLibrary.Enemy_WDDJG_zidan:
			case SpriteLibrary.Enemy_PPM_zidan:
			case SpriteLibrary.Enemy_SLM_zidan:
				// This covers the bullet kinds listed here. Projectiles such as Enemy_HML_zidan,
				// Enemy_HYL_zidan2 and Enemy_HYL_zidan3 get 0 or 6 instead, so a projectile's move
				// style cannot be inferred from isEnemy returning 2.
				return 7;
			case SpriteLibrary.Player_CRFF:
			case SpriteLibrary.Player_fangyuta6:
				return 4;
			case SpriteLibrary.Player_fangyuta1:
			case SpriteLibrary.Player_fangyuta2:
			case SpriteLibrary.Player_fangyuta3:
			case SpriteLibrary.Player_fangyuta4:
			case SpriteLibrary.Player_fangyuta5:
			case SpriteLibrary.Player_LB:
			case SpriteLibrary.Player_LJ:
			case SpriteLibrary.Player_JZG:
				return 1;
			case SpriteLibrary.Player_FQ:
			case SpriteLibrary.Player_YC:
			case SpriteLibrary.Player_TD:
			case SpriteLibrary.Player_WD:
				return 0;
			case SpriteLibrary.Player_DG:
			case SpriteLibrary.Player_HYC:
			case SpriteLibrary.Player_MG:
				return 2;
			case SpriteLibrary.Player_QZ:
				return 5;
			case SpriteLibrary.Enemy_PPM:
			case SpriteLibrary.Enemy_JSL:
			case SpriteLibrary.Enemy_WDDJG:
			case SpriteLibrary.Enemy_SQJE:
			case SpriteLibrary.Enemy_BBLlan:
			case SpriteLibrary.Enemy_BBLlv:
			case SpriteLibrary.Enemy_BBLhong:
			case SpriteLibrary.Enemy_HYL:
			case SpriteLibrary.Enemy_SLM:
			case SpriteLibrary.Enemy_SQJE2:
			case SpriteLibrary.Enemy_PXJJ:
			case SpriteLibrary.Enemy_PXJJ2:
			case SpriteLibrary.Player_WZL:
				return 3;
			case SpriteLibrary.Enemy_GDS:
			case SpriteLibrary.Enemy_LYS:
				return 4;
			case SpriteLibrary.JIGUAN_SMXZ:
				// This JIGUAN kind moves with style 6, the code the other category-5 kinds ZDLS,
				// ZAW and SQ use. The other three JIGUAN kinds are unlisted and get 0.
				return 6;
		}
		return 0;

	}

	public static int GetAttackStyle(int kind) {

		return 0;
	}

	public static int GetAttackStyle_time(int kind) {
		return 0;
	}

	public static int GetAttackRate(int kind) {
		return 0;
	}

	public static int GetAp(int kind, int dengji) {

		return 5;
	}

	/**
	 * HP is 99 for Player_LB, Player_LJ, Player_QZ and Player_fangyuta6 and 1 for every other
	 * kind. dengji does not change the result.
	 */
	public static int GetHP(int kind, int dengji) {
		switch (kind) {
		case SpriteLibrary.Player_LB:
		case SpriteLibrary.Player_LJ:
			return 99;
			case Player_WD:
			case Player_FQ:
			case Player_MG:
			case Player_YC:
			case Player_HYC:
			case Player_DL:
			case Player_TD:
			case Player_CRFF:
				return 1;
		case SpriteLibrary.Player_QZ:
			return 99;
		case SpriteLibrary.Player_fangyuta6:
			return 99;

		}
		// Any kind not matched above, including every enemy kind, gets 1 here.
		return 1;// 初级血量
	}

	/**
	 * Speed derives only from the isEnemy category: projectiles (category 2) get 400, and every
	 * other kind, including unknown kinds that return -1, gets 80.
	 */
	public static float GetSp(int kind) {

		if (isEnemy(kind) == 2) {
			return 400;
		}

		return 80;

	}

	/**
	 * Score grows linearly with dengji, and each slope is one tenth of its base. For example,
	 * Enemy_SQJE at dengji 3 gives 3000 + 900 = 3900, and Enemy_DDL at dengji 0 gives 100. A
	 * negative dengji lowers the score. dengji above about 7.1 million overflows int for the
	 * 300-per-level kinds.
	 */
	public static int Getsroce(int kind, int dengji) {
		switch (kind) {
			case SpriteLibrary.Enemy_SQJE:
			case SpriteLibrary.Enemy_SQJE2:
			case SpriteLibrary.Enemy_PXJJ:
			case SpriteLibrary.Enemy_PXJJ2:
				// Enemy_WDDJG below uses the same 3000 + 300 per level formula as these four
				// kinds, even though it has its own case.
				return 3000 + dengji * 300;
			case SpriteLibrary.Enemy_WDDJG:
				return 3000 + dengji * 300;
			case SpriteLibrary.Enemy_JSL:
				return 1500 + dengji * 150;
			case SpriteLibrary.Enemy_HYL:
				return 2000 + dengji * 200;
			case SpriteLibrary.Enemy_HML:
				return 600 + dengji * 60;
			case SpriteLibrary.Enemy_HLPX:
				return 300 + dengji * 30;
			case SpriteLibrary.Enemy_DYL:
			case SpriteLibrary.Enemy_DXY:
				return 300 + dengji * 30;
			case SpriteLibrary.Enemy_HSL:
			case SpriteLibrary.Enemy_GDS:
			case SpriteLibrary.Enemy_DDN:
			case SpriteLibrary.Enemy_LZL:
			case SpriteLibrary.Enemy_YDPX:
			case SpriteLibrary.Enemy_PPM:
			case SpriteLibrary.Enemy_LBL:
			case SpriteLibrary.Enemy_WSM:
			case Enemy_BLM:
			case SpriteLibrary.Enemy_SLM:
			case SpriteLibrary.Enemy_KSL:
				return 300 + dengji * 30;
			case SpriteLibrary.Enemy_DanDanL:
			case Enemy_JCL:
				return 200 + dengji * 20;
			case SpriteLibrary.Enemy_MYL:
				return 200 + dengji * 20;
			case Enemy_LYS:
				return 400 + dengji * 40;
			case Enemy_YZL:
				return 400 + dengji * 40;
			case Enemy_DDL:
				return 100 + dengji * 10;
			case SpriteLibrary.Enemy_LGPX:
			case SpriteLibrary.Enemy_DZN:
			case SpriteLibrary.Enemy_DMN:
			case SpriteLibrary.Enemy_LGPX2:
				return 150 + 15 * dengji;
		}

		// Players, projectiles, effects, JIGUAN kinds and any enemy not listed score 0.
		return 0;

	}

	public static int getPlayjiaqian(int kind, int dengji) {

		return 100;// 初级价钱

	}

	/**
	 * Picks the SpineDef atlas path for a kind. Several kinds share one atlas, such as the four
	 * Enemy_PXJJ and Enemy_LGPX-style crab kinds, or Player_FQ with Player_CRFF. GetSpriteJson
	 * returns the skeleton path for the same kinds. The set of kinds that get the empty string
	 * here matches the set that get it there.
	 */
	public static String GetTexture_atlas(int kind) {
		switch (kind) {
			case Enemy_GDS:
			case Enemy_LYS:
			case SpriteLibrary.Enemy_ZDLS:
				return SpineDef.spine_NPC_MouseTexture_atlas;
			case Enemy_WSM:
				return SpineDef.spine_NPC_MimiTexture_atlas;
			case Enemy_MYL:
			case Enemy_YZL:
			case Enemy_DDL:
			case Enemy_KSL:
				return SpineDef.spine_NPC_XlongATexture_atlas;
			case Enemy_JCL:
			case Enemy_LZL:
			case Enemy_HSL:
			case Enemy_HML:
				return SpineDef.spine_NPC_ChiLongTexture_atlas;
			case Enemy_DMN:
			case Enemy_DZN:
			case Enemy_DDN:
				return SpineDef.spine_NPC_DaiNiaoTexture_atlas;
			case SpriteLibrary.Enemy_PPM:
			case SpriteLibrary.Enemy_BLM:
			case SpriteLibrary.Enemy_SLM_zidan:
			case SpriteLibrary.Enemy_PPM_zidan:
				// Enemy_WSM and Enemy_SLM, which have their own cases, return this same atlas, so
				// all Mimi-group kinds and their two bullets share one atlas.
				return SpineDef.spine_NPC_MimiTexture_atlas;
			case Enemy_SLM:
				return SpineDef.spine_NPC_MimiTexture_atlas;

			case Enemy_YDPX:
			case Enemy_HLPX:
			case Enemy_LGPX:
			case Enemy_LGPX2:
				return SpineDef.spine_NPC_PangXieTexture_atlas;
			case Enemy_DanDanL:
			case Enemy_LBL:
				return SpineDef.spine_NPC_DDlongTexture_atlas;
			case Enemy_JSL:
			case Enemy_JSL_zidan:
				return SpineDef.spine_NPC_JuShouTexture_atlas;
			case Enemy_WDDJG:
			case Enemy_WDDJG_zidan:
				return SpineDef.spine_NPC_JinGangTexture_atlas;
			case Enemy_SQJE:
			case Enemy_SQJE2:
				return SpineDef.spine_NPC_EyuTexture_atlas;
			case Enemy_SQJE_zidan:
				return SpineDef.spine_BT_CannonTexture_atlas;
			case Enemy_BBLhong:
			case Enemy_BBLlv:
			case Enemy_BBLlan:
				return SpineDef.spine_NPC_BaiLongTexture_atlas;
			case Enemy_BBL_zidan1:
			case Enemy_BBL_zidan2:
				return SpineDef.spine_NPC_BaiLongTexture_atlas;
			case Enemy_DYL:
			case Enemy_DYL_zidan1:
				// The empty string is returned for a listed kind exactly as for an unlisted one,
				// so callers cannot tell the two apart from the result.
				return "";

			case SpriteLibrary.Enemy_HYL:
			case SpriteLibrary.Enemy_HYL_zidan:
			case SpriteLibrary.Enemy_HYL_zidan2:
			case SpriteLibrary.Enemy_HYL_zidan3:
				return SpineDef.spine_NPC_HuaYuanTexture_atlas;
			case Effect_MW:
			case SpriteLibrary.Effect_JYG:
				return "";
			case SpriteLibrary.Enemy_TTJ:
				return SpineDef.spine_NPC_BulldozerTexture_atlas;
			case SpriteLibrary.Enemy_ZAW1:
			case Enemy_ZAW2:
			case Enemy_ZAW3:
			case Enemy_ZAW4:
				return SpineDef.spine_NPC_TuTTexture_atlas;
			case SpriteLibrary.Enemy_ZCM:
				return SpineDef.spine_NPC_LuckyTexture_atlas;
			case Enemy_SQ:
				return SpineDef.spine_NPC_Wall_WTexture_atlas;
			case Enemy_HDC:
				return SpineDef.spine_NPC_CorsaiTexture_atlas;
			case Enemy_HDC_zidan:
				return SpineDef.spine_BT_CannonTexture_atlas;
			case Enemy_HML_zidan:
			case Enemy_FKJK:
			case Enemy_FKJK_zidan:
			case Enemy_DXY:
			case Enemy_DXY_zidan:
			case Enemy_DYL_zidan2:
				return "";
			case SpriteLibrary.Enemy_PXJJ:
			case SpriteLibrary.Enemy_PXJJ2:
				return SpineDef.spine_NPC_BigXieTexture_atlas;
			case SpriteLibrary.Enemy_PXJJ_zidan:
				return SpineDef.spine_BT_Fish_01Texture_atlas;
			case SpriteLibrary.JIGUAN_CSM:
			case SpriteLibrary.JIGUAN_JRGS:
			case SpriteLibrary.JIGUAN_SHTT:
				return "";
			case JIGUAN_SMXZ:
				return SpineDef.spine_SL_YilTexture_atlas;
			case SpriteLibrary.Player_FQ:
			case SpriteLibrary.Player_CRFF:
				// Player_CRFF reuses the Player_FQ atlas but gets a different skeleton JSON in
				// GetSpriteJson.
				return SpineDef.spine_PC_TomatoTexture_atlas;
			case SpriteLibrary.Player_YC:
				return SpineDef.spine_PC_OnionTexture_atlas;
			case SpriteLibrary.Player_TD:
				return SpineDef.spine_PC_PotatoTexture_atlas;
			case SpriteLibrary.Player_WD:
				return SpineDef.spine_PC_PeaTexture_atlas;
			case SpriteLibrary.Player_LB:
				return SpineDef.spine_PC_RadishTexture_atlas;
			case SpriteLibrary.Player_MG:
				return SpineDef.spine_PC_MushroomTexture_atlas;
			case SpriteLibrary.Player_HYC:
				return SpineDef.spine_PC_BroccoliTexture_atlas;
			case SpriteLibrary.Player_LJ:
				return SpineDef.spine_PC_ChiliTexture_atlas;
			case SpriteLibrary.Player_QZ:
				return SpineDef.spine_PC_EggplantTexture_atlas;
			case SpriteLibrary.Player_JZG:
				return SpineDef.spine_PC_EnokiTexture_atlas;
			case SpriteLibrary.Player_DG:
				return SpineDef.spine_PC_MelonTexture_atlas;
			case SpriteLibrary.Player_DL:
				return "";//冬瓜
			case SpriteLibrary.Player_fangyuta1:
				return SpineDef.spine_BT_BoneA_1_EFTexture_atlas;
			case SpriteLibrary.Player_fangyuta2:
				return SpineDef.spine_BT_BoneA_2_EFTexture_atlas;
			case SpriteLibrary.Player_fangyuta3:// 回旋
				return SpineDef.spine_BT_BoneA_3_EFTexture_atlas;
			case SpriteLibrary.Player_fangyuta4:// 胖
				return SpineDef.spine_BT_BoneA_1_2EFTexture_atlas;
			case SpriteLibrary.Player_fangyuta5:// 木
				return SpineDef.spine_BT_BoneB_1_2EFTexture_atlas;
			case SpriteLibrary.Player_fangyuta6:// 幽灵
				return SpineDef.spine_BT_BoneC_1_EFTexture_atlas;
			case Player_WZL:
				return SpineDef.spine_ITEM_Sp_04Texture_atlas;

		}
		// Fallback for kinds in no case, for example Enemy_XYR and its bullet.
		return "";
	}

	/**
	 * Picks the SpineDef skeleton JSON for a kind. Enemy, bullet, JIGUAN and 11xx/20xx kinds
	 * ignore dengji. Player kinds 1000–1010 choose their variant from dengji through a nested
	 * switch. Player_DL and unlisted kinds return the empty string.
	 */
	public static String GetSpriteJson(int kind, int dengji) {
		switch (kind) {
			case Enemy_GDS:
				return SpineDef.spine_NPC_MouseA_json;
			case Enemy_JSL:
				return SpineDef.spine_NPC_JuShou_json;
			case Enemy_WSM:
				return SpineDef.spine_NPC_MimiD_json;
			case Enemy_LYS:
				return SpineDef.spine_NPC_MouseB_json;
			case Enemy_DDL:
				return SpineDef.spine_NPC_XLongA_json;
			case Enemy_MYL:
				return SpineDef.spine_NPC_XLongB_json;
			case Enemy_KSL:
				return SpineDef.spine_NPC_XLongC_W_json;
			case Enemy_YZL:
				return SpineDef.spine_NPC_XLongD_json;
			case Enemy_BLM:
				return SpineDef.spine_NPC_MimiA_json;
			case Enemy_SLM:
				return SpineDef.spine_NPC_MimiB_json;
			case Enemy_SLM_zidan:
				return SpineDef.spine_BT_MimiB_json;
			case Enemy_PPM:
				return SpineDef.spine_NPC_MimiC_W_json;
			case Enemy_PPM_zidan:
				return SpineDef.spine_BT_MimiC_atkEF_json;
			case Enemy_JCL:
				return SpineDef.spine_NPC_ChilongA_json;
			case Enemy_LZL:
				return SpineDef.spine_NPC_ChilongB_json;
			case Enemy_HSL:
				return SpineDef.spine_NPC_ChilongC_W_json;
			case Enemy_HML:
				return SpineDef.spine_NPC_ChilongD_json;
			case Enemy_HML_zidan:
				return "";
			case Enemy_DMN:
				return SpineDef.spine_NPC_DaiNiaoA_json;
			case Enemy_DZN:
				return SpineDef.spine_NPC_DaiNiaoB_json;
			case Enemy_DDN:
				return SpineDef.spine_NPC_DaiNiaoC_json;
			case Enemy_YDPX:
				return SpineDef.spine_NPC_PangXieA_json;
			case Enemy_HLPX:
				return SpineDef.spine_NPC_PangXieB_W_json;
			case Enemy_LGPX:
				return SpineDef.spine_NPC_PangXieC_json;
			case Enemy_LGPX2:
				return SpineDef.spine_NPC_PangXieC2_json;
			case Enemy_DanDanL:
				return SpineDef.spine_NPC_DDlongA_json;
			case Enemy_LBL:
				return SpineDef.spine_NPC_DDlongB_W_json;
			case Enemy_WDDJG:
				return SpineDef.spine_NPC_JinGang_json;
			case Enemy_WDDJG_zidan:
				return SpineDef.spine_BT_JinGang_json;
			case Enemy_SQJE:
				return SpineDef.spine_NPC_EyuA_W_json;
			case Enemy_SQJE2:
				return SpineDef.spine_NPC_EyuB_W_json;
			case Enemy_SQJE_zidan:
				return SpineDef.spine_BT_EyuA_json;
			case Enemy_FKJK:
				return "";
			case Enemy_FKJK_zidan:
				return "";
			case Enemy_BBLlan:
				return SpineDef.spine_NPC_BaiLongA_json;
			case Enemy_BBLlv:
				return SpineDef.spine_NPC_BaiLongB_json;
			case Enemy_BBLhong:
				return SpineDef.spine_NPC_BaiLongC_json;
			case Enemy_BBL_zidan1:
				return SpineDef.spine_BT_BaiLong_json;
			case Enemy_BBL_zidan2:
				return SpineDef.spine_BT_BaiLongB_json;
			case Enemy_DXY:
				return "";
			case Enemy_DXY_zidan:
				return "";
			case Enemy_DYL:
				return "";
			case Enemy_DYL_zidan1:
				return "";
			case Enemy_DYL_zidan2:
				return "";
			case Enemy_HYL:
				return SpineDef.spine_NPC_HuaYuan_json;
			case Enemy_HYL_zidan:
				return SpineDef.spine_BT_HuaYuanB_json;
			case SpriteLibrary.Enemy_ZDLS:
				return SpineDef.spine_NPC_MouseC_json;
			case Effect_MW:
			case SpriteLibrary.Effect_JYG:
				return "";
			case SpriteLibrary.Enemy_HYL_zidan2:
				return SpineDef.spine_NPC_HuaduoA_json;
			case SpriteLibrary.Enemy_HYL_zidan3:
				return SpineDef.spine_NPC_HuaduoB_json;
			case SpriteLibrary.Enemy_TTJ:
				return SpineDef.spine_NPC_Bulldozer_json;
			case SpriteLibrary.Enemy_ZAW1:
				return SpineDef.spine_NPC_TuTA_json;
			case Enemy_ZAW2:
				return SpineDef.spine_NPC_TuTB_json;
			case Enemy_ZAW3:
				return SpineDef.spine_NPC_TuTC_json;
			case Enemy_ZAW4:
				return SpineDef.spine_NPC_TuTD_json;
			case SpriteLibrary.Enemy_ZCM:
				return SpineDef.spine_NPC_Lucky_json;
			case Enemy_SQ:
				return SpineDef.spine_NPC_Wall_W_json;
			case SpriteLibrary.Enemy_HDC:
				return SpineDef.spine_NPC_Corsair_json;
			case SpriteLibrary.Enemy_HDC_zidan:
				return SpineDef.spine_BT_Cannon_json;
			case Enemy_JSL_zidan:
				return SpineDef.spine_BT_JuShou_json;
			case Enemy_PXJJ:
				return SpineDef.spine_NPC_BigXieA_json;
			case Enemy_PXJJ2:
				return SpineDef.spine_NPC_BigXieB_json;
			case Enemy_PXJJ_zidan:
				return SpineDef.spine_BT_Fish_01_json;
			case JIGUAN_CSM:
			case JIGUAN_JRGS:
			case JIGUAN_SHTT:
				return "";
			case JIGUAN_SMXZ:
				return SpineDef.spine_SL_Yil_json;
			case Player_WZL:
				return SpineDef.spine_ITEM_Sp_04_json;
			case SpriteLibrary.Player_FQ:
				// dengji 0, 1 and 2 pick variants A, B and C. Every other value, including 3 and
				// above and any negative, falls to D. For example, dengji 5 and dengji -1 both
				// return the D variant.
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_TomatoA_json;
					case 1:
						return SpineDef.spine_PC_TomatoB_json;
					case 2:
						return SpineDef.spine_PC_TomatoC_json;
					default:
						return SpineDef.spine_PC_TomatoD_json;
				}
			case SpriteLibrary.Player_YC:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_OnionA_json;
					case 1:
						return SpineDef.spine_PC_OnionB_json;
					case 2:
						return SpineDef.spine_PC_OnionC_json;
					default:
						return SpineDef.spine_PC_OnionD_json;
				}
			case SpriteLibrary.Player_TD:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_PotatoA_json;
					case 1:
						return SpineDef.spine_PC_PotatoB_json;
					case 2:
						return SpineDef.spine_PC_PotatoC_json;
					default:
						return SpineDef.spine_PC_PotatoD_json;
				}
			case SpriteLibrary.Player_WD:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_PeaA_json;
					case 1:
						return SpineDef.spine_PC_PeaB_json;
					case 2:
						return SpineDef.spine_PC_PeaC_json;
					default:
						return SpineDef.spine_PC_PeaD_json;
				}
			case SpriteLibrary.Player_LB:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_RadishA_json;
					case 1:
						return SpineDef.spine_PC_RadishB_json;
					case 2:
						return SpineDef.spine_PC_RadishC_json;
					default:
						return SpineDef.spine_PC_RadishD_json;
				}
			case SpriteLibrary.Player_MG:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_MushroomA_json;
					case 1:
						return SpineDef.spine_PC_MushroomB_json;
					case 2:
						return SpineDef.spine_PC_MushroomC_json;
					default:
						return SpineDef.spine_PC_MushroomD_json;
				}
			case SpriteLibrary.Player_HYC:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_BroccoliA_json;
					case 1:
						return SpineDef.spine_PC_BroccoliB_json;
					case 2:
						return SpineDef.spine_PC_BroccoliC_json;
					default:
						return SpineDef.spine_PC_BroccoliD_json;
				}
			case SpriteLibrary.Player_LJ:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_ChiliA_json;
					case 1:
						return SpineDef.spine_PC_ChiliB_json;
					case 2:
						return SpineDef.spine_PC_ChiliC_json;
					default:
						return SpineDef.spine_PC_ChiliD_json;
				}
			case SpriteLibrary.Player_QZ:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_EggplantA_json;
					case 1:
						return SpineDef.spine_PC_EggplantB_json;
					case 2:
						return SpineDef.spine_PC_EggplantC_json;
					default:
						return SpineDef.spine_PC_EggplantD_json;
				}
			case SpriteLibrary.Player_JZG:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_EnokiA_json;
					case 1:
						return SpineDef.spine_PC_EnokiB_json;
					case 2:
						return SpineDef.spine_PC_EnokiC_json;
					default:
						return SpineDef.spine_PC_EnokiD_json;
				}
			case SpriteLibrary.Player_DG:
				switch (dengji) {
					case 0:
						return SpineDef.spine_PC_MelonA_json;
					case 1:
						return SpineDef.spine_PC_MelonB_json;
					case 2:
						return SpineDef.spine_PC_MelonC_json;
					default:
						return SpineDef.spine_PC_MelonD_json;
				}
			case SpriteLibrary.Player_DL:
				return "";//冬瓜
			case SpriteLibrary.Player_fangyuta1:
				return SpineDef.spine_BT_BoneA_1_EF_json;
			case SpriteLibrary.Player_fangyuta2:
				return SpineDef.spine_BT_BoneA_2_EF_json;
			case SpriteLibrary.Player_fangyuta3:// 回旋
				return SpineDef.spine_BT_BoneA_3_EF_json;
			case SpriteLibrary.Player_fangyuta4:// 胖
				return SpineDef.spine_BT_BoneA_1_2EF_json;
			case SpriteLibrary.Player_fangyuta5:// 木
				return SpineDef.spine_BT_BoneB_1_2EF_json;
			case SpriteLibrary.Player_fangyuta6:// 幽灵
				return SpineDef.spine_BT_BoneC_1_EF_json;
			case SpriteLibrary.Player_CRFF:
				// A fixed variant that does not depend on dengji, unlike Player_FQ, which shares
				// this kind's atlas.
				return SpineDef.spine_PC_TomatoF_json;
		}

		// Reached only by kinds with no case, since every nested player switch returns from its
		// default.
		return "";
	}
}
