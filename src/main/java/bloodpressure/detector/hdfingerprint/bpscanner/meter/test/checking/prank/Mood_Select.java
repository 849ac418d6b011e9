/*
 * Shows a result screen: onCreate picks one of eighteen drawables at random, plays a bell sound
 * once, and loads banner and interstitial ads. The back key and the close button both return to
 * HomeActivity with CLEAR_TOP, show a loaded interstitial and finish. The lifecycle methods keep
 * the "BpfingrRun" flag in "BpfingrPrefs" true after resume or restart and false after pause or
 * destroy, and onCreate writes a separate "BpQuatRun" key.
 */
package bloodpressure.detector.hdfingerprint.bpscanner.meter.test.checking.prank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Mood_Select extends Activity {

	private Button btClose;
	ImageView Img_Result;
	static Context context;
	AdRequest adRequest;
	InterstitialAd mInterstitialAd;
	Button Btn_Share;

	String randomStr;
	private int[] bpImages;
	int selected = 0;
	private SharedPreferences prefs;
	final String MyPREFERENCES = "BpfingrPrefs";

	MediaPlayer myMediaPlayer = null;
	boolean connected = false;

	// Display the Ad using the Interstitial ad.
	private void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	// Sending request to Interstitial ads
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	public void InitAdmobBanner() {
		// Inserting the AdMob Code
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}

	// ////////////// Android Life cycle///////////////////////////
	@Override
	protected void onResume() {

		super.onResume();
		prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		// commit writes the flag synchronously before onResume returns.
		prefs.edit().putBoolean("BpfingrRun", true).commit();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		prefs.edit().putBoolean("BpfingrRun", true).commit();
	}

	@Override
	public void onPause() {
		super.onPause();
		prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		prefs.edit().putBoolean("BpfingrRun", false).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		prefs.edit().putBoolean("BpfingrRun", false).commit();
		// The player created in onCreate is released here; without onCreate having run,
		// myMediaPlayer would still be null.
		myMediaPlayer.release();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mood);

		prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		prefs.edit().putBoolean("BpQuatRun", true).commit();
		
		

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		
		requestNewInterstitial();
		// Interstitial Ad
		displayInterstitial();
		mInterstitialAd.setAdListener(new AdClosedListener());
		// on starting of the app Admob banner
		InitAdmobBanner();

		Img_Result = findViewById(R.id.Img_Result);

		btClose = findViewById(R.id.btnback);
		
		btClose.setOnClickListener(new HomeButtonListener());
		

		// Eighteen entries, matching the multiplier used for the random index below.
		bpImages = new int[] {

				R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4,
				R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8,
				R.drawable.t9, R.drawable.t10, R.drawable.t11, R.drawable.t12,
				R.drawable.t13, R.drawable.t14, R.drawable.t15, R.drawable.t16,
				R.drawable.t17, R.drawable.t18 };

		// Math.random() is in [0, 1), so the product is below 18 and the cast truncates to 0–17;
		// for example 0.999 * 18 = 17.98 becomes 17, the last index.
		selected = (int) (Math.random() * 18);

		Img_Result.setImageResource(bpImages[selected]);
		
         myMediaPlayer = MediaPlayer.create(this, R.raw.bell);
         myMediaPlayer.start();
			
		
		
		
	}
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, HomeActivity.class);
		// CLEAR_TOP removes activities above an existing HomeActivity in the task, so the user
		// returns to it instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		displayInterstitial();
		finish();

	}

     class HomeButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			

			// Same route as onBackPressed, so the button and the back key end in the same state.
			Intent intent = new Intent(Mood_Select.this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			displayInterstitial();
			finish();

		}	
	
    }
    
	/**
	 * Reloads the interstitial after each close, so the next navigation can show another one.
	 */
	class AdClosedListener extends AdListener {
		@Override
		public void onAdClosed() {
			requestNewInterstitial();

		}
	}

}
