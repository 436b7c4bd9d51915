/*
 * Drives the shop, bank, beginner-pack and luxury-gift screens through Game by tapping widgets by
 * name, then checks the GameData counters that the taps changed: coins, gems, item counts, wall,
 * slingshot and tower levels, and VIP score. Each test first calls start to fix the progress and
 * the purse. The open helpers chain: openBank goes through openShop, which goes through openMap.
 * Paid buys are tested in pairs: first the tap without pay, which must change nothing, then the
 * same tap through pay.
 */
package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvabex.totaltomatostrike.android.google.util.IabHelper;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Shop and bank jobs, reached as a player does: the world map's shop button, the shop's add-coin button
 * (the bank), the map's beginner-pack button. Billing answers unpaid unless a test sets the next purchase paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
	/**
	 * Static, so it outlives the per-test instance. Only the first test in the JVM boots to the
	 * title through Game.start. Later tests build a plain Game on a new host activity over the
	 * game state already running.
	 */
	private static boolean started;
	private Game g;

	/** A game past stage 6 with every tutorial done, with these coins and gems. */
	private void start(int coins, int gems) {
		g = started ? new Game() : Game.start();
		started = true;
		// With every lesson flag cleared, no lesson starts and holds taps to a pointed button.
		Arrays.fill(GameData.isjiaoxue, false);
		// Value 0 opens stage 6 of world 1, index 5. LessonJobsTest uses -1 for locked stages.
		GameData.GameGuanka[0][5] = 0;
		// addmoney takes a difference, so adding the target minus the current amount leaves
		// exactly the target. For example, holding 250 and asking for 10000 adds 9750. Gems on the
		// next line and items in setItem are set the same way.
		GameData.addmoney(coins - GameData.getmoney(), false);
		GameData.addgem(gems - GameData.getgem(), false);
	}

	/** The world map of world 1, as the world select opens it. */
	private void openMap() {
		// The world select is put in front first, then replaced by the map of world 1, whose id
		// comes from getWorldMapId(0).
		GameManager.ResetToRunModule(new UI_xuanguan_da());
		g.until(UI_xuanguan_da.class, 300);
		GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(0)));
		g.until(WorldMap.class, 300);
	}

	/** From the world map, the shop button. */
	private void openShop() {
		openMap();
		g.tap("button_shop");
		g.until(UI_Shop_daoju.class, 100);
	}

	/** From the world map's shop, the add-coin button: the bank's coin tab. */
	private void openBank() {
		openShop();
		g.tap("button_addcoin");
		g.until(UI_chongzhi.class, 100);
	}

	/** Taps with the next purchase paid. */
	private void pay(String button) {
		// The flag covers only the next purchase, so each paid tap needs its own call. The bank
		// test calls pay twice for its two coin buys.
		IabHelper.setNextPurchasePaid(true);
		g.tap(button);
	}

	/**
	 * Sets item id's count to n whatever it held before, by adding the difference.
	 */
	private static void setItem(int id, int n) {
		GameData.addItem(id, n - GameData.getItemNum(id), false);
	}

	/** What the game saved comes back on load. */
	private static void assertSaved(String wall, int coins) {
		// Both values are spoiled first: the wall level becomes "?" and coins go up by one. The
		// asserts can then pass only if load brings back what the game itself saved.
		GameData.chengqiangLevel = "?";
		GameData.addmoney(1, false);
		GameData.getInstance().load();
		assertEquals(wall, GameData.chengqiangLevel);
		assertEquals(coins, GameData.getmoney());
	}

	@Test
	public void buyPropWithCoinsAndUpgradeWallAndSlingshot() {
		start(10000, 50);
		GameData.chengqiangLevel = "1";
		GameData.tangongLevel = "1";
		openShop();
		int fire = GameData.getItemNum(0);
		// From 10000 coins, the first prop bar takes 5000 and adds one of item 0.
		g.tap("button_propbuy010");
		assertEquals(fire + 1, GameData.getItemNum(0));
		assertEquals(5000, GameData.getmoney());
		g.tap("shop_button_equ01");
		// The wall upgrade sits on the equipment tab, opened by the tap before. From level 1 it
		// costs 160 and the slingshot's costs 205, leaving 10000 - 5000 - 160 - 205 = 4635 coins.
		g.tap("button_lup01");
		assertEquals("2", GameData.chengqiangLevel);
		assertEquals(5000 - 160, GameData.getmoney());
		g.tap("button_lup02");
		assertEquals("2", GameData.tangongLevel);
		assertEquals(5000 - 160 - 205, GameData.getmoney());
		assertSaved("2", 5000 - 160 - 205);
	}

	@Test
	public void shopLessonBuysAndUpgradesFreeThenPointsAtMapPlay() {
		start(1000, 50);
		GameData.isjiaoxue[8] = true;
		GameData.GameGuanka[0][6] = 0;
		GameData.chengqiangLevel = "1";
		int fire = GameData.getItemNum(0);
		openShop();
		// With lesson 8 pending and stage 7 open, the same buy and wall upgrade cost nothing.
		// Coins stay at 1000, although the prop alone took 5000 in the paid test above.
		g.tap("button_propbuy010");
		g.tap("shop_button_equ01");
		g.tap("button_lup01");
		assertEquals(fire + 1, GameData.getItemNum(0));
		assertEquals("2", GameData.chengqiangLevel);
		assertEquals(1000, GameData.getmoney());
		g.tap("shop_button_back");
		g.until(WorldMap.class, 100);
		Jiaoxue j = Jiaoxue.instance();
		assertEquals(8, j.jiaoxueID);
		// Leaving the shop hands the lesson on to the map at step 5.
		assertEquals(5, j.jiaoxue_index);
		// the last step, the map's play button, ends the lesson
		assertTrue(j.next(8, 5, null, null));
		assertFalse(j.isjiaoxue());
	}

	@Test
	public void tooFewGemsOpensNotEnoughDiamondWhoseBankShowsGems() {
		// 50 gems are short of the third prop bar's price, so the buy opens the not-enough-diamond
		// screen. Gems and the item 2 count are left unchanged, and that screen's bank button
		// opens the bank with its diamond02 tab button visible.
		start(10000, 50);
		openShop();
		int camo = GameData.getItemNum(2);
		g.tap("button_propbuy012");
		g.until(UI_noEnoughDiamond.class, 100);
		assertEquals(50, GameData.getgem());
		assertEquals(camo, GameData.getItemNum(2));
		g.tap("button_noenough_bank");
		g.until(UI_chongzhi.class, 100);
		assertTrue(g.widget("bank_button_diamond02").isVisible());
	}

	@Test
	public void tooFewCoinsForWallOpensNotEnoughCoinsWhoseBankShowsCoins() {
		// 100 coins are below the 160 that the wall upgrade from level 1 costs. Level and coins
		// stay as they were, and the bank opens with its coin02 tab button shown.
		start(100, 50);
		GameData.chengqiangLevel = "1";
		openShop();
		g.tap("shop_button_equ01");
		g.tap("button_lup01");
		g.until(UI_noEnoughCion.class, 100);
		assertEquals("1", GameData.chengqiangLevel);
		assertEquals(100, GameData.getmoney());
		g.tap("button_noenough_bank");
		g.until(UI_chongzhi.class, 100);
		assertTrue(g.widget("bank_button_coin02").isVisible());
	}

	@Test
	public void towerLevelsToStageCapThenAdvances() {
		start(6000, 50);
		GameData.fangyutaLevel1 = "1";
		GameData.fangyutaLevel2 = "9";
		GameData.sign = true;
		// Two of each of items 40 to 45. The level step below uses up both of item 40.
		for (int id = 40; id <= 45; id++)
			setItem(id, 2);
		openShop();
		g.tap("shop_button_tower01");
		// While the level is below the stage cap, the evolve button only opens the tower dialog.
		// Closing it and tapping the level button raises level 9 to 10 and clears sign.
		g.tap("tevo01_button");
		g.until(UI_towerDialog.class, 100);
		g.tap("button_close07711");
		g.tap("tlv01_button");
		assertEquals("10", GameData.fangyutaLevel2);
		assertFalse(GameData.sign);
		assertEquals(0, GameData.getItemNum(40));
		// Stage cap reached: advancing wants 20 crystals and 5000 coins.
		g.tap("tevo01_button");
		g.until(UI_towerDialog.class, 100);
		g.tap("button_close07711");
		g.until(UI_Shop_daoju.class, 100);
		// Exactly 20 of item 45 covers the crystals, so none are left after the advance. 6000
		// coins less 5000 leave 1000, and the tower moves to stage 2, level 1.
		setItem(45, 20);
		g.tap("tevo01_button");
		assertEquals("2", GameData.fangyutaLevel1);
		assertEquals("1", GameData.fangyutaLevel2);
		assertTrue(GameData.sign);
		assertEquals(0, GameData.getItemNum(45));
		assertEquals(1000, GameData.getmoney());
		g.tap("mtbar01m");
		g.until(UI_materialDialog.class, 100);
	}

	@Test
	public void wallMaxIapUpgradesOnlyWhenPaid() {
		// button_lup01_0 is the paid wall upgrade. Unpaid, level 3 and the VIP score stay. Paid,
		// the level jumps to 40 and the VIP score rises by 199.
		start(10000, 50);
		GameData.chengqiangLevel = "3";
		openShop();
		int vip = GameData.vipScore;
		g.tap("shop_button_equ01");
		g.tap("button_lup01_0");
		assertEquals("3", GameData.chengqiangLevel);
		assertEquals(vip, GameData.vipScore);
		IabHelper.setNextPurchasePaid(true);
		g.tap("button_lup01_0");
		assertEquals("40", GameData.chengqiangLevel);
		assertEquals(vip + 199, GameData.vipScore);
	}

	@Test
	public void bankSellsCoinsGemsAndPacksOnlyWhenPaidFirstOnesDoubled() {
		start(1000, 50);
		GameData.vipScore = 0;
		// false marks an offer not yet bought with money. The asserts trace the effect on the
		// first coin buy: the first paid tap gives 120000 coins, and a second paid tap of the same
		// button gives only 180000 - 120000 = 60000.
		GameData.firstPays = new boolean[] { false, false, true, true, true, true, true };
		GameData.firstPays2 = new boolean[] { false, true, true, true, true };
		openBank();
		g.tap("button_buycoin1");
		assertEquals(1000, GameData.getmoney());
		assertEquals(0, GameData.vipScore);
		pay("button_buycoin1");
		g.frames(10);
		assertEquals(1000 + 120000, GameData.getmoney());
		assertEquals(99, GameData.vipScore);
		pay("button_buycoin1");
		assertEquals(1000 + 180000, GameData.getmoney());
		assertTrue(g.widget("vipinfo").isVisible());
		g.tap("bank_button_diamond01");
		// The gem tab's second buy adds 1200 gems and the pack adds 1300. The VIP score ends at 99
		// * 3 + 199 = 496: three buys worth 99 each and the pack worth 199.
		pay("button_buydiamond2");
		assertEquals(50 + 1200, GameData.getgem());
		pay("button_buypack01");
		assertEquals(50 + 1200 + 1300, GameData.getgem());
		assertEquals(99 * 3 + 199, GameData.vipScore);
	}

	@Test
	public void offerwallCreditsComeAsCoins() {
		start(1000, 50);
		openBank();
		// On the offerwall tab, a 300 credit reported by the SDK is accepted and lands as coins,
		// 1000 + 300 = 1300.
		g.tap("free");
		assertTrue(Supersonic.creditOfferwall(300));
		assertEquals(1300, GameData.getmoney());
	}

	@Test
	public void vipLevelGiftAndDailyGift() {
		start(1000, 50);
		// A score of 500 shows the gift buttons of levels 0 and 1 but not level 2. Taking level
		// 1's gift gives 388 gems and one item 6, sets vipGeted[1] and hides its button.
		GameData.vipScore = 500;
		GameData.vipGeted = new boolean[7];
		GameData.isGet_Vip = false;
		setItem(6, 0);
		setItem(46, 0);
		openBank();
		g.tap("bank_button_vip01");
		assertTrue(g.widget("button_buyvip0").isVisible());
		assertFalse(g.widget("button_buyvip2").isVisible());
		g.tap("button_buyvip1");
		assertEquals(50 + 388, GameData.getgem());
		assertEquals(1, GameData.getItemNum(6));
		assertTrue(GameData.vipGeted[1]);
		assertFalse(g.widget("button_buyvip1").isVisible());
		g.tap("vipinfo");
		g.until(UI_tequaninfo.class, 100);
		// The daily gift, reached through the privilege info screen, gives 30 of item 46 and sets
		// isGet_Vip. After that prize01 is hidden and recharge leads back to the bank's gem tab.
		g.tap("prize01");
		g.until(UI_vipMRGift.class, 100);
		g.tap("button_get03");
		g.until(UI_tequaninfo.class, 100);
		assertEquals(30, GameData.getItemNum(46));
		assertTrue(GameData.isGet_Vip);
		assertFalse(g.widget("prize01").isVisible());
		g.tap("recharge");
		g.until(UI_chongzhi.class, 100);
		assertTrue(g.widget("bank_button_diamond02").isVisible());
	}

	@Test
	public void beginnerPackAndLuxuryGiftOnlyWhenPaid() {
		start(1000, 50);
		GameData.buy_xinshou = false;
		GameData.vipScore = 0;
		setItem(4, 0);
		setItem(8, 0);
		openMap();
		g.tap("button_dazhe");
		g.until(UI_dazheMenu.class, 100);
		// Unpaid, the beginner pack returns to the map with buy_xinshou still false and coins
		// unchanged. Paid, it adds 6000 coins, 600 gems and one item 4.
		g.tap("dazhe_buy01");
		g.until(WorldMap.class, 100);
		assertFalse(GameData.buy_xinshou);
		assertEquals(1000, GameData.getmoney());
		g.tap("button_dazhe");
		g.until(UI_dazheMenu.class, 100);
		pay("dazhe_buy01");
		assertTrue(GameData.buy_xinshou);
		assertEquals(1000 + 6000, GameData.getmoney());
		assertEquals(50 + 600, GameData.getgem());
		assertEquals(1, GameData.getItemNum(4));
		g.open(new UI_haohualibao(false));
		// Unpaid, the luxury gift keeps 650 gems. Paid, it adds 3600 gems and one item 8 and goes
		// back to the map. The two paid buys raise the VIP score from 0 to 99 + 499 = 598.
		g.tap("confirm01");
		assertEquals(650, GameData.getgem());
		pay("confirm01");
		g.until(WorldMap.class, 100);
		assertEquals(650 + 3600, GameData.getgem());
		assertEquals(1, GameData.getItemNum(8));
		assertEquals(99 + 499, GameData.vipScore);
	}
}
