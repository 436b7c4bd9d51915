package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameSave;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.SaveData;
import com.fentera.util.platform.Platform;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The player's whole state, kept in static fields. The single instance is the GameSave that
 * SaveData writes and reads; writefile and loadfile handle the persistent fields in one fixed
 * order. Numbers the callers parse (tili, levels, daily counters, renwu) are decimal strings.
 */
public class GameData implements GameSave {

	private static GameData instance;

	public static GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	static final int WORLDS = 3;
	static final int LEVELS = 40;
	static final int LANDS = 30;
	static final int ITEMS = 47;

	// ---------- currency and items ----------
	private static int money = 2000;
	private static int gem = 50;
	/** Count per item id: 0-3 battle props, 4-8 seeds, 10-20 misc, 40-45 tower materials, 46 gold voucher. */
	private static int[] items = new int[ITEMS];
	public static boolean[] firstPays = { false, false, true, true, true, true, true };
	public static boolean[] firstPays2 = { false, true, true, true, true };
	/** Rows {itemId, count} of what the current level dropped, one row per item id. */
	public static int[][] GameAddItem = new int[ITEMS][2];
	public static String[] GameItemName = new String[ITEMS];
	public static String[] numbers1 = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	public static int[] item = { 0, 1 };

	// ---------- stamina ----------
	public static String tili = "30";
	public static int tili_max = 30;
	public static long tili_time = 0;
	public static long energyTime = 0;

	// ---------- worlds and levels ----------
	public static byte guanka = 0;
	public static int guanka2 = 0;
	public static int guanka_type = 0;
	public static boolean isHardModel = false;
	/** Best stars per [world][level]: below 0 locked, 0 open, 1-3 stars. */
	public static byte[][] GameGuanka = newLevels();
	public static byte[][] GameGuanka_hard = newLevels();
	public static int[][] GameGuanka_hard_num = new int[WORLDS][LEVELS];
	/** [world][i]{level number that opens it, state below 0 locked / 0 open}. */
	public static int[][][] GameUNLIMITGuanka = { { { 15, -1 }, { 35, -1 } }, { { 15, -1 }, { 35, -1 } },
			{ { 15, -1 }, { 35, -1 } } };
	public static int[][][] GameMovieGuanka = { { { 1, 0 }, { 21, -1 } }, { { 1, -1 }, { 21, -1 } },
			{ { 1, -1 }, { 21, -1 } } };
	/** Per world {world map scene id, 0 open / -1 locked}. */
	public static int[][] WORLDMAPID = { { 10001, 0 }, { 10002, -1 }, { 10003, -1 } };
	public static boolean isFirstGk40 = false;
	public static int fuhuocishu = 0;
	public static boolean startingMovie = true;
	public static boolean[] isjiaoxue = new boolean[17];

	// ---------- wall, slingshot, towers ----------
	public static String chengqiangLevel = "1";
	public static float chengqiangHP = 10f;
	public static String tangongLevel = "1";
	public static String fangyutaLevel1 = "1";
	public static String fangyutaLevel2 = "1";
	public static int[] fangyutaLevel1_max = { 10, 15 };
	public static boolean sign = true;

	// ---------- veggie cards ----------
	/** Per land: [0] grow seconds (>0 growing, 0 ripe, -1 empty, -2 locked), [1] kind, [2] level, [3] exp, [4] satiety, [5..10] 3 x (skill, level). */
	public static int[][] player_beibao = new int[LANDS][11];
	/** Team: slingshot card and two companions, as player_beibao rows or -1. */
	public static int[] player = { 0, -1, -1 };
	public static int[] player_vegs = new int[44];
	/** Bestiary rows {enemy kind, times met}. */
	public static int[][] Emeny;
	public static boolean[][] skillsLock = new boolean[LANDS][3];
	public static int[] landRefreshSkillNum = new int[LANDS];
	public static String shuaxinjineng = "0";
	public static String shuaxinjineng_max = "3";
	public static int freeshengji = 1;

	// ---------- farm ----------
	public static long[] player_time = new long[LANDS];
	public static long[] player_time_ripe = new long[LANDS];
	public static int[] player_coinNum = new int[LANDS];
	public static int[] landOperateState = new int[LANDS];
	public static boolean ischengshu = false;
	public static boolean _isFirstTree = false;
	public static int isFreeTime1 = -1;
	public static long FreeTime1 = -1;
	public static int FreeTime1_num = 30 * 60 * 1000;
	public static int isFreeTime2 = -1;
	public static long FreeTime2 = -1;
	public static int FreeTime2_num = 5 * 60 * 1000;
	public static int FreeTime2_id = 0;
	public static boolean FreeTime1_notishi = false;
	public static boolean FreeTime2_notishi = false;
	public static boolean FreeTime3_notishi = false;
	/** Minute bounds of the gem speed-up brackets reported as "timeSaver". */
	public static int[] baoshiTime = { 0, 5, 15, 30, 60, 120, 240, 420, 660, 960, 1320, 1760 };
	public static String shuaxinxingyunshu = "0";

	// ---------- daily tasks and achievements ----------
	public static String[] renwu = { "0", "0", "0", "0", "0", "0" };
	public static int[] renwu_max = { 5, 3, 2, 100, 3, 1 };
	public static boolean isGet = false;
	/** Progress per achievement type: slingshot level, wall level, stars of worlds 1/2, boxes, plantings, stars of world 3. */
	public static int[] Gamechengjiu = { 1, 1, 0, 0, 0, 0, 0 };
	public static int[][] chengjiu = { { 10, 20, 40 }, { 10, 20, 40 }, { 30, 90, 180 }, { 30, 90, 180 },
			{ 5, 20, 50 }, { 10, 50, 100 }, { 30, 90, 180 } };
	public static boolean[][] chengjiucomplete = new boolean[7][3];
	/** Rewards per type: tier 0 coins, tiers 1-2 gems (as UI_chengjiu shows them). */
	public static int[][] chengjiu_jiangli = { { 2000, 100, 200 }, { 2000, 100, 200 }, { 2000, 100, 200 },
			{ 2000, 150, 300 }, { 2000, 200, 400 }, { 2000, 100, 200 }, { 2000, 100, 200 } };
	public static String[][] eLink_chengjiu = new String[7][3];

	// ---------- daily login ----------
	/** Days claimed in the 7-day cycle; 29 marks a game never started. */
	public static int daymun7 = 29;
	public static int daymun = 0;
	/** Rewards per day, rows {type, amount}: 1000 coins, 1001 gems, else an item id; a second row is always coins. */
	public static int[][][] dayReward7 = { { { 1000, 2000 } }, { { 1001, 20 } }, { { 2, 1 }, { 1000, 2000 } },
			{ { 5, 1 } }, { { 1001, 50 }, { 1000, 3000 } }, { { 6, 1 } }, { { 1001, 100 }, { 1000, 5000 } } };
	public static boolean[] isStartGame7 = new boolean[7];
	public static long startGameDate7 = 0;
	public static long firstCalendar = 0;
	public static int buqianCount = 0;
	public static boolean login_First = true;
	public static boolean loginFirst = true;
	public static long refreshCalendar = 0;
	public static boolean isRefresh = false;
	public static long timeCutoffGitCalendar1 = -1;

	// ---------- VIP ----------
	public static int vipScore = 0;
	public static boolean[] vipGeted = new boolean[7];
	public static boolean isGet_Vip = false;
	public static boolean buy_xinshou = false;

	// ---------- social and settings ----------
	public static ArrayList<ArrayList<String>> friends = new ArrayList<ArrayList<String>>();
	public static ArrayList<String> sentFbids = new ArrayList<String>();
	/** Rows {"0" unclaimed / "1" claimed, fbid, nick}. */
	public static ArrayList<String[]> messages = new ArrayList<String[]>();
	public static boolean[] isfenxiang = { true, true, true, true, true, true };
	public static long pingjiaTime = 0;
	public static boolean ismusic = true;
	public static boolean issound = true;
	public static boolean[] mandiquchong = new boolean[1];

	private static final String[] VEG_NAMES = { "Tomato", "Onion", "Potato", "Pea", "Radish", "Mushroom",
			"Broccoli", "Chili", "Eggplant", "Enoki", "Melon" };

	static {
		int[] kinds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 15, 16, 17, 20, 21, 23, 26, 28, 34, 44 };
		Emeny = new int[kinds.length][2];
		for (int i = 0; i < kinds.length; i++) {
			Emeny[i][0] = kinds[i];
		}
		for (int i = 0; i < ITEMS; i++) {
			GameItemName[i] = "Item" + i;
			GameAddItem[i][0] = i;
		}
		String[] names = { "Fire_Bomb", "Freeze", "Fake_Dinosaur", "Hurricane", "Brass_Seed", "Silver_Seed",
				"Gold_Seed", "Diamond_Seed", "Wintermelon_Seed" };
		System.arraycopy(names, 0, GameItemName, 0, names.length);
		names = new String[] { "Branch", "Hemp", "Chips", "Stones", "Iron", "Soul_Stone", "Gold_Voucher" };
		System.arraycopy(names, 0, GameItemName, 40, names.length);
		names = new String[] { "slingshot", "wall", "world1", "world2", "box", "plant", "world3" };
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 3; j++) {
				eLink_chengjiu[i][j] = "achievement_" + names[i] + "_" + (j + 1);
			}
		}
		for (int i = 0; i < 4; i++) {
			items[i] = 3;
		}
		for (int[] row : GameGuanka_hard_num) {
			Arrays.fill(row, 3);
		}
		Arrays.fill(isjiaoxue, true);
		// Lands 0-2 are open, the rest locked; land 0 holds a ripe starting tomato on the slingshot.
		for (int i = 0; i < LANDS; i++) {
			Arrays.fill(player_beibao[i], -1);
			player_beibao[i][0] = i < 3 ? -1 : -2;
		}
		player_beibao[0] = new int[] { 0, 1000, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		player_vegs[0] = 1;
		Arrays.fill(player_time, -1);
		player_time[0] = -2;
		Arrays.fill(player_time_ripe, -1);
		Arrays.fill(landOperateState, -1);
	}

	private static byte[][] newLevels() {
		byte[][] t = new byte[WORLDS][LEVELS];
		for (byte[] row : t) {
			Arrays.fill(row, (byte) -1);
		}
		t[0][0] = 0;
		return t;
	}

	// ---------- persistence ----------

	public void save() {
		SaveData.saveData(this);
	}

	/** Loads the saved state (defaults stay when there is none) and applies the sound settings. */
	public void load() {
		SaveData.loadGame(this);
		AudioUtil.IsMusicDisabled = !ismusic;
		AudioUtil.IsSoundDisabled = !issound;
	}

	@Override
	public String getSaveDataName() {
		return Platform.platform.getSaveDataName();
	}

	@Override
	public void writefile(ObjectOutputStream oos) throws IOException {
		Object[] data = { money, gem, items, tili, tili_time, energyTime, GameGuanka, GameGuanka_hard,
				GameGuanka_hard_num, GameUNLIMITGuanka, GameMovieGuanka, WORLDMAPID, isFirstGk40, startingMovie,
				isjiaoxue, chengqiangLevel, tangongLevel, fangyutaLevel1, fangyutaLevel2, sign, player_beibao, player,
				player_vegs, Emeny, skillsLock, landRefreshSkillNum, shuaxinjineng, freeshengji, item, player_time,
				player_time_ripe, player_coinNum, landOperateState, ischengshu, _isFirstTree, isFreeTime1, FreeTime1,
				isFreeTime2, FreeTime2, FreeTime2_num, FreeTime2_id, FreeTime1_notishi, FreeTime2_notishi,
				FreeTime3_notishi, shuaxinxingyunshu, renwu, isGet, Gamechengjiu, chengjiucomplete, daymun7, daymun,
				isStartGame7, startGameDate7, firstCalendar, buqianCount, login_First, loginFirst, refreshCalendar,
				isRefresh, timeCutoffGitCalendar1, vipScore, vipGeted, isGet_Vip, buy_xinshou, firstPays, firstPays2,
				sentFbids, messages, isfenxiang, pingjiaTime, ismusic, issound, mandiquchong };
		for (Object o : data) {
			oos.writeObject(o);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadfile(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		money = (Integer) ois.readObject();
		gem = (Integer) ois.readObject();
		items = (int[]) ois.readObject();
		tili = (String) ois.readObject();
		tili_time = (Long) ois.readObject();
		energyTime = (Long) ois.readObject();
		GameGuanka = (byte[][]) ois.readObject();
		GameGuanka_hard = (byte[][]) ois.readObject();
		GameGuanka_hard_num = (int[][]) ois.readObject();
		GameUNLIMITGuanka = (int[][][]) ois.readObject();
		GameMovieGuanka = (int[][][]) ois.readObject();
		WORLDMAPID = (int[][]) ois.readObject();
		isFirstGk40 = (Boolean) ois.readObject();
		startingMovie = (Boolean) ois.readObject();
		isjiaoxue = (boolean[]) ois.readObject();
		chengqiangLevel = (String) ois.readObject();
		tangongLevel = (String) ois.readObject();
		fangyutaLevel1 = (String) ois.readObject();
		fangyutaLevel2 = (String) ois.readObject();
		sign = (Boolean) ois.readObject();
		player_beibao = (int[][]) ois.readObject();
		player = (int[]) ois.readObject();
		player_vegs = (int[]) ois.readObject();
		Emeny = (int[][]) ois.readObject();
		skillsLock = (boolean[][]) ois.readObject();
		landRefreshSkillNum = (int[]) ois.readObject();
		shuaxinjineng = (String) ois.readObject();
		freeshengji = (Integer) ois.readObject();
		item = (int[]) ois.readObject();
		player_time = (long[]) ois.readObject();
		player_time_ripe = (long[]) ois.readObject();
		player_coinNum = (int[]) ois.readObject();
		landOperateState = (int[]) ois.readObject();
		ischengshu = (Boolean) ois.readObject();
		_isFirstTree = (Boolean) ois.readObject();
		isFreeTime1 = (Integer) ois.readObject();
		FreeTime1 = (Long) ois.readObject();
		isFreeTime2 = (Integer) ois.readObject();
		FreeTime2 = (Long) ois.readObject();
		FreeTime2_num = (Integer) ois.readObject();
		FreeTime2_id = (Integer) ois.readObject();
		FreeTime1_notishi = (Boolean) ois.readObject();
		FreeTime2_notishi = (Boolean) ois.readObject();
		FreeTime3_notishi = (Boolean) ois.readObject();
		shuaxinxingyunshu = (String) ois.readObject();
		renwu = (String[]) ois.readObject();
		isGet = (Boolean) ois.readObject();
		Gamechengjiu = (int[]) ois.readObject();
		chengjiucomplete = (boolean[][]) ois.readObject();
		daymun7 = (Integer) ois.readObject();
		daymun = (Integer) ois.readObject();
		isStartGame7 = (boolean[]) ois.readObject();
		startGameDate7 = (Long) ois.readObject();
		firstCalendar = (Long) ois.readObject();
		buqianCount = (Integer) ois.readObject();
		login_First = (Boolean) ois.readObject();
		loginFirst = (Boolean) ois.readObject();
		refreshCalendar = (Long) ois.readObject();
		isRefresh = (Boolean) ois.readObject();
		timeCutoffGitCalendar1 = (Long) ois.readObject();
		vipScore = (Integer) ois.readObject();
		vipGeted = (boolean[]) ois.readObject();
		isGet_Vip = (Boolean) ois.readObject();
		buy_xinshou = (Boolean) ois.readObject();
		firstPays = (boolean[]) ois.readObject();
		firstPays2 = (boolean[]) ois.readObject();
		sentFbids = (ArrayList<String>) ois.readObject();
		messages = (ArrayList<String[]>) ois.readObject();
		isfenxiang = (boolean[]) ois.readObject();
		pingjiaTime = (Long) ois.readObject();
		ismusic = (Boolean) ois.readObject();
		issound = (Boolean) ois.readObject();
		mandiquchong = (boolean[]) ois.readObject();
	}

	// ---------- currency, items, stamina (a true flag saves at once; the forms without it save) ----------

	public static int getmoney() {
		return money;
	}

	public static void addmoney(int n) {
		addmoney(n, true);
	}

	public static void addmoney(int n, boolean save) {
		money += n;
		if (save) {
			getInstance().save();
		}
	}

	public static int getgem() {
		return gem;
	}

	public static void addgem(int n) {
		addgem(n, true);
	}

	public static void addgem(int n, boolean save) {
		gem += n;
		if (save) {
			getInstance().save();
		}
	}

	public static int getItemNum(int id) {
		return items[id];
	}

	public static void addItem(int id, int n) {
		addItem(id, n, true, false);
	}

	public static void addItem(int id, int n, boolean save) {
		addItem(id, n, save, false);
	}

	/** n below 0 consumes; drop also counts the gain in GameAddItem, the current level's loot. */
	public static void addItem(int id, int n, boolean save, boolean drop) {
		items[id] += n;
		if (drop) {
			GameAddItem[id][1] += n;
		}
		if (save) {
			getInstance().save();
		}
	}

	public static int gettili() {
		return Integer.parseInt(tili);
	}

	public static void settili(int n) {
		tili = String.valueOf(n);
	}

	public static void addtili(int n) {
		addtili(n, true);
	}

	public static void addtili(int n, boolean save) {
		settili(gettili() + n);
		if (save) {
			getInstance().save();
		}
	}

	// ---------- wall, slingshot, towers ----------

	public static int getchengqiangLevel() {
		return Integer.parseInt(chengqiangLevel);
	}

	public static int gettangongLevel() {
		return Integer.parseInt(tangongLevel);
	}

	public static int getfangyutaLevel1() {
		return Integer.parseInt(fangyutaLevel1);
	}

	public static int getfangyutaLevel2() {
		return Integer.parseInt(fangyutaLevel2);
	}

	public static void addfangyutaLevel1(int n, boolean save) {
		setfangyutaLevel1(getfangyutaLevel1() + n, save);
	}

	public static void addfangyutaLevel2(int n, boolean save) {
		setfangyutaLevel2(getfangyutaLevel2() + n, save);
	}

	public static void setfangyutaLevel1(int n, boolean save) {
		fangyutaLevel1 = String.valueOf(n);
		if (save) {
			getInstance().save();
		}
	}

	public static void setfangyutaLevel2(int n, boolean save) {
		fangyutaLevel2 = String.valueOf(n);
		if (save) {
			getInstance().save();
		}
	}

	// ---------- worlds and levels ----------

	/** Stars of a world over normal and hard mode (3 x 40 each, so up to 240). */
	public static int getStarNum(int world) {
		int n = 0;
		for (int i = 0; i < LEVELS; i++) {
			n += Math.max(0, GameGuanka[world][i]) + Math.max(0, GameGuanka_hard[world][i]);
		}
		return n;
	}

	public static int getWorldMapId(int world) {
		return WORLDMAPID[world][0];
	}

	/** Open when bought (WORLDMAPID) or when its first level was reached. */
	public static boolean isWorldOpen(int world) {
		return WORLDMAPID[world][1] == 0 || GameGuanka[world][0] >= 0;
	}

	/** {world, level} of the furthest open level. */
	public int[] getOpenGuanKa(boolean hard) {
		byte[][] t = hard ? GameGuanka_hard : GameGuanka;
		for (int w = t.length - 1; w >= 0; w--) {
			for (int l = t[w].length - 1; l >= 0; l--) {
				if (t[w][l] >= 0) {
					return new int[] { w, l };
				}
			}
		}
		return new int[] { 0, 0 };
	}

	// ---------- veggie cards ----------

	private static int pinzhi(int[] row) {
		int n = 0;
		for (int i = 5; i < 11; i += 2) {
			if (row[i] > -1) {
				n++;
			}
		}
		return n;
	}

	/** Quality 0-3 = filled skill slots of a land's card; 0 for no card (-1). */
	public static int getPlaypinzhi(int slot) {
		return slot < 0 ? 0 : pinzhi(player_beibao[slot]);
	}

	public static int getPlayerAP(int slot) {
		return player_beibao[slot][2] * 10 + getPlaypinzhi(slot) * 50;
	}

	public static String getVegsName(int[] row) {
		return VEG_NAMES[row[1] - 1000] + "_" + "ABCD".charAt(pinzhi(row));
	}

	/** Encyclopedia index: 4 qualities per kind. */
	public static int getVegID(int slot) {
		return (player_beibao[slot][1] - 1000) * 4 + getPlaypinzhi(slot);
	}

	public static void setTujianVegs(int vegId) {
		player_vegs[vegId] = 1;
	}

	// ---------- daily tasks, VIP, IAP ----------

	public static int getrenwu(int task) {
		return Integer.parseInt(renwu[task]);
	}

	public static void setrenwu(int task, int value, boolean save) {
		renwu[task] = String.valueOf(value);
		if (save) {
			getInstance().save();
		}
	}

	public static void addvipScore(int n) {
		vipScore += n;
	}

	/**
	 * Runs on the title screen. On a new day (UI_Title clears isRefresh) it renews the daily VIP
	 * gift and the daily tasks.
	 */
	public static void updataVIP() {
		if (!isRefresh) {
			isRefresh = true;
			refreshCalendar = System.currentTimeMillis();
			isGet_Vip = false;
			isGet = false;
			Arrays.fill(renwu, "0");
		}
	}

	/** Reports a completed in-app purchase to analytics. */
	public void platformIAP(int payId) {
		Platform.platform.collectUserData("purchaseMadeIAP", new String[] { "IAP=" + payId });
	}

	/** Tracking event pass-through. */
	public static void mandi(int id, String event) {
		Platform.platform.collectUserData(event, new String[] { "id=" + id });
	}

	// ---------- settings ----------

	public static void setmusic(boolean on) {
		ismusic = on;
		AudioUtil.setMusicDisabled(!on);
	}

	public static void setsound(boolean on) {
		issound = on;
		AudioUtil.IsSoundDisabled = !on;
	}

	/** Tablet layout: a screen of 3:2 or squarer. */
	public static boolean ispad() {
		return (float) GameConfig.SW / GameConfig.SH <= 1.5f;
	}
}
