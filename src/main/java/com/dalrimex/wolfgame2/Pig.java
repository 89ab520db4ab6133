package com.dalrimex.wolfgame2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A pig that moves about the view from a random start at a random speed, turned back at the edges.
 */
public class Pig {
	private static final Random rnd = new Random();
	private GameView gameView;
	private Bitmap bmp;
	private int x, y; //Pozicija
	private int xSpeed, ySpeed; //Brzina
	private int width, height;

	public Pig(GameView gameView, Bitmap bmp) {
		this.gameView = gameView;
		this.bmp = bmp;
		width = bmp.getWidth();
		height = bmp.getHeight();
		x = rnd.nextInt(Math.max(1, gameView.getWidth() - width));
		y = rnd.nextInt(Math.max(1, gameView.getHeight() - height));
		xSpeed = randomSpeed();
		ySpeed = randomSpeed();
	}

	//Brzina od 1 do 5 u bilo kojem smjeru, nikad 0
	private int randomSpeed() {
		return (rnd.nextInt(5) + 1) * (rnd.nextBoolean() ? 1 : -1);
	}

	//Pomjeranje za jedan korak, odbijanje od ivica
	private void update() {
		if (x + xSpeed < 0 || x + xSpeed > gameView.getWidth() - width)
			xSpeed = -xSpeed;
		x = x + xSpeed;
		if (y + ySpeed < 0 || y + ySpeed > gameView.getHeight() - height)
			ySpeed = -ySpeed;
		y = y + ySpeed;
	}

	public void onDraw(Canvas canvas) {
		update();
		canvas.drawBitmap(bmp, x, y, null);
	}

	//Da li je tacka na prasetu
	public boolean isCollision(float x2, float y2) {
		return x2 > x && x2 < x + width && y2 > y && y2 < y + height;
	}
}
