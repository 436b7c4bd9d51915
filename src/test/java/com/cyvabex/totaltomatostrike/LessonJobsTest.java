package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvabex.totaltomatostrike.host.Host;
import com.fentera.GameEngine.GameManager;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Sprite;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Where each lesson begins, what moves it on, that it ends and what its end opens. */
@RunWith(RobolectricTestRunner.class)
public class LessonJobsTest {
	private static boolean started;
	private Game g;
	private final Jiaoxue j = Jiaoxue.instance();

	/** A new player's progress with lessons from..to-1 pending and stages 1..open of world 1 open. */
	private void start(int from, int to, int open) {
		g = started ? new Game() : Game.start();
		started = true;
		g.frames(2);
		// no lesson left running by an earlier test
		j.jiaoxueID = j.jiaoxue_index = -1;
		com.fentera.util.ui.CCButton.clearTouchAble();
		Arrays.fill(GameData.isjiaoxue, false);
		Arrays.fill(GameData.isjiaoxue, from, to, true);
		for (int i = 0; i < 10; i++)
			GameData.GameGuanka[0][i] = (byte) (i < open ? 0 : -1);
		for (int[] e : GameData.Emeny)
			e[1] = 1;
		GameData.settili(50);
		GameManager.ResetToRunModule(new UI_xuanguan_da());
		g.until(UI_xuanguan_da.class, 300);
	}

	private WorldMap map() {
		GameManager.ResetToRunModule(new WorldMap(10001));
		return g.until(WorldMap.class, 300);
	}

	private void tap() {
		g.host.tap(600, 200);
		g.frames(2);
	}

	@Test
	public void propLessonAtItsStageOpensItsShopBarAndStaysEndedAfterReload() {
		start(10, 13, 4);
		map();
		g.tap("button_play");
		g.until(GameBegin.class, 300);
		assertEquals(10, j.jiaoxueID);
		// a tap elsewhere does not move it on; the prop it points at does
		tap();
		assertEquals(0, j.jiaoxue_index);
		int n = GameData.getItemNum(1);
		// the lesson's hand is on the prop's button
		g.host.tap(j.handX, Host.H - j.handY);
		g.frames(2);
		assertEquals(n - 1, GameData.getItemNum(1));
		tap();
		assertFalse(j.isjiaoxue());
		GameData.isjiaoxue[10] = true;
		GameData.getInstance().load();
		assertFalse(GameData.isjiaoxue[10]);
		// the shop's bars before stage 6: the one of item 1 opens with lesson 10, items 2 and 3 still wait
		map();
		g.tap("button_shop");
		g.until(UI_Shop_daoju.class, 100);
		int bars = 0;
		for (String s : new String[] { "button_propbuy010", "button_propbuy011" })
			try {
				g.widget(s);
				bars++;
			} catch (AssertionError e) {
			}
		assertEquals(1, bars);
	}

	@Test
	public void farmFreeRewardsShowAfterTheirLessonOnTheNextVisit() {
		start(5, 6, 1);
		GameManager.ResetToRunModule(new UI_Farm(2));
		g.until(UI_Farm.class, 300);
		assertEquals(5, j.jiaoxueID);
		assertFalse(g.widget("farmp01").isVisible());
		for (int i = 0; i < 7; i++)
			g.host.tap(400, 240);
		g.frames(2);
		assertFalse(j.isjiaoxue());
		assertTrue(g.widget("farmp01").isVisible() && g.widget("farmp02").isVisible());
	}

	@Test
	public void earlyFarmTapLeavesTheMapAsItIs() {
		start(1, 17, 1);
		map();
		g.tap("button_farm");
		g.frames(30);
		assertTrue(g.top() instanceof WorldMap);
		assertFalse(j.isjiaoxue());
	}

	@Test
	public void afterTheMovieStageOneRunsTheSlingshotLesson() {
		start(1, 8, 1);
		WorldMap m = map();
		g.open(new UI_MOVIE(m, 2001));
		for (int i = 0; i < 20 && g.top() instanceof UI_MOVIE; i++) {
			g.host.tap(400, 240);
			g.frames(60);
		}
		assertEquals(1, j.jiaoxueID);
		// its last step points at stage 1 again and ends there
		g.tap("button_play");
		assertEquals(0, j.jiaoxue_index);
		com.fentera.util.ui.CCButton stage1 = ((WorldmapiconActor) m.worldMapIconList.get(0)).getButton();
		float x = stage1.getX() + stage1.getWidth() / 2, y = Host.H - stage1.getY() - stage1.getHeight() / 2;
		g.host.tap(x, y);
		g.frames(2);
		assertEquals(1, j.jiaoxue_index);
		g.host.tap(x, y);
		g.until(GameBegin.class, 300);
		assertFalse(GameData.isjiaoxue[1]);
		assertEquals(7, j.jiaoxueID);
	}

	@Test
	public void lessonOfStageOneEndsInItsBattle() {
		start(13, 14, 1);
		map();
		g.tap("button_play");
		GameBegin b = g.until(GameBegin.class, 300);
		// the script begins lesson 13 in its second wave; the player's hits clear the field, no tap
		for (int i = 0; i < 60; i++) {
			for (int k = 40; k < GameBegin.GameSprite.length; k++)
				b.EmenyShouShang(-99999, k, false, 1);
			g.frames(20);
		}
		assertTrue(g.top() instanceof GameBegin);
		assertEquals(13, j.jiaoxueID);
		while (j.isjiaoxue())
			tap();
		g.until(UI_Game_levelSuccess.class, 300);
		assertFalse(GameData.isjiaoxue[13]);
	}

	@Test
	public void bulldozerLessonRunsInTheTimedStageWhichTheClockWins() {
		start(14, 15, 8);
		// stage 8 played again from its result screen
		GameData.guanka2 = 7;
		WorldMap.isRestart = true;
		GameManager.ResetToRunModule(new WorldMap(10001));
		GameBegin b = g.until(GameBegin.class, 600);
		assertEquals(2, GameBegin.game_type);
		for (int i = 0; i < 300 && !j.isjiaoxue(); i++)
			g.frames(1);
		assertEquals(14, j.jiaoxueID);
		// while a lesson runs the wall takes no damage and the clock holds, so the player can finish it
		int hp = Gamejidi.jidiHP;
		float time = GameBegin.game_time;
		Gamejidi.beiattack(hp);
		g.frames(60);
		assertEquals(hp, Gamejidi.jidiHP);
		assertEquals(time, GameBegin.game_time, 0);
		// it comes down (step 0), is hit (1) and rises to the top (2)
		int k = 0;
		while (GameBegin.GameSprite[k].kind != 51)
			k++;
		Sprite d = GameBegin.GameSprite[k];
		for (int i = 0; i < 2000 && j.jiaoxue_index < 3; i++) {
			if (j.jiaoxue_index > 0)
				b.EmenyShouShang(-1000, k, false, 1);
			g.frames(1);
		}
		// its last step ends at a tap
		tap();
		assertFalse(GameData.isjiaoxue[14]);
		// it cannot die: the stage is won when its time runs out
		assertTrue(d.kind == 51 && d.life > 0);
		// the player's hits clear the others
		while (g.top() instanceof GameBegin) {
			for (int i = 40; i < GameBegin.GameSprite.length; i++)
				if (i != k)
					b.EmenyShouShang(-99999, i, false, 1);
			g.frames(20);
		}
		assertTrue(GameManager.modules.get(1) instanceof UI_Game_levelSuccess);
	}
}
