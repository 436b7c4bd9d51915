/*
 * Walks the start of a session through Game: title, intro movie, seven-day sign-in calendar,
 * what's-new, the world select with its settings menu, quit, the world-select tutorial, the save
 * file and the notification service. title() puts the title in front, waits out its intro
 * animation and resets the flags that would reroute the first tap. Each test then picks its route
 * by setting GameData fields before tapTitle. With startGameDate7 at now, the tap goes to the
 * world select; moved back a DAY or set to 0, it opens the sign-in calendar UI_MRjiangli7. The
 * notification test starts serviceTest by hand and reads what it stores in shared preferences and
 * posts to the notification manager.
 */
package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.cyvabex.totaltomatostrike.technology.serviceTest;
import com.cyvabex.totaltomatostrike.technology.tuisong;
import com.fentera.GameEngine.GameManager;
import com.fentera.resource.AudioDef;
import com.fentera.resource.SpineDef;
import com.fentera.ui.*;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Jobs from the title to the world select, its tutorial, the save and the notification service. */
@RunWith(RobolectricTestRunner.class)
public class TitleJobsTest {
	/**
	 * One day in milliseconds, 86400000. Subtracting it from a stored time makes the game see that
	 * time as yesterday.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private static boolean started;
	private Game g;

	/** A title whose intro has played, so a touch leaves it; no tutorial pending. */
	private void title() {
		// Later tests of this JVM find the game running on: a new activity picks it up.
		g = started ? new Game() : Game.start();
		started = true;
		GameManager.ResetToRunModule(new UI_Title());
		UI_Title t = g.until(UI_Title.class, 300);
		// Runs up to 600 frames while the title's spine is still on cover_event1, so the following
		// tap is not spent during the intro.
		for (int i = 0; i < 600 && t.spine.getCurrentActionName().equals(SpineDef.cover_event1); i++)
			g.frames(1);
		Arrays.fill(GameData.isjiaoxue, false);
		// Each of these would send the first tap elsewhere: startingMovie to the intro movie,
		// login_First to the what's-new screen, and a startGameDate7 other than today to the
		// sign-in calendar.
		GameData.startingMovie = false;
		GameData.login_First = false;
		GameData.startGameDate7 = System.currentTimeMillis();
	}

	private void tapTitle() {
		g.host.tap(400, 240);
		g.frames(2);
	}

	/** The world select, reached from the title on a day already signed in. */
	private UI_xuanguan_da worldSelect() {
		title();
		tapTitle();
		// Only 10 frames are allowed: the world select must follow the tap directly.
		return g.until(UI_xuanguan_da.class, 10);
	}

	private static void setGems(int n) {
		GameData.addgem(n - GameData.getgem(), false);
	}

	private String number(String name) {
		// Numbers on screen are CCLabelAtlas widgets, so the cast fails if the name finds any
		// other kind of widget.
		return ((CCLabelAtlas) g.widget(name)).getNumber();
	}

	@Test
	public void titleGoesToIntroWorldSelectOrSignIn() {
		title();
		GameData.startingMovie = true;
		tapTitle();
		g.until(UI_startMoving.class, 10);

		worldSelect();

		title();
		// A new day also resets shuaxinjineng from "4" to "0" and sets hard-stage count [1][5]
		// back to 3, as the asserts below check.
		GameData.startGameDate7 -= DAY;
		GameData.shuaxinjineng = "4";
		GameData.GameGuanka_hard_num[1][5] = 0;
		tapTitle();
		g.until(UI_MRjiangli7.class, 10);
		assertEquals("0", GameData.shuaxinjineng);
		assertEquals(3, GameData.GameGuanka_hard_num[1][5]);
	}

	@Test
	public void introPlaysItsClipsThenSignIn() throws Exception {
		title();
		GameData.startingMovie = true;
		GameData.login_First = true;
		GameData.startGameDate7 = 0;
		tapTitle();
		UI_startMoving m = g.until(UI_startMoving.class, 10);
		// movie_index is private, so it is read by reflection once per frame. Each new value is
		// recorded in the order it first appears; the assert after the loop expects clips 0, 1 and
		// 2, then the calendar.
		Field index = UI_startMoving.class.getDeclaredField("movie_index");
		index.setAccessible(true);
		List<Integer> clips = new ArrayList<>();
		for (int i = 0; i < 4000 && g.top() == m; i++) {
			if (!clips.contains(index.getInt(m)))
				clips.add(index.getInt(m));
			g.frames(1);
		}
		g.until(UI_MRjiangli7.class, 10);
		assertEquals(Arrays.asList(0, 1, 2), clips);
		g.frames(30);
		// Thirty more frames must not push a second calendar screen.
		assertEquals(1, GameManager.modules.stream().filter(x -> x instanceof UI_MRjiangli7).count());
		// Both flags are spoiled before load, so the asserts prove that the intro saved them as
		// false.
		GameData.startingMovie = true;
		GameData.login_First = true;
		GameData.getInstance().load();
		assertFalse(GameData.startingMovie);
		assertFalse(GameData.login_First);
	}

	@Test
	public void dailyClaimOncePerDay() {
		title();
		GameData.startGameDate7 = 0;
		GameData.firstCalendar = System.currentTimeMillis();
		GameData.daymun7 = 0;
		Arrays.fill(GameData.isStartGame7, false);
		int money = GameData.getmoney();
		tapTitle();
		g.until(UI_MRjiangli7.class, 10);
		// Day 1 of the calendar gives 2000 coins, sets daymun7 to 1 and marks isStartGame7[0].
		g.tap("button_get");
		g.until(UI_showReward7.class, 10);
		assertEquals(1, GameData.daymun7);
		assertTrue(GameData.isStartGame7[0]);
		assertEquals(money + 2000, GameData.getmoney());
		assertEquals("2000", number("coin_num"));
		tapTitle();
		g.until(UI_xuanguan_da.class, 10);
		// the same day the sign-in from the world select offers nothing to claim, and a tap closes it
		g.tap("button_dp");
		g.until(UI_MRjiangli7.class, 10);
		assertFalse(g.widget("button_get").isVisible());
		assertFalse(g.widget("button_buqian").isVisible());
		tapTitle();
		g.until(UI_xuanguan_da.class, 10);
		assertEquals(1, GameData.daymun7);
	}

	@Test
	public void missedDaysAreMadeUpForGemsAndAShortfallOpensNoEnoughDiamond() {
		worldSelect();
		long now = System.currentTimeMillis();
		// Three days since the calendar began, with only day 1 claimed. Today's claim below raises
		// 50 gems to 70.
		GameData.firstCalendar = now - 3 * DAY;
		GameData.startGameDate7 = now - 3 * DAY;
		GameData.daymun7 = 1;
		GameData.buqianCount = 0;
		Arrays.fill(GameData.isStartGame7, false);
		GameData.isStartGame7[0] = true;
		setGems(50);
		g.tap("button_dp");
		g.until(UI_MRjiangli7.class, 10);
		g.tap("button_get");
		g.until(UI_showReward7.class, 10);
		assertEquals(70, GameData.getgem());
		tapTitle();
		// two days are owed: the screen stays, make-up only, no close
		g.until(UI_MRjiangli7.class, 10);
		// Two days are still owed, so the close button hides. 70 gems are short of a make-up: the
		// shortfall screen opens and gems stay at 70.
		assertFalse(g.widget("dp_button_closse").isVisible());
		g.tap("button_buqian");
		g.until(UI_noEnoughDiamond.class, 10);
		assertEquals(70, GameData.getgem());
		assertEquals(2, GameData.daymun7);
		g.back();
		g.until(UI_MRjiangli7.class, 10);
		// From 250 gems, the two make-ups take 250 - 50 = 200 in all. They count 2 in buqianCount
		// and raise daymun7 to 3, then 4, marking the first four calendar days.
		setGems(250);
		for (int day = 3; day <= 4; day++) {
			g.tap("button_buqian");
			g.until(UI_showReward7.class, 10);
			assertEquals(day, GameData.daymun7);
			tapTitle();
		}
		assertEquals(50, GameData.getgem());
		assertEquals(2, GameData.buqianCount);
		assertArrayEquals(new boolean[] { true, true, true, true, false, false, false }, GameData.isStartGame7);
		g.until(UI_xuanguan_da.class, 10);
	}

	@Test
	public void whatsNewShownOnceThenSignIn() {
		title();
		// login_First on a new day puts the what's-new screen before the calendar. Closing it
		// leads to the calendar, and the load shows login_First saved as false.
		GameData.login_First = true;
		GameData.startGameDate7 -= DAY;
		tapTitle();
		g.until(UI_updateInfo.class, 10);
		g.tap("button_close00");
		g.until(UI_MRjiangli7.class, 10);
		GameData.login_First = true;
		GameData.getInstance().load();
		assertFalse(GameData.login_First);
	}

	@Test
	public void worldSelectShowsStarsLocksAndEntersTheMap() {
		worldSelect();
		GameData.GameGuanka[0][0] = 3;
		GameData.GameGuanka[0][1] = 2;
		// Stars of stages 1 and 2 of world 1, 3 + 2 = 5, show on starnum_01.
		g.frames(2);
		assertEquals("5", number("starnum_01"));
		g.tap("arrow_left");
		g.frames(30);
		assertFalse(GameData.isWorldOpen(1));
		// The world to the left is closed and shows 0 stars. Its start button opens the lock
		// screen instead of a map.
		assertEquals("0", number("starnum_01"));
		g.tap("button_start");
		g.until(UI_worldLock.class, 10);
		g.tap("button_close07711");
		g.until(UI_xuanguan_da.class, 10);
		g.tap("arrow_right");
		g.frames(30);
		g.tap("button_start");
		g.until(WorldMap.class, 300);
		// Starting world 1 from the world select opens its map with guanka at 0.
		assertEquals(0, GameData.guanka);
	}

	@Test
	public void musicAndSoundSwitchesReachAudioAndAreSaved() {
		worldSelect();
		g.tap("mset");
		g.frames(10);
		g.tap("mmusic02");
		// Music off clears ismusic, sets the AudioUtil switch, stops the background track and
		// shows mmusic01, the on switch.
		assertFalse(GameData.ismusic);
		assertTrue(AudioUtil.IsMusicDisabled);
		assertFalse(ResourceManager.getMusic(AudioDef.Music_background_ogg).isPlaying());
		assertTrue(g.widget("mmusic01").isVisible());
		g.tap("msound02");
		assertFalse(GameData.issound);
		assertTrue(AudioUtil.IsSoundDisabled);
		// Both flags are spoiled before load, so the asserts prove the off states were saved. The
		// on switches then restart the music and sound.
		GameData.ismusic = GameData.issound = true;
		GameData.getInstance().load();
		assertFalse(GameData.ismusic || GameData.issound);
		g.tap("mmusic01");
		g.tap("msound01");
		assertTrue(ResourceManager.getMusic(AudioDef.Music_background_ogg).isPlaying());
		assertFalse(AudioUtil.IsSoundDisabled);
	}

	@Test
	public void helpAndGameInfoOpenAndClose() {
		worldSelect();
		g.tap("mset");
		g.frames(10);
		g.tap("mhelp");
		g.until(UI_HELP.class, 10);
		g.tap("helpclose");
		g.until(UI_xuanguan_da.class, 10);
		g.tap("mci");
		g.until(UI_GameInfo.class, 10);
		g.back();
		g.until(UI_xuanguan_da.class, 10);
	}

	/** Thrown by the platform's exit hook, which UI_Quit calls right before System.exit(0). */
	static class Exit extends RuntimeException {
	}

	@Test
	public void quitAsksAndYesEndsTheProcess() {
		worldSelect();
		g.back();
		g.until(UI_Quit.class, 10);
		g.tap("button_no01");
		g.until(UI_xuanguan_da.class, 10);
		g.back();
		g.until(UI_Quit.class, 10);
		Platform real = Platform.platform;
		// The platform is swapped for one whose exit throws Exit, so the yes tap unwinds into the
		// test instead of ending the JVM.
		Platform.platform = new AndroidPlatForm() {
			@Override
			public void exit() {
				throw new Exit();
			}
		};
		try {
			g.tap("button_yes01");
			fail("yes did not exit");
		} catch (Exit e) {
			// this activity keeps the tap unread; the next test starts a new one
		} finally {
			// The real platform must return even when the assert fails, or later tests in this JVM
			// would still throw on exit.
			Platform.platform = real;
		}
	}

	@Test
	public void worldSelectTutorialPointsAtStartEndsAndStaysEnded() {
		title();
		GameData.isjiaoxue[0] = true;
		tapTitle();
		UI_xuanguan_da w = g.until(UI_xuanguan_da.class, 10);
		Jiaoxue j = Jiaoxue.instance();
		assertEquals(0, j.jiaoxueID);
		g.tap("button_dp");
		// button_dp moves the lesson to step 1 but stays on the world select.
		assertEquals(1, j.jiaoxue_index);
		assertTrue(g.top() == w);
		com.fentera.util.ui.Component start = g.widget("button_start");
		// The hand sits at the centre of button_start in UI coordinates with y up; Game.tap turns
		// that same centre into a screen y through Host.H.
		assertEquals((int) (start.getX() + start.getWidth() / 2), j.handX);
		assertEquals((int) (start.getY() + start.getHeight() / 2), j.handY);
		g.tap("button_dp");
		assertTrue("only the pointed button reacts", g.top() == w);
		g.tap("button_start");
		g.until(WorldMap.class, 300);
		assertFalse(j.isjiaoxue());
		// a restart: the flag comes back from the save, and the world select starts no tutorial
		g = new Game();
		GameData.isjiaoxue[0] = true;
		GameManager.ResetToRunModule(new UI_Title());
		g.until(UI_Title.class, 300);
		assertFalse(GameData.isjiaoxue[0]);
		GameManager.ResetToRunModule(new UI_xuanguan_da());
		g.until(UI_xuanguan_da.class, 300);
		assertFalse(j.isjiaoxue());
	}

	@Test
	public void saveSurvivesARestartAndADamagedSaveIsNotRead() {
		title();
		setGems(1234);
		// The save written with 1234 gems is read back when a restarted activity's title loads it,
		// overwriting the 0 set in memory.
		GameData.getInstance().save();
		// a restarted activity boots to the title, which loads the save
		g = new Game();
		setGems(0);
		GameManager.ResetToRunModule(new UI_Title());
		g.until(UI_Title.class, 300);
		assertEquals(1234, GameData.getgem());

		FileHandle f = Gdx.files.local(Platform.platform.getSaveDataName());
		byte[] b = f.readBytes();
		// Flipping the low bit of the last byte damages the file. The title must then leave the 7
		// gems in memory as they are.
		b[b.length - 1] ^= 1;
		f.writeBytes(b, false);
		setGems(7);
		GameManager.ResetToRunModule(new UI_Title());
		g.until(UI_Title.class, 300);
		assertEquals(7, GameData.getgem());
	}

	@Test
	public void notificationsAreScheduledKeptAndPostedInTheBackground() throws Exception {
		title();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Drains services started earlier, so the next started service is the one initTuisong
		// starts.
		while (app.getNextStartedService() != null)
			;
		GameData.tili = String.valueOf(GameData.tili_max - 5);
		GameData.FreeTime2 = 0;
		Arrays.fill(GameData.player_time, -1);
		// With energy 5 below the maximum and no other timers, one service start is expected: id 0
		// with a delay of 5 * 6 * 60 * 1000 = 1800000 ms, 30 minutes.
		UI_Title.initTuisong();
		Intent energy = app.getNextStartedService();
		assertNotNull(energy);
		assertEquals(0, energy.getIntExtra("id", -1));
		assertEquals(5 * 6 * 60 * 1000L, energy.getLongExtra("time", 0));
		// Running the service by hand stores the notice in the soco_notification preferences as
		// one entry, titled through title0.
		Robolectric.buildService(serviceTest.class, energy).create().startCommand(0, 1);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("soco_notification", Context.MODE_PRIVATE);
		assertEquals(1, prefs.getInt("size", 0));
		assertEquals("Energy is Full!", prefs.getString("title0", ""));

		// the player has left the game: the launcher is on top
		ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
		home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// With the launcher as the top task, the service posts the queued notice for id 2 instead
		// of only storing it.
		shadowOf(am).setTasks(Collections.singletonList(home));
		tuisong.addNotifition(2, 100);
		Robolectric.buildService(serviceTest.class, app.getNextStartedService()).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The post arrives on another thread, so this polls up to 300 times, 10 ms apart, before
		// counting notifications.
		for (int i = 0; i < 300 && shadowOf(nm).size() == 0; i++)
			Thread.sleep(10);
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("A New Veggie Ally is Ready!", String.valueOf(n.tickerText));
		// the service that posted it started anew, and the energy notice stored before stays pending
		for (int i = 0; i < 300 && prefs.getInt("size", 0) != 1; i++)
			Thread.sleep(10);
		assertEquals("Energy is Full!", prefs.getString("title0", ""));
	}
}
