package com.dalrimex.wolfgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowCloseGuard;

/** What the tests share: screens brought up as the app starts them, taps, frames and row 1. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
	private final List<Activity> games = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Phone.setUpPhone();
		// The buttons' pressed flags are static and would outlive a test.
		for (Class<?> type : new Class<?>[] { EndView.class, houseView.class, GameView.class })
			for (Field field : type.getFields())
				if (field.getType() == boolean.class && Modifier.isStatic(field.getModifiers()))
					field.setBoolean(null, false);
	}

	@After
	public void endGames() {
		for (Activity game : games)
			Phone.surface(game, false);
	}

	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** A game screen whose surface has been created, so its loop runs. */
	GameViewActivity game() {
		GameViewActivity game = open(GameViewActivity.class);
		Phone.surface(game, true);
		games.add(game);
		return game;
	}

	static ScoreDBAdapter db() {
		return new ScoreDBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	static void seed(int score, int weapon, int house) {
		ScoreDBAdapter db = db();
		db.insertWolf(score, weapon, house);
		db.close();
	}

	/** Rewrites row 1. */
	static void update(int score, int weapon, int house) {
		ScoreDBAdapter db = db();
		db.updateWolf(1, score, weapon, house);
		db.close();
	}

	/** The number of rows, then row 1's score, weapon and house. */
	static int[] rows() {
		ScoreDBAdapter db = db();
		Cursor all = db.getAllWolf();
		Cursor c = db.getWolf(1);
		int[] row = { all.getCount(), c.getInt(1), c.getInt(2), c.getInt(3) };
		all.close();
		c.close();
		db.close();
		return row;
	}

	static String frame(Activity activity) {
		return shadowOf(Phone.draw(activity)).getDescription();
	}

	static List<String> texts(Activity activity) {
		ShadowCanvas canvas = shadowOf(Phone.draw(activity));
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++)
			texts.add(canvas.getDrawnTextEvent(i).text);
		return texts;
	}

	static int count(String frame, String name) {
		Matcher m = Pattern.compile("drawable/" + name + "(?!\\w)").matcher(frame);
		int n = 0;
		while (m.find())
			n++;
		return n;
	}

	static void tap(Activity activity, String name) {
		float[] middle = Phone.find(activity, frame(activity), name);
		assertNotNull(name, middle);
		Phone.touch(activity, middle[0], middle[1]);
	}

	/** A touch down on the named image that the system then cancels. */
	static void cancelled(Activity activity, String name) {
		float[] middle = Phone.find(activity, frame(activity), name);
		Phone.touch(activity, middle[0], middle[1], MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL);
	}

	/** The cursors opened and not closed. */
	static long openCursors() {
		return ShadowCloseGuard.getErrors().stream().filter(e -> e.getMessage().contains("Cursor.close")).count();
	}

	static void assertStarted(Class<?> type, Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type == null ? null : type.getName(), intent == null ? null : intent.getComponent().getClassName());
	}

	static boolean bannerAtBottom(Activity activity) {
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View ad = layout.getChildAt(1);
		return ad instanceof AdView
				&& ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0;
	}

	/** Waits out the throw cooldown, then taps. */
	static void throwAt(Activity game, float x, float y) throws InterruptedException {
		Thread.sleep(450);
		Phone.touch(game, x, y);
	}

	/** Where each pig was drawn in the frame; a pig at 0,0 is described without its place. */
	static List<int[]> pigs(String frame) {
		Matcher m = Pattern.compile("drawable/(pig|prase_pancir)(?!\\w)(?: at \\((\\d+),(\\d+)\\))?").matcher(frame);
		List<int[]> pigs = new ArrayList<>();
		while (m.find())
			pigs.add(m.group(2) == null ? new int[2] : new int[] { Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)) });
		return pigs;
	}

	/** Throws at a pig that lies left of the buttons' column, where a tap throws. */
	static void hit(Activity game) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			for (int[] pig : pigs(frame(game))) {
				if (pig[0] + 30 < 680) {
					throwAt(game, pig[0] + 30, pig[1] + 20);
					return;
				}
			}
		}
		fail("no pig within reach");
	}

	/** Throws at a point that no pig covers in the frame just drawn, and gives the point. */
	static int[] miss(Activity game) throws InterruptedException {
		List<int[]> pigs = pigs(frame(game));
		for (int[] p : new int[][] { { 10, 10 }, { 10, 470 }, { 400, 10 }, { 400, 470 } }) {
			boolean covered = false;
			for (int[] pig : pigs)
				covered |= p[0] >= pig[0] && p[0] <= pig[0] + 60 && p[1] >= pig[1] && p[1] <= pig[1] + 40;
			if (!covered) {
				throwAt(game, p[0], p[1]);
				return p;
			}
		}
		fail("every point covered");
		return null;
	}
}
