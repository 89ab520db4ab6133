/*
 * Shows a house-selection screen: a background with nine house buttons in a three-by-three grid,
 * each unlocked once the score read from the database reaches its threshold. The constructor
 * decodes every bitmap and loads the score once, and onSizeChanged stores the view size and scales
 * the background. onDraw and onTouchEvent both place the buttons from that size, so the two must
 * keep the same column divisors and row fractions. A press inside an unlocked button sets its
 * static flag, and lifting the finger starts GameViewActivity. houseM() turns the first set flag
 * into a house number from 1 to 9 and clears that flag.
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

public class houseView extends View {

	/**
	 * Holds the last number returned by houseM(). It is 0 until a flag is seen, and it keeps its
	 * old value when houseM() finds no flag set.
	 */
	public int houseM = 0;
	private Context myContext;
	/**
	 * Both sizes stay 0 until onSizeChanged runs, and every button position and hit area is
	 * computed from them.
	 */
	private int screenW;
	private int screenH;
	private Bitmap bmp;
	// button 1
	private Bitmap prvaButtonDown;
	/**
	 * For slot 1 the _p image is loaded into prvaButtonUp, and onDraw shows prvaButtonUp while the
	 * button is pressed, so the pressed look still uses the _p image as it does for the other
	 * slots.
	 */
	private Bitmap prvaButtonUp;
	// button 2
	private Bitmap drugaButtonUp;
	private Bitmap drugaButtonDown;
	// button 3
	private Bitmap trecaButtonUp;
	private Bitmap trecaButtonDown;
	// button 4
	private Bitmap cetvrtaButtonUp;
	private Bitmap cetvrtaButtonDown;
	// button 5
	private Bitmap petaButtonUp;
	private Bitmap petaButtonDown;
	// button 6
	private Bitmap sestaButtonUp;
	private Bitmap sestaButtonDown;
	// button exit
	private Bitmap exitButtonUp;
	private Bitmap exitButtonDown;
	// button 7
	private Bitmap sedmaButtonUp;
	private Bitmap sedmaButtonDown;
	// button 8
	private Bitmap osmaButtonUp;
	private Bitmap osmaButtonDown;
	// button 9
	private Bitmap devetaButtonUp;
	private Bitmap devetaButtonDown;

	private Paint redPaint;
	// definicija varijabli koje mijenjaju gumb kad se pritisne
	public static boolean prvaButtonPressed = false;
	public static boolean drugaButtonPressed = false;
	public static boolean trecaButtonPressed = false;
	public static boolean cetvrtaButtonPressed = false;
	public static boolean petaButtonPressed = false;
	public static boolean sestaButtonPressed = false;
	public static boolean sedmaButtonPressed = false;
	public static boolean osmaButtonPressed = false;
	public static boolean devetaButtonPressed = false;

	// zakljucavanje slota
	private Bitmap drugaButtonLock;
	/**
	 * Lock images exist only for slots 2 to 9. While the score is below a slot's threshold, its
	 * lock image replaces both its pressed and normal images; slot 1 is always open.
	 */
	private Bitmap trecaButtonLock;
	private Bitmap cetvrtaButtonLock;
	private Bitmap petaButtonLock;
	private Bitmap sestaButtonLock;
	private Bitmap sedmaButtonLock;
	private Bitmap osmaButtonLock;
	private Bitmap devetaButtonLock;
	// score 
		private int score;
		// baza podataka u ovom screen-u
		private ScoreDBAdapter db;

	/**
	 * Decodes every image at resource size before the view has any size, then reads the score. The
	 * context is kept so that onTouchEvent can start an activity from it.
	 */
	public houseView(Context context) {
		super(context);

		myContext = context;

		// This unscaled background is replaced once onSizeChanged runs. Until then onDraw draws it
		// at its decoded size.
		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.r_wolf);
		prvaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_1);
		prvaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_1_p);

		drugaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_2);
		drugaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_2_p);

		trecaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_3);
		trecaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_3_p);
		
		// lock bitmap
		drugaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_2_l);
		trecaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_3_l);
		
		cetvrtaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_4);
		cetvrtaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_4_p);
		// lock bitmap
		cetvrtaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_4_l);
		
		petaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_5);
		petaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_5_p);
		// lock bitmap
		petaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_5_l);
		
		sestaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_6);
		sestaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_6_p);
		// lock bitmap
		sestaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_6_l);
		
		exitButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.menu_up);
		exitButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.menu_down);
		// gumbi 7,8 i 9
		// button 7
		sedmaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_7);
		sedmaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_7_p);
		// lock bitmap
		sedmaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_7_l);

		// button 8
		osmaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_8);
		osmaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_8_p);
		// lock bitmap
		osmaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_8_l);

		// button 9
		devetaButtonUp = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_9);
		devetaButtonDown = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_9_p);
		// lock bitmap
		devetaButtonLock = BitmapFactory.decodeResource(getResources(),
				R.drawable.house_9_l);
		
		redPaint = new Paint();
		redPaint.setAntiAlias(true);
		redPaint.setColor(Color.RED);
		
		// input data base implementation
				db = new ScoreDBAdapter(context);
				// The database is opened only for this one read and then closed. The score
				// therefore stays fixed for the life of the view, and a changed score shows only
				// in a new houseView.
				db.open();

				// The loop overwrites score on every row, so column 1 of the last row wins.
				// Example: rows with 120 and then 30 give score 30, which leaves slot 2 locked.
				// With no rows the score stays 0 and only slot 1 is usable.
				Cursor c = db.getAllWolf();
				if (c.moveToFirst()) {
					do {
						// get value score
						score = c.getInt(1);


						// Prints each row's four columns to standard output; nothing here changes
						// state.
						System.out.println("id: " + c.getString(0) + " Skor: "
								+ c.getInt(1) + " Oruzje: " + c.getInt(2)
								+ " Kuca: " + c.getString(3));
					} while (c.moveToNext());
				}
				// The cursor is closed before the database it came from.
				c.close();
				db.close();
				
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		// Runs on the first layout and on every resize. onDraw and the hit tests in onTouchEvent
		// read the width and height stored here.
		super.onSizeChanged(w, h, oldw, oldh);
		// creates scaled bitmap
		this.screenW = w;
		this.screenH = h;
		// Scales the decoded background to the full view size so drawing it at 0,0 covers the
		// screen.
		this.bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.r_wolf),
				w, h, true);
	}
	
	/**
	 * Checks the flags in fixed order 1 to 9 and clears only the first one found set. Example:
	 * with flags 3 and 5 set, the first call returns 3 and the next returns 5. With no flag set it
	 * returns the previous houseM, which starts at 0.
	 */
	public int houseM() {
		if (prvaButtonPressed) {
			houseM = 1;
			prvaButtonPressed = false;
		} else if (drugaButtonPressed) {
			houseM = 2;
			drugaButtonPressed = false;
		} else if (trecaButtonPressed) {
			houseM = 3;
			trecaButtonPressed = false;
		} else if (cetvrtaButtonPressed) {
			houseM = 4;
			cetvrtaButtonPressed = false;
		} else if (petaButtonPressed) {
			houseM = 5;
			petaButtonPressed = false;
		} else if (sestaButtonPressed) {
			houseM = 6;
			sestaButtonPressed = false;
		} else if (sedmaButtonPressed) {
			houseM = 7;
			sedmaButtonPressed = false;
		} else if (osmaButtonPressed) {
			houseM = 8;
			osmaButtonPressed = false;
		} else if (devetaButtonPressed) {
			houseM = 9;
			devetaButtonPressed = false;
		}
		
		return houseM;
		}
	
	/**
	 * Column x is (screenW minus bitmap width) divided by 7.5, 1.87 or 1.07 for the left, middle
	 * and right columns. Row y is screenH times 0.03, 0.3 or 0.58, cast to int. Example: screenW
	 * 800 and width 200 give x 80, about 320.9 and about 560.7; screenH 480 gives y 14, 144 and
	 * 278.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// The background is drawn first so the buttons appear on top of it.
		canvas.drawBitmap(bmp, 0, 0, null);
		// gumb za slot 1
		if (prvaButtonPressed)
			canvas.drawBitmap(prvaButtonUp,
					(float) ((screenW - prvaButtonUp.getWidth()) / 7.5),
					(int) (screenH * 0.03), null);
		else
			canvas.drawBitmap(prvaButtonDown,
					(float) ((screenW - prvaButtonUp.getWidth()) / 7.5),
					(int) (screenH * 0.03), null);

		// gumb za slot 2
		if (score < 50) {
			// Slots 2 to 9 each follow this order: below the thresholds 50, 100, 150, 200, 300,
			// 400, 550 and 700 the lock image is drawn, otherwise the pressed image, otherwise the
			// normal one. A locked slot therefore never shows as pressed.
			canvas.drawBitmap(drugaButtonLock,
					(float) ((screenW - drugaButtonLock.getWidth()) / 7.5),
					(int) (screenH * 0.3), null);
		} else if (drugaButtonPressed)
			canvas.drawBitmap(drugaButtonDown,
					(float) ((screenW - drugaButtonUp.getWidth()) / 7.5),
					(int) (screenH * 0.3), null);
		else
			canvas.drawBitmap(drugaButtonUp,
					(float) ((screenW - drugaButtonUp.getWidth()) / 7.5),
					(int) (screenH * 0.3), null);

		// gumb za otvaranje novog slota 3
		if (score < 100) {
			canvas.drawBitmap(trecaButtonLock,
					(float) ((screenW - trecaButtonLock.getWidth()) / 7.5),
					(int) (screenH * 0.58), null);
		} else if (trecaButtonPressed)
			canvas.drawBitmap(trecaButtonDown,
					(float) ((screenW - trecaButtonUp.getWidth()) / 7.5),
					(int) (screenH * 0.58), null);
		else
			canvas.drawBitmap(trecaButtonUp,
					(float) ((screenW - trecaButtonUp.getWidth()) / 7.5),
					(int) (screenH * 0.58), null);

		// gumb za novi slot 4
		if (score < 150) {
			canvas.drawBitmap(cetvrtaButtonLock,
					(float) ((screenW - cetvrtaButtonLock.getWidth()) / 1.87),
					(int) (screenH * 0.03), null);
		} else if (cetvrtaButtonPressed)
			canvas.drawBitmap(cetvrtaButtonDown,
					(float) ((screenW - drugaButtonUp.getWidth()) / 1.87),
					(int) (screenH * 0.03), null);
		else
			canvas.drawBitmap(cetvrtaButtonUp,
					(float) ((screenW - drugaButtonUp.getWidth()) / 1.87),
					(int) (screenH * 0.03), null);

		// gumb za slot 5
		if (score < 200) {
			canvas.drawBitmap(petaButtonLock,
					(float) ((screenW - petaButtonLock.getWidth()) / 1.87),
					(int) (screenH * 0.3), null);
		} else if (petaButtonPressed)
			canvas.drawBitmap(petaButtonDown,
					(float) ((screenW - petaButtonDown.getWidth()) / 1.87),
					(int) (screenH * 0.3), null);
		else
			canvas.drawBitmap(petaButtonUp,
					(float) ((screenW - petaButtonUp.getWidth()) / 1.87),
					(int) (screenH * 0.3), null);

		// gumb za novi slot 6
		if (score < 300) {
			canvas.drawBitmap(sestaButtonLock,
					(float) ((screenW - sestaButtonLock.getWidth()) / 1.87),
					(int) (screenH * 0.58), null);
		} else if (sestaButtonPressed)
			canvas.drawBitmap(sestaButtonDown,
					(float) ((screenW - sestaButtonDown.getWidth()) / 1.87),
					(int) (screenH * 0.58), null);
		else
			canvas.drawBitmap(sestaButtonUp,
					(float) ((screenW - sestaButtonUp.getWidth()) / 1.87),
					(int) (screenH * 0.58), null);
		
		// gumb za slot 7
		if (score < 400) {
			canvas.drawBitmap(sedmaButtonLock,
					(float) ((screenW - sedmaButtonLock.getWidth()) / 1.07),
					(int) (screenH * 0.03), null);
		} else if (sedmaButtonPressed)
			canvas.drawBitmap(sedmaButtonDown,
					(float) ((screenW - sestaButtonDown.getWidth()) / 1.07),
					(int) (screenH * 0.03), null);
		else
			canvas.drawBitmap(sedmaButtonUp,
					(float) ((screenW - sestaButtonUp.getWidth()) / 1.07),
					(int) (screenH * 0.03), null);

		// gumb za novi slot 8
		if (score < 550) {
			canvas.drawBitmap(osmaButtonLock,
					(float) ((screenW - osmaButtonLock.getWidth()) / 1.07),
					(int) (screenH * 0.3), null);
		} else if (osmaButtonPressed)
			canvas.drawBitmap(osmaButtonDown,
					(float) ((screenW - osmaButtonDown.getWidth()) / 1.07),
					(int) (screenH * 0.3), null);
		else
			canvas.drawBitmap(osmaButtonUp,
					(float) ((screenW - osmaButtonUp.getWidth()) / 1.07),
					(int) (screenH * 0.3), null);

		// gumb za novi slot 9
		if (score < 700) {
			canvas.drawBitmap(devetaButtonLock,
					(float) ((screenW - devetaButtonLock.getWidth()) / 1.07),
					(int) (screenH * 0.58), null);
		} else if (devetaButtonPressed)
			canvas.drawBitmap(devetaButtonDown,
					(float) ((screenW - devetaButtonDown.getWidth()) / 1.07),
					(int) (screenH * 0.58), null);
		else
			canvas.drawBitmap(devetaButtonUp,
					(float) ((screenW - devetaButtonUp.getWidth()) / 1.07),
					(int) (screenH * 0.58), null);
	}

	/**
	 * Hit areas use each slot's Up bitmap for width and height, with the same divisors and
	 * fractions as onDraw. The bounds are strict, so a touch exactly on an edge pixel misses.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The raw action is compared, so multi-touch pointer events that carry index bits match no
		// case. They only trigger the redraw below.
		int eventaction = event.getAction();

		int X = (int) event.getX();
		int Y = (int) event.getY();

		switch (eventaction) {

		case MotionEvent.ACTION_DOWN:

			// Example: with screenW 800, a 200-pixel-wide image and screenH 480, X must lie
			// strictly between 80 and 280 and Y strictly between 14 and 14 plus the image height.
			if (X > (screenW - prvaButtonUp.getWidth()) / 7.5
					&& X < (screenW - prvaButtonUp.getWidth()) / 7.5
							+ prvaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.03)
					&& Y < (int) (screenH * 0.03) + prvaButtonUp.getHeight()) {
				prvaButtonPressed = true;
			}
			// score > 49 is the reverse of onDraw's score < 50, so a button drawn locked cannot be
			// pressed. Each later slot uses its threshold minus one in the same way.
			if (X > (screenW - drugaButtonUp.getWidth()) / 7.5
					&& X < (screenW - drugaButtonUp.getWidth()) / 7.5
							+ drugaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.3)
					&& Y < (int) (screenH * 0.3) + drugaButtonUp.getHeight() && score > 49) {
				drugaButtonPressed = true;
			}
			if (X > (screenW - trecaButtonUp.getWidth()) / 7.5
					&& X < (screenW - trecaButtonUp.getWidth()) / 7.5
							+ trecaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.58)
					&& Y < (int) (screenH * 0.58) + trecaButtonUp.getHeight()
					&& score > 99) {
				trecaButtonPressed = true;
			}
			// The nine checks are independent ifs rather than else-ifs, so a touch inside two
			// overlapping areas sets both flags.
			if (X > (screenW - cetvrtaButtonUp.getWidth()) / 1.87
					&& X < (screenW - cetvrtaButtonUp.getWidth()) / 1.87
							+ cetvrtaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.03)
					&& Y < (int) (screenH * 0.03) + cetvrtaButtonUp.getHeight()
					&& score > 149) {
				cetvrtaButtonPressed = true;
			}
			if (X > (screenW - petaButtonUp.getWidth()) / 1.87
					&& X < (screenW - petaButtonUp.getWidth()) / 1.87
							+ petaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.3)
					&& Y < (int) (screenH * 0.3) + petaButtonUp.getHeight()
					&& score > 199) {
				petaButtonPressed = true;
			}
			if (X > (screenW - sestaButtonUp.getWidth()) / 1.87
					&& X < (screenW - sestaButtonUp.getWidth()) / 1.87
							+ sestaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.58)
					&& Y < (int) (screenH * 0.58) + sestaButtonUp.getHeight()
					&& score > 299) {
				sestaButtonPressed = true;
			}
			if (X > (screenW - sedmaButtonUp.getWidth()) / 1.07
					&& X < (screenW - sedmaButtonUp.getWidth()) / 1.07
							+ sedmaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.03)
					&& Y < (int) (screenH * 0.03) + sedmaButtonUp.getHeight()
					&& score > 399) {
				sedmaButtonPressed = true;
			}
			if (X > (screenW - osmaButtonUp.getWidth()) / 1.07
					&& X < (screenW - osmaButtonUp.getWidth()) / 1.07
							+ osmaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.3)
					&& Y < (int) (screenH * 0.3) + osmaButtonUp.getHeight()
					&& score > 549) {
				osmaButtonPressed = true;
			}
			if (X > (screenW - devetaButtonUp.getWidth()) / 1.07
					&& X < (screenW - devetaButtonUp.getWidth()) / 1.07
							+ devetaButtonUp.getWidth()
					&& Y > (int) (screenH * 0.58)
					&& Y < (int) (screenH * 0.58) + devetaButtonUp.getHeight()
					&& score > 699) {
				devetaButtonPressed = true;
			}
			// There is no ACTION_MOVE case, so sliding the finger off a button keeps its flag set,
			// and lifting anywhere still launches.
			break;
			
		// Any flag still set when the finger lifts starts GameViewActivity. The flags are not
		// cleared here; after a launch houseM() resets them.
		case MotionEvent.ACTION_UP:
			// Each flag is tested on its own, so two set flags start GameViewActivity twice. The
			// intent carries no house number; the chosen slot reaches other code only through the
			// static flags.
			if (prvaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				// If GameViewActivity is already in the task, the activities above it are finished
				// and that instance is reused.
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (drugaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (trecaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (cetvrtaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (petaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (sestaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (sedmaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (osmaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			if (devetaButtonPressed) {
				Intent gameIntent = new Intent(myContext,
						GameViewActivity.class);
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myContext.startActivity(gameIntent);
			}
			break;
		// A cancelled touch starts nothing.
		case MotionEvent.ACTION_CANCEL:
			// Clearing all nine flags leaves nothing for houseM() to report from the cancelled
			// gesture.
			prvaButtonPressed = drugaButtonPressed = trecaButtonPressed = cetvrtaButtonPressed = petaButtonPressed = false;
			sestaButtonPressed = sedmaButtonPressed = osmaButtonPressed = devetaButtonPressed = false;
			break;
		}
		// A redraw after every event lets onDraw show or drop the pressed images to match the
		// flags.
		this.invalidate();

		// Returning true, including for the first ACTION_DOWN, keeps the rest of the gesture
		// coming to this view, so ACTION_UP and ACTION_CANCEL arrive here.
		return true;
	}

	private void finish() {}

}
