/*
 * Checks the weapon screen (EndViewActivity) and the house screen (houseActivity). Each test seeds
 * row 1 of the score table, then taps a drawn image by its drawable name. It then checks the
 * started activity, what the game frame draws and what rows() reads back. Each choice is paired
 * with its unlock score and with the code that oruzjeM or houseM returns.
 */
package com.dalrimex.wolfgame2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChoiceTest extends Screens {

	@Test
	public void openWeaponStartsTheGameWithItAndMenuGoesBack() throws Exception {
		// Score 25 is exactly pistolj's unlock score, and its code 3 is what row 1 must hold
		// afterwards.
		seed(25, 1, 1);
		EndViewActivity weapons = open(EndViewActivity.class);
		assertTrue(bannerAtBottom(weapons));
		// A down then a cancel on jaje_gore must not count as a choice.
		cancelled(weapons, "jaje_gore");
		tap(weapons, "pistolj_gore");
		assertStarted(GameViewActivity.class, weapons);
		GameViewActivity game = game();
		// After a throw, the frame must show pistolj_pack once.
		miss(game);
		assertEquals(1, count(frame(game), "pistolj_pack"));
		assertArrayEquals(new int[] { 1, 25, 3, 1 }, rows());
		tap(weapons, "menu_up");
		assertStarted(MainActivity.class, weapons);
		Phone.touch(weapons, 5, 470);
		assertStarted(null, weapons);
	}

	@Test
	public void openHouseStartsTheGameInIt() {
		seed(50, 1, 1);
		houseActivity houses = open(houseActivity.class);
		assertTrue(bannerAtBottom(houses));
		cancelled(houses, "house_1");
		tap(houses, "house_2");
		assertStarted(GameViewActivity.class, houses);
		assertEquals(1, count(frame(game()), "kuca_2"));
		// One row, score 50 untouched, house code 2, with weapon left at 1.
		assertArrayEquals(new int[] { 1, 50, 1, 2 }, rows());
	}

	@Test
	public void progressStoredByTheGameIsReadBack() throws Exception {
		// One hit lifts 49 to 50, house_2's unlock score. At 50, skorpion (75) and house_3 (100)
		// are still drawn locked, with _l.
		seed(49, 2, 3);
		hit(game());
		assertArrayEquals(new int[] { 1, 50, 2, 3 }, rows());
		GameViewActivity game = game();
		assertTrue(texts(game).contains("Score: 50"));
		assertEquals(1, count(frame(game), "kuca_3"));
		String weapons = frame(open(EndViewActivity.class));
		assertEquals(1, count(weapons, "skorpion_l"));
		assertEquals(1, count(weapons, "pistolj_gore"));
		String houses = frame(open(houseActivity.class));
		assertEquals(1, count(houses, "house_2"));
		assertEquals(1, count(houses, "house_3_l"));
	}

	/** Below its score a choice is drawn locked and a tap starts nothing; from it, a tap starts the game with it. */
	private static void assertLocks(Class<? extends Activity> screen, String[] names, String open, String locked, int[] scores,
			int[] codes) {
		// Row 1 must exist before update can rewrite it.
		seed(0, 1, 1);
		for (int i = 0; i < names.length; i++) {
			// Checks one below each unlock score, then the score itself. For pistolj at 25 that is
			// 24 (taps pistolj_l, nothing starts, choice 0) and 25 (taps pistolj_gore, the game
			// starts, choice 3). Math.max keeps a score of 0 from becoming -1, so jaje is checked
			// only at 0.
			for (int score = Math.max(0, scores[i] - 1); score <= scores[i]; score++) {
				update(score, 1, 1);
				Activity activity = open(screen);
				boolean isOpen = score >= scores[i];
				tap(activity, names[i] + (isOpen ? open : locked));
				assertStarted(isOpen ? GameViewActivity.class : null, activity);
				// A new view reads the static pressed flags that the tap left behind.
				int choice = screen == EndViewActivity.class ? new EndView(activity).oruzjeM() : new houseView(activity).houseM();
				assertEquals(names[i], isOpen ? codes[i] : 0, choice);
			}
		}
	}

	@Test
	public void eachWeaponIsLockedBelowItsScore() {
		// The three arrays go by index: pistolj unlocks at 25 and gives code 3.
		assertLocks(EndViewActivity.class,
				new String[] { "jaje", "paradaiz", "pistolj", "skorpion", "kubura", "m16", "ak47", "magnum", "sg" }, "_gore", "_l",
				new int[] { 0, 10, 25, 75, 150, 250, 400, 500, 600 }, new int[] { 1, 2, 3, 6, 9, 5, 4, 7, 10 });
	}

	@Test
	public void eachHouseIsLockedBelowItsScore() {
		assertLocks(houseActivity.class,
				new String[] { "house_1", "house_2", "house_3", "house_4", "house_5", "house_6", "house_7", "house_8", "house_9" },
				"", "_l", new int[] { 0, 50, 100, 150, 200, 300, 400, 550, 700 }, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 });
	}

	@Test
	public void choiceTakesTheFirstPressedFlagAndKeepsTheLast() {
		EndView weapons = new EndView(RuntimeEnvironment.getApplication());
		// With two flags set, the first call gives jaje's code 1 and clears it. sg stays set, so
		// its code 10 comes back on every later call.
		EndView.jajeButtonPressed = true;
		EndView.sgButtonPressed = true;
		assertEquals(1, weapons.oruzjeM());
		assertFalse(EndView.jajeButtonPressed);
		assertTrue(EndView.sgButtonPressed);
		assertEquals(10, weapons.oruzjeM());
		assertEquals(10, weapons.oruzjeM());
		houseView houses = new houseView(RuntimeEnvironment.getApplication());
		houseView.prvaButtonPressed = true;
		houseView.devetaButtonPressed = true;
		assertEquals(1, houses.houseM());
		assertFalse(houseView.prvaButtonPressed);
		assertTrue(houseView.devetaButtonPressed);
		assertEquals(9, houses.houseM());
		assertEquals(9, houses.houseM());
	}
}
