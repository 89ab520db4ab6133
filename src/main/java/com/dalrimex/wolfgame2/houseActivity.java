/*
 * Shows a full-screen houseView that keeps the screen on, with a banner ad laid over its bottom
 * edge. Both are children of one RelativeLayout, and the ad is added second, so it is drawn on top
 * of the game view.
 */
package com.dalrimex.wolfgame2;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class houseActivity extends Activity
{
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        houseView myView = new houseView(this);
        myView.setKeepScreenOn(true);
        // The no-title feature has to be requested before setContentView, so the window setup
        // comes before the layout is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(lp);
        
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(myView);
        layout.addView(adView);
        
        // A default request is used, and loading starts before the layout is set as the content
        // view.
        AdRequest request = new AdRequest();
        adView.loadAd(request);
        
        setContentView(layout);
    }
}
