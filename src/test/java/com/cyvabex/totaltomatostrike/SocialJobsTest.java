/*
 * Exercises the friends, messages, share and rating screens, with Robolectric shadows standing in
 * for Android. Activities that the game starts are read from the host activity's shadow, and the
 * SDK's web dialogs from ShadowDialog. start reuses the running game after the first test, clears
 * the lesson flags, drains the queue of started activities and installs or removes the SDK's
 * current access token. The field and tap helpers of CollectionJobsTest read the friend and
 * message rows out of private fields and tap them.
 */
package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cyvabex.totaltomatostrike.technology.FaceBookShare;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.internal.WebDialog;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.*;
import com.fentera.util.ui.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Facebook friends, gifts, share and rating. There is no network here, so
 * Facebook answers what its SDK reports offline; a test signs a user in with its own access token.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
	private static boolean started;
	private Game g;

	private void start(boolean signedIn) {
		g = started ? new Game() : Game.start();
		started = true;
		g.frames(2);
		Arrays.fill(GameData.isjiaoxue, false);
		// getNextStartedActivity removes each entry it returns, so the loop needs no body.
		// Afterwards startedActivity sees only the intents this test causes.
		while (startedActivity() != null)
			;
		// A token with publish_actions and user_friends makes the SDK treat the player as signed
		// in. null signs the player out.
		AccessToken.setCurrentAccessToken(signedIn ? new AccessToken("token", "0", "42",
				Arrays.asList("publish_actions", "user_friends"), null, null, null, null) : null);
	}

	/** The next activity the game started, which the host has run. */
	private Intent startedActivity() {
		return shadowOf(g.host.activity).getNextStartedActivity();
	}

	private static void assertDialogShown(boolean shown) {
		Dialog d = ShadowDialog.getLatestDialog();
		// True only for an SDK WebDialog still showing, so false covers both no dialog at all and
		// one dismissed by back.
		assertEquals(shown, d instanceof WebDialog && d.isShowing());
	}

	@Test
	public void friendsLoginWithoutAccountIsCancelledBySdk() {
		start(false);
		UI_friends.logined = false;
		g.open(new UI_friends());
		g.tap("button_allget");
		g.frames(3);
		// Without a token, the login button starts the SDK's own FacebookActivity.
		assertEquals(FacebookActivity.class.getName(), startedActivity().getComponent().getClassName());
		// The SDK's own web login shows; offline the player backs out of it, the SDK answers
		// cancelled and the screen still offers the login.
		assertDialogShown(true);
		g.back();
		assertDialogShown(false);
		// After backing out, the host shows nothing over the game and the screen stays logged out,
		// offering the login button rather than the logout one.
		assertNull(g.host.over());
		assertFalse(UI_friends.logined);
		assertTrue(g.widget("button_allget").isVisible());
		assertFalse(g.widget("button_allget_0").isVisible());
	}

	@Test
	public void signedInFriendsGetEnergyOnceADayAndLogOut() {
		start(true);
		UI_friends.logined = false;
		GameData.friends.clear();
		GameData.sentFbids.clear();
		// energyTime set to now makes today's sends count. Moving it back a day later makes the
		// screen forget them.
		GameData.energyTime = System.currentTimeMillis();
		// Friends' scores as the last fetch left them: {id, score, name}.
		FaceBookShare.friend = new String[][] { { "7", "120", "Ann" }, { "8", "90", "Bob" } };
		UI_friends ui = g.open(new UI_friends());
		g.tap("button_allget");
		// Sign-in completes over several frames, so this waits up to 300 frames for logined.
		for (int i = 0; i < 300 && !UI_friends.logined; i++)
			g.frames(1);
		assertTrue(UI_friends.logined);
		g.frames(3);
		List<?> rows = (List<?>) CollectionJobsTest.field(ui, "rankItems");
		assertEquals(2, rows.size());
		Component send = (Component) CollectionJobsTest.field(rows.get(0), "btnSend");
		String fbid = (String) CollectionJobsTest.field(rows.get(0), "fbID");
		CollectionJobsTest.tap(g, send);
		assertDialogShown(true);
		g.back();
		assertDialogShown(false);
		// The send is recorded under the friend's id even though its dialog was dismissed with
		// back, and that row's send button hides.
		assertEquals(Arrays.asList(fbid), GameData.sentFbids);
		assertFalse(send.isVisible());

		// Again today: no second send for that friend; the next day all may be sent again.
		g.back();
		ui = g.open(new UI_friends());
		g.frames(3);
		rows = (List<?>) CollectionJobsTest.field(ui, "rankItems");
		for (Object row : rows)
			assertEquals(!fbid.equals(CollectionJobsTest.field(row, "fbID")), ((Component) CollectionJobsTest.field(row, "btnSend")).isVisible());
		// One day earlier, 86400000 ms, counts as a new day within two frames: sentFbids empties
		// and the first row's send button shows again.
		GameData.energyTime -= 86400000L;
		g.frames(2);
		assertTrue(GameData.sentFbids.isEmpty());
		assertTrue(((Component) CollectionJobsTest.field(rows.get(0), "btnSend")).isVisible());

		// Logging out clears the SDK token, logined and the friend list, and brings the login
		// button back.
		g.tap("button_allget_0");
		assertNull(AccessToken.getCurrentAccessToken());
		assertFalse(UI_friends.logined);
		assertTrue(GameData.friends.isEmpty());
		assertTrue(g.widget("button_allget").isVisible());
	}

	@Test
	public void friendsGiftsGive35EnergyEachAndAreSaved() {
		start(true);
		// Rows are {state, id, name}. The row with state "1" is already claimed, so opening the
		// screen drops it and leaves two.
		GameData.messages = new ArrayList<>(Arrays.asList(new String[] { "0", "7", "Ann" }, new String[] { "0", "8", "Bob" },
				new String[] { "1", "9", "Cy" }));
		GameData.settili(10);
		// As the map's message button opens it: the requests are asked for (offline: none new).
		UI_Message.loadMessage();
		UI_Message ui = g.open(new UI_Message());
		g.frames(3);
		assertEquals("the claimed one is dropped", 2, GameData.messages.size());
		List<?> items = (List<?>) CollectionJobsTest.field(ui, "messageItems");
		CollectionJobsTest.tap(g, (Component) CollectionJobsTest.field(items.get(0), "btnGet"));
		// Each claim adds 35 energy: 10 + 35 = 45 after the first, then 45 + 35 = 80 after
		// claiming all. The load after it shows both rows saved with state "1".
		assertEquals(45, GameData.gettili());
		assertEquals(1, items.size());
		g.tap("button_allget");
		assertEquals(80, GameData.gettili());
		assertTrue(items.isEmpty());
		GameData.getInstance().load();
		assertEquals("1", GameData.messages.get(0)[0]);
		assertEquals("1", GameData.messages.get(1)[0]);
	}

	@Test
	public void shareOpensFacebookShareDialog() {
		start(false);
		// As the level result offers it.
		g.open(new UI_share(1));
		// The share screen leaves the front, and the SDK's share dialog shows in its place.
		g.tap("button_share");
		assertFalse(g.top() instanceof UI_share);
		assertDialogShown(true);
		g.back();
		assertDialogShown(false);
	}

	@Test
	public void rateLaterThenRateOpensStorePage() {
		start(false);
		// A pingjiaTime of 0 makes the map show the rate button.
		GameData.pingjiaTime = 0;
		GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(0)));
		g.until(WorldMap.class, 300);
		g.tap("button_goodjob");
		g.until(UI_goodjob.class, 100);
		// "Later" stores a positive time, starts no activity and keeps the button.
		g.tap("button_uw_1");
		g.frames(2);
		assertTrue(g.top() instanceof WorldMap);
		assertTrue(GameData.pingjiaTime > 0);
		assertNull(startedActivity());
		assertTrue(g.widget("button_goodjob").isVisible());

		g.tap("button_goodjob");
		g.until(UI_goodjob.class, 100);
		// "Rate" stores -1, hides the button for good and starts an ACTION_VIEW intent for the
		// store page. The -1 also comes back from the save.
		g.tap("button_uw_0");
		g.frames(2);
		assertTrue(g.top() instanceof WorldMap);
		assertEquals(-1, GameData.pingjiaTime);
		assertFalse("gone once rated", g.widget("button_goodjob").isVisible());
		Intent store = startedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fentera.veggies4_en.pangu", store.getDataString());
		GameData.getInstance().load();
		assertEquals(-1, GameData.pingjiaTime);
	}
}
