/*
 * Runs the per-frame behaviour of enemy sprites: walking, attacking, casting skills and reacting
 * when an animation finishes. Move, Attack and jineng each act only in their own value of the
 * shared state field (3 moving, 4 attacking, 8 to 10 casting skills 1 to 3), and Move, Attack and
 * Complete do nothing while Te_bingdong or Te_yunxuan is positive. Complete reads actionName, the
 * animation that just ended, and picks the next one, which hands control between these modes. A
 * sprite is removed by setting kind to -1 and state to 0. Other sprites and effects are reached
 * through the static GameBegin.GameSprite and GameEffect arrays, by the indexes that addGameSprite
 * and addGameEffect return, where -1 means no slot was given. initSprite2 builds byjinengtime,
 * which holds three floats per skill and which jineng reads.
 */
package com.fentera.game.enemy;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.game.Sprite;
import com.fentera.game.SpriteLibrary;
import com.fentera.resource.AudioDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Game_tujian;
import com.fentera.util.libgdx.AudioUtil;

/**
 * One class serves every enemy kind; behaviour branches on the inherited kind and byMoveStyle
 * values instead of on subclasses.
 */
public class Enemy extends Sprite{
	// 构造方法
	public Enemy(GameBegin GameBegin) {
		super(GameBegin);// 调用父类构造
	}
	
	/**
	 * 一次事件完成
	 */
	@Override
	public void Complete(){
		// 眩晕或冰冻时，不执行
		if (Te_bingdong > 0 || Te_yunxuan > 0) {
			// While frozen or stunned, a finished animation is ignored, so the current action
			// stays until the effect wears off.
			return;
		}
		
		// /怪物类型
		if (SpriteLibrary.isEnemy(kind) == 2) {
			isComplete = true;
			return;
		}
		
		// Kind 46 enters death2 when something hits it in Move; when that animation ends it spawns
		// effect 56 and calls PlayerBoom over a rectangle centred on x,y (width 200 at x=300 spans
		// 200 to 400), then frees its slot.
		if(kind == 46 && actionName.equals("death2") ){
			gameBegin.addGameEffect(56, x, y, 0, 1);
			gameBegin.PlayerBoom(-50,1003, new Rectangle(x- SpriteLibrary.GetbaozaW(kind)/2, y- SpriteLibrary.GetbaozaH(kind)/2, SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
			kind = -1;
			state = 0;
			return;
		}else if (kind == 10003) {
			if (actionName.equals("atk")) {// 攻击中
				changeAction("std1");// 待机1
			}
			else if (actionName.equals("death")) {// 死亡
				kind = -1;//
				state = 0;//			
			} 
			return;
		} else if (kind == 52||kind == 53||kind == 54||kind == 55) {
			if (actionName.equals("hurt")) {// 受伤
				if(kind == 53){
					gameBegin.addGameSprite(52, -1, 1, (int)x, (int)y, 0, 0, false, false);
				}else if(kind == 54){
					gameBegin.addGameSprite(53, -1, 1, (int)x, (int)y, 0, 0, false, false);
				}else if(kind == 52){
					gameBegin.Emenydiaoluo(diaobaolv,null, x, y);
				}
				kind = -1;//死亡
				state = 0;//死亡
			}else if (actionName.equals("death2")) {// 死亡2
				kind = -1;//死亡
				state = 0;//死亡
			}
			
		} else if(kind == 57){
			if(actionName.equals("std")){
				changeAction("walk");
			}
		}
		

		
		// st is the opening animation, and walking begins when it ends.
		if (actionName.equals("st")) {// 初始化
			changeAction("walk");
		}else if(actionName.equals("skill") || actionName.equals("skill2")|| actionName.equals("skill3")){//技能完成
			// For move style 4, skill2 chains into skill3, and skill returns to walk; the end of
			// skill3 is not handled here, because Move style 4 times the skill3 pause and then
			// switches to walk.
			if (byMoveStyle == 4) {//地宫boss的特殊处理
				if(actionName.equals("skill2")){
					changeAction("skill3");
				}else if(actionName.equals("skill")){
					changeAction("walk");
				}
			}else if(kind != 20 && kind != 24 && kind != 9){
				changeAction("std");// 待机
			}
		}else if(actionName.equals("hurt")||actionName.equals("atk")){//攻击或受伤动作完成
			if (byMoveStyle == 4) {//地宫boss的特殊处理
				// Re-arms the style 4 walk timer to 3 s scaled by 0.70 to 1.30, about 2.1 to 3.9
				// s.
				byMovetime = (float) 3 * Library2.throwDice(70, 130) / 100;
			}
			// State 3 means the sprite is still in move mode and walks on; otherwise it idles in
			// std, where Attack counts down to the next strike.
			if(state == 3){
				changeAction("walk");// 移动
			}else{
				changeAction("std");// 待机
			}
			
		} else {
			// Any other finished action sets isComplete; Move style 6 reads it to free kinds 49
			// and 50.
			isComplete = true;
		}
		
	}
	
	//初始化
	@Override
	public void initSprite2(float speed,float jiaodu, boolean ispao,boolean isxuli_zhaohuan) {
		byMovejiaodu=jiaodu;
		iszhaohuan = isxuli_zhaohuan;
		// The number of floats is three per skill: 6 gives two skills, 3 gives one, 9 gives three.
		// Other kinds leave byjinengtime untouched, and jineng does nothing while it is null.
		switch (kind) {
		case 4:
		case 6:
		case 28:
		case 34:
		case 35:
		case 36:
		case 44:
		case 58:
		case 61:
		case 62:
			byjinengtime = new float[6];
			break;
		case 5:
		case 9:
		case 15:
		case 16:
		case 17:
		case 20:
		case 24:
			byjinengtime = new float[3];
			break;
		case 26:
		case 30:
		case 60:
			byjinengtime = new float[9];
			break;
		}
		if (byjinengtime != null) {
			// For each skill, slot +1 holds the full cooldown from GetCD (skill numbers are
			// 1-based), slot +0 holds the first countdown at 40 to 80% of it, and slot +2 is the
			// per-cast progress flag. For example, a cooldown of 10 and a roll of 60 make the
			// first cast come after 6.
			for (int i = 0; i < byjinengtime.length / 3; i++) {
				byjinengtime[i * 3 + 1] = SpriteLibrary.GetCD(kind, i + 1);
				byjinengtime[i * 3] = byjinengtime[i * 3 + 1]
						* Library2.throwDice(40, 80) / 100;
				byjinengtime[i * 3 + 2] = 0;
			}
		}
		// Kind 58 always starts heading 180, moving left under move style 2, whatever angle was
		// passed in.
		if(kind == 58){
			byMovejiaodu = 180;
		}
		// Counts this kind in the encounter record each time a sprite is set up.
		tujian(kind);
	}
	
	//图鉴
	public void tujian(int kind) {
		// Nothing is recorded during the tutorial.
		if (!Jiaoxue.instance().isjiaoxue()) {
			// The parameter shadows the field, so the remap only changes the local value: 36 is
			// counted under 34's entry, and a real 34 is never counted.
			if(kind==36){
				kind = 34;
			}else if(kind==34){
				return;
			}
			
			// Finds the GameData.Emeny row whose column 0 equals the kind; column 1 is its
			// counter, and a kind with no row is not recorded.
			int tempid = -1;
			for (int i = 0; i < GameData.Emeny.length; i++) {
				if (GameData.Emeny[i][0] == kind) {
					tempid = i;
					break;
				}
			}
			if (tempid > -1) {
				// Only the first encounter, when the counter is 0, opens UI_Game_tujian through
				// GameManager.forbidModule, and kinds 46 and 35 are counted without it. The
				// counter then rises on every call, so the popup cannot repeat.
				if (GameData.Emeny[tempid][1] == 0&&kind!=46&&kind!=36&&kind!=35) {
					GameManager
							.forbidModule(new UI_Game_tujian(kind, true, -1));
				}
				GameData.Emeny[tempid][1]++;
			}
		}
		
	}
	//移动
	@Override
	public void Move(float time) {
		// 非移动状态下，不执行
		if(state != 3){
			// Only move mode (state 3) moves the sprite.
			return;
		}
		// 眩晕或冰冻时，不执行
		if (Te_bingdong > 0 || Te_yunxuan > 0) {
			return;
		}
		

		// Styles without a case below do not move here.
		switch (byMoveStyle) {
		case 0: // 向下移动
			// Style 0 walks straight down at byMoveSpeed per unit of time. On reaching
			// Gamejidi.jidiY it clamps, switches to state 4 and idles, so Attack takes over from
			// there.
			if (spine.getCurrentActionName().equals("walk")) {// 走路中
				y-=byMoveSpeed*time;// 向下移动
				if (y <= Gamejidi.jidiY) {//到达地狱
					y = Gamejidi.jidiY;
					state=4;
					changeAction("std");// 待机
				}
			} else if(spine.getCurrentActionName().equals("std")){// 待机中
				actionName = "std";// 避免攻击结束后的记录
				changeAction("walk");// 下移
			}
			
			// Kind 51 gets extra vertical motion. In tutorial step 14/0 it drops at ten times its
			// speed until it is below mid-screen plus 100, then advances the tutorial. While hurt
			// it is pushed back up, by 5 times its speed, or 20 times in the tutorial, plus 60
			// times more when Item02_num is positive and more than 9999 life is missing.
			if(kind == 51){
				if(Jiaoxue.instance().jiaoxueID == 14 && Jiaoxue.instance().jiaoxue_index == 0){
					if(y < GameConfig.SH/2 + 100*GameBegin.temp_zoom2y){
						Jiaoxue.instance().next(14, 0, null, null);
					}else{
						y-=byMoveSpeed*10*time;// 向下移动
					}
				}
				if (spine.getCurrentActionName().equals("hurt")) {// 受伤动画时
					state=3;
					//向上回升
					if(!Jiaoxue.instance().isjiaoxue()){
						y+=byMoveSpeed*5*time;// 向上移动
					}else{
						Jiaoxue.instance().next(14, 1, null, null);
						y+=byMoveSpeed*20*time;// 向上移动
					}
					
					//暴怒
					if(GameBegin.Item02_num > 0 && (lifeMax - life)>9999){
						y+=byMoveSpeed*60*time;// 向上移动
					}
				} else if(spine.getCurrentActionName().equals("walk")){// 走路中
					//向下回落
					if(y > GameConfig.SH -200*GameBegin.temp_zoom2y){
						if(!Jiaoxue.instance().isjiaoxue()){
							y-=byMoveSpeed*5*time;// 向下移动
						}else{
							if(y > GameConfig.SH -150*GameBegin.temp_zoom2y){
								Jiaoxue.instance().next(14, 2, null, null);
							}
						}
						life = lifeMax;
					}
					
				} 
				//教学移动
				if(Jiaoxue.instance().isjiaoxue()){
					// This upward drift equals the walk descent above, so in the tutorial a
					// walking 51 holds its height.
					y+= byMoveSpeed*time;
				}
				
				//半血
				if(life < lifeMax/2){
					life = lifeMax/2;
				}
			}
			break;
		// Style 2 patrols sideways and turns when the half width reaches an edge. Only headings of
		// exactly 0 or 180 move it.
		case 2: // 向左右移动
			if (spine.getCurrentActionName().equals("walk")) {// 走路中
				if (byMovejiaodu == 180) {
					x -= byMoveSpeed*time;// 向左移动
					if(x-SpriteLibrary.GetW(kind, spine,size)/2<=0){
						byMovejiaodu= 0;
					}
				}else if (byMovejiaodu == 0) {
					x += byMoveSpeed*time;// 向右移动
					if(x+SpriteLibrary.GetW(kind, spine,size)/2>=GameConfig.SW){
						byMovejiaodu = 180;
					}
				}
				
				// The attack timer ticks only while the sprite is fully on screen. While it is
				// partly off screen, its speed is tripled to bring it back in, and the speed is
				// reset to org_byMoveSpeed once it is inside.
				if(x+SpriteLibrary.GetW(kind, spine,size)/2<GameConfig.SW && x-SpriteLibrary.GetW(kind, spine,size)/2>0){
					// 攻击间隔计算
					if (byAttackjiange_max>0) {//有远程攻击
						byAttackjiange -= time;
						if (byAttackjiange <= 0) {// 已经到了攻击间隔
							// 准备攻击
							state = 4;
							changeAction("atk");// 攻击
							// 开始攻击音效
							AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
						}
					}
					if(byMoveSpeed > org_byMoveSpeed){
						byMoveSpeed = org_byMoveSpeed;
					}
				}else {
					byMoveSpeed = org_byMoveSpeed*3;
				}
				
				
			} else if (spine.getCurrentActionName().equals("std")) {// 待机中
				actionName = "std";// 避免攻击结束后的记录
				changeAction("walk");
			}
			// Kind 58 is kept at full life every frame.
			if(kind == 58){// 保持满血
				life = lifeMax;
			}
			break;
		case 8: // 向左移动
			x -= byMoveSpeed*time;// 向左移动
			// Style 8 wraps: once 50 zoomed units past the left edge, it reappears the same
			// distance past the right edge.
			if (x < -50 * GameBegin.temp_zoom2) {// 移出屏幕左侧后从右侧出现
				x = GameConfig.SW + 50 * GameBegin.temp_zoom2;
			}

			break;
		// Style 3 wanders. A new random heading is chosen when GameyuanchengMove reports a clamp
		// or the timer runs out, and the timer is then re-rolled to 2.5 to 5 s.
		case 3:// 远程
			if (spine.getCurrentActionName().equals("walk")) {// 远程
				byMovetime-=time;
				// 移动
				if(GameyuanchengMove(time) || byMovetime<=0){
					// The bounds passed are SH minus 250 and jidiY plus 200, in zoomed units.
					GameyuanchengJiaodu((int)(GameConfig.SH - 250 * GameBegin.temp_zoom2), Gamejidi.jidiY + (int)(200 * GameBegin.temp_zoom2));
					byMovetime =  (float)Library2.throwDice(2500, 5000)/1000;
				}
				
				// 攻击间隔计算
				if (byAttackjiange_max>0) {//有远程攻击
					byAttackjiange -= time;
					if (byAttackjiange <= 0) {// 已经到了攻击间隔
						// 准备攻击
						state = 4;
						changeAction("atk");// 攻击
						if(kind == 28){
							// 开始攻击音效
							AudioUtil.PlaySound2(AudioDef.Sound_jingangskill1_ogg);
						}else{
							// 开始攻击音效
							AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
						}
						
					}
				}
			}else if (spine.getCurrentActionName().equals("std")) {// 待机中
				changeAction("walk");
			}
			
			break;
		// Style 4 walks down like style 0, but each time byMovetime runs out it stops in std for 2
		// s and plays the laugh, then walks again with a fresh 2.1 to 3.9 s timer; skill3 is timed
		// the same way as std.
		case 4:// 地宫BOOS
			if (spine.getCurrentActionName().equals("walk")) {
				y -= byMoveSpeed * time;// 向下移动
				if (y <= Gamejidi.jidiY) {// 到达地狱
					y = Gamejidi.jidiY;
					state = 4;
					changeAction("std");// 待机
				}else{
					byMovetime -= time;
					if (byMovetime <= 0) {// 时间到
						byMovetime = 2;
						changeAction("std", true, false, false);// 待机
						AudioUtil.PlaySound2(AudioDef.Sound_laugh_ogg);
					}
				}
			} else if (spine.getCurrentActionName().equals("std")||spine.getCurrentActionName().equals("skill3")) {
				byMovetime -= time;
				if (byMovetime <= 0) {// 时间到
					changeAction("walk", true, false, false);
					byMovetime = (float)3 * Library2.throwDice(70, 130) / 100;
				}
			}
			break;
		case 6:// 原地不动
	
			// Kinds 49 and 50 are placed by kind 44's second skill with gensuiID set to the
			// caster. At 80% of the animation, 49 heals the caster by lifeMax/20, capped at full
			// (+100 for lifeMax 2000), and 50 spawns a kind 45 aimed at 270. Clearing gensuiID
			// makes this happen once, and isComplete from Complete frees the slot.
			if(kind == 49 || kind == 50){
				if(isComplete){
					kind = -1;
					state = 0;
					return;
				}
				if(spine.getPercentage()>=0.8f && gensuiID > -1){
					if(kind == 49){
						GameBegin.GameSprite[gensuiID].life += GameBegin.GameSprite[gensuiID].lifeMax/20;
						if(GameBegin.GameSprite[gensuiID].life > GameBegin.GameSprite[gensuiID].lifeMax){
							GameBegin.GameSprite[gensuiID].life = GameBegin.GameSprite[gensuiID].lifeMax;
						}
					}else if(kind == 50){
						gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, 0, 270, false, false);
					}
					gensuiID = -1;
				}
				return;
			}
			// These kinds are obstacles: each frame they ask GameSpriteCollision for a sprite of
			// the listed kinds overlapping the box centred on x,y, and get its index or -1.
			if(kind == 52||kind == 53||kind == 54||kind == 55||kind == 57||kind==10003||kind==46){
				if(kind==57){
					// Kind 57 uses byAttackjiange as its lifetime; the summoners set it to 5, and
					// the sprite vanishes when it runs out.
					byAttackjiange -= time;
					if(byAttackjiange <= 0){
						kind = -1;//死亡
						state = 0;//死亡
						return;
					}
				}
				
				int tempI = gameBegin.GameSpriteCollision(id, 0, new int[]{1005,1010,1006,2001}, x-SpriteLibrary.GetW(kind, spine,size)/2, y-SpriteLibrary.GetH(kind, spine,size)/2, SpriteLibrary.GetW(kind, spine,size), SpriteLibrary.GetH(kind, spine,size));
				if(tempI > -1){//碰撞
				
					// Kinds 55 and 57 bounce the hitting sprite instead of being hurt, except a 57
					// in std. The hitter gets wudi 0.1.
					if(kind == 55 || kind == 57){//反弹碰撞物
						if(!(kind == 57 && actionName.equals("std"))){
							
						GameBegin.GameSprite[tempI].wudi = 0.1f;
						gameBegin.addGameEffect(8, x, y+ SpriteLibrary.GetH(kind, spine,size)/2, 0, 1);

						//反弹
						float tempw = SpriteLibrary.GetW(GameBegin.GameSprite[tempI].kind, GameBegin.GameSprite[tempI].spine,GameBegin.GameSprite[tempI].size);
						float temph = SpriteLibrary.GetH(GameBegin.GameSprite[tempI].kind, GameBegin.GameSprite[tempI].spine,GameBegin.GameSprite[tempI].size);
						
						float tempw2 = SpriteLibrary.GetW(kind, spine,size);
						float temph2 = SpriteLibrary.GetH(kind, spine,size);
						
						// The heading is brought into the range 0 to 360 first, so the quadrant
						// tests below match.
						if (GameBegin.GameSprite[tempI].byMovejiaodu < 0) {
							GameBegin.GameSprite[tempI].byMovejiaodu += 360;
						}else if(GameBegin.GameSprite[tempI].byMovejiaodu >= 360){
							GameBegin.GameSprite[tempI].byMovejiaodu -= 360;
						}
						
						// In each quadrant, the gap between the facing x edges is compared with
						// the gap in y. The <= branch always gives 180 minus the angle, a mirror
						// across the vertical, and the else branch gives 360 minus the angle, a
						// mirror across the horizontal. For 30 these give 150 and 330.
						if (GameBegin.GameSprite[tempI].byMovejiaodu>0 && GameBegin.GameSprite[tempI].byMovejiaodu < 90) {
							
							float tempx = GameBegin.GameSprite[tempI].x + tempw/2;
							float tempy = GameBegin.GameSprite[tempI].y + temph;
							float tempx2 = x-tempw2/2;
							float tempy2 = y;
							if(Math.abs(tempx - tempx2) <= Math.abs(tempy2 - tempy)){
								GameBegin.GameSprite[tempI].byMovejiaodu += (90 - GameBegin.GameSprite[tempI].byMovejiaodu)*2;
							}else{
								GameBegin.GameSprite[tempI].byMovejiaodu -= GameBegin.GameSprite[tempI].byMovejiaodu*2;
							}
							
							
						}else if (GameBegin.GameSprite[tempI].byMovejiaodu > 90 && GameBegin.GameSprite[tempI].byMovejiaodu < 180) {
							float tempx = GameBegin.GameSprite[tempI].x - tempw/2;
							float tempy = GameBegin.GameSprite[tempI].y + temph;
							float tempx2 = x+tempw2/2;
							float tempy2 = y;
							if(Math.abs(tempx - tempx2) <= Math.abs(tempy2 - tempy)){
								GameBegin.GameSprite[tempI].byMovejiaodu -= (GameBegin.GameSprite[tempI].byMovejiaodu - 90)*2;
							
							}else{
								GameBegin.GameSprite[tempI].byMovejiaodu += (180 - GameBegin.GameSprite[tempI].byMovejiaodu)*2;
							}
						
						}else if (GameBegin.GameSprite[tempI].byMovejiaodu > 180 && GameBegin.GameSprite[tempI].byMovejiaodu < 270) {
							float tempx = GameBegin.GameSprite[tempI].x - tempw/2;
							float tempy = GameBegin.GameSprite[tempI].y;
							float tempx2 = x+tempw2/2;
							float tempy2 = y+temph2;
							if(Math.abs(tempx - tempx2) <= Math.abs(tempy2 - tempy)){
								GameBegin.GameSprite[tempI].byMovejiaodu += (270 - GameBegin.GameSprite[tempI].byMovejiaodu)*2;
								
							}else{
								GameBegin.GameSprite[tempI].byMovejiaodu -= (GameBegin.GameSprite[tempI].byMovejiaodu - 180)*2;
							}
						}else if (GameBegin.GameSprite[tempI].byMovejiaodu > 270 && GameBegin.GameSprite[tempI].byMovejiaodu < 360) {
							float tempx = GameBegin.GameSprite[tempI].x + tempw/2;
							float tempy = GameBegin.GameSprite[tempI].y;
							float tempx2 = x-tempw2/2;
							float tempy2 = y+temph2;
							if(Math.abs(tempx - tempx2) <= Math.abs(tempy2 - tempy)){
								GameBegin.GameSprite[tempI].byMovejiaodu -= (GameBegin.GameSprite[tempI].byMovejiaodu - 270)*2;
							
							}else{
								GameBegin.GameSprite[tempI].byMovejiaodu += (360 - GameBegin.GameSprite[tempI].byMovejiaodu)*2;
							}
						}else if(GameBegin.GameSprite[tempI].byMovejiaodu == 0){
							GameBegin.GameSprite[tempI].byMovejiaodu = 180;
						}else if(GameBegin.GameSprite[tempI].byMovejiaodu == 90){
							GameBegin.GameSprite[tempI].byMovejiaodu = 270;
						}else if(GameBegin.GameSprite[tempI].byMovejiaodu == 180){
							GameBegin.GameSprite[tempI].byMovejiaodu = 0;
						}else if(GameBegin.GameSprite[tempI].byMovejiaodu == 270){
							GameBegin.GameSprite[tempI].byMovejiaodu = 90;
						}
						// Brings the result back into 0 to 360; for example, 540 minus 170 gives
						// 370, which becomes 10.
						if (GameBegin.GameSprite[tempI].byMovejiaodu < 0) {
							GameBegin.GameSprite[tempI].byMovejiaodu += 360;
						}else if(GameBegin.GameSprite[tempI].byMovejiaodu >= 360){
							GameBegin.GameSprite[tempI].byMovejiaodu -= 360;
						}
						}
					}else if(kind == 10003){
						// The object breaks only while in std1; Complete frees it when death ends.
						// Rewards are skipped in fever and in the tutorial.
						if(actionName.equals("std1")){
							changeAction("death");
							if(!GameBegin.isFever && !Jiaoxue.instance().isjiaoxue()){
								AudioUtil.PlaySound2(AudioDef.Sound_broken_ogg);
								// 随机奖励
								switch (Library2.throwDice(0, 4)) {
								case 0:
									gameBegin.addGameEffect(64, x, y, 0, 1);
									gameBegin.PlayerBoom(-300, 0, new Rectangle(0, 0, GameConfig.SW, GameConfig.SH));
									break;
								case 1:
									gameBegin.addGameEffect(63, x, y, 0, 1);
									GameBegin.Item03_time = 10;
									break;
								case 2:
									gameBegin.addGameEffect(66, x, y, 0, 1);
									gameBegin.PlayerBoom(-1, 1004, new Rectangle(0, 0, GameConfig.SW, GameConfig.SH));
									break;
								case 3:
									gameBegin.addGameEffect(65, x, y, 10, 2);
									break;
								case 4:
									// 爆钱
									for (int i = 0; i < GameBegin.gameBaoQian.length; i++) {
										if(!GameBegin.gameBaoQian[i].youxiao){
											GameBegin.gameBaoQian[i].youxiao = true;
											// Drop amounts scale with GameData.guanka: at guanka
											// 2, each of the five item entries is 1500, and baonum
											// rolls between 5 and 7.
											GameBegin.gameBaoQian[i].diaobaolv = new int[]{10000, GameData.guanka + 10, GameData.guanka + 14, 10000, 1, 5};
											GameBegin.gameBaoQian[i].diaobaolv2 = new int[]{10000, 1, 3, 0, 0, 0};
											GameBegin.gameBaoQian[i].dropItems = new int[][]{{1, GameData.guanka * 500 + 500},
													{2, GameData.guanka * 500 + 500},
													{3, GameData.guanka * 500 + 500},
													{4, GameData.guanka * 500 + 500},
													{5, GameData.guanka * 500 + 500}};
											GameBegin.gameBaoQian[i].baotime = 0;
											GameBegin.gameBaoQian[i].baotimeMax = 0.15f;
											GameBegin.gameBaoQian[i].baonum = Library2.throwDice(GameData.guanka + 3, GameData.guanka + 5);
											GameBegin.gameBaoQian[i].x = x;
											GameBegin.gameBaoQian[i].y = y;
											GameBegin.gameBaoQian[i].w = (int)(150 * GameBegin.temp_zoom2x);
											GameBegin.gameBaoQian[i].h = (int)(50 * GameBegin.temp_zoom2y);
											break;
										}
									}
									break;
								default:
									break;
								}
							}
							// The hitting sprite is removed only when the object actually breaks.
							GameBegin.GameSprite[tempI].kind = -1;// 消失
							GameBegin.GameSprite[tempI].state = 0;// 消失
						}
					}else if(kind == 46){
						// Death2 ends in Complete, which sets off the blast; the hitting sprite is
						// used up at once.
						changeAction("death2");
						gameBegin.addGameEffect(8, x, y+ SpriteLibrary.GetH(kind, spine,size)/2, 0, 1);
						GameBegin.GameSprite[tempI].kind = -1;// 消失
						GameBegin.GameSprite[tempI].state = 0;// 消失
					}else{
					
						// For kinds 52, 53 and 54, a hit is ignored when the hitter's z is
						// positive, or when a 52 is already hurt. Otherwise the hurt animation
						// starts, unless already running, and the hitter is removed. Complete then
						// does the replacement when hurt ends.
						if(!(kind == 52 && actionName.equals("hurt") || GameBegin.GameSprite[tempI].z > 0)){
							
							if(!actionName.equals("hurt")){
								changeAction("hurt");
							}
							gameBegin.addGameEffect(8, x, y+ SpriteLibrary.GetH(kind, spine,size)/2, 0, 1);
							GameBegin.GameSprite[tempI].kind = -1;// 消失
							GameBegin.GameSprite[tempI].state = 0;// 消失	
						}
				
					}
				}
			}
			break;
		// Style 7 flies along byMovejiaodu. It is dropped once more than 50 zoomed units past SH
		// or either side. If it gets within 20 units below jidiY, it deals shAttackPower to the
		// base and is removed.
		case 7:// 按角度移动
			x += Library2.getAngleX(byMovejiaodu, byMoveSpeed*time);
			y += Library2.getAngleY(byMovejiaodu, byMoveSpeed*time);
			if (y > GameConfig.SH + 50*GameBegin.temp_zoom2 || x < -50*GameBegin.temp_zoom2 || x > GameConfig.SW+ 50*GameBegin.temp_zoom2) {
				kind = -1;//不显示
				state = 0;
			}else if(y < Gamejidi.jidiY -  20*GameBegin.temp_zoom2){//到达地狱
				Gamejidi.beiattack(shAttackPower);//扣血				
				kind = -1;//不显示
				state = 0;
			}else if(kind == 13 || kind == 27 || kind == 29 || kind == 37 || kind == 45 || kind == 11 || kind == 18 || kind == 38 || kind == 59 || kind == 31 || kind == 63){
				int index = gameBegin.GameSpriteCollision(id, 0, new int[]{1005,1006}, x-SpriteLibrary.GetW(kind, spine,size)/2, y-SpriteLibrary.GetH(kind, spine,size)/2, SpriteLibrary.GetW(kind, spine,size), SpriteLibrary.GetH(kind, spine,size));
				if(index > -1){
					life--;
					if(life <= 0){
						kind = -1;
						state = 0;
					}
					gameBegin.addGameEffect(8, x, y + SpriteLibrary.GetH(kind, spine,size)/2, 0, 1);
					if(GameBegin.GameSprite[index].kind == 1000||GameBegin.GameSprite[index].kind == 1100||GameBegin.GameSprite[index].kind == 1101||GameBegin.GameSprite[index].kind == 1102){
						GameBegin.GameSprite[index].life--;
						if(GameBegin.GameSprite[index].life <= 0){
							GameBegin.GameSprite[index].kind = -1;
							GameBegin.GameSprite[index].state = 0;
						}
					}
				}
			}
			break;
		}
		
	}
	
	// 攻击
	@Override
	public void Attack(int SpriteID, float time) {
		// 非攻击状态下，不执行
		if(state != 4){
			// Only attack mode (state 4) strikes.
			return;
		}
		
		
		// 眩晕或冰冻时，不执行
		if (Te_bingdong > 0 || Te_yunxuan > 0) {
			return;
		}

		// In std, the interval counts down, and atk starts when it reaches zero.
		if (spine.getCurrentActionName().equals("std")) {// 待机
			byAttackjiange -= time;
			if (byAttackjiange <= 0) {// 已经到了攻击间隔
				changeAction("atk");// 攻击
				// 开始攻击音效
				AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);

			}

		} else if (spine.getCurrentActionName().equals("atk")) {// 攻击中
			// Ranged shooters (styles 2 and 3) fire once atk passes atime: 0.6, 0.8 for kind 28,
			// 0.85 for kind 44. The interval is then re-rolled to its maximum times 0.8 to 1.2
			// (2.4 to 3.6 for a maximum of 3), which also stops a second shot in the same
			// animation, and the sprite returns to move mode.
			if (byMoveStyle == 3||byMoveStyle == 2) {// 远程
				float atime = 0.6f;
				if(kind == 28){
					atime = 0.8f;
				}else if(kind == 44){
					atime = 0.85f;
				}
				if (byAttackjiange <= 0 && spine.getPercentage()>=atime) {// 已经到了攻击间隔
					state = 3;
					byAttackjiange = byAttackjiange_max
							* Library2.throwDice(80, 120) / 100;
					// 远程攻击
					
					AudioUtil.PlaySound2(AudioDef.Sound_farshot_ogg);
					
					if (kind == 10) {
						gameBegin.addGameSprite(11, -1, level, (int)x, (int)y, -1, 270, false, false);//发射子弹
						gameBegin.addGameEffect(3, x, y, 0, 1);//子弹特效
					}else if(kind == 58){
						gameBegin.addGameSprite(59, -1, level, (int)x, (int)y, -1, 270, false, false);//发射子弹
					}else if(kind == 12){
						gameBegin.addGameSprite(13, -1, level, (int)x, (int)y, -1, 270, false, false);//发射子弹
					}else if(kind == 26){
						gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, 270, false, false);//发射子弹
					}else if(kind == 28){//金刚
						gameBegin.addGameSprite(29, -1, level, (int)x, (int)y, -1, 270, false, false);//发射子弹
					}else if(kind == 30){
						// Multi-shot kinds fan their projectiles around 270: 260 and 290, with 230
						// and 310 added for four.
						gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 290, false, false);//发射子弹
						gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 260, false, false);//发射子弹
					}else if(kind == 60){
						gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 290, false, false);//发射子弹
						gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 260, false, false);//发射子弹
						gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 310, false, false);//发射子弹
						gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 230, false, false);//发射子弹
					}else if(kind == 61){
						gameBegin.addGameSprite(63, -1, level, (int)x, (int)y, -1, 270, false, false);//发射子弹
					}else if(kind == 62){
						gameBegin.addGameSprite(63, -1, level, (int)x, (int)y, -1, 290, false, false);//发射子弹
						gameBegin.addGameSprite(63, -1, level, (int)x, (int)y, -1, 260, false, false);//发射子弹
					}else if(kind == 44){
						// Hard mode adds the outer pair, so kind 44 fires four shots instead of
						// two.
						if (!GameBegin.isHard) {
							gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 290, false, false);//发射子弹
							gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 260, false, false);//发射子弹
						}else{
							gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 290, false, false);//发射子弹
							gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 260, false, false);//发射子弹
							gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 310, false, false);//发射子弹
							gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 230, false, false);//发射子弹
						}
					}else  if(kind == 34||kind == 35||kind == 36){
						gameBegin.addGameSprite(37, -1, level, (int)x, (int)y, -1, 270, false, false);//发射子弹
					}
					

				}
			} else if(kind == 23){//自爆
				// Kind 23 explodes at 90% of atk: it damages the base, plays death1, enters state
				// 7, and is given 1500 zoomed speed, a random heading of 20 to 160 and a DeadTime
				// of 2 to 3.
				if (byAttackjiange <= 0 && spine.getPercentage()>=0.9f) {// 已经到了攻击间隔
					// 伤害
					Gamejidi.beiattack(shAttackPower);// 扣血
					// 切换动画
					changeAction("death1");// 自爆死亡
					state = 7;
					byMoveSpeed = 1500 * GameBegin.temp_zoom2y;// 移动速度
					byMovejiaodu = Library2.throwDice(20,160);// 移动角度
					DeadTime = (byte) Library2.throwDice(2,3);
					gameBegin.addGameEffect(32, x, y, 0, 1);
					AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);// 爆炸

				}
			} else {// 近程
				// Melee attackers hit the base at 70% of atk and re-roll the interval but stay in
				// state 4, so std and atk keep alternating.
				if (byAttackjiange <= 0 && spine.getPercentage()>=0.7f) {// 已经到了攻击间隔
					// 攻击间隔
					byAttackjiange = byAttackjiange_max
							* Library2.throwDice(80, 120) / 100;
					// 伤害
					Gamejidi.beiattack(shAttackPower);//扣血
				}
			}

		}
	}
	
	// 技能
	@Override
	public void jineng(float time) {
		// 无技能或眩晕、冰冻时，不执行
		if(byjinengtime == null || Te_bingdong > 0 || Te_yunxuan > 0){
			// 技能1中被冰冻或眩晕时恢复移动状态
			if(kind == 28 && state == 8 && (Te_bingdong > 0 || Te_yunxuan > 0)){
				state = 3;
			}
			return;
		}
		
		
		switch (state) {
		case 8:// 技能1攻击中
			// A cast ends once the action becomes std, which Complete sets after most skills, and
			// the sprite returns to move mode.
			if (actionName.equals("std")) {// 静止中
				// 切换状态
				state = 3;
				// 动画切换
				changeAction("walk");// 移动
			} else {//攻击
				switch (kind) {
				case 61:case 62://创建小兵
					// byjinengtime[2] is reset to 0 when a cast starts, so each effect fires once
					// per cast at 50%. Summons are made only while Enemy_zhaohuan_num is under 15:
					// one kind 57 for 61, two for 62, each living 5 units through byAttackjiange.
					if (spine.getPercentage() >= 0.5f && byjinengtime[2]<=0) {// 创建小兵
						if(GameBegin.Enemy_zhaohuan_num<15){
							int num = 2;
							if(kind==61){
								num = 1;
							}
							for(int i =0;i<num;i++){
								int tempI = gameBegin.addGameSprite(57, -1, level, Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY + 160 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 150 * GameBegin.temp_zoom2x)), 0, 0, false,true);
								if(tempI > -1){
									gameBegin.addGameEffect(4, GameBegin.GameSprite[tempI].x, GameBegin.GameSprite[tempI].y, tempI, 1);
									GameBegin.GameSprite[tempI].byAttackjiange = 5;
								}
								
							}
						}
						// The flag is set even when the cap blocked the summon, so the cast does
						// not retry.
						byjinengtime[2]=1;
					}
					break;
				case 30:case 60:
					if (spine.getPercentage() >= 0.5f && byjinengtime[2]<=0) {
						AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
						if(GameBegin.Enemy_zhaohuan_num<15){
							int tempnum = 2;
							if(kind==60){
								tempnum = 4;
							}
							for(int i=0;i<tempnum;i++){
								gameBegin.addGameEffect(70, Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY + 100 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 200 * GameBegin.temp_zoom2x)), level, 1);
							}
						}
						byjinengtime[2]=1;
					}
					break;
				// The progress flag steps 0, 1, 2, 3, so the left, centre and right shots fire at
				// 25%, 35% and 45%, once each.
				case 58://分三次发射
					if (spine.getPercentage() >= 0.25f && byjinengtime[2]<=0) {
						byjinengtime[2]=1;
						gameBegin.addGameSprite(59, -1, level, (int)(x-50 * GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
					}else if(spine.getPercentage() >= 0.35f && byjinengtime[2]==1){
						byjinengtime[2]=2;
						gameBegin.addGameSprite(59, -1, level, (int)x, (int)y, -1, 270, false, false);
					}else if(spine.getPercentage() >= 0.45f && byjinengtime[2]==2){
						byjinengtime[2]=3;
						gameBegin.addGameSprite(59, -1, level, (int)(x+50 * GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
					}
					break;
				case 17:// 护盾
					// Places three effect 31s at 225, 270 and 315 degrees, each carrying half the
					// attack.
					if (spine.getPercentage() >= 0.5f && byjinengtime[2]<=0) {
						byjinengtime[2]=1;
						//护盾
						for(int i = 0;i<3;i++){
							int tempI = gameBegin.addGameEffect(31, x, y, 20, 1);
							if(tempI > -1){
								GameBegin.GameEffect[tempI].jiaodu = i*45+225;
								GameBegin.GameEffect[tempI].shang = (short)(shAttackPower/2);
							}
						}
					}
					break;
				// Kind 5 splits. The clone is the same kind, placed 25 to 75 zoomed units to the
				// left and clamped on screen, starts invisible and briefly invulnerable, and gets
				// size 0.7 times the parent's and half the parent's speed added. Its life is
				// scaled by (size minus 0.2) and its attack by size, with a minimum of 1. From
				// size 1 the child is 0.7 at half life, and its own child is 0.49, which is under
				// 0.5 and so gets no skills.
				case 5:// 分裂复制
					if (spine.getPercentage() >= 0.5f && byjinengtime[2]<=0) {
						if(GameBegin.Enemy_zhaohuan_num<15 ){
							int tempI = gameBegin.addGameSprite(kind, -1, level, (int)(x-(Library2.throwDice(0,50)+25)*GameBegin.temp_zoom2), (int)y, byMoveSpeed, 0, false, true);
							if(tempI > -1){
								if ((GameBegin.GameSprite[tempI].x-SpriteLibrary.GetW(kind, spine,size)/2)<0) {
									GameBegin.GameSprite[tempI].x = SpriteLibrary.GetW(kind, spine,size)/2;
								}else{
									if ((GameBegin.GameSprite[tempI].x+SpriteLibrary.GetW(kind, spine,size)/2)>GameConfig.SW) {
										GameBegin.GameSprite[tempI].x = GameConfig.SW- SpriteLibrary.GetW(kind, spine,size)/2;
									}
								}
								gameBegin.addGameEffect(4, GameBegin.GameSprite[tempI].x, GameBegin.GameSprite[tempI].y, tempI, 1);
								GameBegin.GameSprite[tempI].Alpha = 0;
								GameBegin.GameSprite[tempI].wudi = 0.15f;
								GameBegin.GameSprite[tempI].size = size*0.7f;
								GameBegin.GameSprite[tempI].byMoveSpeed += byMoveSpeed*0.5f;
								if(GameBegin.GameSprite[tempI].size<0.5f){
									GameBegin.GameSprite[tempI].byjinengtime = null;
								}
								GameBegin.GameSprite[tempI].lifeMax = (int)(GameBegin.GameSprite[tempI].lifeMax*(GameBegin.GameSprite[tempI].size -0.2f));
								GameBegin.GameSprite[tempI].life = GameBegin.GameSprite[tempI].lifeMax;
								GameBegin.GameSprite[tempI].shAttackPower = (short)(GameBegin.GameSprite[tempI].shAttackPower*GameBegin.GameSprite[tempI].size);
								if(GameBegin.GameSprite[tempI].shAttackPower <=0){
									GameBegin.GameSprite[tempI].shAttackPower = 1;
								}
								
								// 移动动画
								state = 3;
								changeAction("walk");
								
								// The parent drops its skills after one successful split. If no
								// clone was made, the flag rises and this cast does not try again.
								byjinengtime = null;
								return;

							}
						}
						
						byjinengtime[2]+=1;
					}
					break;
				// For the 2 s that begins a kind 9 or 24 cast, every frame boosts each live sprite
				// in GameSprite slots 40 to 119 that is in move mode, is not kind 56 and for which
				// isEnemy is not 2: Te_speedup becomes 0.2 and speed is doubled from
				// org_byMoveSpeed.
				case 9:case 24:// 加速周围怪物
					byjinengtime[2] -= time;// 时间
					if (byjinengtime[2] <= 0) {
						changeAction("std");// 待机动画
					}
					for(int i = 40;i<120;i++){
						if(GameBegin.GameSprite[i].kind > -1 && SpriteLibrary.isEnemy(GameBegin.GameSprite[i].kind)!=2 && GameBegin.GameSprite[i].kind!=56 && GameBegin.GameSprite[i].state == 3){
							GameBegin.GameSprite[i].Te_speedup = 0.2f;
							GameBegin.GameSprite[i].byMoveSpeed = GameBegin.GameSprite[i].org_byMoveSpeed*2;
						}
					}
					break;
				case 20:
					// For kind 20, the cast start resets byjinengtime[2] to 0, so the first frame
					// already ends the cast and spawns effect 71.
					byjinengtime[2] -= time;// 时间
					if (byjinengtime[2] <= 0) {
						changeAction("std");// 待机动画
						gameBegin.addGameEffect(71, x, y, 2, 1);
					}
					break;
				// Kinds 15 and 16 dive at three times their speed, then attack from jidiY.
				case 15:case 16:// 快速下降
					y -= byMoveSpeed*3*time;
					if (y <= Gamejidi.jidiY) {
						y = Gamejidi.jidiY;
						state=4;
						changeAction("std");// 待机
					}
					break;
				case 4:case 6://向左冲
					// From 70% of the animation, kinds 4 and 6 dash left at 300 zoomed units
					// scaled by GameConfig.speed, stopping at the edge and sinking at four times
					// their speed down to jidiY.
					if (spine.getPercentage() >= 0.7f) {
						x -= 300 * GameBegin.temp_zoom2x * GameConfig.speed*time;
						if(x - SpriteLibrary.GetW(kind, spine,size)/2 < 0){
							x = SpriteLibrary.GetW(kind, spine,size)/2;
						}
						y-=byMoveSpeed*4*time;
						if (y <= Gamejidi.jidiY) {
							y = Gamejidi.jidiY;
						}
					}
					break;
				case 26:
					if (spine.getPercentage() >= 0.5f && byjinengtime[2]<=0) {
						AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
						//aoe攻击
						gameBegin.addGameEffect(33, x, y +SpriteLibrary.GetH(kind, spine,1), 0, 1);//技能1动画
						if(GameBegin.Enemy_zhaohuan_num<15 ){
							int tempnum = Library2.throwDice(2, 3);
							for(int i=0;i<tempnum;i++){
								gameBegin.addGameEffect(34, Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY + 100 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 200 * GameBegin.temp_zoom2x)), level, 1.5f);					
							}
						}
						byjinengtime[2]=1;
					}
					break;
				case 28://金刚技能
					// Kind 28 has two phases: effect 36 at 10%, then triple damage to the base at
					// 80%. Flag values 0, 1, 2 keep each to one time.
					if (spine.getPercentage() >= 0.1f && byjinengtime[2]<=0) {
						AudioUtil.PlaySound2(AudioDef.Sound_jingangskill2_ogg);
						byjinengtime[2]=1;
						//前面碎石
						gameBegin.addGameEffect(36, x, y, 1.5f, 1.7f);
					}else if (spine.getPercentage() >= 0.8f && byjinengtime[2]<=1) {
						byjinengtime[2]=2;
						//伤害
						Gamejidi.beiattack(shAttackPower*3);
					}
					break;
				case 44://划圆技能
					if (spine.getPercentage() >= 0.3f && byjinengtime[2]<=0) {
						//剑气
						if(GameBegin.Enemy_zhaohuan_num<15 ){
							int tempnum = Library2.throwDice(3, 5);
							for(int i=0;i<tempnum;i++){
								gameBegin.addGameEffect(38, Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY + 100 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 200 * GameBegin.temp_zoom2x)), level, 1);					
							}
						}
						byjinengtime[2]=1;
					}
					break;
				// At 90%, kinds 34 to 36 turn into a different one of these three kinds with the
				// same life, already walking. If no slot is free, nothing changes, and the next
				// frame tries again.
				case 36:case 34:case 35://变身
					if (spine.getPercentage() >= 0.9f) {
						AudioUtil.PlaySound2(AudioDef.Sound_baibianchange_ogg);
						int bianshen = kind;
						// The roll repeats until it differs; for example, a 35 becomes 34 or 36.
						while(bianshen ==kind){
							bianshen = 34 + Library2.throwDice(0, 2);
						}
						
						int tempI = gameBegin.addGameSprite(bianshen, -1, level, (int)x, (int)y, 0, 0, false, false);
						if(tempI > -1){
							GameBegin.GameSprite[tempI].life = life;
							gameBegin.addGameEffect(40, x, y, 0, 1);
							GameBegin.GameSprite[tempI].changeAction("walk");
							state = 0;
							// Enemy_num drops by one for the removed body.
							GameBegin.Enemy_num--;
							kind = -1;
						}

					}
					break;
				default :
					break;
				}
				
			}
			break;
		case 3:// 移动中
			// In move mode, each skill's countdown ticks.
			for (int i = 0; i < byjinengtime.length / 3; i++) {
				
				// 技能3只在半血以下且未进入金鹰状态时可用
				if(kind == 26 && i == 2){
					if(life <lifeMax/2 && isjinying <= 0){
						byjinengtime[i * 3] = 0;
					}else{
						byjinengtime[i * 3] = 1000;
					}
				}

				// A cooldown of 0 disables the skill, and countdowns pause during st. A skill
				// fires only from std or walk.
				if (byjinengtime[i * 3 + 1] > 0&&!actionName.equals("st")) {
					byjinengtime[i * 3] -= time;
					if ((actionName.equals("std") ||actionName.equals("walk"))&& byjinengtime[i * 3] <= 0 ) {//技能CD到
						// 切换状态
						state = (byte) (i + 8);
						// 切换动画
						switch (i) {
						case 0:
							changeAction("skill");// 技能1
							break;
						case 1:
							changeAction("skill2");// 技能2
							break;
						case 2:
							changeAction("skill3");// 技能3
							break;
						}
						
						// The cooldown is re-rolled to 0.5 to 1.5 times its base, and the progress
						// flag is cleared. For kinds 4 and 6, both skill timers are re-rolled
						// whenever either fires, and the flags are left alone.
						if(kind != 4 && kind != 6){
							byjinengtime[i * 3] = byjinengtime[i * 3 + 1]
									* Library2.throwDice(50, 150) / 100;
							byjinengtime[i * 3 + 2] = 0;
						}else{
							byjinengtime[0] = byjinengtime[1] * Library2.throwDice(50, 150) / 100;
							byjinengtime[3] = byjinengtime[4] * Library2.throwDice(50, 150) / 100;
						}
						// Kinds 9 and 24 set the progress slot to 2 as the length of their timed
						// skill. Kind 9 also attaches effect 2 to this sprite by id.
						if (kind == 9 && i ==0) {
							AudioUtil.PlaySound2(AudioDef.Sound_aperture_ogg);
							int tempI = gameBegin.addGameEffect(2, Enemy.this.x, Enemy.this.y, 20, 2);
							if(tempI > -1){
								GameBegin.GameEffect[tempI].gensuiID = id;
							}
							byjinengtime[i * 3 + 2] = 2;
						}else if (kind == 24 && i ==0) {
							AudioUtil.PlaySound2(AudioDef.Sound_flute_ogg);
							byjinengtime[i * 3 + 2] = 2;
							gameBegin.addGameEffect(72, Enemy.this.x, Enemy.this.y, 2, 1);
						}else if(kind == 36 && i ==1){
							AudioUtil.PlaySound2(AudioDef.Sound_baibianskill1_ogg);
						}
					}
				}
			}
			break;
		case 9:// 技能2攻击中
			if (actionName.equals("std")) {// 静止中
				// 切换状态
				state = 3;
				// 动画切换
				changeAction("walk");// 移动
			} else {
				switch (kind) {
				// Mirror of the skill 1 dash, going right and stopping at the right edge.
				case 4:case 6://向右冲
					if (spine.getPercentage() >= 0.7f) {
						x += 300 * GameBegin.temp_zoom2x * GameConfig.speed*time;
						if((x + SpriteLibrary.GetW(kind, spine,size)/2)>GameConfig.SW){
							x = GameConfig.SW - SpriteLibrary.GetW(kind, spine,size)/2;
						}
						y-=byMoveSpeed*4*time;
						if (y <= Gamejidi.jidiY) {
							y = Gamejidi.jidiY;
						}
					}
					break;
				case 61:case 62:
					// byjinengtime[5] is the skill 2 flag: two effect 70s for 61, four for 62, at
					// size 1.1, within the summon cap.
					if (spine.getPercentage() >= 0.5f && byjinengtime[5]<=0) {
						AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
						if(GameBegin.Enemy_zhaohuan_num<15 ){
							int tempnum = 2;
							if(kind==62){
								tempnum = 4;
							}
							for(int i=0;i<tempnum;i++){
								gameBegin.addGameEffect(70, Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY + 100 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 200 * GameBegin.temp_zoom2x)), level, 1.1f);
							}
						}
						byjinengtime[5]=1;
					}
					break;
				case 30:case 60://回血
					if (spine.getPercentage() >= 0.5f && byjinengtime[5]<=0) {
						// Heals a tenth of lifeMax, capped at full: with lifeMax 1000, 950 becomes
						// 1000.
						life += lifeMax/10;
						if(life>lifeMax){
							life = lifeMax;
						}
						byjinengtime[5]=1;
						gameBegin.addGameEffect(73, x, y, 2, 1);
					}
					break;
				case 58://同时发射三个
					if (spine.getPercentage() >= 0.7f && byjinengtime[5]<=0) {
						byjinengtime[5]=1;
						gameBegin.addGameSprite(59, -1, level, (int)(x-50 * GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
						gameBegin.addGameSprite(59, -1, level, (int)x, (int)y, -1, 270, false, false);
						gameBegin.addGameSprite(59, -1, level, (int)(x+50 * GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
					}
					break;
				case 26://随机方向连续发射
					// The threshold rises 0.1 with each shot, so a shot fires at 50%, 60%, 70% and
					// so on, at a random heading of 210 to 330, with a third of the attack. jiaodu
					// is set to heading minus 270 for the sprite's rotation.
					if (spine.getPercentage() >= 0.5f + byjinengtime[5]*0.1f) {
						if(byjinengtime[5] == 0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill1_ogg);
						}
						byjinengtime[5]+=1;
						int tempI = gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, Library2.throwDice(0, 120) + 210, false, false);
						if(tempI > -1){
							GameBegin.GameSprite[tempI].jiaodu = GameBegin.GameSprite[tempI].byMovejiaodu - 270;
							GameBegin.GameSprite[tempI].shAttackPower = (short)(shAttackPower/3);
						}
					}
					break;
				case 28://金刚技能
					// Phase 1 shows effect 37 at 10%. At 70%, three or four kind 10 sprites are
					// summoned, starting invisible and briefly invulnerable.
					if (spine.getPercentage() >= 0.1f && byjinengtime[5]<=0) {
						AudioUtil.PlaySound2(AudioDef.Sound_jingangskill3_ogg);
						byjinengtime[5]=1;
						gameBegin.addGameEffect(37, x, y, 0, 1);
					}else if (spine.getPercentage() >= 0.7f && byjinengtime[5]<=1) {
						byjinengtime[5]=2;
						//召唤小怪
						if(GameBegin.Enemy_zhaohuan_num<15){
							int num = Library2.throwDice(3, 4);
							for(int i=0;i<num;i++){
								int tempI = gameBegin.addGameSprite(10, -1, level, Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY + 100 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 200 * GameBegin.temp_zoom2x)), 0, 0, false, true);
								if(tempI > -1){
									gameBegin.addGameEffect(4, GameBegin.GameSprite[tempI].x, GameBegin.GameSprite[tempI].y, tempI, 1);
									GameBegin.GameSprite[tempI].Alpha = 0;
									GameBegin.GameSprite[tempI].wudi = 0.15f;
								}
							}
						}
					}
					break;
				case 44://划圆技能
					if (spine.getPercentage() >= 0.6f && byjinengtime[5]<=0) {
						AudioUtil.PlaySound2(AudioDef.Sound_huayuanskill3_ogg);
						byjinengtime[5]=1;
						// Makes one to four pairs at random spots. Effect 39 follows the new 49 or
						// 50, whose gensuiID points back at this caster for the heal or shot in
						// Move style 6.
						int tempnum = Library2.throwDice(1, 4);
						for(int i=0;i<tempnum;i++){
							int tempx = Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x));
							int tempy = Library2.throwDice((int)(Gamejidi.jidiY + 100 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 200 * GameBegin.temp_zoom2x));
							int tempEffectI = gameBegin.addGameEffect(39, tempx, tempy + 1, 20, 1);
							int tempI = gameBegin.addGameSprite(Library2.throwDice(0, 1) + 49, -1, level, tempx, tempy, 0, 0, false, false);
							if(tempEffectI > -1 && tempI > -1){
								GameBegin.GameEffect[tempEffectI].gensuiID = tempI;
								GameBegin.GameSprite[tempI].gensuiID = (short)id;
							}
						}
					}
					break;
				case 36://扇形发射
					// At 90%, fires a fan of five at 210, 240, 270, 300 and 330, each with half
					// the attack.
					if (spine.getPercentage() >= 0.9f && byjinengtime[5]<=0) {
						byjinengtime[5]=1;
						AudioUtil.PlaySound2(AudioDef.Sound_farshot_ogg);
						for(int i=0;i<5;i++){
							int tempI = gameBegin.addGameSprite(37, -1, level, (int)x, (int)y, -1, i*30+210, false, false);
							if(tempI > -1){
								GameBegin.GameSprite[tempI].jiaodu = GameBegin.GameSprite[tempI].byMovejiaodu - 270;
								GameBegin.GameSprite[tempI].shAttackPower = (short)(shAttackPower/2);
							}
						}
					}
					break;
				case 34://护甲回血
					if (spine.getPercentage() >= 0.8f && byjinengtime[5]<=0) {
						byjinengtime[5]=1;
						// Te_hujia is set to 1000 and effect 41 is attached; the 10% heal is given
						// only if the effect got a slot.
						Te_hujia = 1000;
						int tempI = gameBegin.addGameEffect(41, x, y, 1000, 1);
						if(tempI > -1){
							GameBegin.GameEffect[tempI].gensuiID = id;
							life += lifeMax/10;
							if(life>lifeMax){
								life = lifeMax;
							}
						}
						// Zeroing byjinengtime[4], the skill 2 cooldown, makes the cooldown loop
						// skip it from then on, so the armour is cast once per sprite.
						byjinengtime[4] = 0;
					}
					break;
				case 35://随机方向连续发射
					// Shots come at 65%, 80% and 95%, three random-heading kind 38 sprites per
					// cast.
					if (spine.getPercentage() >= 0.65f + byjinengtime[5]*0.15f) {
						if(byjinengtime[5] == 0){
							AudioUtil.PlaySound2(AudioDef.Sound_baibianskill3_ogg);
						}
						byjinengtime[5]+=1;
						gameBegin.addGameSprite(38, -1, level, (int)x, (int)y, -1, Library2.throwDice(0, 120) + 210, false, false);
					}
					break;
				default :
					break;
				}
			}
			break;
		case 10:// 技能3攻击中
			if (actionName.equals("std")) {// 静止中
				// 切换状态
				state = 3;
				// 动画切换
				changeAction("walk");// 移动
			} else {
				if(kind == 26){
					// Kind 26's third skill, at 80%, adds effect 35 offset by the sprite's width
					// and a long effect 60 that follows it. If effect 60 attaches, isjinying
					// becomes 2, speed becomes 1.5 times org_byMoveSpeed and attack rises by half
					// (40 to 60), and the positive isjinying blocks this skill afterwards.
					if(spine.getPercentage() >= 0.8f && byjinengtime[8]<=0){
						AudioUtil.PlaySound2(AudioDef.Sound_jushouskill3_ogg);
						byjinengtime[8]=1;
						gameBegin.addGameEffect(35, SpriteLibrary.GetW(kind, spine,size) + x, y, 0, 2);
						int tempI2 = gameBegin.addGameEffect(60, x, y, 10000, 1);
						if(tempI2 > -1){
							// 金鹰状态：加速并提升攻击
							isjinying = 2;
							GameBegin.GameEffect[tempI2].gensuiID = id;
							byMoveSpeed = org_byMoveSpeed*1.5f;
							shAttackPower = (short)(shAttackPower*1.5f);
						}
					}
				}else if((kind == 30||kind == 60) && spine.getPercentage() >= 0.5f && byjinengtime[8]<=0){
					if(GameBegin.Enemy_zhaohuan_num<15){
						int num = 1;
						for(int i =0;i<num;i++){
							int tempI = gameBegin.addGameSprite(57, -1, level, Library2.throwDice((int)(50 * GameBegin.temp_zoom2x), (int)(GameConfig.SW - 50 * GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY + 160 * GameBegin.temp_zoom2x), (int)(GameConfig.SH - 150 * GameBegin.temp_zoom2x)), 0, 0, false,true);
							if(tempI > -1){
								gameBegin.addGameEffect(4, GameBegin.GameSprite[tempI].x, GameBegin.GameSprite[tempI].y, tempI, 1);
								GameBegin.GameSprite[tempI].byAttackjiange = 5;
							}
						}
					}
					byjinengtime[8]=1;
				}
			}
			break;
		}
	}

	//远程移动
	public void GameyuanchengJiaodu(int gao, int gao2) {
		// gaodu_di is set when y is above gao, and gaodu_gao when y is below gao2; the else-if
		// keeps them exclusive.
		boolean gaodu_di = false;
		boolean gaodu_gao = false;
		int i = 360;
		if(y > gao){
			gaodu_di = true;
		}else if(y < gao2){
			gaodu_gao = true;
		}
		
		
		// Within one width of the left edge, the roll is 315 to 405, or 315 to 360 when gaodu_di,
		// or 360 to 405 when gaodu_gao; values over 359 wrap, so 380 becomes 20.
		if(x <= SpriteLibrary.GetW(kind, spine,size)){
			byMovejiaodu = Library2.throwDice((gaodu_gao ? 360 : 315) , (gaodu_di ? i : (i+45)));
			if(byMovejiaodu > 359){
				byMovejiaodu -= 360;
			}
		}else if(x >= GameConfig.SW - SpriteLibrary.GetW(kind, spine,size)){
			// Within one width of the right edge, the roll is 135 to 225, narrowed to 180 to 225
			// when gaodu_di and 135 to 180 when gaodu_gao.
			byMovejiaodu = Library2.throwDice((gaodu_di ?  180 : 135), (gaodu_gao ? 180 : 225));
		}else{
			// Away from the sides, gaodu_di picks 180 to 359, gaodu_gao picks 0 to 180, and
			// otherwise any heading may come.
			if(gaodu_di){
				byMovejiaodu = Library2.throwDice((180) , (359));
			}else if( gaodu_gao){
				byMovejiaodu = Library2.throwDice((0) , (180));
			}else{
				byMovejiaodu = Library2.throwDice((0) , (359));
			}
		}
	}
	
	/**
	 * Steps along the heading, then clamps x to half a width inside the screen and y between jidiY
	 * and SH minus 150 zoomed units. It returns true when any clamp applied, which makes Move
	 * style 3 choose a new heading.
	 */
	public boolean GameyuanchengMove(float time) {
		boolean chujie = false;
		//移动
		x += Library2.getAngleX(byMovejiaodu, byMoveSpeed*time);
		y += Library2.getAngleY(byMovejiaodu, byMoveSpeed*time);
		//到达边界
		if(x < SpriteLibrary.GetW(kind, spine,size)/2){
			x = SpriteLibrary.GetW(kind, spine,size)/2;
			chujie = true;
		}else if(x > GameConfig.SW - SpriteLibrary.GetW(kind, spine,size)/2){
			x = GameConfig.SW - SpriteLibrary.GetW(kind, spine,size)/2;
			chujie = true;
		}
		if(y > GameConfig.SH - GameBegin.temp_zoom2*150){
			y = GameConfig.SH - GameBegin.temp_zoom2*150;
			chujie = true;
		}else if(y < Gamejidi.jidiY){
			y = Gamejidi.jidiY;
			chujie = true;
		}
		return chujie;
	}
}
