package com.dalrimex.wolfgame2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint flags direct calls to onDraw; this class calls onDraw on each Pig and TempPig itself.
 */
@SuppressLint("WrongCall")
public class GameView extends SurfaceView {
	private GameLoopThread gameLoopThread;
	private List<Pig> pigs = new ArrayList<Pig>();
	/**
	 * Static, so the pressed state is shared by every GameView; ACTION_UP clears it after opening
	 * the menu.
	 */
	public static boolean menuButtonPressed=false; //Bila je pritisnuto dugme menu
	public static boolean kucaButtonPressed=false; //Bila je prinsnuto dugme kuca
	private List<TempPig> temps = new ArrayList<TempPig>();
	private int score = 0;
	private long lastClick; //Kada je bio zadnji miš klik
	private Paint redPaint, whitePaint;
	private Bitmap kucaBmp, bmp, menuButtonUp, menuButtonDown, kucaButtonUp, kucaButtonDown; //Bitmap
	private SoundPool sounds; //Zvukovna biblioteka
	private int sMiss, sPig, wolfSound, gHit, sHit; //Zvukovi
	private int screenW, screenH; //Širina i veliina ekrana
	private SurfaceHolder holder; //Kontroliše svu manipulaciju elemenataa na ekranu
	private int odabir, kuca; //Oruzje, kuca
	private ScoreDBAdapter db; //DB
	private Context myContext;
	private int pocetnaPozicijaX;  //Koordinate za kretanje slike jajeta
	private int pocetnaPozicijaY;  
	private Bitmap jaje; //Bitmap jaje
	private Bitmap bmpBlood; //Bitmap krv
	private Bitmap pMiss;
	private int width, height, rbFrejma; //Ostali potrebni podaci
	private Rect rctIsjecakSlike, rctPomjeranjeX; //Koordinate isjeka i promjene koordinata
	private long zadnjiTick = 0; //Tick
	/**
	 * 0 after a hit and 1 after a miss; onDraw uses it to draw the splats under or over the house
	 * bitmap.
	 */
	private int hit; //1 ako je zadnji klik promasio prase
	/**
	 * Set to 1 on the first miss and not cleared in this class, so from then on every frame draws
	 * the thrown sprite.
	 */
	private int jajeActive = 0; //Dal je aktivno jaje
	
	//Konktruktor
	@SuppressWarnings("deprecation")
	public GameView(Context context) {
		super(context);
		myContext = context;
		gameLoopThread = new GameLoopThread(this);
		//Crvena boja
		redPaint = new Paint();
		redPaint.setAntiAlias(true);
		redPaint.setColor(Color.RED);
		redPaint.setStrokeWidth(50);
		redPaint.setTextSize(25);
		//Bijela boja
		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(Color.WHITE);
		whitePaint.setStrokeWidth(50);
		whitePaint.setTextSize(25);
		//Postavljanje novog holdera na prvobitnu poziciju
		holder = getHolder();
		holder.addCallback(new SurfaceHolder.Callback() {
			//Niti
			public void surfaceDestroyed(SurfaceHolder holder) {
				//Pauze svih niti
				boolean retry = true;
				gameLoopThread.setRunning(false);
				// Retries join until the loop thread has really finished, so the surface is not
				// released while that thread may still draw on it.
				while (retry) {
					try {
						gameLoopThread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
			}
			//Kreiranje nove niti
			public void surfaceCreated(SurfaceHolder holder) {
				// Pigs are built on the first surface, after the constructor has read the score,
				// so the plain-or-armoured choice sees the stored score; a new surface keeps them.
				if (pigs.isEmpty())
					createPigs(); //Prase
				// A stopped thread can't be started again, so each new surface gets a new loop.
				gameLoopThread = new GameLoopThread(GameView.this);
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}
			//Promjena povrsine
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		});
		//Instanca na tip oruzja 
		EndView oruzje = new EndView(context);
		odabir = oruzje.oruzjeM();
		houseView house = new houseView(context);
		kuca = house.houseM();
		//Pozivanje baze i dohvatanje podatke iz nje
		db = new ScoreDBAdapter(context);
		db.open();
		Cursor c = db.getAllWolf();
		if (c.moveToFirst())
		{
		    do {
		    	// Every row overwrites score, so the last row read wins.
		    	score = c.getInt(1);
		    	// A value of 0 from the menu view means the stored weapon (column 2) is used; the
		    	// same applies to the house in column 3.
		    	if (odabir ==0)
		    		odabir = c.getInt(2);
		    	if (kuca ==0)
		    		kuca = c.getInt(3);
		        System.out.println("id: " +c.getString(0)+ " Skor: " + c.getInt(1) + " Oruzje: " + c.getInt(2) + " Kuca: " + c.getString(3));
		    } while (c.moveToNext());
		}
		c.close();
		db.close();
		//Update podatke u bazi
		db.open();
		int uslovId = 1;
		// Writes the current weapon and house back to row id 1 so the next start picks them up.
		if(db.updateWolf(uslovId, score ,odabir, kuca))
			System.out.println("Podaci su azurirani");
		else
			System.out.println("Podaci nisu azurirani");
		db.close();
		//Nagvaci koja je kuca da se ucita
		if (kuca==3)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_3);
		else if (kuca==4)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_4);
		else if (kuca==5)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_5);
		else if (kuca==6)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_6);
		else if (kuca==2)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_2);
		else if (kuca==7)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_7);
		else if (kuca==8)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_8);
		else if (kuca==9)
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_9);
		else
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kuca_1);
		kucaBmp = bmp;
		//Persistentni meni dugme
		menuButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.meni_oruzje_dole); 
		menuButtonDown =  BitmapFactory.decodeResource(getResources(), R.drawable.meni_oruzje_gore);
		//DUgme kuca
		kucaButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.meni_kuca_dole); 
		kucaButtonDown =  BitmapFactory.decodeResource(getResources(), R.drawable.meni_kuca_gore);
		//Učitavanje soundova
		sounds = new SoundPool(10,AudioManager.STREAM_MUSIC, 0);
		sMiss = sounds.load(context, R.raw.brick, 1);
		sounds.load(context, R.raw.miss, 1);
		sPig = sounds.load(context, R.raw.pig_grok2, 1);
		wolfSound = sounds.load(context, R.raw.wolf_sound, 1);
		//Nagvaci koji je tip jaja
		if (odabir == 6)
		{
			// Weapons 3, 4, 5, 6, 7, 9 and 10 are guns. They set gHit but never pMiss, and every
			// later check groups these same values, so pMiss is only drawn for the non-gun
			// weapons.
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.skorpion_pack);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood1);
			gHit = sounds.load(context, R.raw.gunshots, 1);
			sHit = sounds.load(context, R.raw.hit, 1);
		}
		else if (odabir == 9)
		{
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.kubura_pack);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood1);
			gHit = sounds.load(context, R.raw.gun_fire, 1);
			sHit = sounds.load(context, R.raw.hit, 1);
		}
		else if (odabir == 10)
		{
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.sg_pack);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood1);
			gHit = sounds.load(context, R.raw.gun_fire, 1);
			sHit = sounds.load(context, R.raw.hit, 1);
		}
		else if (odabir == 7)
		{
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.magnum_pack);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood1);
			gHit = sounds.load(context, R.raw.gun_fire, 1);
			sHit = sounds.load(context, R.raw.hit, 1);
		}
		else if (odabir == 5)
		{
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.m16_pack);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood1);
			gHit = sounds.load(context, R.raw.m_16, 1);
			sHit = sounds.load(context, R.raw.hit, 1);
		}
		else if (odabir == 4)
		{
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.ak_47_pack);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood1);
			gHit = sounds.load(context, R.raw.ak_47, 1);
			sHit = sounds.load(context, R.raw.hit, 1);
		}
		else if (odabir == 3)
		{
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.pistolj_pack);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood1);
			gHit = sounds.load(context, R.raw.gun_shot, 1);
			sHit = sounds.load(context, R.raw.hit, 1);
		}
		else if (odabir == 2)
		{
			// The hit picture changes once the score reaches 300.
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.paradaiz_a);
			pMiss = BitmapFactory.decodeResource(getResources(), R.drawable.paradajz_miss);
			if (score < 300) 
				bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.pa_1);
			else
				bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.prase_par);
			sHit = sounds.load(context, R.raw.pig_grok2, 1);
		}
		else {
			// Any other value, including 0, falls back to the egg.
			jaje = BitmapFactory.decodeResource(getResources(), R.drawable.jaje_pack);
			pMiss = BitmapFactory.decodeResource(getResources(), R.drawable.egg_miss);
			if (score < 300)
				bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.ja_1);
			else
				bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.prase_jaje);
			sHit = sounds.load(context, R.raw.pig_grok2, 1);
		}
		//Dimenzije jednog frejma sprite animacije jaja (8 frejmova)
		width = jaje.getWidth()/8;
		height = jaje.getHeight();
	}
	//Kreiranje svinja koje se pomjeraju na ekranu 
	private void createPigs() {
		// Pigs turn armoured at 300, as the respawned pigs do.
		if (score < 300) {
			pigs.add(createPig(R.drawable.pig));
			pigs.add(createPig(R.drawable.pig));
			pigs.add(createPig(R.drawable.pig));
		}
		else {
			pigs.add(createPig(R.drawable.prase_pancir));
			pigs.add(createPig(R.drawable.prase_pancir));
			pigs.add(createPig(R.drawable.prase_pancir));
		}
	}
	//Kreiranje svinja
	private Pig createPig(int resouce) {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resouce);
		return new Pig(this, bmp);
	}
	//Crtanje na ekranu
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.GRAY);
	    for (Pig pig : pigs) {
	    	pig.onDraw(canvas);
	    }
	    int i;
	    // After a hit, splats are drawn before the house so the house covers them; after a miss
	    // they are drawn on top.
	    if (hit==0)
		{
	    	for (i = temps.size() - 1; i >= 0; i--) {
	    		temps.get(i).onDraw(canvas);
	    	}
		}
		canvas.drawBitmap(bmp, 0, 0, null); //Pozadina kuce
		if (hit ==1)
		{
			for (i = temps.size() - 1; i >= 0; i--) {
				temps.get(i).onDraw(canvas);
			}
		}
		pokreniJaje(canvas); //Animirano jaje
		//Crtanje skora
		canvas.drawText("Score: " + Integer.toString(score), 3, redPaint.getTextSize() + 3, redPaint);
	    canvas.drawText("Score: " + Integer.toString(score), 4, whitePaint.getTextSize() + 3+1, whitePaint);
	    //Unlock novog oruzja 
	    if (score ==10 || score ==25 || score ==75 || score ==150 || score ==250 || score ==400 || score ==500 || score ==600)
	    {
	    	// Shown only while the score equals a threshold exactly, so it disappears on the next
	    	// hit. On an 800 px tall screen it sits at y=760.
	    	canvas.drawText("New weapon unlocked! ", 5, (int) ((screenH*0.95)), whitePaint);
	    	canvas.drawText("New weapon unlocked! ", 6, (int) ((screenH*0.951)), redPaint);
	    }
	    //Dugme crtanje za persistent menu
	    if (menuButtonPressed)
	    	canvas.drawBitmap(menuButtonUp, screenW - menuButtonUp.getWidth(), (int) (screenH*0), null);
	    else
	    	canvas.drawBitmap(menuButtonDown, screenW - menuButtonUp.getWidth(), (int) (screenH*0), null);
	    //Dugme crtanje za persistetn kucu
	    if (kucaButtonPressed)
	    	canvas.drawBitmap(kucaButtonUp, screenW - kucaButtonUp.getWidth(), (int) (screenH*0.85), null);
	    else
	    	canvas.drawBitmap(kucaButtonDown, screenW - kucaButtonUp.getWidth(), (int) (screenH*0.85), null);
	}
	//Veliina ekrana i metoda za promjenu i scaliranje bitmapa na ekran
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		screenW = w;
		screenH = h;
		// screenW and screenH stay 0 until this runs; the decoded background is stretched so
		// drawing at 0,0 fills the view.
		bmp = Bitmap.createScaledBitmap(kucaBmp, screenW, screenH, true);
	}
	//Pokretanje animiranog jaja
	private void pokreniJaje(Canvas canvas)
	{
		if (jajeActive > 0){
			 
		 // Frame n is cut from x = n*width, e.g. frame 3 at 100 px is 300..400.
		 int srcX = rbFrejma * width;
		 rctPomjeranjeX = new Rect(pocetnaPozicijaX, pocetnaPozicijaY, pocetnaPozicijaX + width, pocetnaPozicijaY + height);
		 rctIsjecakSlike = new Rect(srcX, 0, srcX + width, height);
		 canvas.drawBitmap(jaje, rctIsjecakSlike, rctPomjeranjeX, null);
		 // Advances at most once per elapsed millisecond, so in practice it moves on every drawn
		 // frame.
		 if (SystemClock.elapsedRealtime() - zadnjiTick > 0)
		 {
			 zadnjiTick = SystemClock.elapsedRealtime();
			 // Non-gun projectiles drift 5 px up and left per frame; gun sprites stay where the
			 // touch landed.
			 if ((odabir != 3 && odabir != 4) && (odabir !=5 && odabir != 6) && (odabir != 7 && odabir != 9) && odabir != 10)
			 {
				 pocetnaPozicijaX = pocetnaPozicijaX - 5;
			     pocetnaPozicijaY = pocetnaPozicijaY - 5;
			 }
			 rbFrejma++;
		 }
		}
	}
	//Kada se klikne na ekran ili se prebaci prst preko njega
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches within 400 ms of the last throw are ignored. Only a throw sets lastClick, so
		// button presses do not start the cooldown.
		if (System.currentTimeMillis() - lastClick > 400){
			// The action is compared without masking, so secondary-pointer events match neither
			// case.
			int eventaction = event.getAction();			
			float X = event.getX();
			float Y = event.getY(); 
			switch (eventaction)
			{
				case MotionEvent.ACTION_DOWN:
					//AKO se klikne na dugme  za persistent menu
					if (X > screenW - menuButtonUp.getWidth()
							&& X < screenW - menuButtonUp.getWidth() + menuButtonUp.getWidth())
						if (Y >  (screenH*0)
								&& Y < (screenH*0)+ menuButtonUp.getHeight())
							menuButtonPressed = true;
					//AKo se klikne na dugme za pesistent kuca
					if (X > screenW - kucaButtonUp.getWidth()
							&& X < screenW - kucaButtonUp.getWidth() + kucaButtonUp.getWidth()) {
						// The hit area is the image drawn at 0.85 of the height.
						if (Y >  (int) (screenH*0.85)
								&& Y < (int) (screenH*0.85)+ kucaButtonUp.getHeight())
							kucaButtonPressed = true;
					}
					//Ako se klikne na ekran baca se jaje
					else {
						// This else belongs to the house-button X test. A touch inside that column
						// at the right edge never throws, whatever its height; only touches left
						// of it throw.
						lastClick = System.currentTimeMillis();
						
						// The sprite is drawn 30 px right of the finger; non-gun weapons also
						// start 30 px lower.
						pocetnaPozicijaX = (int) X+30;
						
						if ((odabir == 3 || odabir == 4) || (odabir ==5 || odabir == 6) || (odabir == 7 || odabir == 9) || odabir == 10)
							pocetnaPozicijaY = (int) Y;
						else
							pocetnaPozicijaY = (int) Y+30;
						
						rbFrejma = 0;
						
						// The pig list is changed only while holding the holder's lock.
						synchronized (getHolder()) {
							//Provjera pogotka za svako prase
							for (int i = pigs.size() - 1; i >= 0; i--) {
								Pig pig = pigs.get(i);
								if (pig.isCollision(X, Y)) {
									// Removing inside the loop is fine because the loop breaks
									// right after a hit.
									pigs.remove(pig);
									//Skor++ kada se pogodi prase
									score++;
									//Update baze novih vrijednosti
									if (score ==1)
									{
										// The first point inserts the row; later points update row
										// id 1.
										db.open();
										db.insertWolf(score,odabir, kuca);
										db.close();
									}
									else
									{
										System.out.println("kuca" + kuca);
										db.open();
										int uslovId = 1;
										if(db.updateWolf(uslovId, score ,odabir, kuca))
											System.out.println("Podaci su azurirani");
										else
											System.out.println("Podaci nisu azurirani");
										db.close();
									}
									db.open();
									Cursor c = db.getAllWolf();
									if (c.moveToFirst())
									{
									    do {
									        System.out.println("id: " +c.getString(0)+ " Skor: " + c.getInt(1) + " Oruzje: " + c.getString(2) + " Kuca: " + c.getString(3));
									    } while (c.moveToNext());
									}
									c.close();
									db.close();
									// At these scores the house menu opens with the wolf sound.
									if (score==100 || score ==200 || score ==300 || score ==450 || score==550)
									{
										sounds.play(wolfSound, 1.5f, 1.5f, 0, 0, 1.2f);
										
										Intent gameIntent = new Intent(myContext, houseActivity.class);
								        gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										myContext.startActivity(gameIntent);
									}
									hit = 0;
									// Each removed pig is replaced, so the pig count stays at
									// three.
									if (score < 300)
										pigs.add(createPig(R.drawable.pig)); //Dodavanje još jednog praseta
									else
										pigs.add(createPig(R.drawable.prase_pancir)); //Dodavanje još jednog praseta
									temps.add(new TempPig(temps, this, X, Y, bmpBlood)); //Krv kad se pogodi prase
									if ((odabir == 3 || odabir == 4) || (odabir ==5 || odabir == 6) || (odabir == 7 || odabir == 9) || odabir == 10)
									{
										sounds.play(sHit, 1f, 1f, 0, 0, 1f);
										sounds.play(gHit, 1f, 1f, 0, 0, 1f); //Zvukovni
									}
									else {
										sounds.play(sHit, 1f, 1f, 0, 0, 1f);
										sounds.play(sPig, 1f, 1f, 0, 0, 1f); //Zvukovni
									}
									break;
								}
								// Only a throw that misses every pig is a miss, with one sound and one splat.
								else if (i == 0) {
									hit = 1;
									//Zvuk i bacanje praznih slika ako se promasi prase
									if ((odabir == 3 || odabir == 4) || (odabir ==5 || odabir == 6) || (odabir == 7 || odabir == 9) || odabir == 10) {
										// Gun misses only play a sound and leave no splat.
										sounds.play(gHit, 1.4f, 1.4f, 0, 0, 1f);
									}
									else {
										sounds.play(sMiss, 1f, 1f, 0, 0, 1.5f); //Zvukovni
										temps.add(new TempPig(temps, this, X+10, Y+10, pMiss)); //Croš ako se promasi prase
									}
									jajeActive = 1;
								}
							}
						}
					}
					break;
				// Opens whichever menu was pressed on ACTION_DOWN, then clears its flag.
				case MotionEvent.ACTION_UP:
					//Otvaranje menija za oruzje
					if (menuButtonPressed)
					{
						Intent gameIntent = new Intent(myContext, EndViewActivity.class);
						gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						myContext.startActivity(gameIntent);
						menuButtonPressed = false;
					}
					//Otvaranje menija za kucu
					if (kucaButtonPressed)
					{
						Intent gameIntent = new Intent(myContext, houseActivity.class);
				        gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						myContext.startActivity(gameIntent);
						kucaButtonPressed = false;
					}
					break;
				// A cancelled touch opens nothing.
				case MotionEvent.ACTION_CANCEL:
					menuButtonPressed = kucaButtonPressed = false;
					break;
			}
		}
		// Redraws on every event, including ones ignored by the cooldown.
		invalidate();
		// Returning true consumes ACTION_DOWN so that the matching ACTION_UP is delivered here.
		return true;
	}
	//Oslobadjanje zvukova
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		sounds.release();
	}
}
