/*
 * Checks the main menu: its drawn images, the banner at the bottom, the screen each button starts,
 * and that exit ends the app.
 */
package com.dalrimex.wolfgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MenuTest extends Screens {

	@Test
	public void menuShowsItsFourButtonsAndTheBanner() {
		MainActivity menu = open(MainActivity.class);
		String frame = frame(menu);
		for (String name : new String[] { "r_wolf", "play_up", "weapons_up", "houses_up", "exit_up" })
			assertEquals(name, 1, count(frame, name));
		assertTrue(bannerAtBottom(menu));
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity menu = open(MainActivity.class);
		tap(menu, "play_up");
		assertStarted(GameViewActivity.class, menu);
		tap(menu, "weapons_up");
		assertStarted(EndViewActivity.class, menu);
		tap(menu, "houses_up");
		assertStarted(houseActivity.class, menu);
	}

	@Test
	public void exitEndsTheApp() {
		MainActivity menu = open(MainActivity.class);
		// System.exit now throws Phone.Exit here. The finally removes that manager so that later
		// tests can exit normally.
		Phone.catchExit();
		try {
			tap(menu, "exit_up");
			// Reached only if the tap returned without exiting.
			fail("the app did not exit");
		} catch (Phone.Exit exit) {
			assertEquals(0, exit.status);
		} finally {
			System.setSecurityManager(null);
		}
	}
}
