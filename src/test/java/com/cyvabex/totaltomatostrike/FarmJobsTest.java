package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvabex.totaltomatostrike.android.google.util.IabHelper;
import com.cyvabex.totaltomatostrike.host.Host;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.*;
import com.fentera.util.ui.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Farm jobs, from the farm opened as its openers open it (UI_Farm(1) from the level result). */
@RunWith(RobolectricTestRunner.class)
public class FarmJobsTest {
	private static final int[] TOMATO = { 0, 1000, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
	private static boolean started;
	private Game g;
	private UI_Farm farm;

	/** A new game's farm with every tutorial done: land 0 a ripe tomato on the slingshot, lands 1-2 empty, the rest locked. */
	private void start() {
		// Later tests of this JVM find the game running on: a new activity picks it up.
		g = started ? new Game() : Game.start();
		started = true;
		g.frames(2);
		Arrays.fill(GameData.isjiaoxue, false);
		for (int i = 0; i < 30; i++) {
			GameData.player_beibao[i] = TOMATO.clone();
			if (i > 0)
				Arrays.fill(GameData.player_beibao[i], i < 3 ? -1 : -2);
			GameData.player_time[i] = i == 0 ? -2 : -1;
			GameData.player_time_ripe[i] = i == 0 ? System.currentTimeMillis() : -1;
			GameData.player_coinNum[i] = 0;
		}
		GameData.player = new int[] { 0, -1, -1 };
	}

	private void open() {
		open(UI_Farm.class);
	}

	/** Opens the farm from the world select, which installs the tutorial overlay as on any route there. */
	private void open(Class<?> front) {
		GameManager.ResetToRunModule(new UI_xuanguan_da());
		g.until(UI_xuanguan_da.class, 300);
		GameManager.ResetToRunModule(new UI_Farm(1));
		g.until(front, 300);
		farm = (UI_Farm) GameManager.modules.get(0);
	}

	private static void plant(int land, int kind, int seconds, long planted, int... skills) {
		int[] row = GameData.player_beibao[land];
		Arrays.fill(row, -1);
		row[0] = seconds;
		row[1] = kind;
		row[2] = 1;
		for (int i = 0; i < skills.length; i++) {
			row[5 + 2 * i] = skills[i];
			row[6 + 2 * i] = 1;
		}
		GameData.player_time[land] = planted;
	}

	private static void setGems(int n) {
		GameData.addgem(n - GameData.getgem(), false);
	}

	private static void setCoins(int n) {
		GameData.addmoney(n - GameData.getmoney(), false);
	}

	private static long ago(int seconds) {
		return System.currentTimeMillis() - seconds * 1000L;
	}

	private Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** A widget of a farm land (landBg3, water1, coin0, lock4...), which the farm keeps outside its layout. */
	private Component land(String name) throws Exception {
		return item(farm, "landList", "landBg", name);
	}

	/** A widget under the widget field comp of an element of the list field of screen m. */
	private Component item(Object m, String list, String comp, String name) throws Exception {
		for (Object o : (List<?>) field(m, list)) {
			Component c = (Component) field(o, comp);
			Component w = c == null || name.equals(c.getName()) ? c : c.getComponent(name);
			if (w != null)
				return w;
		}
		throw new AssertionError("no widget " + name);
	}

	private void tap(Component w) {
		g.host.tap(w.getX() + w.getWidth() / 2, Host.H - w.getY() - w.getHeight() / 2);
		g.frames(2);
	}

	/** Drops the running values and reads the save back. */
	private static void reload() {
		GameData.player_beibao = new int[30][11];
		GameData.getInstance().load();
	}

	@Test
	public void enterPageAndLeave() throws Exception {
		start();
		plant(1, 1001, 300, ago(400));
		plant(2, 1002, 900, ago(100));
		// A level win unlocked a land: the farm shows the notice once.
		UI_Farm.newdi = true;
		open(UI_Farm_TISHI.class);
		g.host.tap(400, 240);
		g.until(UI_Farm.class, 100);
		assertFalse(UI_Farm.newdi);
		assertEquals(30, ((List<?>) field(farm, "landList")).size());
		// Growth is worked out from the clock: land 1 ripened while the farm was closed, land 2 grows on.
		assertEquals(0, GameData.player_beibao[1][0]);
		assertEquals(900, GameData.player_beibao[2][0]);
		g.host.drag(700, 300, 200, 300);
		g.frames(30);
		assertEquals(1, field(farm, "curPage"));
		g.tap("farm_button_back");
		g.until(WorldMap.class, 300);
		reload();
		assertEquals(0, GameData.player_beibao[1][0]);
	}

	@Test
	public void plantSeed() throws Exception {
		start();
		GameData.addItem(4, 1 - GameData.getItemNum(4), false);
		GameData.Gamechengjiu[5] = 0;
		open();
		tap(land("landBg1"));
		g.until(UI_Farm_sowseeds.class, 100);
		g.tap("base01");
		g.until(UI_Farm.class, 100);
		g.frames(2);
		assertEquals(300, GameData.player_beibao[1][0]);
		assertEquals(0, GameData.getItemNum(4));
		assertEquals(1, GameData.Gamechengjiu[5]);
		assertEquals(-1, GameData.landOperateState[1]);
		reload();
		assertEquals(300, GameData.player_beibao[1][0]);
		assertTrue(System.currentTimeMillis() - GameData.player_time[1] < 60000);
	}

	@Test
	public void plantWithoutSeedOpensGourdShop() throws Exception {
		start();
		GameData.addItem(4, -GameData.getItemNum(4), false);
		open();
		tap(land("landBg2"));
		g.until(UI_Farm_sowseeds.class, 100);
		g.tap("base01");
		g.until(UI_Farm.class, 100);
		g.frames(20);
		assertEquals(-1, GameData.player_beibao[2][0]);
		assertTrue((Boolean) field(farm, "isShopSeed"));
		g.tap("seed_close");
		g.frames(20);
		assertFalse((Boolean) field(farm, "isShopSeed"));
	}

	@Test
	public void speedUpWithGemsVideoAndHarvestAll() throws Exception {
		start();
		plant(1, 1001, 7200, ago(0));
		plant(2, 1002, 7200, ago(0));
		setGems(1000);
		open();
		// Harvest-all IAP: the purchase ends unpaid, nothing ripens.
		g.tap("Button_ripe02");
		g.until(UI_Grow02.class, 100);
		g.tap("grow02_confirm");
		g.until(UI_Farm.class, 100);
		g.frames(5);
		assertEquals(7200, GameData.player_beibao[1][0]);
		assertEquals(7200, GameData.player_beibao[2][0]);
		// Gems: more than an hour left costs 500.
		tap(land("water1"));
		g.until(UI_Grow01.class, 100);
		g.tap("grow01_confirm");
		g.until(UI_Farm.class, 100);
		g.frames(2);
		assertEquals(0, GameData.player_beibao[1][0]);
		assertEquals(500, GameData.getgem());
		// A rewarded video ripens land 2 for free.
		tap(land("videoLock2"));
		g.frames(5);
		assertEquals(0, GameData.player_beibao[2][0]);
		assertEquals(500, GameData.getgem());
		reload();
		assertEquals(0, GameData.player_beibao[2][0]);
	}

	@Test
	public void harvestAllPaidRipensEveryGrowingLand() throws Exception {
		start();
		plant(1, 1001, 7200, ago(0));
		plant(2, 1002, 300, ago(0));
		open();
		IabHelper.setNextPurchasePaid(true);
		g.tap("Button_ripe02");
		g.until(UI_Grow02.class, 100);
		g.tap("grow02_confirm");
		g.until(UI_Farm.class, 100);
		g.frames(5);
		assertEquals(0, GameData.player_beibao[1][0]);
		assertEquals(0, GameData.player_beibao[2][0]);
		assertFalse(GameData.ischengshu);
	}

	@Test
	public void speedUpWithoutGemsOpensNotEnough() throws Exception {
		start();
		plant(1, 1001, 7200, ago(0));
		setGems(20);
		open();
		tap(land("water1"));
		g.until(UI_noEnoughDiamond.class, 100);
		assertEquals(7200, GameData.player_beibao[1][0]);
	}

	@Test
	public void collectCoinsUnlockAndSortLands() throws Exception {
		start();
		// The tomato (one star, 10 coins a 300 s) ripened 650 s ago; land 2 holds a two-skill pea
		// (three stars, at most 2160 coins) whose coins were last collected 30 days ago.
		GameData.player_time_ripe[0] = ago(650);
		plant(2, 1003, 0, -2, 1, 2);
		GameData.player_time_ripe[2] = ago(30 * 24 * 3600);
		setCoins(0);
		setGems(100);
		open();
		g.frames(3);
		tap(land("coin0"));
		assertEquals(20, GameData.getmoney());
		assertEquals(20, GameData.player_coinNum[0]);
		tap(land("coin2"));
		assertEquals(20 + 2160, GameData.getmoney());
		GameData.player_coinNum[2] = 60;
		tap(land("lock3"));
		tap(land("unlock3"));
		assertEquals(95, GameData.getgem());
		assertEquals(-1, GameData.player_beibao[3][0]);
		assertEquals(-2, GameData.player_beibao[4][0]);
		// Sorting puts the pea, with its stored coins, before the empty land 1.
		g.tap("zhengli_button");
		assertEquals(1003, GameData.player_beibao[1][1]);
		assertEquals(-1, GameData.player_beibao[2][0]);
		assertEquals(60, GameData.player_coinNum[1]);
		reload();
		assertEquals(1003, GameData.player_beibao[1][1]);
		assertEquals(-1, GameData.player_beibao[3][0]);
	}

	@Test
	public void unlockWithoutGemsOpensNotEnough() throws Exception {
		start();
		setGems(2);
		open();
		tap(land("lock3"));
		tap(land("unlock3"));
		g.until(UI_noEnoughDiamond.class, 100);
		assertEquals(-2, GameData.player_beibao[3][0]);
		assertEquals(2, GameData.getgem());
	}

	@Test
	public void seedAndStoneLotteries() throws Exception {
		start();
		setCoins(3000);
		int seeds = GameData.getItemNum(4) + GameData.getItemNum(5) + GameData.getItemNum(6);
		open();
		g.tap("Button_seedshop");
		g.frames(20);
		g.tap("button_buy01");
		for (int i = 0; i < 300 && field(farm, "reward") == null; i++)
			g.frames(1);
		assertEquals(seeds + 1, GameData.getItemNum(4) + GameData.getItemNum(5) + GameData.getItemNum(6));
		assertEquals(200, GameData.getmoney());
		g.frames(60);
		g.host.tap(400, 240);
		g.frames(2);
		assertEquals(null, field(farm, "reward"));
		// The ten-seed gem draw holds at least one diamond seed.
		int diamond = GameData.getItemNum(7);
		setGems(2800);
		g.tap("button_buy04");
		for (int i = 0; i < 300 && field(farm, "reward") == null; i++)
			g.frames(1);
		assertTrue(GameData.getItemNum(7) > diamond);
		assertEquals(300, GameData.getgem());
		g.frames(120);
		g.host.tap(400, 240);
		g.frames(2);
		g.tap("seed_close");
		g.frames(20);
		int stones = 0;
		for (int i = 40; i <= 45; i++)
			stones += GameData.getItemNum(i);
		g.tap("Button_seedshop2");
		g.frames(20);
		g.tap("button3_buy03");
		assertEquals(100, GameData.getgem());
		for (int i = 0; i < 300 && field(farm, "rewardStone") == null; i++)
			g.frames(1);
		for (int i = 40; i <= 45; i++)
			stones -= GameData.getItemNum(i);
		assertEquals(-1, stones);
	}

	@Test
	public void lotteryWithoutCoinsOpensNotEnough() throws Exception {
		start();
		setCoins(100);
		open();
		g.tap("Button_seedshop");
		g.frames(20);
		g.tap("button_buy01");
		g.until(UI_noEnoughCion.class, 100);
		assertEquals(100, GameData.getmoney());
	}

	@Test
	public void levelUpOneVeggieAndSellAnother() throws Exception {
		start();
		plant(1, 1004, 0, -2, 3);
		setGems(1000);
		int coins = GameData.getmoney();
		open();
		tap(land("landBg0"));
		g.until(UI_Farm_chakan.class, 100);
		g.tap("ck_levelup");
		g.until(UI_levelMax.class, 100);
		g.tap("button_confirm18");
		g.until(UI_Farm_chakan.class, 100);
		assertTrue(GameData.player_beibao[0][2] >= 3);
		assertTrue(GameData.getgem() < 1000);
		g.tap("ck_close");
		g.until(UI_Farm.class, 100);
		tap(land("landBg1"));
		g.until(UI_Farm_chakan.class, 100);
		g.tap("ck_sell");
		g.until(UI_sellinfo.class, 100);
		g.tap("button_confirm99");
		g.until(UI_Farm.class, 100);
		g.frames(3);
		// Level 1, one skill (quality 1): (35 + 165) * 0.1 + 480 coins.
		assertEquals(coins + 500, GameData.getmoney());
		assertEquals(-1, GameData.player_beibao[1][0]);
		reload();
		assertEquals(-1, GameData.player_beibao[1][0]);
		assertTrue(GameData.player_beibao[0][2] >= 3);
	}

	@Test
	public void chooseCompanion() throws Exception {
		start();
		plant(1, 1005, 0, -2);
		open();
		g.tap("arming_button_change");
		g.until(UI_EquipMent_Player.class, 100);
		g.tap("ep_slot1");
		tap(item(g.top(), "vegs", "button", "vegButton1"));
		assertEquals(1, GameData.player[1]);
		g.tap("ep_close");
		g.until(UI_Farm.class, 100);
		reload();
		assertEquals(1, GameData.player[1]);
		// The world map's arming screen edits the same line-up: a second tap on the slot empties it.
		g.tap("farm_button_back");
		g.until(WorldMap.class, 300);
		g.tap("button_equip");
		g.until(UI_EquipMent.class, 100);
		g.tap("arming_button_change");
		g.until(UI_EquipMent_Player.class, 100);
		g.tap("ep_slot1");
		g.tap("ep_slot1");
		assertEquals(-1, GameData.player[1]);
		g.tap("ep_close");
		g.until(UI_EquipMent.class, 100);
	}

	@Test
	public void luckyTree() throws Exception {
		start();
		GameData.shuaxinxingyunshu = "0";
		GameData.renwu[2] = "0";
		setGems(0);
		open();
		g.tap("Button_tree");
		UI_luckyTree tree = g.until(UI_luckyTree.class, 100);
		assertEquals("1", GameData.renwu[2]);
		// The day's first refresh is free and hangs three boxes.
		g.tap("tree_flush");
		assertEquals("1", GameData.shuaxinxingyunshu);
		g.tap("tree_box1");
		g.until(UI_LuckyTree_Reword.class, 100);
		g.tap("button_close12");
		assertTrue(g.top() == tree);
		assertFalse(g.widget("tree_box1").isVisible());
		assertTrue(g.widget("tree_box2").isVisible());
		// The next refresh costs 10 gems.
		g.tap("tree_flush");
		g.until(UI_noEnoughDiamond.class, 100);
	}

	@Test
	public void freeSeedAndFreeUpgrade() throws Exception {
		start();
		GameData.FreeTime1 = -1;
		GameData.FreeTime2 = -1;
		GameData.isFreeTime2 = -1;
		GameData.FreeTime2_num = 5 * 60 * 1000;
		GameData.addItem(4, -GameData.getItemNum(4), false);
		GameData.addItem(5, -GameData.getItemNum(5), false);
		open();
		g.tap("farmp02");
		g.until(UI_free_tishi2.class, 100);
		g.tap("tishi_ok");
		g.until(UI_Farm.class, 100);
		// The ready free seed plants land 1 without a seed in stock and starts a doubled cooldown.
		tap(land("landBg1"));
		g.until(UI_Farm_sowseeds.class, 100);
		g.tap(GameData.FreeTime2_id == 0 ? "base01" : "base02");
		g.until(UI_Farm.class, 100);
		assertTrue(GameData.player_beibao[1][0] > 0);
		assertEquals(10 * 60 * 1000, GameData.FreeTime2_num);
		g.tap("farmp02");
		g.until(UI_free_tishi2.class, 100);
		assertTrue(g.widget("tishi_text3").isVisible());
		g.back();
		g.until(UI_Farm.class, 100);
		// The free upgrade raises the tomato by freeshengji levels and starts its cooldown.
		tap(land("landBg0"));
		g.until(UI_Farm_chakan.class, 100);
		g.tap("ck_free");
		assertEquals(1 + GameData.freeshengji, GameData.player_beibao[0][2]);
		assertTrue(GameData.FreeTime1 > 0);
		assertFalse(g.widget("ck_free").isVisible());
	}

	/** Entering the farm as a new player meets it: after the first battle's lesson the map's farm lesson (3) runs and ends, then the farm opens. */
	@Test
	public void mapFarmLessonOpensTheFarmLesson() {
		start();
		GameData.isjiaoxue[3] = true;
		GameManager.ResetToRunModule(new WorldMap(10001));
		g.until(WorldMap.class, 300);
		g.tap("button_farm");
		assertTrue(g.top() instanceof WorldMap);
		g.host.tap(400, 240);
		assertFalse(GameData.isjiaoxue[3]);
		g.tap("button_farm");
		g.until(UI_Farm.class, 300);
	}

	/** The farm's jobs as a new player meets them: farm tutorial 4 leads through reward, level-up, planting, gem speed-up, demo and refresh. */
	@Test
	public void farmTutorial() throws Exception {
		start();
		Arrays.fill(GameData.isjiaoxue, 4, 17, true);
		int gems = GameData.getgem();
		open();
		g.host.tap(400, 300);
		g.until(UI_JiaoxueTakeReward.class, 100);
		g.tap("np_close01");
		g.until(UI_Farm.class, 100);
		tap(land("landBg0"));
		g.tap("ck_levelup");
		g.tap("button_confirm18");
		assertTrue(GameData.player_beibao[0][2] > 1);
		g.tap("ck_close");
		tap(land("landBg1"));
		g.until(UI_Farm_sowseeds.class, 100);
		g.tap("base03");
		g.until(UI_Farm.class, 100);
		assertEquals(1002, GameData.player_beibao[1][1]);
		tap(land("water1"));
		g.tap("grow01_confirm");
		g.frames(2);
		assertEquals(0, GameData.player_beibao[1][0]);
		tap(land("landBg1"));
		g.tap("ck_demo");
		g.tap("button_close11");
		g.host.tap(400, 300);
		g.frames(2);
		g.tap("ck_refresh");
		g.tap("button_confirm1989");
		g.tap("ck_close");
		g.tap("farm_button_back");
		g.until(WorldMap.class, 300);
		assertFalse(GameData.isjiaoxue[4]);
		// The tutorial reward's 100 gems; the tutorial's level-up, speed-up and refresh were free.
		assertEquals(gems + 100, GameData.getgem());
	}

	/** The lucky tree as a new player meets it: tutorial 16, begun on the way in, leads through the tree's free refresh and a box. */
	@Test
	public void luckyTreeTutorial() throws Exception {
		start();
		GameData.isjiaoxue[16] = true;
		GameData.shuaxinxingyunshu = "0";
		int gems = GameData.getgem();
		Jiaoxue.instance().begin(16, null, null);
		Jiaoxue.instance().next(16, 0, null, null);
		open();
		g.frames(2);
		assertEquals(2, Jiaoxue.instance().jiaoxue_index);
		g.tap("Button_tree");
		g.until(UI_luckyTree.class, 100);
		g.host.tap(400, 240);
		g.frames(2);
		g.tap("tree_flush");
		g.tap("tree_box1");
		g.until(UI_LuckyTree_Reword.class, 100);
		g.tap("button_close12");
		g.tap("tree_flush");
		g.host.tap(400, 240);
		g.frames(2);
		g.tap("tree_close");
		g.until(UI_Farm.class, 100);
		assertFalse(GameData.isjiaoxue[16]);
		// The tutorial's box always gives 100 gems; its refreshes are free and not counted.
		assertEquals(gems + 100, GameData.getgem());
		assertEquals("0", GameData.shuaxinxingyunshu);
	}
}
