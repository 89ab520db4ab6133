package com.dalrimex.wolfgame2;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

/**
 * Draws the GameView on its surface at a steady rate while running. A frame with no surface to lock
 * draws nothing.
 */
@SuppressLint("WrongCall")
public class GameLoopThread extends Thread {
	static final long FPS = 30; //Frejmova u sekundi
	private GameView view;
	private volatile boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		long ticksPS = 1000 / FPS;
		while (running) {
			long startTime = System.currentTimeMillis();
			Canvas c = view.getHolder().lockCanvas();
			if (c != null) {
				try {
					// GameView changes its pig list under the same lock.
					synchronized (view.getHolder()) {
						view.onDraw(c);
					}
				} finally {
					view.getHolder().unlockCanvasAndPost(c);
				}
			}
			long sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				sleep(sleepTime > 0 ? sleepTime : 10);
			} catch (InterruptedException e) {
			}
		}
	}
}
