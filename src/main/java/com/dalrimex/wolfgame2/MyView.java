/*
 * Draws a full-screen background with four image buttons stacked along the right edge and turns a
 * tap on one of them into an action. Touch-down records which button rectangles contain the finger
 * in four boolean flags. onDraw picks the pressed or released bitmap for each button from those
 * flags. Touch-up acts on whichever flags are set and then clears them. Both drawing and hit
 * testing derive button positions from the screen size stored by onSizeChanged and from the
 * released bitmaps' sizes.
 */
package com.dalrimex.wolfgame2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class MyView extends View  {
	  
	/**
	 * Background image. The constructor's unscaled decode is replaced in onSizeChanged by a copy
	 * stretched to exactly the view's width and height.
	 */
	private Bitmap bmp;
    private Bitmap playButtonUp;
    private Bitmap playButtonDown;
    private Bitmap weaponsButtonUp;
    private Bitmap weaponsButtonDown;
    private Bitmap houseButtonUp;
    private Bitmap houseButtonDown;
    private Bitmap exitButtonUp;
    private Bitmap exitButtonDown;
    
    private Paint redPaint;
    
    /**
     * Set on touch-down when the touch falls inside a button, read by onDraw to choose its pressed
     * image, and cleared on touch-up or cancel.
     */
    private boolean playButtonPressed;
    private boolean exitButtonPressed;
    private boolean weaponsButtonPressed;
    private boolean houseButtonPressed;

    /**
     * View size in pixels from the latest onSizeChanged. Both stay 0 until the first size change,
     * and every button position is derived from them.
     */
    private int screenH;
    private int screenW;

    private Context myContext;
    

    /**
     * Decodes each button image once, so onDraw and onTouchEvent reuse the same bitmaps. Only the
     * background is decoded again later.
     */
    public MyView(Context context) {
      super(context);
      myContext=context;
      bmp = BitmapFactory.decodeResource(getResources(), R.drawable.r_wolf);
      playButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.play_up);
      playButtonDown = BitmapFactory.decodeResource(getResources(), R.drawable.play_down);
      
      weaponsButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.weapons_up);
      weaponsButtonDown = BitmapFactory.decodeResource(getResources(), R.drawable.weapons_down);
      
      houseButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.houses_up);
      houseButtonDown = BitmapFactory.decodeResource(getResources(), R.drawable.houses_down);
      
      exitButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.exit_up);
      exitButtonDown = BitmapFactory.decodeResource(getResources(), R.drawable.exit_down);
      
      redPaint=new Paint();
      redPaint.setAntiAlias(true);
      redPaint.setColor(Color.RED);
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        screenW = w;
        screenH = h;
        // Decodes the background again from resources rather than scaling the current bmp, so each
        // resize starts from the original pixels. Width and height are set independently, so the
        // aspect ratio is not kept.
        bmp=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.r_wolf), screenW, screenH, true);
        
    }

    @Override
    protected void onDraw(Canvas canvas) {
      canvas.drawCircle(400, 460, 50, redPaint);
      // Drawn at the origin after the circle, so wherever the background has opaque pixels it
      // covers the circle.
      canvas.drawBitmap(bmp, 0, 0, null);
      
      // Each button is right-aligned: its left edge is screenW minus the released bitmap's width,
      // and its top is at 10%, 25%, 40% or 55% of the height. The pressed image uses the released
      // image's width, so both share one anchor. Example: screenW 800, a 200-pixel button and
      // screenH 1000 put play at (600, 100).
      if (playButtonPressed) {
          canvas.drawBitmap(playButtonDown,screenW-playButtonUp.getWidth(),(int) (screenH*0.10),null);
      } else {
          canvas.drawBitmap(playButtonUp,screenW-playButtonUp.getWidth(),(int) (screenH*0.10),null);
      }
      if (weaponsButtonPressed) {
              canvas.drawBitmap(weaponsButtonDown,screenW-weaponsButtonUp.getWidth(),(int) (screenH*0.25),null);
      } else {
              canvas.drawBitmap(weaponsButtonUp,screenW-weaponsButtonUp.getWidth(),(int) (screenH*0.25),null);
      }
      if (houseButtonPressed) {
          canvas.drawBitmap(houseButtonDown,screenW-houseButtonUp.getWidth(),(int) (screenH*0.40),null);
      } else {
          canvas.drawBitmap(houseButtonUp,screenW-houseButtonUp.getWidth(),(int) (screenH*0.40),null);
      }
      if (exitButtonPressed) {
          canvas.drawBitmap(exitButtonDown,screenW-exitButtonUp.getWidth(),(int) (screenH*0.55),null);
      } else {
          canvas.drawBitmap(exitButtonUp,screenW-exitButtonUp.getWidth(),(int) (screenH*0.55),null);
      }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared with the constants, so secondary-pointer actions that carry a
        // pointer index match no case and only cause a redraw.
        int eventaction = event.getAction(); 
     
        int X = (int)event.getX(); 
        int Y = (int)event.getY(); 
     
        switch (eventaction ) { 
     
        case MotionEvent.ACTION_DOWN: 
          // The hit test uses strict comparisons, so a touch on a button's exact edge does not
          // count. Example: screenW 800 with a 200-wide, 80-high play button and screenH 1000
          // accepts X from 601 to 799 and Y from 101 to 179. Each button is tested separately, so
          // overlapping rectangles could set more than one flag.
          if ((X > screenW-playButtonUp.getWidth() 
        		  && X< screenW-playButtonUp.getWidth() + playButtonUp.getWidth())
        		  && (Y > (int) (screenH*0.10) 
        		  && Y<(int) (screenH*0.10) + playButtonUp.getHeight())) {
            playButtonPressed = true; 
          }
          if ((X > screenW-weaponsButtonUp.getWidth() 
        		  && X< screenW-weaponsButtonUp.getWidth() + weaponsButtonUp.getWidth()) 
        		  && (Y > (int) (screenH*0.25) 
        		  && Y<(int) (screenH*0.25) + weaponsButtonUp.getHeight())) {
            weaponsButtonPressed = true; 
          }
          if ((X > screenW-houseButtonUp.getWidth() 
        		  && X< screenW-houseButtonUp.getWidth() + houseButtonUp.getWidth()) 
        		  && (Y > (int) (screenH*0.40) 
        		  && Y<(int) (screenH*0.40) + houseButtonUp.getHeight())) {
              houseButtonPressed = true; 
          }
          if ((X > screenW-exitButtonUp.getWidth() 
        		  && X< screenW-exitButtonUp.getWidth() + exitButtonUp.getWidth()) 
        		  && (Y > (int) (screenH*0.55) 
        		  && Y<(int) (screenH*0.55) + exitButtonUp.getHeight())) {
            exitButtonPressed = true; 
          }
          break; 
     
        // Movement neither sets nor clears flags, so a button stays pressed even if the finger
        // slides off it before lifting.
        case MotionEvent.ACTION_MOVE: 
          break; 
     
        case MotionEvent.ACTION_UP:

          // Set flags are acted on in the order weapons, house, exit, play. Each one starts its
          // own activity with FLAG_ACTIVITY_CLEAR_TOP.
          if (weaponsButtonPressed) {
        	  Intent gameIntent = new Intent(myContext, EndViewActivity.class);
              gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              myContext.startActivity(gameIntent);
          }
          if (houseButtonPressed) {
        	  Intent gameIntent = new Intent(myContext, houseActivity.class);
              gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              myContext.startActivity(gameIntent);
          }
          if (exitButtonPressed) {
        	  finish();
        	  // System.exit ends the process here, so the play check and the flag reset below are
        	  // never reached when exit was pressed.
        	  System.exit(0);
          }
          if (playButtonPressed) {
        	  Intent gameIntent = new Intent(myContext, GameViewActivity.class);
              gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              myContext.startActivity(gameIntent);

          }
          
          // Reset after acting, so the next touch-down starts with no pressed buttons and onDraw
          // shows the released images.
          playButtonPressed = false; 
          exitButtonPressed = false;
          weaponsButtonPressed=false;
          houseButtonPressed=false;
          break; 

        // A cancelled touch opens nothing.
        case MotionEvent.ACTION_CANCEL:
          playButtonPressed = exitButtonPressed = weaponsButtonPressed = houseButtonPressed = false;
          break;
        } 

        
        // Every event triggers a redraw, moves included, so pressed-state changes appear on
        // screen.
        invalidate(); 
     
        // Returning true claims the whole gesture, which is what lets ACTION_UP arrive after
        // ACTION_DOWN.
        return true; 
    }
    
    private void finish() {
    }
 
}
