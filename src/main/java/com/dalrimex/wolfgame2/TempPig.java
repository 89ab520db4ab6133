package com.dalrimex.wolfgame2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

/**
 * A splat centred on the touch point. It is drawn for a fixed number of frames and then removes
 * itself from the list that holds it.
 */
public class TempPig {
	static final int FRAMES = 15; //Koliko frejmova ostaje
	private float x, y;
	private Bitmap bmp;
	private int life = FRAMES;
	private List<TempPig> temps;

	public TempPig(List<TempPig> temps, GameView gameView, float x, float y, Bitmap bmp) {
		this.temps = temps;
		this.bmp = bmp;
		this.x = x - bmp.getWidth() / 2;
		this.y = y - bmp.getHeight() / 2;
	}

	public void onDraw(Canvas canvas) {
		if (--life < 1)
			temps.remove(this);
		canvas.drawBitmap(bmp, x, y, null);
	}
}
