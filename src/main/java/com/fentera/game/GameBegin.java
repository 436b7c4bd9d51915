package com.fentera.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.Enemy;
import com.fentera.game.enemy.Player;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.Background;
import com.fentera.game.scenedata.LevelData;
import com.fentera.game.scenedata.MonsterActor;
import com.fentera.game.scenedata.MonsterData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_GAMEBUY;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Pause;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The battle of one stage: enemies come down in waves to the wall (Gamejidi), the player fires
 * vegetables from the slingshot by dragging down from it, towers (Gamefangyuta) help. Its state is
 * static so that sprites and screens reach it. GameSprite slots 0-39 are Player shots, 40-119
 * Enemy sprites. Stage 1 of the first world plays GameScript instead of the stage's monsters. The
 * stage is won when every wave is out and no enemy is left, or a time-limited one outlasts its
 * time; it is lost inside Gamejidi when the wall falls.
 */
public class GameBegin extends com.fentera.GameEngine.Module {

	/** One effect slot: a particle at x, y that follows sprite gensuiID while that one lives. */
	public static class Effect {
		public ParticleEffect pe;
		public int kind = -1;
		public int gensuiID = -1;
		public float jiaodu;
		public short shang;
		String path;
		float x, y, value, time;
	}

	public static Sprite[] GameSprite;
	public static Effect[] GameEffect;
	public static GameBaoQian[] gameBaoQian;
	public static float temp_zoom2, temp_zoom2x, temp_zoom2y, Gamezoomy;
	public static TextureAtlas.AtlasRegion[] ar_item;
	/** Item id of each ar_item icon: props 0-3, then the GameBg02 items. */
	public static int[] ar_item_id = { 0, 1, 2, 3, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 40, 41, 42, 43, 44, 45, 46 };
	public static TextureAtlas.AtlasRegion ar_cd, ar_cd2, ar_item_bg, ar_Number03;
	public static float[] daojuCD = new float[4];
	public static final float[] daojuCD_max = { 10, 10, 20, 15 };
	public static boolean isFever, Feverbegin, GameEnd, isHard;
	public static float Fever_nomiss, game_time, Item03_time;
	public static int Combo_num, game_type, icoke, i_playernum, i_miss, i_wave, jinbi, baoshi, defen, fuhuo;
	public static int Item02_num, Enemy_zhaohuan_num, Enemy_num, skill_addjinbi, skill_addap;

	static final String[] EF = { "particle/EF_Hit.p", "particle/EF_Mark.p", "particle/EF_Buff.p", "particle/EF_Trail.p" };
	static final String[] SOUNDS = { AudioDef.Sound_aperture_ogg, AudioDef.Sound_baibianchange_ogg,
			AudioDef.Sound_baibianskill1_ogg, AudioDef.Sound_baibianskill3_ogg, AudioDef.Sound_broken_ogg,
			AudioDef.Sound_carrot_ogg, AudioDef.Sound_charge_ogg, AudioDef.Sound_citywall_ogg, AudioDef.Sound_explosion_ogg,
			AudioDef.Sound_farshot_ogg, AudioDef.Sound_flute_ogg, AudioDef.Sound_howl_ogg, AudioDef.Sound_huayuanskill3_ogg,
			AudioDef.Sound_jingangskill1_ogg, AudioDef.Sound_jingangskill2_ogg, AudioDef.Sound_jingangskill3_ogg,
			AudioDef.Sound_jushouskill1_ogg, AudioDef.Sound_jushouskill2_ogg, AudioDef.Sound_jushouskill3_ogg,
			AudioDef.Sound_laugh_ogg, AudioDef.Sound_mushroom_ogg, AudioDef.Sound_npcattack_ogg, AudioDef.Sound_onion_ogg,
			AudioDef.Sound_pea_ogg, AudioDef.Sound_pepper_ogg, AudioDef.Sound_potato_ogg, AudioDef.Sound_press_ogg,
			AudioDef.Sound_slingshot_ogg, AudioDef.Sound_superman_ogg, AudioDef.Sound_tomato_ogg, AudioDef.Sound_npcdie_ogg,
			AudioDef.Sound_npchurt_ogg, AudioDef.Sound_fever_ogg, AudioDef.Sound_coinsdown_ogg, AudioDef.Sound_reply_ogg,
			AudioDef.Sound_click_ogg };
	/**
	 * Lessons a battle of world 1 begins from the stage on where what they teach first comes up,
	 * one a battle: {lesson, stage}. 2 the shot (its steps 3 and 6 wait for one), 9-12 props 0-3.
	 */
	static final int[][] LESSONS = { { 2, 2 }, { 9, 3 }, { 10, 4 }, { 11, 5 }, { 12, 6 } };
	/** Kinds besides the enemies 0-65 whose skeletons a battle may show. */
	static final int[] KINDS = { 1100, 1101, 1102, 1103, 1104, 1105, 2000, 2001, 10003 };

	int stageId;
	SceneData sceneData;
	Background bg;
	Component hud;
	CCLabelAtlas hpNum, waveNum, coinNum, timeNum, enemyNum;
	Gamejidi gamejidi;
	Gamefangyuta gamefangyuta;
	Gamebutton[] props;
	TextureAtlas.AtlasRegion arNumber, arFever;
	LinkedHashSet<String> spines = new LinkedHashSet<String>();
	final Rectangle screen = new Rectangle(), box = new Rectangle();
	ArrayList<Actor> monsters;
	boolean[] spawned;
	boolean spawnDone;
	int maxWave;
	float waveTime, feverTime;
	short[][][] script;
	int row, cmd, scriptLevel;
	float scriptWait;

	public GameBegin(int stageId) {
		// Stages 1-40 of each world are numbered on through the worlds: world 2's stage 1 is 41.
		this.stageId = stageId < 1000 ? GameData.guanka * 40 + stageId : stageId;
	}

	@Override
	public void loadAssetManager() {
		// Fresh actors: a cached scene keeps regions of atlases released after the last visit.
		SceneData.scencedataMap.remove(stageId);
		sceneData = SceneData.getSceneData(stageId);
		bg = new Background(sceneData, GameConfig.f_zoom);
		bg.loadAssetManager();
		ResourceManager.addTextureAtlas(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.addTextureAtlas(OtherImageDef.GameBg02Texture_atlas);
		for (String s : SOUNDS) {
			ResourceManager.addSound(s);
		}
		for (String p : EF) {
			ResourceManager.addParticle(p);
		}
		spines.add(SpineDef.spine_NPC_Towers_json);
		// the shot lesson's (2) demos
		spines.add(SpineDef.spine_htp_json);
		for (int k = 0; k < 66 + KINDS.length; k++) {
			spines.add(SpriteLibrary.GetSpriteJson(k < 66 ? k : KINDS[k - 66], 0));
		}
		for (int p : GameData.player) {
			if (p > -1) {
				spines.add(SpriteLibrary.GetSpriteJson(GameData.player_beibao[p][1], GameData.getPlaypinzhi(p)));
			}
		}
		spines.remove("");
		for (String s : spines) {
			SpineData.load(s);
		}
		hud = Component.load(ResourceManager.getFile(CocoUIDef.uijson_gamehud_json));
		hud.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		// The field is laid out for a height of 800.
		temp_zoom2 = temp_zoom2x = temp_zoom2y = Gamezoomy = GameConfig.SH / 800f;
		game_type = GameData.guanka_type;
		isHard = GameData.isHardModel;
		isFever = Feverbegin = GameEnd = false;
		Fever_nomiss = Item03_time = 0;
		Combo_num = icoke = i_playernum = i_miss = jinbi = baoshi = defen = fuhuo = 0;
		Item02_num = Enemy_zhaohuan_num = Enemy_num = skill_addjinbi = skill_addap = 0;
		i_wave = 1;
		Arrays.fill(daojuCD, 0);
		for (int[] r : GameData.GameAddItem) {
			r[1] = 0;
		}
		game_time = ((LevelData) SceneData.getActorData(SceneData.TYPE_LEVELDATA, stageId)).getTime();
		screen.set(0, 0, GameConfig.SW, GameConfig.SH);

		GameSprite = new Sprite[120];
		for (int i = 0; i < GameSprite.length; i++) {
			GameSprite[i] = i < 40 ? new Player(this) : new Enemy(this);
		}
		GameEffect = new Effect[60];
		for (int i = 0; i < GameEffect.length; i++) {
			GameEffect[i] = new Effect();
		}
		gameBaoQian = new GameBaoQian[3];
		for (int i = 0; i < gameBaoQian.length; i++) {
			gameBaoQian[i] = new GameBaoQian(this);
		}
		ar_item = new TextureAtlas.AtlasRegion[ar_item_id.length];
		for (int i = 0; i < ar_item.length; i++) {
			int id = ar_item_id[i];
			ar_item[i] = ResourceManager.getAtlasRegion(id < 4 ? "otherImage/GameBg/item_0" + (id + 1) + ".png"
					: "otherImage/GameBg02/Item" + id + ".png");
		}
		ar_cd = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_cd_png);
		ar_cd2 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_cd01_png);
		ar_item_bg = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_item_bg_png);
		ar_Number03 = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_Number03_png);
		arNumber = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_Number01_png);
		arFever = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_text_fever_png);

		gamejidi = new Gamejidi(this);
		gamefangyuta = new Gamefangyuta(this);
		props = new Gamebutton[4];
		TextureAtlas.AtlasRegion grid = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_propgird_png);
		for (int k = 0; k < props.length; k++) {
			float x = (51 + 83 * (k % 2)) * GameConfig.f_zoom;
			props[k] = new Gamebutton(grid, k, k < 2 ? x : GameConfig.SW - x, 51 * GameConfig.f_zoom);
			props[k].size = GameConfig.f_zoom / temp_zoom2;
		}
		bg.initialize();
		hud.init();
		hud.addUITouchListener(this);
		hpNum = (CCLabelAtlas) hud.getComponent("hp_num");
		waveNum = (CCLabelAtlas) hud.getComponent("wave_num");
		coinNum = (CCLabelAtlas) hud.getComponent("coin_num");
		timeNum = (CCLabelAtlas) hud.getComponent("time_num");
		enemyNum = (CCLabelAtlas) hud.getComponent("enemy_num");

		monsters = sceneData.getAllActorListByType(SceneData.TYPE_MONSTER);
		spawned = new boolean[monsters.size()];
		if (GameData.guanka == 0 && stageId == 1) {
			script = new GameScript().ScriptData[0];
			// The slingshot lesson; Gamejidi lets a move start the pull while it runs.
			Jiaoxue.instance().begin(7, null, null);
		}
		for (int[] l : LESSONS) {
			// a prop lesson points at its button, and only while the player has that prop
			int k = l[0] - 9;
			if ((GameData.guanka > 0 || stageId >= l[1]) && (k < 0 || GameData.getItemNum(k) > 0)
					&& Jiaoxue.instance().begin(l[0], k < 0 ? null : new int[] { (int) props[k].x, (int) props[k].y }, null)) {
				break;
			}
		}
		for (Sprite c : Gamejidi.huoban2) {
			// The companion lesson (15) points at the first companion; a tap on it loads it.
			if (c != null) {
				Jiaoxue.instance().begin(15, new int[] { (int) c.x, (int) c.y }, null);
				break;
			}
		}
		maxWave = script != null ? script.length : sceneData.getMaxWave();
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		return false;
	}

	@Override
	public void run() {
		if (GameEnd) {
			return;
		}
		if (GameManager.ispause && !UI_Pause.isPause) {
			GameManager.forbidModule(new UI_Pause());
			return;
		}
		float time = Math.min(Gdx.graphics.getDeltaTime(), 0.1f);
		icoke++;
		AudioUtil.updataSound();
		if (!AudioUtil.getKey(AudioDef.Music_background_ogg).equals(AudioUtil.MusicKey2)) {
			// back from the revive offer's music
			AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		}
		bg.update(0, 0);
		if (!Jiaoxue.instance().isjiaoxue()) {
			// a lesson holds the clock, as a timed stage's input stops when it runs out
			game_time = Math.max(0, game_time - time);
		}
		Item03_time -= time;
		Fever_nomiss -= time;
		if (isFever && (feverTime -= time) <= 0) {
			isFever = Feverbegin = false;
			Combo_num = 0;
		} else if (!isFever && Combo_num >= 30) {
			startFever(8);
		}
		for (int k = 0; k < daojuCD.length; k++) {
			daojuCD[k] = Math.max(0, daojuCD[k] - time);
		}

		if (gamefangyuta.Visible) {
			gamefangyuta.initjuli();
		}
		int enemies = 0, summoned = 0;
		for (int i = 0; i < GameSprite.length; i++) {
			Sprite s = GameSprite[i];
			if (s.kind < 0 || s.state == Sprite.SPRITE_STATE_NONE) {
				continue;
			}
			s.updataSprite(time);
			if (s.kind < 0) {
				continue;
			}
			if (s.state == Sprite.SPRITE_STATE_DEAD) {
				s.Alpha -= time;
				if (s.isComplete || !s.isSpine || s.Alpha <= 0) {
					free(s);
				}
				continue;
			}
			if (s.state == Sprite.SPRITE_STATE_DEAD2) {
				// Knocked off the field (or blown up): fly along byMovejiaodu, spinning.
				s.x += Library2.getAngleX(s.byMovejiaodu, s.byMoveSpeed * time);
				s.y += Library2.getAngleY(s.byMovejiaodu, s.byMoveSpeed * time);
				s.jiaodu += 720 * time;
				if (!screen.contains(s.x, s.y)) {
					free(s);
				}
				continue;
			}
			int type = SpriteLibrary.isEnemy(s.kind);
			boolean enemy = type == SpriteLibrary.isEnemy || type == SpriteLibrary.isBoss;
			if (enemy && Item03_time > 0 && s.y < GameConfig.SH - 100 * temp_zoom2) {
				// The hurricane pushes enemies back up, off the wall.
				s.y += 120 * Gamezoomy * time;
				if (s.state == Sprite.SPRITE_STATE_ATTACK) {
					s.state = Sprite.SPRITE_STATE_MOVE;
				}
			}
			s.Move(time);
			if (s.kind > -1) {
				s.Attack(i, time);
			}
			if (s.kind > -1) {
				s.jineng(time);
			}
			if (s.kind > -1 && enemy && alive(s)) {
				enemies++;
				if (gamefangyuta.Visible && s.y < GameConfig.SH) {
					gamefangyuta.juli(i, s.x, s.y);
				}
			}
			if (s.kind > -1 && s.iszhaohuan) {
				summoned++;
			}
		}
		Enemy_num = enemies;
		Enemy_zhaohuan_num = summoned;
		gamefangyuta.run(time);
		gamejidi.run(time);
		Jiaoxue j = Jiaoxue.instance();
		if (j.jiaoxueID == 2 && (j.jiaoxue_index == 3 || j.jiaoxue_index == 6) && Gamejidi.tanGongState == 4 && Gamejidi.isfire) {
			// the shot lesson's step at the slingshot moves on once its shot has gone
			j.next(2, j.jiaoxue_index, null, null);
		}
		for (GameBaoQian b : gameBaoQian) {
			b.run(time);
		}
		updateEffects(time);
		spawn(time);

		// A lesson begun in the battle ends in it: the stage is not won while one runs.
		if (!GameEnd && Gamejidi.jidiHP > 0 && !j.isjiaoxue() && (spawnDone && Enemy_num == 0 || game_type == 2 && game_time <= 0)) {
			win();
		}
		hpNum.setNumber(String.valueOf(Math.max(0, Gamejidi.jidiHP)));
		waveNum.setNumber(String.valueOf(i_wave));
		coinNum.setNumber(String.valueOf(jinbi));
		timeNum.setNumber(String.valueOf((int) game_time));
		enemyNum.setNumber(String.valueOf(Enemy_num));
	}

	/** Credits the loot and shows the result: one star each for hits, wall and time. */
	void win() {
		GameEnd = true;
		int hit = i_playernum == 0 ? 0 : (i_playernum - i_miss) * 100 / i_playernum;
		int hp = Gamejidi.jidiHP * 100 / Gamejidi.jidiHP_max;
		int left = (int) (game_time * 1000);
		int star = (hit >= 80 ? 1 : 0) + (hp >= 66 ? 1 : 0) + (left > 0 || game_type == 2 ? 1 : 0);
		jinbi += skill_addjinbi;
		GameData.addmoney(jinbi);
		GameData.addgem(baoshi);
		GameData.getInstance().save();
		GameManager.forbidModule(new UI_Game_levelSuccess(true, star, hit, jinbi, baoshi, hp, left));
	}

	void startFever(float t) {
		isFever = true;
		feverTime = t;
		Fever_nomiss = t + 2;
		AudioUtil.PlaySound2(AudioDef.Sound_fever_ogg);
	}

	/** Brings out the waves: monsters of wave i_wave after their delayTime (ms), the next wave once the field is clear. */
	void spawn(float time) {
		if (script != null) {
			runScript(time);
			return;
		}
		waveTime += time * 1000;
		boolean pending = false;
		for (int i = 0; i < spawned.length; i++) {
			MonsterActor m = (MonsterActor) monsters.get(i);
			if (!spawned[i] && m.getWave() == (i_wave - 1) % maxWave + 1) {
				if (waveTime >= m.getDelayTime()) {
					spawned[i] = true;
					spawnMonster(m);
				} else {
					pending = true;
				}
			}
		}
		if (!pending && Enemy_num == 0) {
			if (i_wave < maxWave || game_type == SceneData.SCENCE_ICONTYPE_UNLIMIT) {
				// An endless stage plays its waves over and over until the wall falls.
				if (i_wave % maxWave == 0) {
					Arrays.fill(spawned, false);
				}
				i_wave++;
				waveTime = 0;
			} else {
				spawnDone = true;
			}
		}
	}

	void spawnMonster(MonsterActor m) {
		MonsterData d = m.getActorData();
		int id = addGameSprite(d.getMonsterType(), -1, d.getLevel(), (int) (m.getX() * GameConfig.f_zoomx),
				(int) (m.getY() * GameConfig.f_zoomy), 0, 270, false, false);
		if (id > -1) {
			Sprite s = GameSprite[id];
			s.lifeMax = s.life = d.getHp();
			s.shAttackPower = (short) d.getAttack();
			s.byAttackjiange_max = s.byAttackjiange = d.getCd();
			s.byMoveSpeed = s.org_byMoveSpeed = d.getMoveSpeed() * Gamezoomy * GameConfig.speed;
			s.byMoveStyle = (byte) d.getMoveType();
			s.diaobaolv = d.getDiaobaolv();
			s.dropItems = d.getDropItems();
			s.dropItems2 = d.getDropItemsHard();
			if (s.kind == SpriteLibrary.Enemy_TTJ) {
				// its lesson (14), moved on by Enemy as it comes down, is hit and rises again
				Jiaoxue.instance().begin(14, null, null);
			}
		}
	}

	/**
	 * One script row per wave, its commands in turn; the next row starts once the field is clear.
	 * Refresh/Refresh2/RanRefresh {kind, rows below the top edge, count, lanes 0-7...}, Wait
	 * {ticks of 50 ms}, DENGJI {enemy level}, Jiaoxue {tutorial id to begin}, HUODE {0, coins}.
	 */
	void runScript(float time) {
		if (scriptWait > 0) {
			scriptWait -= time;
			return;
		}
		while (row < script.length) {
			if (cmd >= script[row].length) {
				if (Enemy_num > 0) {
					return;
				}
				row++;
				cmd = 0;
				i_wave = Math.min(row + 1, maxWave);
				continue;
			}
			short[] c = script[row][cmd++];
			switch (c[0]) {
			case GameScript.Refresh:
			case GameScript.Refresh2:
			case GameScript.RanRefresh:
				for (int k = 0; k < c[3]; k++) {
					int lane = c[0] == GameScript.RanRefresh ? Library2.throwDice(0, 7) : c[4 + k];
					addGameSprite(c[1], -1, scriptLevel, GameConfig.SW * (2 * lane + 1) / 16,
							(int) (GameConfig.SH - c[2] * temp_zoom2y), 0, 270, false, false);
				}
				break;
			case GameScript.Wait:
				scriptWait = c[1] * 0.05f;
				return;
			case GameScript.DENGJI:
				scriptLevel = c[1];
				break;
			case GameScript.Jiaoxue:
				Jiaoxue.instance().begin(c[1], null, null);
				break;
			case GameScript.HUODE:
				jinbi += c[2];
				break;
			}
		}
		spawnDone = true;
	}

	static boolean alive(Sprite s) {
		return s.kind > -1 && s.state != Sprite.SPRITE_STATE_NONE && s.state != Sprite.SPRITE_STATE_DEAD
				&& s.state != Sprite.SPRITE_STATE_DEAD2 && s.state != Sprite.SPRITE_STATE_DEAD3;
	}

	static void free(Sprite s) {
		s.kind = -1;
		s.state = Sprite.SPRITE_STATE_NONE;
	}

	/**
	 * Puts a sprite in a free slot (shots in 0-39, the rest in 40-119) and returns the slot or -1.
	 * Shots hit with the card's attack (doubled when charged), tower shots with the towers'.
	 */
	public int addGameSprite(int kind, int pc_index, int dengji, int x, int y, float speed, float jiaodu, boolean ispao,
			boolean isxuli) {
		int type = SpriteLibrary.isEnemy(kind);
		for (int i = type == SpriteLibrary.isPlayer ? 0 : 40; i < (type == SpriteLibrary.isPlayer ? 40 : GameSprite.length); i++) {
			Sprite s = GameSprite[i];
			if (s.kind < 0) {
				s.initSprite(kind, pc_index, dengji, x, y, Sprite.SPRITE_STATE_MOVE, i);
				s.initSprite2(speed, jiaodu, ispao, isxuli);
				if (kind >= 1100 && kind <= 1105) {
					s.shAttackPower = (short) Gamefangyuta.getAP();
				} else if (type == SpriteLibrary.isPlayer && pc_index > -1) {
					s.shAttackPower = (short) ((GameData.getPlayerAP(pc_index) + skill_addap) * (isxuli ? 2 : 1));
				}
				if (type == SpriteLibrary.isEnemy || type == SpriteLibrary.isBoss) {
					Enemy_num++;
				}
				return i;
			}
		}
		return -1;
	}

	/**
	 * Starts an effect and returns its slot or -1. value is the damage for 0 (number) and 62 (hits
	 * every enemy), the sprite to follow for 4, the seconds for the lasting kinds, the fever seconds
	 * for 65, and the level of the enemy that appears where marker 34, 38 or 70 ends.
	 */
	public int addGameEffect(int kind, float x, float y, float value, float scale) {
		for (int i = 0; i < GameEffect.length; i++) {
			Effect e = GameEffect[i];
			if (e.kind < 0) {
				String path = effectPath(kind);
				if (path.equals(e.path)) {
					e.pe.reset();
				} else {
					e.pe = ParticleUtil.getParticleFromPool(path);
					e.path = path;
				}
				e.kind = kind;
				e.x = x;
				e.y = y;
				e.value = value;
				e.time = 0;
				e.jiaodu = 0;
				e.shang = 0;
				e.gensuiID = kind == 4 ? (int) value : -1;
				e.pe.setPosition(x, y);
				if (kind == 62) {
					PlayerBoom(-(int) value, 0, screen);
				} else if (kind == 65) {
					startFever(value);
				}
				return i;
			}
		}
		return -1;
	}

	/** Hits and blasts, marks and auras, boosts and heals, trails and charge: one particle file each. */
	static String effectPath(int kind) {
		switch (kind) {
		case 18: case 63: case 65: case 73:
			return EF[2];
		case 25: case 26: case 27: case 46: case 47:
			return EF[3];
		case 2: case 4: case 31: case 34: case 38: case 39: case 40: case 41: case 60: case 70: case 71: case 72:
			return EF[1];
		default:
			return EF[0];
		}
	}

	void updateEffects(float time) {
		for (Effect e : GameEffect) {
			if (e.kind < 0) {
				continue;
			}
			e.time += time;
			if (e.gensuiID > -1) {
				Sprite s = GameSprite[e.gensuiID];
				if (s.kind < 0) {
					e.kind = -1;
					continue;
				}
				e.x = s.x;
				e.y = s.y;
			}
			if (e.kind == 0) {
				e.y += 40 * temp_zoom2 * time;
			} else if (e.kind == 31) {
				// A shield orb flies off along jiaodu and hurts the wall by shang.
				e.x += Library2.getAngleX(e.jiaodu, 200 * Gamezoomy * time);
				e.y += Library2.getAngleY(e.jiaodu, 200 * Gamezoomy * time);
				if (e.y < Gamejidi.jidiY) {
					Gamejidi.beiattack(e.shang);
					e.kind = -1;
					continue;
				}
			}
			e.pe.setPosition(e.x, e.y);
			ParticleUtil.update(e.pe);
			boolean lasting = e.kind == 2 || e.kind >= 25 && e.kind <= 27 || e.kind == 31 || e.kind == 39 || e.kind == 41
					|| e.kind == 46 || e.kind == 60 || e.kind >= 71;
			if (e.time >= (lasting ? e.value : 1)) {
				int kind = e.kind == 34 ? 27 : e.kind == 38 ? 45 : e.kind == 70 ? 31 : -1;
				if (kind > -1) {
					addGameSprite(kind, -1, (int) e.value, (int) e.x, (int) e.y, -1, 270, false, true);
				}
				e.kind = -1;
			}
		}
	}

	/** Hits every enemy whose body overlaps area; idOrDamage as in EmenyShouShang. */
	public void PlayerBoom(int idOrDamage, int type, Rectangle area) {
		for (int i = 40; i < GameSprite.length; i++) {
			Sprite s = GameSprite[i];
			int t = SpriteLibrary.isEnemy(s.kind);
			if ((t == SpriteLibrary.isEnemy || t == SpriteLibrary.isBoss) && alive(s) && area.overlaps(body(s))) {
				EmenyShouShang(idOrDamage, i, false, Library2.throwDice(0, 2));
			}
		}
	}

	Rectangle body(Sprite s) {
		float w = SpriteLibrary.GetW(s.kind, s.spine, s.size);
		return box.set(s.x - w / 2, s.y, w, SpriteLibrary.GetH(s.kind, s.spine, s.size));
	}

	/**
	 * Hits enemy slot enemySlot: idOrDamage >= 0 is the attacking shot (its shAttackPower, combo and
	 * card skills), below 0 a raw damage. flag marks a burn tick. A kill scores, drops loot and
	 * plays death2, or for variant 0 knocks a plain enemy off the field.
	 */
	public void EmenyShouShang(int idOrDamage, int enemySlot, boolean flag, int variant) {
		Sprite s = GameSprite[enemySlot];
		if (!alive(s) || s.wudi > 0) {
			return;
		}
		int dmg = -idOrDamage;
		if (idOrDamage >= 0) {
			Sprite p = GameSprite[idOrDamage];
			dmg = p.shAttackPower;
			p.ismingzhong = true;
			if (!flag) {
				Combo_num++;
				skills(p, s);
			}
		}
		if (s.Te_hujia > 0) {
			dmg /= 2;
		}
		dmg = Math.max(1, dmg);
		s.life -= dmg;
		s.g = s.b = 0.3f;
		addGameEffect(0, s.x, s.y + SpriteLibrary.GetH(s.kind, s.spine, s.size), dmg, 1);
		int type = SpriteLibrary.isEnemy(s.kind);
		if (s.life > 0) {
			AudioUtil.PlaySound2(AudioDef.Sound_npchurt_ogg);
			if (type == SpriteLibrary.isEnemy && (s.actionName.equals(Sprite.Enemy_action05) || s.actionName.equals(Sprite.Enemy_action04))) {
				s.changeAction(Sprite.Enemy_action01, false, false, false);
			}
			return;
		}
		s.life = 0;
		defen += SpriteLibrary.Getsroce(s.kind, s.level);
		if (type == SpriteLibrary.isEnemy || type == SpriteLibrary.isBoss) {
			// Daily task 3: kill 100 monsters.
			GameData.setrenwu(3, GameData.getrenwu(3) + 1, false);
		}
		Emenydiaoluo(s.diaobaolv, isHard ? s.dropItems2 : s.dropItems, s.x, s.y);
		AudioUtil.PlaySound2(AudioDef.Sound_npcdie_ogg);
		if (variant == 0 && type == SpriteLibrary.isEnemy) {
			s.changeAction(Sprite.Enemy_action03, false, false, true);
			s.state = Sprite.SPRITE_STATE_DEAD2;
			s.byMoveSpeed = 1500 * temp_zoom2y;
			s.byMovejiaodu = Library2.throwDice(20, 160);
		} else {
			s.changeAction(Sprite.Enemy_action02, false, false, true);
			s.state = Sprite.SPRITE_STATE_DEAD;
		}
	}

	/** Rolls the card skills of shot p on enemy s: stun, slow, freeze, burn, and the bonuses doSkill keeps. */
	void skills(Sprite p, Sprite s) {
		if (p.pc_index < 0) {
			return;
		}
		for (int k = 5; k < 11; k += 2) {
			int skill = GameData.player_beibao[p.pc_index][k], lv = GameData.player_beibao[p.pc_index][k + 1];
			if (skill < 0 || PlayerJineng.doSkill(p.kind, skill, lv) < 0) {
				continue;
			}
			float t = PlayerJineng.getskilltime(skill, lv) / 1000f;
			switch (skill) {
			case PlayerJineng.SKILL09:
				s.Te_yunxuan = t;
				break;
			case PlayerJineng.SKILL10:
				s.Te_jiansu = t;
				s.byMoveSpeed = s.org_byMoveSpeed / 2;
				break;
			case PlayerJineng.SKILL14:
				s.Te_bingdong = t;
				break;
			case PlayerJineng.SKILL15:
				s.Te_zhuoshao = t;
				break;
			}
		}
	}

	/**
	 * Drops loot: diaobaolv {gold chance, min, max, gem chance, min, max} (chances in 1/10000) into
	 * jinbi and baoshi, and each dropItems row {item id, chance} as one item of this level's loot.
	 */
	public void Emenydiaoluo(int[] diaobaolv, int[][] dropItems, float x, float y) {
		if (diaobaolv != null) {
			if (Library2.throwDice(0, 9999) < diaobaolv[0]) {
				jinbi += Library2.throwDice(diaobaolv[1], diaobaolv[2]);
				AudioUtil.PlaySound2(AudioDef.Sound_coinsdown_ogg);
			}
			if (Library2.throwDice(0, 9999) < diaobaolv[3]) {
				baoshi += Library2.throwDice(diaobaolv[4], diaobaolv[5]);
			}
		}
		if (dropItems != null) {
			for (int[] item : dropItems) {
				if (Library2.throwDice(0, 9999) < item[1]) {
					GameData.addItem(item[0], 1, false, true);
				}
			}
		}
	}

	/**
	 * First live sprite of a side (0 shots, 1 enemies) other than selfId whose body overlaps the
	 * box, skipping excludeKinds and sprites in their wudi time; -1 for none.
	 */
	public int GameSpriteCollision(int selfId, int side, int[] excludeKinds, float x, float y, float w, float h) {
		Rectangle r = new Rectangle(x, y, w, h);
		for (int i = side == 0 ? 0 : 40; i < (side == 0 ? 40 : GameSprite.length); i++) {
			Sprite s = GameSprite[i];
			int t = SpriteLibrary.isEnemy(s.kind);
			if (i == selfId || !alive(s) || s.wudi > 0 || side == 1 && t != SpriteLibrary.isEnemy && t != SpriteLibrary.isBoss
					|| excludeKinds != null && contains(excludeKinds, s.kind)) {
				continue;
			}
			if (r.overlaps(body(s))) {
				return i;
			}
		}
		return -1;
	}

	static boolean contains(int[] kinds, int kind) {
		for (int k : kinds) {
			if (k == kind) {
				return true;
			}
		}
		return false;
	}

	/** The same test with the body of selfId as the box. */
	public int GameSpriteCollision(int selfId, int side) {
		Rectangle r = body(GameSprite[selfId]);
		return GameSpriteCollision(selfId, side, null, r.x, r.y, r.width, r.height);
	}

	/** Bounces a shot off a side wall (sideWall) or the top edge. */
	public static void GameSpritefantan(Sprite s, boolean sideWall) {
		s.byMovejiaodu = ((sideWall ? 180 : 360) - s.byMovejiaodu + 360) % 360;
	}

	/** Uses prop k: 0 bomb, 1 mystery tomato, 2 hero, 3 hurricane; an empty one offers to buy it. */
	void useProp(int k) {
		if (daojuCD[k] > 0) {
			return;
		}
		if (GameData.getItemNum(k) <= 0) {
			GameManager.forbidModule(new UI_GAMEBUY(this, k));
			return;
		}
		GameData.addItem(k, -1);
		// Daily task 4: use 3 props.
		GameData.setrenwu(4, GameData.getrenwu(4) + 1, false);
		daojuCD[k] = daojuCD_max[k];
		switch (k) {
		case 0:
			addGameEffect(64, GameConfig.SW / 2, GameConfig.SH / 2, 0, 1);
			PlayerBoom(-300, 0, screen);
			break;
		case 1:
			addGameSprite(2001, -1, 1, Gamejidi.tanGongX, Gamejidi.jidiY, 0, 90, false, false);
			break;
		case 2:
			if (addGameSprite(2000, -1, 1, (int) (GameConfig.SW + 100 * GameConfig.f_zoomx), GameConfig.SH / 2,
					360f * GameConfig.speed * GameConfig.f_zoomx, 180, false, false) > -1) {
				Item02_num++;
			}
			break;
		case 3:
			addGameEffect(63, GameConfig.SW / 2, GameConfig.SH / 2, 0, 1);
			Item03_time = 10;
			break;
		}
	}

	@Override
	public void paint() {
		bg.paint();
		gamejidi.paintchengqiang();
		gamefangyuta.paint();
		for (int i = GameSprite.length - 1; i >= 0; i--) {
			GameSprite[i].paint();
		}
		gamejidi.paint();
		gamejidi.paintpaoxian();
		for (Effect e : GameEffect) {
			if (e.kind == 0) {
				String n = String.valueOf((int) e.value);
				DrawUtil.drawImageText(arNumber, GameConfig.numbers, n, e.x - n.length() * arNumber.getRegionWidth() / 20f, e.y, 0, 0,
						1, 1, 0, false, false, Math.max(0, 1 - e.time));
			} else if (e.kind > 0) {
				ParticleUtil.draw(e.pe);
			}
		}
		for (Gamebutton b : props) {
			b.paint();
		}
		if (isFever) {
			DrawUtil.draw(arFever, (GameConfig.SW - arFever.getRegionWidth()) / 2, GameConfig.SH * 0.7f, 0, 0, 1, 1, 0, false, false);
		}
		hud.paint();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		Jiaoxue j = Jiaoxue.instance();
		// A lesson step without a pointed button or hand moves on at a release; Enemy moves lesson 14.
		// A step pointing at a prop (9-12) or a companion (15) moves on at the release of the touch
		// that used it.
		int id = j.jiaoxueID, step = j.jiaoxue_index;
		if (event.getAction() == 1 && j.isjiaoxue() && (!j.isbutton && !j.ishand && !(id == 14 && step < 3)
				|| id >= 9 && id <= 12 && step == 0 && daojuCD[id - 9] > 0
				|| id == 15 && step == 0 && Gamejidi.huoban2_CD[0] + Gamejidi.huoban2_CD[1] > 0)) {
			j.next(id, step, id == 7 && step == 4 || id == 2 && (step == 2 || step == 5)
					? new int[] { Gamejidi.tanGongX, Gamejidi.tanGongY } : null, null);
		}
		hud.onTouchEvent(event);
		if (event.isUsed()) {
			return;
		}
		if (event.getAction() == 0) {
			for (int k = 0; k < props.length; k++) {
				if (props[k].CollisionTest((int) event.getX(), (int) event.getY())) {
					useProp(k);
					return;
				}
			}
		}
		gamejidi.onTouchEvent(event);
		gamefangyuta.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_pause")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Pause());
		}
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return gamejidi.pan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return gamejidi.panStop(x, y, pointer, button);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4 && !GameEnd && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.forbidModule(new UI_Pause());
		}
		return false;
	}

	@Override
	public void release() {
		bg.release();
		hud.unLoadAllTextureAtlas();
		ResourceManager.unload(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.unload(OtherImageDef.GameBg02Texture_atlas);
		for (String s : SOUNDS) {
			ResourceManager.unload(s);
		}
		for (String p : EF) {
			ParticleUtil.removePool(p);
			ResourceManager.unload(p);
		}
		for (String s : spines) {
			SpineData.unload(s);
		}
		gamejidi.Release();
		gamefangyuta.Release();
	}
}
