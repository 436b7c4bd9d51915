/*
 * Runs two defence towers, left and right above Gamejidi.jidiY, each with its own angle, target,
 * state and timers held in two-slot arrays. The caller resets targets with initjuli, then passes
 * each candidate to juli, which keeps the nearest one per tower. run turns each tower toward its
 * target and, once it is aligned and in range, starts a skill or a basic attack. It spawns sprites
 * through gameBegin.addGameSprite 70% of the way through the animation, then goes back to idle
 * when the animation completes. With no unlocked level, Visible is false and paint, run, Release
 * and onTouchEvent do nothing.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;

public class Gamefangyuta {
	
	boolean Visible = true;
	
	public static final byte STATE_NORMAL = 0;
	public static final byte STATE_ATTACK = 1;
	public static final byte STATE_JINENG1 = 2;
	public static final byte STATE_JINENG2 = 3;
	public static final byte STATE_JINENG3 = 4;
	
	public byte[] State;
	
	/**
	 * There is one row per level and one column per state, and the column index equals the STATE_
	 * constant; column 0 is the looping idle action.
	 */
	public String[][] action = new String[][]{
			{"BT_BoneA","BT_BoneA2","BT_BoneA2","BT_BoneA2","BT_BoneA2"},
			{"NPC_TowersB_std","BT_BoneB","BT_BoneB2","BT_BoneB","BT_BoneB"},
			{"NPC_TowersC_std","BT_BoneC_2","BT_BoneC","BT_BoneC_2","BT_BoneC_2"},
	};
	
	public int level = 0;
	public int level2 = 0;
	
	GameBegin gameBegin;
	
	public TextureAtlas.AtlasRegion ar_fangyuta;
	public SpineUtil[] spine_fangyuta;
	
	public Gamefangyuta(GameBegin gameBegin){
		this.gameBegin = gameBegin;
		// A level1 value below 1 makes level negative and hides the tower, so no resources load.
		level = GameData.getfangyutaLevel1()-1;
		if(level<0){
			Visible = false;
		}
		if(Visible){
			ar_fangyuta= ResourceManager.getAtlasRegion(OtherImageDef.GameBg02_towerset_png);
			spine_fangyuta = new SpineUtil[2];
			for(int i=0;i<spine_fangyuta.length;i++){
				spine_fangyuta[i]= new SpineUtil();
				spine_fangyuta[i].init(SpineDef.spine_NPC_Towers_json, action[level][0]);
			}
			initfangyuta();
		}
		
	}
	
	public void Release(){
		if(Visible){
			ar_fangyuta=null;
			spine_fangyuta=null;
		}
	}
	
	public float[] x;
	public float[] y;

	public float[] jiaodu;
	public float[] zhuanjiaodu_speed;
	public int[] mubiaoID;
	public float[] mubiaojvli;
	
	boolean[] isfashe;
	
	public void initfangyuta(){
		// The combined level is the level2 value plus the full fangyutaLevel1_max of every tier
		// below the current one; getAP repeats this sum.
		level2 = GameData.getfangyutaLevel2();
		for(int i=0;i<GameData.getfangyutaLevel1()-1;i++){
			level2 += GameData.fangyutaLevel1_max[i];
		}
		x = new float[]{120*GameBegin.temp_zoom2,GameConfig.SW-120*GameBegin.temp_zoom2};
		y = new float[]{Gamejidi.jidiY-30*GameBegin.temp_zoom2,Gamejidi.jidiY-30*GameBegin.temp_zoom2};
		jiaodu = new float[]{0,0};
		zhuanjiaodu_speed = new float[]{100,100};
		mubiaoID = new int[]{-1,-1};
		mubiaojvli = new float[]{-1,-1};
		State = new byte[]{STATE_NORMAL,STATE_NORMAL};
		isfashe = new boolean[]{false,false};
		
		ap = getAP();
		shecheng = (int) (300*GameConfig.f_zoom);
		// The basic attack interval drops by 0.035 per combined level and floors at 1.0: level2 20
		// gives 3 - 0.7 = 2.3, and from 58 on it is 1.0.
		ap_speed = Math.max(1.0f, 3.0f - level2*0.035f);
		ap_time = new float[]{0,0};
		
		// This sets the spread count by tier. Tier 1 uses the combined level2, while tiers 2 and 3
		// use the raw level2 value, so tier 2 with 8 gives min(5, 8 / 4 + 3) = 5.
		switch(GameData.getfangyutaLevel1()){
			case 1:{
				jineng1_num = Math.min(3, level2 / 3 + 1);
			}break;
			case 2:{
				jineng1_num = Math.min(5, GameData.getfangyutaLevel2() / 4 + 3);
			}break;
			case 3:{
				jineng1_num = Math.min(9, GameData.getfangyutaLevel2() / 5 + 5);
			}break;
		}
		jineng1_maxCD = 10.0f + level2 * 0.5f;
		// Each tower's first cooldown is the max times throwDice(70, 130) / 100, drawn separately;
		// run rearms every skill with the same scaling.
		jineng1_CD = new float[]{jineng1_maxCD * Library2.throwDice(70, 130)/100.0f,jineng1_maxCD * Library2.throwDice(70, 130)/100.0f};
		
		if(level>=1){
			if(GameData.getfangyutaLevel1()==3){
				jineng2_num = 3;
				jineng2_maxCD = 35.0f;
			}else{
				jineng2_num = 1;
				jineng2_maxCD = 25.0f;
			}
			jineng2_CD = new float[]{jineng2_maxCD * Library2.throwDice(70, 130)/100.0f,jineng2_maxCD * Library2.throwDice(70, 130)/100.0f};
		}else{
			// A locked skill gets maxCD -1, so run never decrements these 1.0 timers and their <=
			// 0 checks never pass.
			jineng2_CD = new float[]{1.0f,1.0f};
			jineng2_maxCD = -1;
		}
		if(level>=2){
			jineng3_maxCD = 35;
			jineng3_CD = new float[]{jineng3_maxCD * Library2.throwDice(70, 130)/100.0f,jineng3_maxCD * Library2.throwDice(70, 130)/100.0f};
		}else{
			jineng3_CD = new float[]{1.0f,1.0f};
			jineng3_maxCD = -1;
		}
		
		for(int i=0;i<spine_fangyuta.length;i++){
			spine_fangyuta[i].update(x[i], y[i], 1, 1, jiaodu[i], false, false, new Color(1, 1, 1, 1));
		}
	}
	
	public int ap = 100;
	public int shecheng = 100;
	
	public float ap_speed = 2.0f;
	public float[] ap_time;
	/**
	 * For a spread count n, row n - 1 holds the start offset and the step in degrees: n = 3 uses
	 * {-15, 15} and fires at 75, 90 and 105 plus jiaodu.
	 */
	public final float[][] jineng1_num_jiaodu = {{0,0},{-10,20},{-15,15},{-20,10},{-24,12},{-24,10},{-24,8},{-24,6},{-28,7}};
	public int jineng1_num = 100;
	public float jineng1_maxCD = 2.0f;
	public float[] jineng1_CD;
	public int jineng2_num = 100;
	public float jineng2_maxCD = 2.0f;
	public float[] jineng2_CD;
	public float jineng3_maxCD = 2.0f;
	public float[] jineng3_CD;
	
	public static int getAP(){
		int templevel = GameData.getfangyutaLevel2();
		for(int i=0;i<GameData.getfangyutaLevel1()-1;i++){
			templevel += GameData.fangyutaLevel1_max[i];
		}
		
		// Attack power is the combined level plus 3, so level2 5 with one full tier of 10 below it
		// gives 18.
		return (int)(templevel*1.0f)+3;
	}
	
	public void onTouchEvent(MotionEvent event) {
		if(Visible){
			int i = (int)event.getX();
			int j = (int)event.getY(); 
			if(event.getAction() != 0 && event.getAction() != 1 && event.getAction() == 2) {
				
			}
		}
	}
	
	public void paint(){
		if(Visible){
			for(int i=0;i<spine_fangyuta.length;i++){
				DrawUtil.draw(ar_fangyuta
						, x[i]-ar_fangyuta.getRegionWidth()*GameBegin.temp_zoom2/2, y[i]-ar_fangyuta.getRegionHeight()*GameBegin.temp_zoom2*4/5
						, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
				spine_fangyuta[i].draw();
			}
		}
	}
	
	
	public void run(float time){
		if(Visible){
			// All timers and states stay frozen while Jiaoxue reports an active tutorial.
			if(!Jiaoxue.instance().isjiaoxue()){
				for(int i=0;i<spine_fangyuta.length;i++){
					ap_time[i] -= time;
					
					if(jineng1_maxCD>0){
						jineng1_CD[i] -= time;
					}
					if(jineng2_maxCD>0){
						jineng2_CD[i] -= time;
					}
					if(jineng3_maxCD>0){
						jineng3_CD[i] -= time;
					}
					
					if(State[i]==Gamefangyuta.STATE_ATTACK){
						if(!isfashe[i]){
							// isfashe makes each animation fire only once, at the point 70% of the
							// way through it.
							if(spine_fangyuta[i].getPercentage()>=0.7f){
								isfashe[i]=true;
								int tempkind = 1100;
								if(level==1){
									tempkind = 1101;
								}else if(level==2){
									tempkind = 1102;
								}
								// The sprite travels along jiaodu + 90, which undoes the -90
								// applied when the turret angle was taken from getAngle.
								gameBegin.addGameSprite(tempkind, -1, level2, (int)x[i], (int)y[i], 600*GameConfig.speed, jiaodu[i]+90, false, false);
							}
						}
					}else
					if(State[i]==Gamefangyuta.STATE_JINENG1){
						if(!isfashe[i]){
							if(spine_fangyuta[i].getPercentage()>=0.7f){
								isfashe[i]=true;
								int tempx = (int)x[i];
								int tempy = (int)y[i];
								for(int j=0;j<jineng1_num;j++){
									gameBegin.addGameSprite(1103, -1, level2, tempx, tempy, 600*GameConfig.speed, jiaodu[i]+90+jineng1_num_jiaodu[jineng1_num-1][0]+jineng1_num_jiaodu[jineng1_num-1][1]*(j), false, false);
								}
							}
						}
					}else
					if(State[i]==Gamefangyuta.STATE_JINENG2){
						if(!isfashe[i]){
							if(spine_fangyuta[i].getPercentage()>=0.7f){
								isfashe[i]=true;
								// Three shots fan out 20 degrees to either side of the facing;
								// otherwise one shot goes straight.
								if(jineng2_num>=3){
									gameBegin.addGameSprite(1104, -1, level2, (int)x[i], (int)y[i], 600*GameConfig.speed, jiaodu[i]+90, false, false);
									
									gameBegin.addGameSprite(1104, -1, level2, (int)x[i], (int)y[i], 600*GameConfig.speed, jiaodu[i]+70, false, false);
									gameBegin.addGameSprite(1104, -1, level2, (int)x[i], (int)y[i], 600*GameConfig.speed, jiaodu[i]+110, false, false);
								}else{
									gameBegin.addGameSprite(1104, -1, level2, (int)x[i], (int)y[i], 600*GameConfig.speed, jiaodu[i]+90, false, false);
								}
							}
						}
					}else
					if(State[i]==Gamefangyuta.STATE_JINENG3){
						if(!isfashe[i]){
							if(spine_fangyuta[i].getPercentage()>=0.7f){
								isfashe[i]=true;
								gameBegin.addGameSprite(1105, -1, level2, (int)x[i], (int)y[i], 600*GameConfig.speed, jiaodu[i]+90, false, false);
							}
						}
					}else
					if(State[i]==Gamefangyuta.STATE_NORMAL){
						// A target exists only after juli has run since the last initjuli, and the
						// tower aims only when that target is within shecheng.
						if(mubiaoID[i]>-1){
							if(mubiaojvli[i]<=shecheng){
								float tempmubiaojiaodu= Library2.getAngle(GameBegin.GameSprite[mubiaoID[i]].x - x[i], GameBegin.GameSprite[mubiaoID[i]].y - y[i])-90;
								// The tower turns at zhuanjiaodu_speed per time unit and clamps at
								// the target: turning from 0 toward 30 with time 0.1 reaches 10.
								// The clamp makes the equality check below exact.
								if(jiaodu[i] > tempmubiaojiaodu){
									jiaodu[i] -= zhuanjiaodu_speed[i]*time;
									if(jiaodu[i]<tempmubiaojiaodu){
										jiaodu[i]=tempmubiaojiaodu;
									}
								}else if(jiaodu[i]<tempmubiaojiaodu){
									jiaodu[i] += zhuanjiaodu_speed[i]*time;
									if(jiaodu[i]>tempmubiaojiaodu){
										jiaodu[i]=tempmubiaojiaodu;
									}
								}
								if(jiaodu[i]==tempmubiaojiaodu && State[i]==STATE_NORMAL){
									// The order is jineng3, then jineng2, then jineng1, then the
									// basic attack. The chosen one rearms its own timer, clears
									// isfashe and plays its state's action once.
									if(jineng3_CD[i]<=0){
										jineng3_CD[i] = jineng3_maxCD*Library2.throwDice(70, 130)/100.0f;
										
										isfashe[i]=false;
										State[i]=STATE_JINENG3;
										spine_fangyuta[i].setAction(action[level][4], false,null);
									}else if(jineng2_CD[i]<=0){
										jineng2_CD[i] = jineng2_maxCD*Library2.throwDice(70, 130)/100.0f;
										
										isfashe[i]=false;
										State[i]=STATE_JINENG2;
										spine_fangyuta[i].setAction(action[level][3], false,null);
									}else if(jineng1_CD[i]<=0){
										jineng1_CD[i] = jineng1_maxCD*Library2.throwDice(70, 130)/100.0f;
										
										isfashe[i]=false;
										State[i]=STATE_JINENG1;
										spine_fangyuta[i].setAction(action[level][2], false,null);
									}else if(ap_time[i]<=0){
										ap_time[i] = ap_speed;
										
										isfashe[i]=false;
										State[i]=STATE_ATTACK;
										spine_fangyuta[i].setAction(action[level][1], false,null);
									}
								}
							}
						}
					}
					
					// When the one-shot action finishes, any non-idle state returns to
					// STATE_NORMAL with the idle action looping.
					if(spine_fangyuta[i].isComplete() && State[i]!=STATE_NORMAL){
						State[i]=STATE_NORMAL;
						spine_fangyuta[i].setAction(action[level][0], true,null);
					}
					
					
					spine_fangyuta[i].update(x[i], y[i], 1, 1, jiaodu[i],false, false, new Color(1, 1, 1, 1));
				}
			}
		}
	}
	
	/**
	 * Call this before a round of juli calls: -1 marks no target, so juli always accepts the first
	 * candidate.
	 */
	public void initjuli(){
		for(int i =0;i<spine_fangyuta.length;i++){
			mubiaojvli[i]=-1;
			mubiaoID[i] = -1;
		}
	}
	
	/**
	 * For each tower this keeps the nearest id seen since initjuli, and ties keep the earlier one.
	 * run reads the target's position from GameBegin.GameSprite[id], so id must be an index into
	 * that array.
	 */
	public void juli(int id,float x2,float y2){
		for(int i =0;i<spine_fangyuta.length;i++){
			
			float tempd= Library2.juli(x[i], y[i], x2, y2);
			if(mubiaojvli[i]<0 || tempd<mubiaojvli[i]){
				mubiaojvli[i] = tempd;
				mubiaoID[i] = id;
			}
		}
	}

}
