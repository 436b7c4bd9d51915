package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvabex.totaltomatostrike.host.Host;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.UI_Title;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts, the loader runs, and the title screen is in front. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startReachesTitle() {
		Host<MainActivity> host = new Host<>(MainActivity.class);
		// The loader has finished once modules are installed and no reset is running.
		for (int i = 0; i < 1000 && (GameManager.modules.isEmpty() || GameManager.getLoadState() != 0); i++)
			host.frame();
		assertEquals(0, GameManager.getLoadState());
		assertTrue(String.valueOf(GameManager.modules), GameManager.iGameManager.getCurrentModule() instanceof UI_Title);
	}
}
