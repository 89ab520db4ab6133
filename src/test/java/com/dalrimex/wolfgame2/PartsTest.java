/*
 * Tests Pig, TempPig and ScoreDBAdapter on their own, outside the draw loop.
 */
package com.dalrimex.wolfgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PartsTest extends Screens {

	@Test
	public void pigStaysInsideTheViewAndIsHitOnlyOnItself() {
		GameViewActivity game = open(GameViewActivity.class);
		GameView view = Phone.gameView(game);
		Pig pig = new Pig(view, BitmapFactory.decodeResource(view.getResources(), R.drawable.pig));
		float[] middle = null;
		// A thousand steps. Each middle must stay inside the 800 by 480 view; with the 60 by 40
		// image the bounds assume, that means at least 30 and 20 from the edges.
		for (int i = 0; i < 1000; i++) {
			Canvas canvas = new Canvas();
			pig.onDraw(canvas);
			middle = Phone.find(game, shadowOf(canvas).getDescription(), "pig");
			assertTrue(middle[0] >= 30 && middle[0] <= 800 - 30 && middle[1] >= 20 && middle[1] <= 480 - 20);
		}
		assertTrue(pig.isCollision(middle[0], middle[1]));
		// isCollision uses strict bounds, so 29 from the middle is inside and 31 is outside.
		assertTrue(pig.isCollision(middle[0] - 29, middle[1] + 19));
		assertFalse(pig.isCollision(middle[0] - 31, middle[1]));
		assertFalse(pig.isCollision(middle[0] + 31, middle[1]));
		assertFalse(pig.isCollision(middle[0], middle[1] - 21));
		assertFalse(pig.isCollision(middle[0], middle[1] + 21));
	}

	@Test
	public void splatRemovesItselfAfterItsFrames() {
		GameView view = Phone.gameView(open(GameViewActivity.class));
		List<TempPig> temps = new ArrayList<>();
		temps.add(new TempPig(temps, view, 100, 100, BitmapFactory.decodeResource(view.getResources(), R.drawable.blood1)));
		Canvas canvas = new Canvas();
		// Draws FRAMES - 1 = 14 times, leaving life at 1 and the splat still listed. The 15th draw
		// takes life to 0 and removes it.
		for (int i = 1; i < TempPig.FRAMES; i++)
			temps.get(0).onDraw(canvas);
		assertEquals(1, temps.size());
		temps.get(0).onDraw(canvas);
		assertTrue(temps.isEmpty());
	}

	@Test
	public void updateAndDeleteOfAMissingRowReturnFalse() {
		ScoreDBAdapter db = db();
		// Row 1 does not exist yet; the insert that follows creates it with id 1.
		assertFalse(db.updateWolf(1, 5, 1, 1));
		assertFalse(db.deleteWolf(1));
		assertEquals(1, db.insertWolf(5, 1, 1));
		assertTrue(db.updateWolf(1, 6, 1, 1));
		assertTrue(db.deleteWolf(1));
		db.close();
	}
}
