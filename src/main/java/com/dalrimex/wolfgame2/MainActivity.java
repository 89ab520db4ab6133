package com.dalrimex.wolfgame2;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends Activity {
	
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		//Kreiranje view-a za animaciju
		MyView myView = new MyView(this);
		
		//Postavlja ekran tako da se nigd ne zamraci
		myView.setKeepScreenOn(true);
		
		//Uklanja traku naslova
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//postavljanje objetkta  full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Kreiranje objekta reklamne table
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		
		// Postavljanje reklamnog objekta
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom edge over the full-screen view.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(lp);
		RelativeLayout layout = new RelativeLayout(this);
		// Children draw in the order added, so the ad added next sits on top of the animation.
		layout.addView(myView);
		layout.addView(adView);
		
		// Ucitavanje reklame
		AdRequest adRequest = new AdRequest();
		// The ad loads asynchronously; the layout is shown without waiting for it.
		adView.loadAd(adRequest);
		
		// Postavljanje layout-a sa view-om i reklamom
		setContentView(layout);
	}
}
