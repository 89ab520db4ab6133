/*
 * Drives the game screen through the Screens helpers and checks its music, its draw loop and its
 * pigs. It also checks what hits, misses and button touches do to the frame, the started activity
 * and row 1 of the score table. Scores are seeded just below a threshold, so that one hit crosses
 * it.
 */
package com.dalrimex.wolfgame2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameTest extends Screens {

	/**
	 * Looks through every thread the JVM reports for a live GameLoopThread.
	 */
	static boolean loopRunning() {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof GameLoopThread && t.isAlive());
	}

	@Test
	public void gameLoopsMusicAndDrawsThreePigsUnderTheHouse() {
		GameViewActivity game = game();
		assertTrue(game.mPlayer.isPlaying() && game.mPlayer.isLooping());
		String frame = frame(game);
		assertEquals(3, pigs(frame).size());
		// Every pig is drawn before kuca_1, so the house covers them.
		assertTrue(frame.lastIndexOf("drawable/pig") < frame.indexOf("drawable/kuca_1"));
	}

	@Test
	public void musicPausesWithTheScreenAndEndsWithIt() {
		ActivityController<GameViewActivity> screen = Robolectric.buildActivity(GameViewActivity.class).setup();
		MediaPlayer music = screen.get().mPlayer;
		screen.pause();
		assertFalse(music.isPlaying());
		screen.resume();
		assertTrue(music.isPlaying());
		// A shadow player reports END only once it has been released.
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void loopRunsWhileTheSurfaceLivesAndComesBackWithIt() throws Exception {
		GameViewActivity game = game();
		Thread.sleep(200);
		assertTrue(loopRunning());
		// Checked with no wait, so the loop must already be gone when surfaceDestroyed returns.
		Phone.surface(game, false);
		assertFalse(loopRunning());
		Phone.surface(game, true);
		Thread.sleep(200);
		assertTrue(loopRunning());
		assertEquals(3, pigs(frame(game)).size());
	}

	@Test
	public void hitScoresReplacesThePigAndStoresRowOne() throws Exception {
		GameViewActivity game = game();
		hit(game);
		String frame = frame(game);
		assertEquals(3, pigs(frame).size());
		assertEquals(1, count(frame, "ja_1"));
		assertEquals(0, count(frame, "egg_miss"));
		assertEquals(0, openCursors());
		// No row was seeded, so the game itself added row 1 with score 1 and weapon and house 0.
		// The second hit rewrites that row to 2 without adding another.
		assertArrayEquals(new int[] { 1, 1, 0, 0 }, rows());
		hit(game);
		assertArrayEquals(new int[] { 1, 2, 0, 0 }, rows());
	}

	@Test
	public void hundredOpensTheHousesScreen() throws Exception {
		// One hit takes 99 to 100, which opens the houses screen.
		seed(99, 1, 1);
		GameViewActivity game = game();
		hit(game);
		assertStarted(houseActivity.class, game);
	}

	@Test
	public void unlockScoreShowsNewWeapon() throws Exception {
		// One hit takes 9 to 10, where the message shows and no screen starts.
		seed(9, 1, 1);
		GameViewActivity game = game();
		assertFalse(texts(game).contains("New weapon unlocked! "));
		hit(game);
		assertTrue(texts(game).contains("New weapon unlocked! "));
		assertStarted(null, game);
	}

	@Test
	public void buttonsOpenWeaponsAndHousesWhereTheyAreDrawn() {
		GameViewActivity game = game();
		Phone.touch(game, 740, 30);
		assertStarted(EndViewActivity.class, game);
		Phone.touch(game, 740, 438);
		assertStarted(houseActivity.class, game);
		// A cancelled touch on the weapons button starts nothing; the null check below covers it
		// too.
		cancelled(game, "meni_oruzje_gore");
		// The house button is drawn from 408 to 468.
		Phone.touch(game, 740, 475);
		assertStarted(null, game);
	}

	@Test
	public void pigsTurnArmouredAtThreeHundred() {
		// At 250 the three pigs are drawn as pig; once row 1 reads 300, a new game draws all three
		// as prase_pancir.
		seed(250, 1, 1);
		String frame = frame(game());
		assertEquals(3, count(frame, "pig"));
		assertEquals(0, count(frame, "prase_pancir"));
		update(300, 1, 1);
		assertEquals(3, count(frame(game()), "prase_pancir"));
	}

	@Test
	public void missLeavesASplatForEggAndTomatoOnly() throws Exception {
		// Indexed by weapon code minus one: weapon 3 draws pistolj_pack and leaves no blood1.
		String[] sheets = { "jaje_pack", "paradaiz_a", "pistolj_pack" };
		String[] splats = { "egg_miss", "paradajz_miss", "blood1" };
		int[] counts = { 1, 1, 0 };
		seed(0, 1, 1);
		for (int weapon = 1; weapon <= 3; weapon++) {
			update(0, weapon, 1);
			GameViewActivity game = game();
			miss(game);
			String frame = frame(game);
			assertEquals(1, count(frame, sheets[weapon - 1]));
			assertEquals(counts[weapon - 1], count(frame, splats[weapon - 1]));
		}
	}

	@Test
	public void throwWithin400msIsIgnored() throws Exception {
		GameViewActivity game = game();
		int[] p = miss(game);
		// A second touch at once at the same point falls inside the 400 ms cooldown, so the splat
		// count stays 1. miss waits 450 ms first, so its throw adds one.
		Phone.touch(game, p[0], p[1]);
		assertEquals(1, count(frame(game), "egg_miss"));
		miss(game);
		assertEquals(2, count(frame(game), "egg_miss"));
	}
}
