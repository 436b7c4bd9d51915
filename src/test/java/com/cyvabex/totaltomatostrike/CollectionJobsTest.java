/*
 * Encyclopedia, achievement, daily-task and promo-code flows driven through the Game harness.
 * field reaches private lists and widgets of screens by reflection, and tap presses any widget by
 * its on-screen bounds. winStage10 pushes a prepared level-success screen so that rewards,
 * achievements and task counters run as they would after a real win. Every test shares the static
 * GameData and one running game per JVM, so each test first sets the values it asserts on.
 */
package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvabex.totaltomatostrike.host.Host;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.*;
import com.fentera.util.ui.Component;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Encyclopedia, achievements, daily tasks and promo-code rewards. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {
	/**
	 * Set by the first test; later tests in the same JVM build a new Game instead of starting the
	 * game again.
	 */
	private static boolean started;
	private Game g;

	private void start() {
		// Later tests of this JVM find the game running on: a new activity picks it up.
		g = started ? new Game() : Game.start();
		started = true;
		g.frames(2);
		Arrays.fill(GameData.isjiaoxue, false);
	}

	/**
	 * Walks from the object's class up toward Object and returns the first declared field of that
	 * name, so a subclass field hides a field of the same name in its superclass. An access
	 * failure becomes an AssertionError, and so does a name that no class declares.
	 */
	static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no field " + name + " in " + o);
	}

	/** A finger tap on the middle of w, which need not be a field of the screen (list cells). */
	static void tap(Game g, Component w) {
		// Turns the bottom-up y of the widget into the host's top-down y, then runs 3 frames.
		g.host.tap(w.getX() + w.getWidth() / 2, Host.H - w.getY() - w.getHeight() / 2);
		g.frames(3);
	}

	/** A won stage as GameBegin reports it: stage 10 of world 1 with three stars. */
	private void winStage10() {
		// Locks every hard stage, then sets world 1 as stages 1 to 9 with 3 stars each (fill
		// indices 0 to 8, 27 stars), stage 10 open and unplayed, and stages 11 onward locked.
		for (byte[] w : GameData.GameGuanka_hard)
			Arrays.fill(w, (byte) -1);
		Arrays.fill(GameData.GameGuanka[0], (byte) -1);
		Arrays.fill(GameData.GameGuanka[0], 0, 9, (byte) 3);
		GameData.GameGuanka[0][9] = 0;
		// Normal mode, world index 0, stage index 9, which is stage 10.
		GameData.isHardModel = false;
		GameData.guanka = 0;
		GameData.guanka2 = 9;
		GameManager.forbidModule(new UI_Game_levelSuccess(true, 3, 90, 100, 0, 100, 30000));
		g.until(UI_Game_levelSuccess.class, 100);
	}

	@Test
	public void encyclopediaOpensKnownEntries() {
		start();
		// Only veggie 0 is owned and only enemy 2 has been seen, so exactly one entry on each tab
		// opens a card.
		Arrays.fill(GameData.player_vegs, 0);
		GameData.player_vegs[0] = 1;
		for (int[] e : GameData.Emeny)
			e[1] = 0;
		GameData.Emeny[2][1] = 1;
		UI_illustration ill = g.open(new UI_illustration());
		g.frames(2);
		List<?> vegs = (List<?>) field(ill, "allVegs");
		tap(g, (Component) field(vegs.get(1), "button"));
		assertTrue("an unknown veggie opens nothing", g.top() == ill);
		tap(g, (Component) field(vegs.get(0), "button"));
		g.until(UI_Game_tujian.class, 100);
		// Waits 60 frames before going back from the card.
		g.frames(60);
		g.back();
		g.until(UI_illustration.class, 200);

		// Switches the encyclopedia to the enemy tab; allEnemy is read afterwards.
		g.tap("button_enemy01");
		List<?> enemies = (List<?>) field(ill, "allEnemy");
		tap(g, (Component) field(enemies.get(0), "button"));
		assertTrue("an unseen enemy opens nothing", g.top() == ill);
		tap(g, (Component) field(enemies.get(2), "button"));
		g.until(UI_Game_tujian.class, 100);
		// The card opened for entry 2 shows that enemy's kind from Emeny[2][0].
		assertEquals(GameData.Emeny[2][0], field(g.top(), "kind"));
	}

	@Test
	public void achievementListMarksReachedTiers() {
		start();
		// A count of 50 reaches the tiers at 10 and 50 but not the one at 100.
		GameData.Gamechengjiu[5] = 50;
		UI_chengjiu ui = g.open(new UI_chengjiu());
		List<?> bars = (List<?>) field(ui, "list");
		// Type 5 (plantings 10/50/100) is bars 15..17.
		assertTrue(((Component) bars.get(15)).getComponent("text_complet").isVisible());
		assertTrue(((Component) bars.get(16)).getComponent("text_complet").isVisible());
		assertFalse(((Component) bars.get(17)).getComponent("text_complet").isVisible());
		g.tap("button_back01");
		g.frames(3);
		// The back button removes the screen from the module stack instead of only hiding it.
		assertFalse(GameManager.modules.contains(ui));
	}

	@Test
	public void wonStageEarnsAchievementOnceAndUnlocksItOnPlayGames() {
		// The sign-in state is set before start so that the game started for this test sees it.
		GoogleApiClient.setSignedIn(true);
		start();
		for (boolean[] c : GameData.chengjiucomplete)
			Arrays.fill(c, false);
		int money = GameData.getmoney();
		winStage10();
		// 27 + 3 stars reach the first tier (30) of world 1's star achievement: 2000 coins.
		g.until(UI_accomplete.class, 600);
		assertEquals(money + 2000, GameData.getmoney());
		assertTrue(GameData.chengjiucomplete[2][0]);
		// The id unlocked on Play Games is the one kept at eLink_chengjiu[2][0].
		assertTrue(Games.getUnlockedAchievements().contains(GameData.eLink_chengjiu[2][0]));
		g.tap("Button_confirm");
		assertFalse(g.top() instanceof UI_accomplete);

		// Loading the save keeps the completed flag, so the second win finds the tier already
		// done.
		GameData.getInstance().load();
		assertTrue("saved", GameData.chengjiucomplete[2][0]);
		winStage10();
		// 400 frames give an achievement notice time to appear; none must be shown and no coins
		// added.
		g.frames(400);
		assertEquals("paid once", money + 2000, GameData.getmoney());
		for (Object m : GameManager.modules)
			assertFalse(m instanceof UI_accomplete);
	}

	@Test
	public void achievementWithoutPlayGamesStillPaysButRecordsNothing() {
		GoogleApiClient.setSignedIn(false);
		start();
		for (boolean[] c : GameData.chengjiucomplete)
			Arrays.fill(c, false);
		// The counts before the win; signed out, the unlocked list must not grow while the coins
		// are still paid.
		int unlocked = Games.getUnlockedAchievements().size(), money = GameData.getmoney();
		winStage10();
		g.until(UI_accomplete.class, 600);
		assertEquals(money + 2000, GameData.getmoney());
		assertEquals(unlocked, Games.getUnlockedAchievements().size());
	}

	@Test
	public void wonStageCompletesDailyTasksClaimedOnce() {
		start();
		// Task progress is kept as strings; task 0 stands at 4 before the win and at 5 after it.
		GameData.renwu = new String[] { "4", "3", "2", "100", "3", "1" };
		GameData.isGet = false;
		g.open(new UI_MRrenwu());
		assertFalse("5 of 6 tasks: nothing to claim", g.widget("Button_get01").isVisible());
		g.back();

		winStage10();
		assertEquals(5, GameData.getrenwu(0));
		int gems = GameData.getgem();
		g.open(new UI_MRrenwu());
		g.tap("Button_get01");
		g.until(UI_showawardRenwu.class, 100);
		// Claiming the finished tasks pays 150 gems.
		assertEquals(gems + 150, GameData.getgem());
		// A tap anywhere closes the award screen and returns to the task list.
		g.host.tap(400, 240);
		g.until(UI_MRrenwu.class, 100);
		GameData.getInstance().load();
		assertTrue("saved", GameData.isGet);
		g.back();
		g.open(new UI_MRrenwu());
		// Once claimed, the claim button stays hidden and the claimed text shows when the list is
		// opened again.
		assertFalse(g.widget("Button_get01").isVisible());
		assertTrue(g.widget("text01_geted").isVisible());
	}

	@Test
	public void dailyTasksResetOnANewDay() {
		start();
		// One day (86400000 ms) before now, used for both dates so the next start counts as a new
		// day.
		long yesterday = System.currentTimeMillis() - 86400000L;
		Arrays.fill(GameData.renwu, "9");
		GameData.isGet = true;
		GameData.isRefresh = true;
		GameData.refreshCalendar = yesterday;
		GameData.startGameDate7 = yesterday;
		GameData.startingMovie = false;
		GameData.login_First = false;
		// Saved so that the start from the title screen reads these values back.
		GameData.getInstance().save();
		// The first start of a new day: the title, then the tap that leads to the day's sign-in.
		GameManager.ResetToRunModule(new UI_Title());
		g.until(UI_Title.class, 300);
		g.frames(100);
		g.host.tap(400, 240);
		g.until(UI_MRjiangli7.class, 100);
		// Every task counter is back to "0" and the claim flag is cleared.
		assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0"), Arrays.asList(GameData.renwu));
		assertFalse(GameData.isGet);
	}

	@Test
	public void promoCodeRewardIsGrantedAndSaved() {
		start();
		int gems = GameData.getgem();
		// What world select's promo-code callback opens for code 11: 200 gems.
		g.open(new UI_tequanjiangli("11"));
		assertEquals(gems + 200, GameData.getgem());
		// Loading the save after the grant keeps the 200 gems, so the grant was saved.
		GameData.getInstance().load();
		assertEquals(gems + 200, GameData.getgem());
		g.tap("np_close01");
		g.frames(3);
		assertFalse(g.top() instanceof UI_tequanjiangli);
	}
}
