package com.dalrimex.wolfgame2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays the phone's part: starts MainActivity and taps the screens.
 * mvn -q test -Dtest=Phone -Dtaps="play_up pig pig back"
 * A tap is x,y in screen pixels, the name of a drawable the screen showing has just drawn, or back.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
	/** Thrown in place of System.exit, so the app's exit ends the run and not the JVM. */
	static class Exit extends SecurityException {
		final int status;

		Exit(int status) {
			this.status = status;
		}
	}

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private String drawn = "";

	/** What a phone gives an app: media that plays. */
	static void setUpPhone() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Turns System.exit into an Exit thrown at the caller. */
	static void catchExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
	}

	/** The middle of the image that the drawing describes, where it was first drawn, or null. */
	static float[] find(Activity activity, String drawn, String name) {
		// An image drawn at 0,0 is described without its place.
		Matcher m = Pattern.compile("drawable/" + Pattern.quote(name) + "(?!\\w)( at \\(([-\\d.]+),([-\\d.]+)\\))?").matcher(drawn);
		if (!m.find())
			return null;
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
				activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
		float x = m.group(1) == null ? 0 : Float.parseFloat(m.group(2));
		float y = m.group(1) == null ? 0 : Float.parseFloat(m.group(3));
		return new float[] { x + bmp.getWidth() / 2f, y + bmp.getHeight() / 2f };
	}

	/** Draws the screen on a canvas; the game screen draws one frame of its surface, as GameLoopThread does. */
	static Canvas draw(Activity activity) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		GameView game = gameView(activity);
		if (game != null) {
			synchronized (game.getHolder()) {
				game.onDraw(canvas);
			}
		} else {
			activity.getWindow().getDecorView().draw(canvas);
		}
		return canvas;
	}

	/** A touch down and up at x,y, as a finger gives it to the screen showing. */
	static void touch(Activity activity, float x, float y) {
		touch(activity, x, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
	}

	/** The given touch events at x,y, in order. */
	static void touch(Activity activity, float x, float y, int... actions) {
		long now = SystemClock.uptimeMillis();
		for (int action : actions) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			activity.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** The GameView of a game screen, or null for the other screens. */
	static GameView gameView(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildAt(0) instanceof GameView ? (GameView) content.getChildAt(0) : null;
	}

	/** Calls surfaceCreated or surfaceDestroyed on the game screen's surface callbacks. */
	static void surface(Activity activity, boolean created) {
		GameView view = gameView(activity);
		if (view == null)
			return;
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			if (created)
				callback.surfaceCreated(holder);
			else
				callback.surfaceDestroyed(holder);
		}
	}

	@Test
	public void run() throws Exception {
		setUpPhone();
		catchExit();
		try {
			show(Robolectric.buildActivity(MainActivity.class).setup());
			print();
			String taps = System.getProperty("taps", "").trim();
			for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
				if (stack.isEmpty())
					break;
				System.out.println("> " + tap);
				tap(tap);
			}
			while (!stack.isEmpty())
				finishTop();
		} catch (Exit exit) {
			System.out.println("The app ended with status " + exit.status);
		} finally {
			System.setSecurityManager(null);
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	private void tap(String tap) throws Exception {
		if (tap.equals("back")) {
			finishTop();
			if (stack.isEmpty()) {
				System.out.println("No screen is left.");
				return;
			}
			stack.get(stack.size() - 1).restart().resume();
			surface(top(), true);
			print();
			return;
		}
		float x, y;
		if (tap.matches("\\d+(\\.\\d+)?,\\d+(\\.\\d+)?")) {
			x = Float.parseFloat(tap.split(",")[0]);
			y = Float.parseFloat(tap.split(",")[1]);
		} else {
			float[] middle = find(top(), drawn, tap);
			if (middle == null) {
				System.out.println("No " + tap + " on this screen.");
				return;
			}
			x = middle[0];
			y = middle[1];
		}
		// The game ignores a throw within 400 ms of the last one.
		if (gameView(top()) != null)
			Thread.sleep(450);
		Activity activity = top();
		touch(activity, x, y);
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
			start(intent);
		print();
	}

	/** Brings up the started activity as Android does, CLEAR_TOP finishing the one it names and those above. */
	private void start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).get().getClass() == type) {
					while (stack.size() > i)
						finishTop();
					break;
				}
			}
		}
		if (!stack.isEmpty()) {
			surface(top(), false);
			stack.get(stack.size() - 1).pause().stop();
		}
		show(Robolectric.buildActivity(type, intent).setup());
	}

	private void show(ActivityController<? extends Activity> controller) {
		stack.add(controller);
		surface(top(), true);
	}

	private void finishTop() {
		surface(top(), false);
		top().finish();
		stack.remove(stack.size() - 1).pause().stop().destroy();
	}

	/** Prints the screen showing and what it draws. */
	private void print() {
		drawn = shadowOf(draw(top())).getDescription();
		System.out.println("Screen: " + top().getClass().getSimpleName() + "\n" + drawn);
	}
}
