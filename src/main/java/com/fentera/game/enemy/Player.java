/*
 * Drives the player's thrown and summoned sprites, chosen by `kind`: `initSprite2` sets speed,
 * action and attack values, `Move` advances them each frame and `Attack` checks them against
 * enemies. `Complete` reacts when an action ends, and `Move` and `Attack` read the `isComplete`
 * and action state it leaves. Many kinds reuse `shAttackPower` or `life` as stage counters rather
 * than as damage or health. Setting `kind` to -1 is how every path ends a sprite, which the
 * off-screen check in `Move` calls removal.
 */
package com.fentera.game.enemy;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.game.Sprite;
import com.fentera.game.SpriteLibrary;
import com.fentera.resource.AudioDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.util.libgdx.AudioUtil;

public class Player extends Sprite{

	public Player(GameBegin gameBegin) {
		super(gameBegin);
	}

	/**
	 * After an action ends, "std2" chains into "std1" and any other action sets `isComplete`. Kind
	 * 1005 loops "skill2" back to "skill", kind 1002 ends after its "skill", and kinds 2001 and
	 * 1105 end after any action.
	 */
	public void Complete(){
		if(actionName.equals("std2")){
			changeAction("std1");
		}else{
			isComplete = true;
		}
		if(kind == 1005){
			if(actionName.equals("skill2")){
				changeAction("skill");
			}
		}else if(kind == 1002){
			if(actionName.equals("skill")){
				kind = -1;
				state = 0;
			}
		}else if(kind ==2001||kind == 1105){
			kind = -1;
			state = 0;
		}
	}
	
	/**
	 * 
	 * @param speed
	 * @param jiaodu 移动的角度
	 * @param ispao 是否抛物线扔
	 * @param isxuli_zhaohuan 是否蓄力技能
	 * 
	 */
	public void initSprite2(float speed, float jiaodu, boolean ispao, boolean isxuli_zhaohuan) {
		byMovejiaodu = jiaodu;
		isPlayerXuli =isxuli_zhaohuan;

		if (ispao) {
			// For a throw, speed is the distance to the target point divided by a fixed 0.6 s, so
			// it lands on time; a 300-pixel distance gives 500 per second.
			float templvli = Library2.sqrtValue((int)x, (int)y, (int)Gamejidi.paoX, (int)Gamejidi.paoY);
			byMovetime = 0.6f;
			byMoveSpeed = templvli / byMovetime;
		} else {
			byMoveSpeed = speed;
		}
		
		
		// Kinds 2000 and 2001 keep their current action; kinds 1100 to 1105 play "atk" and all
		// others "roll".
		if(kind != 2000&&kind != 2001){
			if(kind == 1100||kind == 1101||kind == 1102||kind == 1103||kind == 1104||kind == 1105){
				changeAction("atk");
			}else{
				changeAction("roll");
			}
		}

		switch(kind){
		// Case 1105 has no break and falls into 1103, so its time becomes 5 + 3 = 8, while 1103
		// alone adds 3 to whatever value it already had.
		case 1105:
			byAttack_time = 5;
		case 1103:
			shAttackPower = 0;
			byAttackStyle = 4;
			byAttack_time = byAttack_time+3;
			break;
		case 1001:
			shAttackPower = 0;
			byAttackStyle = 2;
			// Level lengthens the attack; level 5 gives 3 + 1.5 = 4.5.
			byAttack_time = 3+level*0.3f;
			break;
		case 2000:
			byMoveStyle = SpriteLibrary.GetMoveStyle(kind);
			// A value of 2 starts the staged effects in `Move` cases 3 and 4, which count it down
			// through 1 to 0.
			shAttackPower = 2;
			break;
		case 2001:
			shAttackPower = 2;
			break;
		case 1005:
			byAttackStyle = 0;
			byAttackjiange = 0;
			lifeMax = (int) (1500*1.0f);
			byAttack_time = (10);
			// Life starts at 0 with a 1500 max, so the first `Attack` call already searches for a
			// target; after that, life acts as a countdown in milliseconds.
			life = 0;
			break;
		case 1010:
			byAttackStyle = 5;
			byAttack_time = (5);
			break;
		}

	}

	/**
	 * 移动
	 * @param time
	 */
	public void Move(float time) {
		switch (byMoveStyle) {

		case 5:
		case 0://直线
			// The sprite's rotation follows its heading only while rolling; any other action draws
			// it upright.
			if(spine.getCurrentActionName().equals("roll")){
				jiaodu = byMovejiaodu-90;
			}else{
				jiaodu = 0;
			}

			x += Library2.getAngleX(byMovejiaodu,
					byMoveSpeed * time);
			y += Library2.getAngleY(byMovejiaodu,
					byMoveSpeed * time);
			// Bounces apply only when the sprite is at an edge and moving toward it, so a sprite
			// already heading back is not flipped twice. Fever mode turns bouncing off and lets
			// sprites leave the screen.
			if(!GameBegin.isFever){
				if (x <= 0+SpriteLibrary.GetW(kind, spine, size)/2
						&& byMovejiaodu > 90&& byMovejiaodu < 270 ) {
					GameBegin.GameSpritefantan(this, true);
				} else if (x >= GameConfig.SW
						-SpriteLibrary.GetW(kind, spine, size)/2
						&& (byMovejiaodu < 90 || byMovejiaodu > 270 ) ) {
					GameBegin.GameSpritefantan(this, true);
				}else if(byMoveStyle==5
						&& y >= GameConfig.SH
						-SpriteLibrary.GetH(kind, spine, size)/2
						&& byMovejiaodu >0 && byMovejiaodu < 180)
				{
					GameBegin.GameSpritefantan(this, false);
				}
			}
			
			break;
		case 1://直线子弹
			
			if(spine.getCurrentActionName().equals("atk")){
				jiaodu = byMovejiaodu-90;
			}else if(spine.getCurrentActionName().equals("roll")){
				jiaodu = byMovejiaodu-90;
			}else{
				jiaodu = 0;
			}
			
			x += Library2.getAngleX(byMovejiaodu,
					byMoveSpeed * time);
			y += Library2.getAngleY(byMovejiaodu,
					byMoveSpeed * time);
			break;
		case 2://抛物线
			// The height offset z moves one way while more than 0.3 s remain and back the other
			// way after that, forming an arc. A small 1006 (size below 1) stays flat at -0.1 for
			// the whole flight.
			if (byMovetime > 0) {
				if(kind == 1006&&size<1){
					z = -1*0.1f;
				}else if (byMovetime > 0.3f) {
					z -= byMoveSpeed
							* time;
				} else {
					z += byMoveSpeed
							* time;
				}

				byMovetime -= time;
				// When the timer overshoots, the step is shortened to what was left; with 0.01 s
				// left and a 0.016 s frame, it moves for 0.01 s and ends on the target.
				if (byMovetime < 0) {
					time += byMovetime;
				}
				x += Library2.getAngleX(byMovejiaodu,
						byMoveSpeed * time);
				y += Library2.getAngleY(byMovejiaodu,
						byMoveSpeed * time);
				if (byMovetime <=0) {
					z = 0;
					if(kind == 1006){
						int item_x =  (int) x;
						int item_y =  (int) y;
						int item_w = (int) (SpriteLibrary.GetbaozaW(kind)*Math.max(size, 0.6f));
						int item_h =  (int) (SpriteLibrary.GetbaozaH(kind)*Math.max(size, 0.6f));
						// A negative first argument passes the damage amount, shAttackPower times
						// size, instead of an id. The blast area uses a size of at least 0.6.
						gameBegin.PlayerBoom(
								(int)(-1*shAttackPower*size),0,new Rectangle(item_x-item_w/2,item_y-item_h/2,item_w,item_h));
						AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
						int tempid = gameBegin.addGameEffect(
								8, item_x,
								item_y, 0,1);
						// It splits only if the explosion effect was created and the bomb was full
						// size. Each of the 5 children takes a random angle inside its own
						// 72-degree sector, so together they cover the full circle. Their size of
						// 0.6 keeps them from splitting again.
						if(tempid>=0){
							size = Math.max(size, 0.6f);
							if(size>=1){
								// 分裂成5个小的
								int tempmun = 5;
								for(int i=0;i<tempmun;i++){
									tempid = gameBegin.addGameSprite(kind,pc_index,
											-1,(int)x,(int)y,0,
											Library2.throwDice(i*72,(i+1)*72),true,false);
									if(tempid>=0){
										GameBegin.GameSprite[tempid].size=0.6f;
										GameBegin.GameSprite[tempid].byMovetime=Library2.throwDice(800,1500)/1000f;
										GameBegin.GameSprite[tempid].byMoveSpeed = Library2.throwDice(100, 200)*GameBegin.Gamezoomy*GameConfig.speed;
										GameBegin.GameSprite[tempid].shAttackPower = (short) shAttackPower;
									}
								}
							}
							
						}
						kind = -1;
					
					}else if(kind == 1010){//蛟龙出海
						int item_x =  (int) x;
						int item_y =  (int) y;
						int item_w = (int) (SpriteLibrary.GetbaozaW(kind)*Math.max(size, 0.6f));
						int item_h =  (int) (SpriteLibrary.GetbaozaH(kind)*Math.max(size, 0.6f));
						gameBegin.PlayerBoom(id,0,new Rectangle(item_x-item_w/2,item_y-item_h/2,item_w,item_h));
						AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
						gameBegin.addGameEffect(
								8, item_x,
								item_y, 0,1);
						
							int temp = gameBegin.addGameEffect(
									20, x,
									y, 10,1);
							if(temp>-1){
								GameBegin.GameEffect[temp].shang=500;
							}
						kind = -1;
					
					}else{
						// Landing for any other kind starts "skill", which `Complete` and `Attack`
						// handle from there.
						changeAction("skill");
					}
				}
			}
			break;

		case 3:
			// The sprite dashes left to mid-screen, howls, then dashes on until it passes -100
			// scaled, where it is removed and `Item02_num` decreases.
			if(actionName.equals("dash")){
				if(x>GameConfig.SW/2){
					x -= byMoveSpeed * time;
					if(x<=GameConfig.SW/2){
						changeAction("Howl");
					}
				}else{
					x -= byMoveSpeed * time;
					if(x<=-100*GameBegin.temp_zoom2){
						kind = -1;
						GameBegin.Item02_num--;
					}
				}
				
			}else if(actionName.equals("Howl")){
				// `shAttackPower` counts stages so each event fires once: the sound and effect at
				// 65% of the animation, then a full-screen blast at 85%. The dash resumes once
				// `Complete` has set `isComplete`.
				if(spine.getPercentage()>=0.65f
						&&shAttackPower==2){
					AudioUtil.PlaySound2(AudioDef.Sound_howl_ogg);
					gameBegin.addGameEffect(57, x
							-30*GameBegin.temp_zoom2,
							y + 80*GameBegin.temp_zoom2,0,1);
					shAttackPower=1;
				}else if(spine.getPercentage()>=0.85f
						&&shAttackPower==1){
					shAttackPower=0;
					gameBegin.PlayerBoom(-10000,3,new Rectangle(0,0,GameConfig.SW,GameConfig.SH));
				}else if(isComplete){
					changeAction("dash");
				}
			}
			break;	
		case 4://地裂斩
			if(kind == 1105){
				jiaodu = byMovejiaodu-90;
				// A row of up to 20 blasts runs along the heading, each 0.8 blast-widths past the
				// last so that they overlap. The row stops at the first one outside the screen
				// margins.
				if(spine.getPercentage()>=0.5f
						&&life>=99){
					float tempx = x;
					float tempy = y;
					for(int i = 0;i<20;i++){
						gameBegin.PlayerBoom(id,3,new Rectangle(
								tempx-SpriteLibrary.GetbaozaW(kind)/2,
								tempy-SpriteLibrary.GetbaozaH(kind)/2,
								SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
						tempx += Library2.getAngleX(byMovejiaodu,
								SpriteLibrary.GetbaozaW(kind)*0.8f);
						tempy += Library2.getAngleY(byMovejiaodu,
								SpriteLibrary.GetbaozaW(kind)*0.8f);
						
						if(tempy<-20*GameBegin.temp_zoom2
								||tempy>GameConfig.SH+50*GameBegin.temp_zoom2
								||tempx<-50*GameBegin.temp_zoom2
								||tempx>GameConfig.SW+50*GameBegin.temp_zoom2){
							break;
						}
					}
					// Life goes down by one per burst, so bursts continue only while it stays at
					// 99 or more.
					life--;
				}
				
				
			}else{
				// Same countdown as the howl: a sound at 20% and effect 62 at 90%.
				if(spine.getPercentage()>=0.2f
						&&shAttackPower==2){
					AudioUtil.PlaySound2(AudioDef.Sound_superman_ogg);
					shAttackPower=1;
				}else if(spine.getPercentage()>=0.9f
						&&shAttackPower==1){
					shAttackPower=0;
					gameBegin.addGameEffect(62, x, y,100,1.5f);
				}
				
			}
			
			break;
		}

		// 超出屏幕范围时移除
		if ((byMoveStyle != 3)
				&& (y < -20*GameBegin.temp_zoom2
						|| y > GameConfig.SH+50*GameBegin.temp_zoom2
						|| x < -50*GameBegin.temp_zoom2
						|| x > GameConfig.SW+50*GameBegin.temp_zoom2)) {
			if (!ismingzhong
					&& GameBegin.Fever_nomiss<=0
					&&kind !=1003
					&&kind !=1007
					&&kind != 1100
					&&kind != 1101
					&&kind != 1102
					&&kind != 1103
					&&kind != 1104
					&&kind != 1105) {
				if (!Jiaoxue.instance().isjiaoxue()) {
					GameBegin.i_miss++;
				}
				GameBegin.Combo_num = 0;
			}
			kind=-1;
		}
		
	}


	/**
	 * 攻击
	 * @param playerID
	 * @param time
	 */
	public void Attack(int playerID, float time) {
		// Kinds 1006, 2000, 1105 and 2001 never collide here; they deal damage only through
		// `Move`.
		if(kind != 1006&&kind != 2000&&kind != 1105&&kind != 2001){
			if(kind == 1005){//狗
				// Life drops 1000 per second, so with a 1500 max it strikes about every 1.5 s. If
				// no target is in range, life stays at 0 or below and the search repeats every
				// frame.
				life = (int) (life-time*1000);
				byAttack_time = byAttack_time -time;
				if(life<=0){
					int index = gameBegin.GameSpriteCollision(playerID, 1, null, x - SpriteLibrary.GetbaozaW(1005)
							/ 2, y - SpriteLibrary.GetbaozaH(1005)
							/ 2, SpriteLibrary.GetbaozaW(1005),SpriteLibrary.GetbaozaH(1005));
					if (index > -1) {
						life = lifeMax;
						gameBegin.PlayerBoom(playerID,-1,new Rectangle(x - SpriteLibrary.GetbaozaW(kind)
								/ 2, y - SpriteLibrary.GetbaozaH(kind)
								/ 2, SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));

						changeAction("skill2");
						if(GameData.getPlaypinzhi(pc_index)> 1){
							gameBegin.addGameEffect(10, x, y, 0,2);
						}else{
							gameBegin.addGameEffect(9, x, y, 0,2.5f);
						}
					}
		
				}
				// The sprite is removed once its 10 s have run out and it is back in "skill" after
				// a strike. It counts as a miss only if it never hit.
				if(byAttack_time <= 0
						&&spine.getCurrentActionName().equals("skill")){
					kind=-1;
					state = 0;
					if (!ismingzhong) {
						if (!Jiaoxue.instance().isjiaoxue()) {
							GameBegin.i_miss++;
						}
						GameBegin.Combo_num = 0;
					}
				}
				
			}else if(kind == 1002){//泰迪幼崽
				
				int index = gameBegin.GameSpriteCollision(playerID, 1);
				if(spine.getCurrentActionName().equals("roll")){
					if (index > -1) 
					{
						// On first contact it becomes invulnerable, turns toward the target and
						// nearly stops.
						wudi = 100;
						changeAction("skill");
						byMovejiaodu = Library2.getAngle(
								GameBegin.GameSprite[index].x - x,
								GameBegin.GameSprite[index].y - y
								);
						byMoveSpeed = 0.1f*GameBegin.temp_zoom2;
					}
				}else if(spine.getCurrentActionName().equals("skill")){
					// Setting speed to 0 after the strike stops the `byMoveSpeed>0` check from
					// firing it again later in the same animation.
					if(spine.getPercentage()>0.75f&&byMoveSpeed>0){
						AudioUtil.PlaySound2(AudioDef.Sound_press_ogg);
						gameBegin.PlayerBoom(playerID,-1,new Rectangle(x - SpriteLibrary.GetbaozaW(kind)
								/ 2, y - SpriteLibrary.GetbaozaH(kind)
								/ 2, SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));

						
						if(GameData.getPlaypinzhi(pc_index) == 0){
							gameBegin.addGameEffect(11, x, y, 0,1);
						}else if(GameData.getPlaypinzhi(pc_index) == 1){
							gameBegin.addGameEffect(12, x, y, 0,1);
						}else{
							gameBegin.addGameEffect(13, x, y, 0,1);
						}
						byMoveSpeed = 0;
					}
				}
			}else{
				int index = gameBegin.GameSpriteCollision(playerID, 1);
				if (index > -1) 
				{
					if(kind == 1001){//激光
						gameBegin.addGameEffect(14, x, y, 0,2.2f);
						gameBegin.PlayerBoom(playerID,-1,new Rectangle(x - SpriteLibrary.GetbaozaW(kind)
								/ 2, y - SpriteLibrary.GetbaozaH(kind)
								/ 2, SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
						
					}else if(kind == 1104){//爆破
						gameBegin.PlayerBoom((int)(-1*shAttackPower),0,new Rectangle(x - SpriteLibrary.GetbaozaW(kind)
								/ 2, y - SpriteLibrary.GetbaozaH(kind)/2, SpriteLibrary.GetbaozaW(kind),
										SpriteLibrary.GetbaozaH(kind)));
						AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
						gameBegin.addGameEffect(
								56, x,
								y, 0,1.2f);
					}else if(kind == 1009){//子弹
						gameBegin.addGameEffect(
								56, x,
								y+SpriteLibrary.GetbaozaH(kind)/2, 0,1);
						// This blast area starts at y rather than being centred on it.
						gameBegin.PlayerBoom(playerID,-1,new Rectangle(x - SpriteLibrary.GetbaozaW(kind)
								/ 2, y,
								SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
					}else{
						gameBegin.EmenyShouShang(playerID, index,
								false,Library2.throwDice(0, 2));
					}

					// Life is the number of hits left; a sprite with life 1 is removed on its
					// first hit.
					if(--life<=0){
						kind = -1;
						state = 0;
					}
				}

			}
		}
		
	}
	
}
