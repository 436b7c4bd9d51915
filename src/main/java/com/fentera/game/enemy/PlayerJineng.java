/*
 * Rolls and stores player cards in GameData.player_beibao, one row per card, and then resolves
 * those cards' skills during play. addPlayer fills a row from a seed's weight tables,
 * shuaxinPlayer rerolls the skills that are not locked, and getSkill reads back the level held for
 * a skill id. doSkill checks a skill against a chance out of 1000 from getjilv, and applies gold,
 * AP or base-healing effects sized by getxiaoguo. getskilltime gives the lengths of the timed
 * skills. Each row keeps skill ids at indices 5, 7 and 9, with their levels at 6, 8 and 10.
 */
package com.fentera.game.enemy;

import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.ui.GameData;

public class PlayerJineng {

	//=================技能控制类=====================
	
	public static final byte SKILL01=0;
	
	/**
	 * The skill ids count up from 0, so each id equals its column in every player_skill row, and a
	 * rolled column can be stored directly as a skill.
	 */
	public static final byte SKILL02=1;
	
	public static final byte SKILL03=2;
	
	public static final byte SKILL04=3;
	
	public static final byte SKILL05=4;
	
	public static final byte SKILL06=5;
	
	public static final byte SKILL07=6;
	
	public static final byte SKILL08=7;
	
	public static final byte SKILL09=8;
	
	public static final byte SKILL10=9;
	
	public static final byte SKILL11=10;
	
	public static final byte SKILL12=11;
	
	public static final byte SKILL13=12;
	
	public static final byte SKILL14=13;
	
	public static final byte SKILL15=14;
	
	public static final byte SKILL16=15;
	
	public static final byte SKILL17=16;
	
	public static final byte SKILL18=17;
	
	public static final byte SKILL19=18;

	
	//====================人物卡========================
	public static final int zhongzi_time[]={3600/12,3600*3/12,60*60,60*60*2,60/60};//种子时间
	/**
	 * This is indexed by type index, and the columns of zhongzi_player_type and the rows of
	 * player_skill follow the same order.
	 */
	public static final int player_type[]={1000,1001,1002,1003,1004,1005,1006,1007,1008,1009,1010};//人物卡 hello 天使 和尚 野蛮 魔法和人物卡权重
	/**
	 * There is one row per seed (0 to 4) and one column per type index; the last row gives weight
	 * only to type index 10, which is card 1010.
	 */
	public static final int zhongzi_player_type[][]={
		{1 ,10,10,10,10,10,1 ,1 ,10,10 ,0},//白金种子
		{5 ,10,10,10,10,10,3 ,3 ,12,12 ,0},//黄金种子
		{8 ,10,10,10,10,10,5 ,5 ,13,13 ,0},//紫铜种子
		{8 ,10,10,10,10,10,5 ,5 ,15,15 ,0},//青铜种子
		{0 ,0 ,0 ,0 ,0 ,0 ,0 ,0 ,0 ,0 ,10},//隐藏种子
	};
	/**
	 * The index rolled from a seed's row becomes the number of skill slots that addPlayer fills.
	 */
	public static final int zhongzi_player_pinzhi[][]={
		{73,25,2,0},
		{0,72,25,3},
		{0,0,70,30},
		{0,0,0,100},
		{45,30,15,10}
	};
	public static final int[][] player_skill={//天使技能 和尚 野蛮 魔法使 随机没有大招技能
		{5 ,5 ,5 ,5 ,0 ,0 ,0 ,2 ,10,10,6,6,6,6,6,2,10,6,10},//天使技能
		{6 ,0 ,0 ,0 ,6 ,6 ,10,16,10,0 ,0,6,10,10,10,0,0 ,10,0},//和尚技能
		{5 ,2 ,2 ,2 ,3 ,6 ,3 ,6 ,8 ,10,10,3,6 ,6 ,6,6 ,10,0 ,6},//野蛮技能
		{5 ,5 ,5 ,5 ,5 ,5 ,10,0 ,5 ,10,5 ,1,2 ,2 ,2,5 ,10,10,8},//魔法技能
		{5 ,5 ,5 ,5 ,5 ,5 ,10,0 ,12,5 ,10,2,2 ,2 ,2,5 ,10,0 ,10},//hello技能
		{5 ,5 ,5 ,5 ,5 ,5 ,3 ,0 ,15,5 ,10,3,6 ,2 ,10,3,3 ,0 ,10},//人物卡
		{5 ,5 ,5 ,5 ,5 ,5 ,5 ,0 ,10,6 ,5 ,5,5 ,6 ,6 ,6,10,0 ,6},
		{5 ,5 ,5 ,5 ,5 ,5 ,5 ,0 ,20,0 ,5 ,5,15,0 ,0 ,5,5 ,0 ,10},//人物卡
		{10,10,10,10,10,10,10,10,10,10,10,6,10,10,10,10,10,0,10},
		{10,10,10,10,10,10,10,0 ,10,10,10,6,10,10,10,10,10,10,10},
		{10,10,10,10,10,10,10,0 ,10,0 ,0 ,6,10,5 ,10,10,10,0,10},
	};
	/**
	 * The rolled index plus one is stored as the skill level, giving levels 1 to 10.
	 */
	public static final int[] jinengdengji={18,16,14,12,10,8,7,6,5,4};
	
	/**
	 * 初始化人物
	 * @param pc_index
	 * @param zhongzi 白金 金 铜 银 特殊
	 * @param jiaoxue 随机or自定义
	 */
	public static void addPlayer(int pc_index,int zhongzi,boolean jiaoxue) {
		// This branch builds a fixed card 1002 with skill 6 and skill 5, both at level 1, and an
		// empty third slot. It writes 21600 into slot 0 instead of a seed time.
		if(jiaoxue) {
			GameData.player_beibao[pc_index][0]=60*60*6;//时间
			GameData.player_beibao[pc_index][1]=1002;//类型
			GameData.player_beibao[pc_index][2]=1;//等级
			GameData.player_beibao[pc_index][3]=0;//经验
			GameData.player_beibao[pc_index][4]=500;//饱食度
			GameData.player_beibao[pc_index][5]=6;//唱歌
			GameData.player_beibao[pc_index][6]=1;//唱歌等级
			GameData.player_beibao[pc_index][7]=5;//跳舞
			GameData.player_beibao[pc_index][8]=1;//跳舞等级
			GameData.player_beibao[pc_index][9]=-1;//无技能
			GameData.player_beibao[pc_index][10]=-1;//无技能
			GameData.player_time[pc_index] =System.currentTimeMillis();//开启时间给数
		}else {
		// Clearing from index 5 on makes every unfilled skill slot read -1, which shuaxinPlayer
		// skips and getSkill never matches.
		for(int i=5;i<GameData.player_beibao[pc_index].length;i++){
			GameData.player_beibao[pc_index][i]=-1;
		}//=============刷新背包==============
		
		GameData.player_time[pc_index] =System.currentTimeMillis();//开启时间给数
		// By seed, the stored times are 300, 900, 3600, 7200 and 1.
		GameData.player_beibao[pc_index][0]=zhongzi_time[zhongzi];//存起种子时间
		
		// The same type index picks the player_skill row below, so skills follow the card type.
		int player_typeindex = Library2.throwDice(zhongzi_player_type[zhongzi]);//创建人物
		GameData.player_beibao[pc_index][1]=player_type[player_typeindex];
		GameData.player_beibao[pc_index][2]=1;//等级
		GameData.player_beibao[pc_index][3]=0;
		GameData.player_beibao[pc_index][4]=500;
		int temppinzhi = Library2.throwDice(zhongzi_player_pinzhi[zhongzi]);
		// For example, a pinzhi roll of 2 fills slots 5/6 and 7/8 and leaves 9/10 at -1.
		for(int i=0;i<temppinzhi;i++) {
			GameData.player_beibao[pc_index][i*2+5]=Library2.throwDice(player_skill[player_typeindex]);
			GameData.player_beibao[pc_index][i*2+6]=Library2.throwDice(jinengdengji)+1;
			for(int j=i-1;j>=0;j--) {
				if(GameData.player_beibao[pc_index][i*2+5] ==GameData.player_beibao[pc_index][j*2+5]) {
					// A skill that repeats an earlier slot makes the loop retry the same slot, so
					// skill ids within a card stay distinct.
					i--;
					break;
				}
			}
		}
		}
	}
	
	/**
	 * 刷新人物/使用自身背包直接刷新
	 * @param pc_index
	 * @param suo
	 */
	public static void shuaxinPlayer(int pc_index,boolean[] suo) {
		
		// Slot 1 must hold one of the player_type ids, because the -1 default would otherwise be
		// used as a row index below.
		int player_typeindex=-1;
		for(int i=0;i<player_type.length;i++) {
			if(player_type[i] ==GameData.player_beibao[pc_index][1]) {
				player_typeindex=i;
				break;
			}
		}
		GameData.getPlaypinzhi(pc_index);
		for(int i=0;i<3;i++) {
			// Locked slots and empty slots keep their skill and level.
			if(!suo[i]) {
				if(GameData.player_beibao[pc_index][i*2+5] >-1) {//空技能位不刷新
				GameData.player_beibao[pc_index][i*2+5]=Library2.throwDice(player_skill[player_typeindex]);
				GameData.player_beibao[pc_index][i*2+6]=Library2.throwDice(jinengdengji)+1;
				// The new skill is checked against both other slots, locked ones included, and a
				// clash rerolls the same slot.
				for(int j=2;j>=0;j--) {
					if(i!=j &&GameData.player_beibao[pc_index][i*2+5] ==GameData.player_beibao[pc_index][j*2+5]) {
						i--;
						break;
					}
				}}
			}
		}
	}
	
	/**
	 * This returns the level stored beside the first slot that holds skill. It returns -1 when no
	 * slot matches or when pc_index is negative.
	 */
	public static int getSkill(int pc_index,int skill) {
		
		int i=-1;
		if (pc_index >=0) {
			for(int k=0;k<3;k++) {
				if(GameData.player_beibao[pc_index][k*2+5] ==skill) {
					return GameData.player_beibao[pc_index][k*2+5+1];
				}
			}
			return -1;
		}
		return i;
	}
	
	//  人物卡id skill技能id  dengji 等级
	public static int doSkill(int kind,int skill,int dengji) {
		// The roll is checked against getjilv. On a hit, the skill id is returned so the caller
		// can act on it; on a miss, -1 is returned.
		if(Library2.throwDice(0, 1000)<getjilv(kind,skill,dengji)) {
			switch (skill) {
			case SKILL01:
				GameBegin.skill_addjinbi += getxiaoguo(skill, dengji);
				break;
			case SKILL05:
				GameBegin.skill_addap += getxiaoguo(skill, dengji);
				break;
			case SKILL06:
				// The effect is read in thousandths of maximum HP. For example, SKILL06 at level 5
				// gives 120, which adds 12% of jidiHP_max.
				Gamejidi.jidiHP += Gamejidi.jidiHP_max*getxiaoguo(skill, dengji)/1000f;
				break;
			default:
				break;
			}
		}else {
			skill=-1;
		}
		return skill;
	}
		//---人物卡id===skillid==dengji
	public static int getjilv(int kind,int skill,int dengji) {
		
		// Card 1000 and any unlisted kind add no bonus.
		int temp=0;
		switch (kind) {
			case 1000:
				temp=0;
				break;
			case 1001:
				temp=150;
				break;
			case 1002:
				temp=250;
				break;
			case 1003:
				temp=100;
				break;
			case 1004:
				temp=100;
				break;
			case 1005:
				temp=250;
				break;
			case 1006:
				temp=200;
				break;
			case 1007:
				temp=200;
				break;
			case 1008:
				temp=100;
				break;
			case 1009:
				temp=100;
				break;
			case 1010:
				temp=100;
				break;
				
		default:
			break;
		}
		int i;
		switch (skill) {
			case SKILL08:
				// Example: card 1002 with SKILL09 at level 3 gives 20 + 60 + 250 = 330 out of
				// 1000.
				i=15+dengji*15+temp;
				break;
			case SKILL09:
				i=20+dengji*20+temp;
				break;
			case SKILL10:
				i=30+dengji*30+temp;
				break;
			case SKILL11:
				i=15+dengji*15+temp;
				break;
			case SKILL12:
				i=10+dengji*10+temp;
				break;
			case SKILL13:
				i=15+dengji*15+temp;
				break;
			case SKILL14:
				i=20+dengji*20+temp;
				break;
			case SKILL15:
				i=15+dengji*15+temp;
				break;
			case SKILL16:
				i=15+dengji*15+temp;
				break;
			case SKILL17:
				i=15+dengji*15+temp;
				break;
			case SKILL18:
				i=15+dengji*15+temp;
				break;
			case SKILL19:
				i=20+dengji*20+temp;
				break;

		default:
			// Skills without a chance rule get 1001, so any roll of 1000 or lower passes.
			i=1001;
			break;
		}
		return i;
	}
	
	//---skillid===dengji
	public static int getxiaoguo(int skill,int dengji) {
		
		int i=-1;
		switch (skill) {
			case SKILL01:
				i=10+dengji*20;
				break;
			case SKILL02:
				i=20+dengji*20;
				break;
			case SKILL03:
				i=10+dengji*10;
				break;
			case SKILL04:
				i=10+dengji*10;
				break;
			case SKILL05:
				i=10+dengji*10;
				break;
			case SKILL06:
				i=20+dengji*20;
				break;
			case SKILL07:
				i=20+dengji*20;
				break;
			case SKILL08:
				// Integer division makes this step up only every six levels: levels 1 to 5 give 3,
				// and level 6 gives 5.
				i=3+dengji/6*2;
				break;
			case SKILL11:
				i=200+dengji*30;
				break;
			case SKILL13:
				// The fraction is cut off, so level 3 gives 3 + 7.5 = 10.5, stored as 10.
				i=(int)(3+dengji*2.5f);
				break;
			case SKILL14:
				i=200+dengji*50;
				break;
			case SKILL15:
				i=5+dengji*2;
				break;
			case SKILL16:
				i=1000;
				break;
			case SKILL18:
				i=1+dengji/3;
				break;
			case SKILL19:
				i=100+dengji*20;
				break;

		// SKILL09, SKILL10, SKILL12 and SKILL17 fall through and return -1.
		default:
			break;
		
		}
		return i;
	}
	
	//---skillid===dengji
	public static int getskilltime(int skill,int dengji) {
		
		int i;
		switch (skill) {
			case SKILL09:
				i=3000+dengji*200;
				break;
			case SKILL10:
				i=2000+dengji*100;
				break;
			case SKILL13:
				i=4000+dengji*200;
				break;
			case SKILL14:
				// For example, SKILL14 at level 2 lasts 5000 + 1000 = 6000.
				i=5000+dengji*500;
				break;
			case SKILL15:
				i=1000+dengji*100;
				break;
			case SKILL17:
				i=1000+dengji*200;
				break;
			case SKILL19:
				i=3000+dengji*300;
				break;

		default:
			// Skills with no duration return -1.
			i=-1;
			break;
		}
		return i;
	}
}
