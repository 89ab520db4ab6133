/*
 * Shows an EndView full screen without a title bar, inside a RelativeLayout with a banner ad
 * pinned to the bottom edge, then requests an ad for the banner.
 */
package com.dalrimex.wolfgame2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class EndViewActivity extends Activity {

	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EndView myView = new EndView(this);
		myView.setKeepScreenOn(true);
		// Window features must be requested before setContentView adds content, which happens at
		// the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(lp);

		RelativeLayout layout = new RelativeLayout(this);
		// EndView is added first, so the banner added next is drawn over its lower part.
		layout.addView(myView);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		// Initiate a generic request to load it with an ad
		adView.loadAd(adRequest);

		setContentView(layout);

	}
}
