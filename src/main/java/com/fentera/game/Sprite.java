/*
 * One in-game actor (player figure, enemy or projectile) with per-instance stats, an optional
 * skeletal animation, timed status effects and a color tint; instances are recycled through
 * initSprite. Construct it with the owning GameBegin, call initSprite to reset every per-use field
 * and load stats for a kind and level from SpriteLibrary, then call updataSprite and paint each
 * frame. updataSprite first runs updataTeshu, which counts down the effect timers and applies burn
 * damage through GameBegin. It then eases the tint back to white and drives the spine, setting
 * isComplete when the animation ends. A negative kind or state NONE makes update and paint skip
 * the sprite; the three dead states freeze the timers and block changeAction.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.fentera.GameEngine.GameConfig;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.SpineUtil;

public class Sprite {
    /**
     * Values stored in state. NONE, like a negative kind, switches off updataSprite and paint.
     */
    public static final byte SPRITE_STATE_NONE = 0;//精灵死亡待机，什么也不做
    public static final byte SPRITE_STATE_NORMAL = 1;//精灵待机
    public static final byte SPRITE_STATE_STAND = 2;//精灵停止
    public static final byte SPRITE_STATE_MOVE = 3;//精灵移动
    public static final byte SPRITE_STATE_ATTACK = 4;//精灵攻击

    /**
     * Animation names handed to the spine; initSprite picks the starting one by kind and category.
     */
    public static final String Enemy_action0 = "st";
    public static final String Enemy_action01 = "hurt";
    public static final String Enemy_action02 = "death2";
    public static final String Enemy_action03 = "death1";
    public static final String Enemy_action04 = "std";
    public static final String Enemy_action05 = "walk";
    public static final String Enemy_action06 = "atk";
    public static final String Enemy_action07 = "skill";
    public static final String Enemy_action08 = "skill2";
    public static final String Enemy_action09 = "skill3";

    public static final String zidan_action0 = "atk";

    public static final byte Player_AttackStyle0 = 0;//单体
    public static final byte Player_AttackStyle01 = 1;//扇形
    public static final byte Player_AttackStyle02 = 2;//连击
    public static final byte Player_AttackStyle03 = 3;//范围
    public static final byte Player_AttackStyle04 = 4;//多段
    public static final byte Player_AttackStyle05 = 5;//后事攻击

    public static final byte Enemy_AttackStyle0 = 0;//单体
    public static final byte Enemy_AttackStyle01 = 1;//范围

    public static final byte Player_MoveStyle0 = 0;//大方向 6 0-2
    public static final byte Player_MoveStyle01 = 1;
    public static final byte Player_MoveStyle02 = 2;
    public static final byte Player_MoveStyle03 = 3;
    public static final byte Player_MoveStyle04 = 4;
    public static final byte Player_MoveStyle05 = 5;

    public static final byte Enemy_MoveStyle0 = 0;//大方向 7 0-2 yx
    public static final byte Enemy_MoveStyle01 = 1;
    public static final byte Enemy_MoveStyle02 = 2;
    public static final byte Enemy_MoveStyle03 = 3;
    public static final byte Enemy_MoveStyle04 = 4;
    public static final byte Enemy_MoveStyle05 = 5;
    public static final byte Enemy_MoveStyle06 = 6;
    public static final byte Enemy_MoveStyle07 = 7;
    public static final byte Enemy_MoveStyle08 = 8;



    public static final String Player_action0 = "std1";
    public static final String Player_action01 = "std2";
    public static final String Player_action02 = "ready1";
    public static final String Player_action03 = "ready2";
    public static final String Player_action04 = "roll";
    public static final String Player_action05 = "skill";
    public static final String Player_action06 = "skill2";
	


    /**
     * DEAD, DEAD2 and DEAD3 all freeze updataTeshu and make changeAction ignore requests.
     */
    public static final byte SPRITE_STATE_INJURE = 5;//精灵受击
    public static final byte SPRITE_STATE_DEAD = 6;//精灵死亡
    public static final byte SPRITE_STATE_DEAD2 = 7;//精灵死亡待机，什么也不做
    public static final byte SPRITE_STATE_JINENG1 = 8;// 技能
    public static final byte SPRITE_STATE_JINENG2 = 9;// 技能
    public static final byte SPRITE_STATE_JINENG3 = 10;// 技能
    public static final byte SPRITE_STATE_DEAD3 = 11;

    // 敌人spine
    public SpineUtil spine;

    public float[] byjinengtime;
    public boolean iszhaohuan = false;
    public byte isjinying = 0;
    public float size = 1;
    public float Alpha = 1;
    public float jiaodu = 0;
    public int[][] dropItems;
    public int[][] dropItems2;
    public boolean isPlayerXuli = false;
    public boolean ismingzhong = false;
    
   

    public boolean isComplete = false;

    /**
     * Tint multipliers sent to the spine as a Color each frame. Any value below 1 climbs back at 2
     * per second, so a flash down to 0 fades out in 0.5 s.
     */
    public float r = 1;
    public float g = 1;
    public float b = 1;

    public int pc_index = 0;
    public int id = -1;

    public int kind = -1;
    public byte state = SPRITE_STATE_NONE;
    public float x = -1;
    public float y = -1;
    public float z = 0;
    public byte DeadTime = 0;
    public int level = 0;
    public String actionName = "";
    public int life = -1;
    public int lifeMax = -1;
    /**
     * Countdown in seconds. When it reaches 0, an enemy of category 1 that is fully transparent
     * and at full life is made visible again.
     */
    public float wudi = 0;

    // 移动有关参数
    public float org_byMoveSpeed = 0;
    public byte byAttackStyle = -1;
    public float byAttack_time = 0;// 动作时间
    public short shAttackPower = 0;
    public short byAttackRate = 0;
    /**
     * Current cooldown and its per-kind maximum; initSprite randomizes the current value around
     * the maximum.
     */
    public float byAttackjiange = 0;
    public float byAttackjiange_max = 0;
    public byte byMoveStyle = 0;
    /**
     * Current move speed. org_byMoveSpeed holds the base value, which is restored when the slow or
     * speed-up timer runs out.
     */
    public float byMoveSpeed = 0;
    public float byMovejiaodu = 0;// 攻击动作的攻击角度
    public float byMovetime = 0; // 跳跃用的总时间
    public float byMovejiaodu_bianhua = 0;

    /**
     * Status timers in seconds, counted down by updataTeshu while the sprite is not dead.
     */
    public float Te_yunxuan = 0;
    public float Te_jiansu = 0;
    public float Te_zhongdu = 0;
    public float Te_bingdong = 0;
    public float Te_zhuoshao = 0;
    public float Te_hujia = 0;
    public float Te_speedup = 0;
    public float Te_fantan = 0;
    public float Te_huo = 0;
    public float Te_bing = 0;
    public float Te_lei = 0;

    public boolean isgensui = false;
    public short gensuiID = -1;

    public int[] diaobaolv = new int[6];
    public boolean isSpine = false;
    public GameBegin gameBegin;

    /**
     * The GameBegin kept here, like the spine object, survives initSprite and receives the burn
     * damage calls.
     */
    public Sprite(GameBegin gameBegin) {
        this.gameBegin = gameBegin;
    }

    // 预准备
    public void initSprite(int kind, int pc_index, int dengji, int x, int y, int state,int id) {
       // Resets every per-use field so a recycled instance carries nothing from its previous life,
       // except spine and gameBegin, which are reused. dengji becomes the level used for the HP
       // and attack lookups.
       this.id = id;


        byjinengtime = null;

        iszhaohuan = false;
        isComplete = false;
        size = 1;
        Alpha = 1;
        jiaodu = 0;
        DeadTime = 0;
        isPlayerXuli = false;
        ismingzhong = false;

        this.pc_index = pc_index;

        r = 1;
        g = 1;
        b = 1;

        actionName = "";

        this.state = (byte) state;
        this.x = x;
        this.y = y;

        this.z = 0;
        this.level = dengji;
        Te_huo = 0;
        Te_bing = 0;
        Te_lei = 0;
        wudi = 0;
        isjinying = 0;
        diaobaolv = null;
        dropItems = null;
        dropItems2 = null;
        // Life starts full at the per-kind, per-level maximum.
        this.lifeMax = SpriteLibrary.GetHP(kind, dengji);
        life = lifeMax;

        byAttackStyle = (byte) SpriteLibrary.GetAttackStyle(kind);
        byAttack_time = SpriteLibrary.GetAttackStyle_time(kind);
        this.shAttackPower = (short) SpriteLibrary.GetAp(kind, dengji);
        this.byAttackRate = (short) SpriteLibrary.GetAttackRate(kind);
        byAttackjiange_max = SpriteLibrary.GetCD(kind);
        // The starting cooldown is randomized between 80% and 120% of the maximum; a maximum of
        // 2.0 with a roll of 95 gives 1.9.
        byAttackjiange = byAttackjiange_max * Library2.throwDice(80, 120) / 100;
        byMoveStyle = SpriteLibrary.GetMoveStyle(kind);
        // Speed is scaled by the global zoom and speed factor, then copied into org_byMoveSpeed
        // below so the timers can restore it.
        this.byMoveSpeed = SpriteLibrary.GetSp(kind) * GameBegin.Gamezoomy * GameConfig.speed;
        byMovejiaodu = 0;
        byMovetime = 0;
        byMovejiaodu_bianhua = 0;

        org_byMoveSpeed = byMoveSpeed;

        Te_yunxuan = 0;
        Te_jiansu = 0;
        Te_zhongdu = 0;
        Te_hujia = 0;
        Te_bingdong = 0;
        Te_zhuoshao = 0;
        Te_speedup = 0;
        Te_fantan = 0;

        isgensui = false;
        gensuiID = -1;
        // For a negative kind, no animation is loaded and isSpine keeps whatever value it had from
        // earlier use.
        if (kind > -1) {
            String temp = SpriteLibrary.GetSpriteJson(kind,
                    GameData.getPlaypinzhi(pc_index));
            // An empty skeleton string marks the sprite as non-skeletal, and update and paint then
            // draw nothing for it.
            if (!temp.equals("")) {
                isSpine = true;
                // The SpineUtil is created once and re-initialised on later uses.
                if (spine == null) {
                    spine = new SpineUtil();
                }
                // Kinds 2000, 2001 and 10003 start on fixed animations before the category switch
                // is consulted.
                if (kind == 2000) {
                    spine.init(temp, "dash");
                    actionName = "dash";
                } else if (kind == 2001) {
                    spine.init(temp, Player_action02);
                    actionName = Player_action02;
                } else if (kind == 10003) {
                    spine.init(temp, zidan_action0);
                    actionName = zidan_action0;
                } else {
                    // 默认角色待机动作
                    switch (SpriteLibrary.isEnemy(kind)) {
                        // Category 0 starts on the standing pose, except kinds 1100–1105, which
                        // start on the attack animation. Categories not listed below leave
                        // actionName empty and set no animation.
                        case 0:
                            if (kind == 1100 || kind == 1101 || kind == 1102 || kind == 1103 || kind == 1104||kind == 1105) {
                                spine.init(temp, Enemy_action06);
                                actionName = Enemy_action06;
                            } else {
                                spine.init(temp, Player_action0);
                                actionName = Player_action0;
                            }
                            break;
                        case 1:
                        case 5:
                            spine.init(temp, Enemy_action04);
                            actionName = Enemy_action04;
                            break;
                        case 2:
                            spine.init(temp, Enemy_action06);
                            actionName = Enemy_action06;
                            break;
                        case 4:
                            spine.init(temp, Enemy_action0);
                            actionName = Enemy_action0;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                isSpine = false;
            }
        }
        // kind is written only after loading, so the SpriteLibrary lookups above use the
        // parameter, not the old field.
        this.kind = kind;


    }

    public void Move(float time) {

    }

    public void Attack(int SpriteID, float time) {
    }

    public void jineng(float time) {
    }

    public void initSprite2(float speed, float jiaodu, boolean ispao,boolean isxuli_zhaohuan) {
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * @param action
     *            敌人的动作
     */
    public void changeAction(String action) {
        // Clears isComplete even when the call below is ignored because the same action is already
        // playing.
        isComplete = false;
        changeAction(action, true, false,false);
    }

    /**
     * Acts only for a live skeletal sprite with a valid kind, and only when the action differs
     * from the current one or qiangzhi forces a replay of the same one. isadd queues the animation
     * after the current one; otherwise it replaces it at once.
     */
    public void changeAction(String action, boolean loop, boolean isadd,boolean qiangzhi) {
        if (kind >=0 && state != SPRITE_STATE_NONE && isSpine
                && (qiangzhi || !action.equals(actionName))
                && state != SPRITE_STATE_DEAD
                && state != SPRITE_STATE_DEAD2
                && state != SPRITE_STATE_DEAD3) {

            actionName = action;

            if (isadd) {
                spine.addAction(action, loop);
            } else {
                spine.setAction(action, loop, null);
            }
            isComplete = false;

        }

    }

    public void updataSprite(float time) {
        // Inactive sprites skip timers, tint and animation alike.
        if (kind <0 || state == SPRITE_STATE_NONE)
            return;

        // Timers run before the spine update, so an animation set when a stun expires is already
        // in place this frame.
        updataTeshu(time);


        if (r < 1) {
            r += time * 2;
            if (r > 1) {
                r = 1;
            }
        }
        if (b < 1) {
            b += time * 2;
            if (b > 1) {
                b = 1;
            }
        }
        if (g < 1) {
            g += time * 2;
            if (g > 1) {
                g = 1;
            }
        }

        if (isSpine) {
            // The drawn y is lowered by z times the approximate sine of byMovejiaodu, so a z of 0
            // draws at (x,y). A new Color is built every frame from the tint and Alpha.
            spine.update(x, y
                            - Library2.transformcoordinateY(z, byMovejiaodu),
                    size, size, jiaodu, false, false, new Color(r, g, b, Alpha));
            if (spine.isComplete()) {
                Complete();
            }
        }

    }

    public void paint() {
        // Drawing needs the same conditions as updating, plus a loaded skeleton.
        if (kind>=0 && state != SPRITE_STATE_NONE) {
            if (isSpine)
                spine.draw();
        }
    }

    public static void paintSpriteyingzi(Sprite sprite, float yiy) {
    }

    public void updataTeshu(float time) {
        // Dead sprites keep their remaining effect times unchanged.
        if(state == SPRITE_STATE_DEAD||state == SPRITE_STATE_DEAD2||state == SPRITE_STATE_DEAD3)
            return;

        if (Te_huo > 0) {
            Te_huo -= time;
            if (Te_huo <= 0) {
                Te_huo = 0;
            }
        }
        if (Te_bing > 0) {
            Te_bing -= time;
            if (Te_bing <= 0) {
                Te_bing = 0;
            }
        }
        if (Te_lei > 0) {
            Te_lei -= time;
            if (Te_lei <= 0) {
                Te_lei = 0;
            }
        }
        if (Te_yunxuan > 0){
            Te_yunxuan -= time;
            if (Te_yunxuan <= 0) {
                Te_yunxuan = 0;
                // The standing animation is set on the spine directly, so actionName keeps its old
                // value, and a later changeAction to that old name is ignored unless forced.
                if (isSpine)
                    spine.setAction("std",true,null);
            }
        }
        if (Te_jiansu > 0) {
            Te_jiansu -= time;
            if (Te_jiansu <= 0) {
                Te_jiansu = 0;
                byMoveSpeed = org_byMoveSpeed;
            }
        }
        if (Te_zhongdu > 0) {
            Te_zhongdu -= time;
            if (Te_zhongdu <= 0) {
                Te_zhongdu = 0;
            }
        }
        if (Te_hujia > 0) {
            Te_hujia -= time;
            if (Te_hujia <= 0) {
                Te_hujia = 0;
            }
        }
        if (Te_bingdong > 0){
            Te_bingdong -= time;
            if (Te_bingdong <= 0) {
                Te_bingdong = 0;
            }
        }
        // 灼烧每过一整秒扣一次血
        for (float i = 10.0f; i > 0; i -= 1) {
            // Inside a loop over each whole second from 10 down to 1, a tick lands when the burn
            // time crosses that second this frame. 3.05 with a step of 0.1 crosses 3 once; a step
            // of 2.5 crosses 3 and 2, giving two ticks. Burn time above 10 only starts ticking
            // when it falls past 10.
            if (Te_zhuoshao > i && Te_zhuoshao - time <= i) {
                // Each tick takes a tenth of the current life, clamped to 1..100: life 450 loses
                // 45, life 5000 loses 100, life 7 loses 1.
                int shang = life / 10;

                if (shang < 1) {
                    shang = 1;
                } else if (shang > 100) {
                    shang = 100;
                }
                // A non-lethal tick is applied here with a floating number. A lethal one goes to
                // GameBegin.EmenyShouShang as a negative amount with this id and a random 0–2.
                if(life > shang) {
                    life -= shang;
                    gameBegin.addGameEffect(0, x, y + SpriteLibrary.GetH(kind, spine, size), shang, 1.0f);
                }else {
                    gameBegin.EmenyShouShang(-shang, id, true,  Library2.throwDice(0,2));
                }
            }
        }
        if (Te_zhuoshao > 0) {
            Te_zhuoshao -= time;
            if (Te_zhuoshao <= 0) {
                Te_zhuoshao = 0;
            }
        }
        if (Te_speedup > 0) {
            Te_speedup -= time;
            if (Te_speedup <= 0) {
                Te_speedup = 0;
                byMoveSpeed = org_byMoveSpeed;
            }
        }
        // Not clamped, so this timer can end a little below 0.
        if (Te_fantan > 0){
            Te_fantan -= time;
        }
        if (wudi > 0) {
            wudi -= time;
            if (wudi <= 0) {
                wudi = 0;
                // Only enemies of category 1 that are invisible and unhurt get their alpha
                // restored.
                if (SpriteLibrary.isEnemy(kind) == 1 && Alpha <= 0
                        && life >= lifeMax) {
                    Alpha = 1;
                }
            }

        }
    }

    /**
     * Called by updataSprite once the spine reports that its animation has finished; changeAction
     * clears the flag again.
     */
    public void Complete() {
        isComplete = true;
    }


}
