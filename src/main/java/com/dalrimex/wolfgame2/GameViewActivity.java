package com.dalrimex.wolfgame2;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class GameViewActivity extends Activity {
	
	 MediaPlayer mPlayer;
	 
	 /*
	  * Metodom onCreate(Bundle savedInstanceState) se pokrece muzika, kreira se GameView
	  * klasa koja je View i postavlja se
	  * setContentView(testObjView) na View koji zauzima cijeli ekran
	  * */

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Media Player
		mPlayer=MediaPlayer.create(GameViewActivity.this, R.raw.gameplay_loop);
		mPlayer.start();//play the audio
		// Music starts before the view exists and loops while this activity is shown.
		mPlayer.setLooping(true);
		mPlayer.setVolume(100,100);
		
		/** Create the GameView */
		GameView testObjView = new GameView(this);
			
			//Keeps the screen on all the time
			testObjView.setKeepScreenOn(true);
			//Remove the title bar
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			//set the Objview to full screen
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			// requestWindowFeature above must run before this call; Android rejects it once
			// content is set.
			setContentView(testObjView);
	}

	 @Override
	 protected void onPause() {
		super.onPause();
		mPlayer.pause();
	 }

	 @Override
	 protected void onResume() {
		super.onResume();
		mPlayer.start();
	 }

	 @Override
	 protected void onDestroy() {
		mPlayer.release();
		super.onDestroy();
	 }
}
