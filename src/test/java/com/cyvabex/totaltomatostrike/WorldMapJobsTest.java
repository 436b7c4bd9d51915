/*
 * Robolectric tests that drive world 1's map by touch and check the stage icons, the endless
 * stage, the unlocking of world 2 and hard mode. Each test first calls start(), which rewrites the
 * shared static GameData to one known state and loads the map. Tests then move through screens
 * with tapStage and the helper's taps on named widgets, and check GameData or the top module after
 * each screen change.
 */
package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvabex.totaltomatostrike.host.Host;
import com.fentera.GameEngine.GameManager;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.SceneData;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.ui.*;
import com.fentera.util.ui.CCButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** World maps: 40 stages a world with their movie, endless and portal stages; each world's own levels; hard mode. */
@RunWith(RobolectricTestRunner.class)
public class WorldMapJobsTest {
	/**
	 * Static, so only the first test of the run calls Game.start(); later tests build a new Game.
	 */
	private static boolean started;
	private Game g;

	/** World 1's map for a player with every tutorial done, stage 1 open, 50 energy. */
	private WorldMap start() {
		g = started ? new Game() : Game.start();
		started = true;
		g.frames(2);
		// Every GameData change must come before ResetToRunModule, because the new map builds its
		// icons from this state; all stages become -1 except world 1's stage 1, which becomes 0.
		Arrays.fill(GameData.isjiaoxue, false);
		for (int[] e : GameData.Emeny)
			e[1] = 1;
		for (byte[] w : GameData.GameGuanka)
			Arrays.fill(w, (byte) -1);
		GameData.GameGuanka[0][0] = 0;
		GameData.isHardModel = false;
		GameData.settili(50);
		GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(0)));
		return g.until(WorldMap.class, 300);
	}

	/**
	 * Linear search of the map's icons; an AssertionError naming the id fails the test when no
	 * icon has that stage.
	 */
	private static WorldmapiconActor icon(WorldMap map, int stageId) {
		for (Actor a : map.worldMapIconList)
			if (((WorldmapiconActor) a).getStageId() == stageId)
				return (WorldmapiconActor) a;
		throw new AssertionError("no stage " + stageId);
	}

	/** Drags the map until the icon of that stage is on screen, then taps it. */
	private void tapStage(WorldMap map, int stageId) {
		CCButton b = icon(map, stageId).getButton();
		// Stops once the button is visible and wholly inside 0..W, or after 20 drags; it drags 300
		// px rightward when the button lies left of the screen, otherwise leftward.
		for (int i = 0; i < 20 && !(b.isVisible() && b.getX() > 0 && b.getX() + b.getWidth() < Host.W); i++) {
			g.host.drag(400, 240, b.getX() < 0 ? 700 : 100, 240);
			g.frames(2);
		}
		// Widget y counts up from the bottom: a button at y 100 and 40 high is tapped at screen y
		// 480 - 100 - 20 = 360.
		g.host.tap(b.getX() + b.getWidth() / 2, Host.H - b.getY() - b.getHeight() / 2);
		g.frames(2);
	}

	@Test
	public void fortyStagesWithMovieEndlessAndPortalReachedByDragging() {
		WorldMap map = start();
		int movies = 0, endless = 0;
		for (Actor a : map.worldMapIconList) {
			int type = ((WorldmapiconActor) a).getActorData().getStageType();
			movies += type == SceneData.SCENCE_ICONTYPE_MOVIE ? 1 : 0;
			endless += type == SceneData.SCENCE_ICONTYPE_UNLIMIT ? 1 : 0;
		}
		for (int s = 1; s <= 40; s++)
			assertEquals(s == 1, icon(map, s).isOpen());
		assertEquals(2, movies);
		assertEquals(2, endless);
		// World 2 is still closed, so the portal icon 3001 only offers UI_openNextWorld.
		tapStage(map, 3001);
		g.until(UI_openNextWorld.class, 100);
	}

	/**
	 * An endless stage (open once stage 15 is reached) plays its waves over and over: clearing the last wave is no win.
	 * It ends when the wall falls; its end screen's map button leads back to the map.
	 */
	@Test
	public void endlessStageRepeatsItsWavesUntilTheWallFalls() {
		start();
		// Changed after start(), so the map is rebuilt for icon 1001 to read it.
		GameData.GameUNLIMITGuanka[0][0][1] = 0;
		GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(0)));
		tapStage(g.until(WorldMap.class, 300), 1001);
		g.until(GameBegin.class, 300);
		assertEquals(SceneData.SCENCE_ICONTYPE_UNLIMIT, GameBegin.game_type);
		// Every frame sets kind -1 on each sprite from index 40 up, until i_wave passes 4 or 3000
		// frames go by.
		for (int i = 0; i < 3000 && GameBegin.i_wave <= 4; i++) {
			for (int k = 40; k < GameBegin.GameSprite.length; k++)
				GameBegin.GameSprite[k].kind = -1;
			g.frames(1);
		}
		assertEquals(5, GameBegin.i_wave);
		// After 200 more frames the battle must still be on, with enemies again.
		g.frames(200);
		assertTrue(g.top() instanceof GameBegin);
		assertTrue("the first wave again", GameBegin.Enemy_num > 0);
		Gamejidi.beiattack(100000);
		g.until(UI_Resurrection.class, 100);
		g.tap("button_no");
		g.until(UI_haohualibao.class, 100);
		g.tap("button_close_0");
		g.until(UI_Game_levelSuccess.class, 100);
		g.tap("button_ss");
		g.until(WorldMap.class, 300);
	}

	@Test
	public void levelFortyWinOpensWorldTwoWhichPlaysItsOwnLevels() {
		start();
		Arrays.fill(GameData.GameGuanka[0], (byte) 3);
		// 39 is the last of world 1's 40 stage indexes, so this success screen counts as the
		// level-40 win.
		GameData.guanka2 = 39;
		GameManager.forbidModule(new UI_Game_levelSuccess(true, 3, 90, 100, 0, 100, 30000));
		g.until(UI_share.class, 300);
		g.tap("button_noshare");
		g.until(UI_Game_levelSuccess.class, 100);
		g.tap("button_ss");
		tapStage(g.until(WorldMap.class, 300), 3001);
		WorldMap map = g.until(WorldMap.class, 300);
		assertEquals(1, GameData.guanka);
		assertTrue(icon(map, 1).isOpen());
		assertFalse(icon(map, 40).isOpen());
		// Taking 41 out first means the check below is true only if starting stage 1 loads level
		// 41.
		SceneData.scencedataMap.remove(41);
		tapStage(map, 1);
		g.until(GameBegin.class, 300);
		assertTrue("world 2's stage 1 is level 41", SceneData.scencedataMap.containsKey(41));
	}

	@Test
	public void hardSwitchShowsHardStarsAndEachTrySpendsOneUntilNoneLeft() {
		start();
		GameData.GameGuanka[0][0] = 3;
		GameData.GameGuanka_hard[0][0] = 1;
		GameData.GameGuanka_hard_num[0][0] = 1;
		g.tap("button_hard");
		WorldMap map = g.until(WorldMap.class, 300);
		assertTrue(GameData.isHardModel);
		assertTrue(icon(map, 1).isHard());
		assertEquals(1, icon(map, 1).getStars());
		assertFalse(icon(map, 2).isOpen());
		assertTrue(g.widget("button_normal").isVisible());
		tapStage(map, 1);
		g.until(GameBegin.class, 300);
		// One try spent: hard tries drop from 1 to 0 and energy from 50 to 45.
		assertEquals(0, GameData.GameGuanka_hard_num[0][0]);
		assertEquals(45, GameData.gettili());
		GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(0)));
		// With no tries left the tap must not start a battle, and energy stays at 45.
		tapStage(g.until(WorldMap.class, 300), 1);
		g.frames(30);
		assertTrue(g.top() instanceof WorldMap);
		assertEquals(45, GameData.gettili());
		g.tap("button_normal");
		map = g.until(WorldMap.class, 300);
		assertFalse(GameData.isHardModel);
		assertEquals(3, icon(map, 1).getStars());
	}
}
