/*
 * Shows a full-screen weapon choice over a background image. The constructor loads the button
 * bitmaps and reads a score through ScoreDBAdapter. onDraw shows most weapons as locked, pressed
 * or idle, depending on that score and the weapon's flag. onTouchEvent sets flags on ACTION_DOWN
 * and starts activities on ACTION_UP. Both methods compute button rectangles from screenW and
 * screenH with the same formulas, so drawn and touchable areas move together. The static weapon
 * flags outlive the view; oruzjeM() turns the first set one into a code number and clears it.
 */
package com.dalrimex.wolfgame2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class EndView extends View {

	/**
	 * Unlike the weapon flags this is an instance field, so each new EndView starts with the exit
	 * button released.
	 */
	private boolean exitButtonPressed;
	private Context myContext;

	private ScoreDBAdapter db;
	/**
	 * Second column of the last row returned by getAllWolf, or 0 when there are no rows; it
	 * decides which weapons are unlocked.
	 */
	private int score;

	/**
	 * Both stay 0 until the first onSizeChanged, and every button position in onDraw and
	 * onTouchEvent is derived from them.
	 */
	private int screenW;
	private int screenH;
	private Paint redPaint;

	/**
	 * Holds the unscaled image until onSizeChanged replaces it with a copy sized to the view.
	 */
	private Bitmap bmp;
	private Bitmap paradaizButtonUp;
	private Bitmap jajeButtonDown;
	private Bitmap jajeButtonUp;
	private Bitmap paradaizButtonDown;
	private Bitmap paradaizButtonLock;
	private Bitmap gunButtonUp;
	private Bitmap gunButtonDown;
	private Bitmap akButtonUp;
	private Bitmap akButtonDown;
	private Bitmap gunButtonLock;
	private Bitmap mButtonUp;
	private Bitmap mButtonDown;
	private Bitmap akButtonLock;
	private Bitmap mButtonLock;
	private Bitmap sButtonUp;
	private Bitmap sButtonDown;
	private Bitmap sButtonLock;
	private Bitmap kButtonUp;
	private Bitmap kButtonDown;
	private Bitmap kButtonLock;
	private Bitmap rButtonUp;
	private Bitmap rButtonDown;
	private Bitmap rButtonLock;
	private Bitmap sgButtonUp;
	private Bitmap sgButtonDown;
	private Bitmap sgButtonLock;

	private Bitmap exitButtonUp;
	private Bitmap exitButtonDown;

	/**
	 * Last code returned by oruzjeM(); it starts at 0 and keeps its old value when no flag is set.
	 */
	public int oruzjeM = 0;

	/**
	 * These flags are static, so every EndView shares them and they last as long as the class is
	 * loaded. oruzjeM() and a cancelled touch clear them.
	 */
	public static boolean jajeButtonPressed = false;
	public static boolean paradaizButtonPressed = false;
	public static boolean gunButtonPressed = false;
	public static boolean akButtonPressed = false;
	public static boolean mButtonPressed = false;
	public static boolean sButtonPressed = false;
	public static boolean kButtonPressed = false;
	public static boolean rButtonPressed = false;
	public static boolean sgButtonPressed = false;

	public EndView(Context context) {
		super(context);
		this.myContext = context;

		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.r_wolf);

		// For jaje, paradaiz and gun the Down field holds the gore image and the Up field the dole
		// image; the other weapons pair the names the other way round, and onDraw picks fields by
		// name.
		jajeButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.jaje_gore);
		jajeButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.jaje_dole);

		paradaizButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.paradaiz_gore);
		paradaizButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.paradaiz_dole);
		paradaizButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.paradaiz_l);

		gunButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.pistolj_gore);
		gunButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.pistolj_dole);
		gunButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.pistolj_l);

		akButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.ak47_gore);
		akButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.ak47_dole);
		akButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.ak47_l);

		mButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.m16_gore);
		mButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.m16_l);
		mButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.m16_dole);

		sButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.skorpion_gore);
		sButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.skorpion_l);
		sButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.skorpion_dole);

		kButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.kubura_gore);
		kButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.kubura_l);
		kButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.kubura_dole);

		rButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.magnum_gore);
		rButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.magnum_l);
		rButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.magnum_dole);

		sgButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.sg_gore);
		sgButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.sg_l);
		sgButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.sg_dole);

		exitButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.menu_up);
		exitButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.menu_down);

		redPaint = new Paint();
		redPaint.setAntiAlias(true);
		redPaint.setColor(Color.RED);

		// The database is opened and closed within the constructor, so the view keeps no open
		// connection afterwards.
		db = new ScoreDBAdapter(context);
		db.open();

		Cursor c = db.getAllWolf();
		// The loop visits every row and overwrites score each time, so the last row wins; rows
		// scoring 40 then 12 leave 12, which unlocks paradaiz but not gun.
		if (c.moveToFirst())
			do {
				score = c.getInt(1);
				System.out.println("id: " + c.getString(0)
						+ " Skor: " + c.getInt(1)
						+ " Oruzje: " + c.getInt(2)
						+ " Kuca: " + c.getString(3));
			} while (c.moveToNext());
		c.close();
		db.close();

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		screenW = w;
		screenH = h;

		// Each size change scales a freshly decoded background, not the previous result.
		bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.r_wolf), screenW, screenH, true);

	}

	/**
	 * Flags are checked in a fixed order (jaje, paradaiz, gun, ak, m, s, k, r, sg), and only the
	 * first set one is consumed; the rest stay set for the next call. Codes run 1 to 6 up to s,
	 * then k gives 9, r 7 and sg 10. Example: with ak and s both set, the first call returns 4 and
	 * the second returns 6.
	 */
	public int oruzjeM() {

		if (jajeButtonPressed) {
			oruzjeM = 1;
			jajeButtonPressed = false;
		} else if (paradaizButtonPressed) {
			oruzjeM = 2;
			paradaizButtonPressed = false;
		} else if (gunButtonPressed) {
			oruzjeM = 3;
			gunButtonPressed = false;
		} else if (akButtonPressed) {
			oruzjeM = 4;
			akButtonPressed = false;
		} else if (mButtonPressed) {
			oruzjeM = 5;
			mButtonPressed = false;
		} else if (sButtonPressed) {
			oruzjeM = 6;
			sButtonPressed = false;
		} else if (kButtonPressed) {
			oruzjeM = 9;
			kButtonPressed = false;
		} else if (rButtonPressed) {
			oruzjeM = 7;
			rButtonPressed = false;
		} else if (sgButtonPressed) {
			oruzjeM = 10;
			sgButtonPressed = false;
		}
		return oruzjeM;

	}

	/**
	 * Buttons sit in three columns: x = (screenW - width) / 4, / 2, or / 1.34 in float. Rows are
	 * at 1%, 25% and 50% of the height, with exit at 75% in the middle column. With screenW 800
	 * and a 200-wide bitmap the columns start at 150, 300 and about 447.8.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawCircle(400, 460, 50, redPaint);

		// The background is drawn before any button so that the buttons appear on top of it.
		canvas.drawBitmap(bmp, 0, 0, null);

		// jaje has no lock state and can be chosen at any score.
		if (jajeButtonPressed) {
			canvas.drawBitmap(jajeButtonUp,
					(screenW - jajeButtonUp.getWidth()) / 4,
					(int) ((screenH) * (0.01)), null);
		} else {
			canvas.drawBitmap(jajeButtonDown,
					(screenW - jajeButtonUp.getWidth()) / 4,
					(int) ((screenH) * (0.01)), null);
		}

		// Unlock thresholds are 10 paradaiz, 25 gun, 75 s, 150 k, 250 m, 400 ak, 500 r and 600 sg.
		// The lock test comes first, so a flag still set from earlier cannot show a pressed button
		// below the threshold. At score 100 paradaiz, gun and s are open and the rest are locked.
		if (score < 10) {
			canvas.drawBitmap(paradaizButtonLock,
					(screenW - paradaizButtonLock.getWidth()) / 4,
					(int) ((screenH) * (0.25)), null);
		} else if (paradaizButtonPressed) {
			canvas.drawBitmap(paradaizButtonUp,
					(screenW - paradaizButtonUp.getWidth()) / 4,
					(int) ((screenH) * (0.25)), null);
		} else {
			canvas.drawBitmap(paradaizButtonDown,
					(screenW - paradaizButtonUp.getWidth()) / 4,
					(int) ((screenH) * (0.25)), null);
		}

		if (score < 25) {
			canvas.drawBitmap(gunButtonLock,
					(screenW - gunButtonLock.getWidth()) / 4,
					(int) ((screenH) * (0.50)), null);
		} else if (gunButtonPressed) {
			canvas.drawBitmap(gunButtonUp,
					(screenW - gunButtonUp.getWidth()) / 4,
					(int) ((screenH) * (0.50)), null);
		} else {
			canvas.drawBitmap(gunButtonDown,
					(screenW - gunButtonUp.getWidth()) / 4,
					(int) ((screenH) * (0.50)), null);
		}

		// The right column divides by 1.34 in floating point, unlike the integer division of the
		// other two columns.
		if (score < 400) {
			canvas.drawBitmap(akButtonLock,
					(float) ((screenW - akButtonLock.getWidth()) / 1.34),
					(int) ((screenH) * (0.01)), null);
		} else if (akButtonPressed) {
			canvas.drawBitmap(akButtonDown,
					(float) ((screenW - akButtonUp.getWidth()) / 1.34),
					(int) ((screenH) * (0.01)), null);
		} else {
			canvas.drawBitmap(akButtonUp,
					(float) ((screenW - akButtonUp.getWidth()) / 1.34),
					(int) ((screenH) * (0.01)), null);
		}

		if (score < 250) {
			canvas.drawBitmap(mButtonLock,
					(screenW - mButtonLock.getWidth()) / 2,
					(int) ((screenH) * (0.50)), null);
		} else if (mButtonPressed) {
			canvas.drawBitmap(mButtonDown,
					(screenW - mButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.50)), null);
		} else {
			canvas.drawBitmap(mButtonUp, (screenW - mButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.50)), null);
		}

		if (score < 75) {
			canvas.drawBitmap(sButtonLock,
					(screenW - sButtonLock.getWidth()) / 2,
					(int) ((screenH) * (0.01)), null);
		} else if (sButtonPressed) {
			canvas.drawBitmap(sButtonDown,
					(screenW - sButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.01)), null);
		} else {
			canvas.drawBitmap(sButtonUp, (screenW - sButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.01)), null);
		}

		if (score < 150) {
			canvas.drawBitmap(kButtonLock,
					(screenW - kButtonLock.getWidth()) / 2,
					(int) ((screenH) * (0.25)), null);
		} else if (kButtonPressed) {
			canvas.drawBitmap(kButtonDown,
					(screenW - kButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.25)), null);
		} else {
			canvas.drawBitmap(kButtonUp, (screenW - kButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.25)), null);
		}

		if (score < 500) {
			canvas.drawBitmap(rButtonLock,
					(float) ((screenW - rButtonLock.getWidth()) / 1.34),
					(int) ((screenH) * (0.25)), null);
		} else if (rButtonPressed) {
			canvas.drawBitmap(rButtonDown,
					(float) ((screenW - rButtonUp.getWidth()) / 1.34),
					(int) ((screenH) * (0.25)), null);
		} else {
			canvas.drawBitmap(rButtonUp,
					(float) ((screenW - rButtonUp.getWidth()) / 1.34),
					(int) ((screenH) * (0.25)), null);
		}

		// The exit button has no lock and uses the instance flag rather than a static one.
		if (exitButtonPressed) {
			canvas.drawBitmap(exitButtonDown,
					(screenW - exitButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.75)), null);
		} else {
			canvas.drawBitmap(exitButtonUp,
					(screenW - exitButtonUp.getWidth()) / 2,
					(int) ((screenH) * (0.75)), null);
		}

		if (score < 600) {
			canvas.drawBitmap(sgButtonLock,
					(float) ((screenW - sgButtonLock.getWidth()) / 1.34),
					(int) ((screenH) * (0.50)), null);
		} else if (sgButtonPressed) {
			canvas.drawBitmap(sgButtonDown,
					(float) ((screenW - sgButtonUp.getWidth()) / 1.34),
					(int) ((screenH) * (0.50)), null);
		} else {
			canvas.drawBitmap(sgButtonUp,
					(float) ((screenW - sgButtonUp.getWidth()) / 1.34),
					(int) ((screenH) * (0.50)), null);
		}

	}

	/**
	 * Hit tests reuse onDraw's origins but always take the Up bitmap's size, even while a lock
	 * image is shown. The inequalities are strict, so a touch exactly on an edge misses. Each test
	 * is independent, and the score conditions mirror onDraw's lock thresholds (score > 9 matches
	 * the lock shown for score < 10).
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The action is not masked, so secondary-pointer events match no case and only cause a
		// redraw.
		int eventaction = event.getAction();

		int X = (int) event.getX();
		int Y = (int) event.getY();

		switch (eventaction) {

		case MotionEvent.ACTION_DOWN:

			// user touches the screen
			// track the touching of the button-images
			if (X > ((screenW - jajeButtonUp.getWidth()) / 4)
					&& X < ((screenW - jajeButtonUp.getWidth()) / 4)
							+ jajeButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.01))
					&& Y < ((int) ((screenH) * (0.01)) + jajeButtonUp.getHeight())) {
				jajeButtonPressed = true;
			}

			// Example: with screenW 800, screenH 480 and a 200 by 100 bitmap, a hit needs X
			// between 150 and 350, Y between 120 and 220, and score at least 10.
			if (X > ((screenW - paradaizButtonUp.getWidth()) / 4)
					&& X < ((screenW - paradaizButtonUp.getWidth()) / 4)
							+ paradaizButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.25))
					&& Y < ((int) ((screenH) * (0.25)) + paradaizButtonUp.getHeight())
					&& score > 9) {
				paradaizButtonPressed = true;
			}

			if (X > ((screenW - gunButtonUp.getWidth()) / 4)
					&& X < ((screenW - gunButtonUp.getWidth()) / 4)
							+ gunButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.50))
					&& Y < ((int) ((screenH) * (0.50)) + gunButtonUp.getHeight())
					&& score > 24) {
				gunButtonPressed = true;
			}

			// X is an int compared against double bounds, so a right-column edge such as 447.76 is
			// compared without rounding.
			if (X > ((screenW - akButtonUp.getWidth()) / 1.34)
					&& X < ((screenW - akButtonUp.getWidth()) / 1.34)
							+ akButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.01))
					&& Y < ((int) ((screenH) * (0.01)) + akButtonUp.getHeight())
					&& score > 399) {
				akButtonPressed = true;
			}

			if (X > ((screenW - mButtonUp.getWidth()) / 2)
					&& X < ((screenW - mButtonUp.getWidth()) / 2)
							+ mButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.50))
					&& Y < ((int) ((screenH) * (0.50)) + mButtonUp.getHeight())
					&& score > 249) {
				mButtonPressed = true;
			}

			if (X > ((screenW - sButtonUp.getWidth()) / 2)
					&& X < ((screenW - sButtonUp.getWidth()) / 2)
							+ sButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.01))
					&& Y < ((int) ((screenH) * (0.01)) + sButtonUp.getHeight())
					&& score > 74) {
				sButtonPressed = true;
			}

			if (X > ((screenW - kButtonUp.getWidth()) / 2)
					&& X < ((screenW - kButtonUp.getWidth()) / 2)
							+ kButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.25))
					&& Y < ((int) ((screenH) * (0.25)) + kButtonUp.getHeight())
					&& score > 149) {
				kButtonPressed = true;
			}

			if (X > ((screenW - rButtonUp.getWidth()) / 1.34)
					&& X < ((screenW - rButtonUp.getWidth()) / 1.34)
							+ rButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.25))
					&& Y < ((int) ((screenH) * (0.25)) + rButtonUp.getHeight())
					&& score > 499) {
				rButtonPressed = true;
			}

			if (X > ((screenW - exitButtonUp.getWidth()) / 2)
					&& X < ((screenW - exitButtonUp.getWidth()) / 2)
							+ exitButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.75))
					&& Y < ((int) ((screenH) * (0.75)) + exitButtonUp.getHeight())) {
				exitButtonPressed = true;
			}

			if (X > ((screenW - sgButtonUp.getWidth()) / 1.34)
					&& X < ((screenW - sgButtonUp.getWidth()) / 1.34)
							+ sgButtonUp.getWidth()
					&& Y > (int) ((screenH) * (0.50))
					&& Y < ((int) ((screenH) * (0.50)) + sgButtonUp.getHeight())
					&& score > 599) {
				sgButtonPressed = true;
			}

			break;
		// Moving does nothing, so a flag set on ACTION_DOWN stays set even if the finger slides
		// off the button, and lifting it anywhere still launches.
		case MotionEvent.ACTION_MOVE:

			break;
		// Every flag still set launches its own activity. The weapon flags stay set for the game's
		// oruzjeM(); the exit flag is cleared here.
		case MotionEvent.ACTION_UP:
			// user released the screen

			// if the buttons were pressed before and finger is now removed from
			// screen
			// launch corresponding avtivity

			if (paradaizButtonPressed) {
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task forward by
				// finishing the activities above it. These blocks are independent, so two set
				// flags make two startActivity calls.
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (gunButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (jajeButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (akButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (mButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (sButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (kButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (rButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}

			if (sgButtonPressed) {
				Intent gameIntent = new Intent(myContext, GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}

			// Exit is checked last, after any weapon launch in the same release.
			if (exitButtonPressed) {
				// return to the main menu
				Intent gameIntent = new Intent(myContext, MainActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
				exitButtonPressed = false;
			}
			break;
		// A cancelled touch launches nothing.
		case MotionEvent.ACTION_CANCEL:
			// Clearing the static flags here too means a later oruzjeM() sees no selection from
			// the cancelled gesture.
			jajeButtonPressed = paradaizButtonPressed = gunButtonPressed = akButtonPressed = mButtonPressed = false;
			sButtonPressed = kButtonPressed = rButtonPressed = sgButtonPressed = exitButtonPressed = false;
			break;

		}// switch

		// Redraws after every event so onDraw shows the changed flags.
		invalidate();

		// Returning true consumes ACTION_DOWN, which the view needs in order to receive the
		// following MOVE, UP and CANCEL events.
		return true;

	}// onTouchEvent

	private void finish() {

	}

}
