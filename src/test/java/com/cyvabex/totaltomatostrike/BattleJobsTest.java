/*
 * Battle flows played end to end through the Game harness. start rewrites the static GameData into
 * a known state, openMap and tapStage move to a stage, and fire and tapProp act on the battle
 * through the host's simulated touches. Each step then runs frames, and g.until waits for the
 * expected module class to come to the front. All tests share the static GameData and one running
 * game per JVM, so each test begins with start, which resets that state.
 */
package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvabex.totaltomatostrike.host.Host;
import com.fentera.GameEngine.GameManager;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Sprite;
import com.fentera.game.SpriteLibrary;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.ui.*;
import com.fentera.util.ui.CCButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Battle jobs: stages are picked on the world map by tapping their icons, the battle is
 * played by dragging the slingshot at the enemies. Billing answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {
	/**
	 * Set by the first test; later tests in the same JVM build a new Game instead of calling
	 * Game.start again.
	 */
	private static boolean started;
	private Game g;

	/** A new player's progress with every tutorial done, 50 energy, these coins and gems. */
	private void start(int coins, int gems) {
		g = started ? new Game() : Game.start();
		started = true;
		g.frames(2);
		Arrays.fill(GameData.isjiaoxue, false);
		// Marks every stage of every world -1, then stage 1 of world 1 is set to 0; the win test
		// reads 0 as open and unplayed and a positive value as its stars.
		for (byte[] w : GameData.GameGuanka)
			Arrays.fill(w, (byte) -1);
		GameData.GameGuanka[0][0] = 0;
		GameData.settili(50);
		// addmoney and addgem take a delta, so adding the target minus the current balance sets it
		// exactly: a balance of 250 with target 6000 adds 5750.
		GameData.addmoney(coins - GameData.getmoney(), false);
		GameData.addgem(gems - GameData.getgem(), false);
	}

	private WorldMap openMap() {
		// Goes through the world select screen before the map, waiting up to 300 frames for each
		// screen to come to the front.
		GameManager.ResetToRunModule(new UI_xuanguan_da());
		g.until(UI_xuanguan_da.class, 300);
		GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(0)));
		return g.until(WorldMap.class, 300);
	}

	/** Drags the map until the icon of that stage is on screen, then taps it. */
	private void tapStage(WorldMap map, int stageId) {
		for (Actor a : map.worldMapIconList) {
			if (((WorldmapiconActor) a).getStageId() != stageId)
				continue;
			CCButton b = ((WorldmapiconActor) a).getButton();
			// Up to 20 drags of 300 px, each followed by 2 frames; it stops once the button is
			// visible and lies wholly between x 0 and Host.W. An icon off the left edge (x < 0) is
			// dragged right, and any other icon is dragged left.
			for (int i = 0; i < 20 && !(b.isVisible() && b.getX() > 0 && b.getX() + b.getWidth() < Host.W); i++) {
				float dx = b.getX() < 0 ? 300 : -300;
				g.host.drag(400, 240, 400 + dx, 240);
				g.frames(2);
			}
			// The button's y counts up from the bottom and the host's from the top, so the tap y
			// is Host.H minus the button's y minus half its height.
			g.host.tap(b.getX() + b.getWidth() / 2, Host.H - b.getY() - b.getHeight() / 2);
			g.frames(2);
			return;
		}
		// Reached only when no icon on the map carries that stage id.
		throw new AssertionError("no stage " + stageId);
	}

	/** Stage 1 of world 1 from the map; the first-sighting cards are seen already. */
	private GameBegin battle() {
		for (int[] e : GameData.Emeny)
			e[1] = 1;
		tapStage(openMap(), 1);
		return g.until(GameBegin.class, 300);
	}

	/** Pulls the slingshot away from the lowest live enemy and lets go; false when none is on the field. */
	private boolean fire() {
		Sprite t = null;
		// The scan starts at slot 40 and keeps the live enemy or boss with the smallest y that is
		// still below Host.H.
		for (int i = 40; i < GameBegin.GameSprite.length; i++) {
			Sprite s = GameBegin.GameSprite[i];
			int k = SpriteLibrary.isEnemy(s.kind);
			if (s.kind > -1 && s.life > 0 && (k == SpriteLibrary.isEnemy || k == SpriteLibrary.isBoss) && s.y < Host.H
					&& (t == null || s.y < t.y))
				t = s;
		}
		if (t == null)
			return false;
		// The slingshot point and the target are both turned into host coordinates by flipping y.
		// The drag then goes 80 px from the slingshot, straight away from the target. Example:
		// slingshot at (100, 400) and target at (400, 0) give dx 300, dy -400 and d 500, so the
		// drag ends at (52, 464).
		float sx = Gamejidi.tanGongX, sy = Host.H - Gamejidi.tanGongY;
		float dx = t.x - sx, dy = (Host.H - t.y) - sy, d = (float) Math.hypot(dx, dy);
		g.host.drag(sx, sy, sx - 80 * dx / d, sy - 80 * dy / d);
		g.frames(20);
		return true;
	}

	/** Fires at the enemies until a module of class c is in front. */
	private <T> T fireUntil(Class<T> c, int shots) {
		// Stops early once c is in front; when no target is on the field it waits 30 frames for
		// enemies to come instead of shooting.
		for (int i = 0; i < shots && !c.isInstance(g.top()); i++)
			if (!fire())
				g.frames(30);
		return g.until(c, 300);
	}

	/** Taps battle prop button k (0, 1 bottom left; 2, 3 bottom right). */
	private void tapProp(int k) {
		// k 0 and 1 give x 32 and 84 from the left edge, k 2 and 3 the same distances from the
		// right edge; every prop button is tapped 32 px above the bottom.
		float x = 32 + 52 * (k % 2);
		g.host.tap(k < 2 ? x : Host.W - x, Host.H - 32);
		g.frames(2);
	}

	@Test
	public void pickStageCostsEnergyLockedPortalStaysUnpaid() {
		start(0, 0);
		WorldMap map = openMap();
		// Stage 3001 opens the next-world offer; because billing answers unpaid, world 2 stays
		// closed.
		tapStage(map, 3001);
		g.until(UI_openNextWorld.class, 100);
		g.tap("button_uw");
		g.frames(10);
		assertFalse(GameData.isWorldOpen(1));
		g.tap("button_close961");
		tapStage(g.until(WorldMap.class, 100), 1);
		g.until(GameBegin.class, 300);
		// Entering stage 1 took 5 of the 50 energy set by start.
		assertEquals(45, GameData.gettili());
		assertEquals(0, GameData.guanka2);
	}

	@Test
	public void playStageShotsKillEnemiesAndFirstSightingShowsCard() {
		start(0, 0);
		battle();
		// Clears every sighting after battle() so the first enemy on the field brings up its card.
		for (int[] e : GameData.Emeny)
			e[1] = 0;
		// The kill counter read before shooting; a rise in it counts as an enemy killed.
		int kills = GameData.getrenwu(3);
		fireUntil(UI_Game_tujian.class, 40);
		// Waits 60 frames before the tap that closes the card.
		g.frames(60);
		g.host.tap(400, 240);
		g.until(GameBegin.class, 150);
		assertTrue("sighting counted", Arrays.stream(GameData.Emeny).anyMatch(e -> e[1] > 0));
		for (int i = 0; i < 40 && GameData.getrenwu(3) == kills; i++)
			if (!fire())
				g.frames(30);
		assertTrue("an enemy killed", GameData.getrenwu(3) > kills);
	}

	@Test
	public void buyBattleItemWithCoinsIapStaysUnpaid() {
		start(6000, 0);
		battle();
		// Empties items 0 and 2 so that tapping their buttons opens the shop rather than using an
		// item.
		GameData.addItem(0, -GameData.getItemNum(0), false);
		GameData.addItem(2, -GameData.getItemNum(2), false);
		tapProp(0);
		g.until(UI_GAMEBUY.class, 100);
		g.tap("button_buy01");
		assertEquals(1, GameData.getItemNum(0));
		// Buying item 0 took 6000 down to 1000, which is 5000 coins.
		assertEquals(1000, GameData.getmoney());
		g.until(GameBegin.class, 100);
		tapProp(2);
		g.until(UI_GAMEBUY.class, 100);
		// Item 2 is bought through billing, which answers unpaid, so its count stays 0.
		g.tap("button_buy01");
		g.frames(10);
		assertEquals(0, GameData.getItemNum(2));
	}

	@Test
	public void pauseResumeAndAbandonToMap() {
		start(0, 0);
		battle();
		g.tap("button_pause");
		g.until(UI_Pause.class, 100);
		g.tap("button_continue");
		g.until(GameBegin.class, 100);
		g.tap("button_pause");
		g.until(UI_Pause.class, 100);
		g.tap("Button_quit");
		g.until(UI_Quit.class, 100);
		g.tap("button_yes01");
		g.until(WorldMap.class, 300);
	}

	@Test
	public void winGivesStarsOpensNextStageAndCreditsRewards() {
		start(0, 0);
		battle();
		fireUntil(UI_Game_levelSuccess.class, 200);
		// The coins the battle reports; with start at 0 coins the balance must equal them.
		int coins = GameBegin.jinbi;
		assertTrue(GameData.GameGuanka[0][0] > 0);
		assertEquals(0, GameData.GameGuanka[0][1]);
		assertEquals(coins, GameData.getmoney());
		// Changes the running coins and stars, then loads the save; getting the win's values back
		// shows the result was saved.
		GameData.addmoney(1, false);
		GameData.GameGuanka[0][0] = 0;
		GameData.getInstance().load();
		assertEquals(coins, GameData.getmoney());
		assertTrue(GameData.GameGuanka[0][0] > 0);
	}

	@Test
	public void loseDeclineReviveReachesLost() {
		start(0, 0);
		battle();
		// Damage far above any health, which brings up the revive offer.
		Gamejidi.beiattack(100000);
		g.until(UI_Resurrection.class, 100);
		// With no gems and no coins, yes leaves the revive offer in front.
		g.tap("button_yes");
		g.frames(10);
		assertTrue(g.top() instanceof UI_Resurrection);
		g.tap("button_no");
		g.until(UI_haohualibao.class, 100);
		g.tap("button_close_0");
		g.until(UI_lost.class, 100);
		g.tap("button_map");
		g.until(WorldMap.class, 300);
	}

	@Test
	public void refillEnergyWithGems() {
		start(0, 500);
		// With no energy, play opens the refill screen; the refill takes the 500 gems down to 200
		// (a cost of 300) and sets energy to tili_max.
		GameData.settili(0);
		openMap();
		g.tap("button_play");
		g.until(UI_buytili.class, 100);
		g.tap("heartrecover_confirm");
		assertEquals(200, GameData.getgem());
		assertEquals(GameData.tili_max, GameData.gettili());
	}
}
