/*
 * Runs a hold-to-scan screen. Pressing the fingerprint image starts a looping sound, a graph frame
 * animation, blinking status text and a sweeping bar, and a Timer polls every 10 ms to check
 * whether the press has lasted longer than longClickDuration. Once it has, the poll posts to the
 * UI thread, which stops the effects, shows a non-cancelable "Analyzing" dialog for 2500 ms, then
 * opens Mood_Select and finishes. Releasing earlier stops the effects and cancels the timer. The
 * field then is the shared start time read by both the timer and the release handler.
 */
package bloodpressure.detector.hdfingerprint.bpscanner.meter.test.checking.prank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	/**
	 * Press start time in milliseconds; it is reset on resume and restart as well as on each
	 * press.
	 */
	private long then;
	private int longClickDuration = 2500; // 2.5 seconds long click

	TextView tx;
	Timer timer;
	
	ImageView scanning_bar;
	ImageView back_image;
	AnimationDrawable graph_anim;
	Animation mAnimation;
	/**
	 * 1 until the result has been shown; the timer may post again before the result cancels it, so
	 * this makes the dialog appear only once.
	 */
	int scanPending = 1;
	TimerTask timerTask;
	/**
	 * Timer period in milliseconds between checks of the elapsed hold time.
	 */
	int interval = 10; // 10 msecs
	Animation anim;
	MediaPlayer mp;
	ProgressDialog dialog;
	long temp_time;

	InterstitialAd mInterstitialAd;
	InterstitialAd interstitial;

	/**
	 * Shows the interstitial only if its load has already completed; otherwise the call does
	 * nothing and no ad appears.
	 */
	private void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Requests a fresh interstitial each time one is closed, so later displayInterstitial calls
	 * have an ad to show.
	 */
	class AdClosedListener extends AdListener {
		@Override
		public void onAdClosed() {
			requestNewInterstitial();
		}
	}

	@Override
	protected void onResume() {

		then = System.currentTimeMillis();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		// After mp.stop() a MediaPlayer cannot start again without being prepared, so a new
		// looping player replaces the old one before the next press can call mp.start().
		mp.release();
		mp = MediaPlayer.create(this, R.raw.scan_sound);
		mp.setLooping(true);
		then = System.currentTimeMillis();
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp.release();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mp = MediaPlayer.create(this, R.raw.scan_sound);
		mp.setLooping(true);
		setContentView(R.layout.activity_main);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		requestNewInterstitial();
		// Interstitial Ad
		displayInterstitial();
		mInterstitialAd.setAdListener(new AdClosedListener());
		
		// on starting of the app Admob banner
		InitAdmobBanner();
		((ImageView) findViewById(R.id.imageView1)).setImageResource(R.drawable.graph_0);
		scanning_bar = findViewById(R.id.scanning_bar);
		back_image = findViewById(R.id.back_image);
		tx = findViewById(R.id.TextView1);

		// Fades from invisible to fully visible in 50 ms, reversing forever, so the status text
		// blinks while a press is held.
		anim = new AlphaAnimation(0.00f, 1.00f);
		anim.setDuration(50);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);

		scanning_bar.setVisibility(View.GONE);

		// The frame animation is the background of imageView1; clearing the foreground bitmap on
		// press exposes it, and graph_0 is restored on an early release.
		graph_anim = (AnimationDrawable) findViewById(R.id.imageView1).getBackground();

		back_image.setOnTouchListener(new FingerPrintTouchListener());
	}

	class FingerPrintTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tx.setText("Calculating...!");
				tx.startAnimation(anim);
				scanPending = 1;
				// A new Timer is made per press because a cancelled Timer rejects further schedule
				// calls.
				timer = new Timer();
				((ImageView) findViewById(R.id.imageView1)).setImageBitmap(null);
				graph_anim.start();
				mp.start();
				then = System.currentTimeMillis();
				scanning_bar.setVisibility(View.VISIBLE);
				// Moves the bar between +250 and -250 px, sweeping back and forth once per second.
				mAnimation = new TranslateAnimation(0, 0, 250, -250);

				mAnimation.setDuration(1000);
				mAnimation.setRepeatCount(Animation.INFINITE);
				mAnimation.setRepeatMode(Animation.REVERSE);
				mAnimation.setInterpolator(new LinearInterpolator());
				scanning_bar.setAnimation(mAnimation);
				timerTask = new ScanTimerTask();
				// First check runs after 5 ms, then every 10 ms until the timer is cancelled.
				timer.schedule(timerTask, 5, interval);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				tx.clearAnimation();
				tx.setText("Scanning Interrupted hold your finger on the finger position....");
				// A release after longClickDuration means the result step is already due, so only
				// the bar is hidden and the timer is left for ShowResultRunnable to cancel.
				if (System.currentTimeMillis() - then > longClickDuration) {
					scanning_bar.clearAnimation();
					scanning_bar.setVisibility(View.INVISIBLE);
					return false;
				}

				scanning_bar.clearAnimation();
				scanning_bar.setVisibility(View.INVISIBLE);
				mp.pause();
				graph_anim.stop();
				((ImageView) findViewById(R.id.imageView1))
						.setImageResource(R.drawable.graph_0);
				// Cancelling both the task and the timer stops the polling, so a short press never
				// reaches the result step.
				timerTask.cancel();
				timer.cancel();
			}
			return true;
		}

		class ScanTimerTask extends TimerTask {

			@Override
			public void run() {
				// Example: a press at t=0 gives checks at 5, 15, 25 ms and so on; the first to see
				// more than 2500 ms elapsed is at about 2505 ms, and it posts to the UI thread.
				if (System.currentTimeMillis() - then > longClickDuration) {
					runOnUiThread(new ShowResultRunnable());
				}

			}

			class ShowResultRunnable implements Runnable {

				@Override
				public void run() {
					if (scanPending == 1) {
						scanning_bar.clearAnimation();
						scanning_bar.setVisibility(View.INVISIBLE);
						mp.stop();
						// Stops further checks from the UI thread; posts already queued are caught
						// by scanPending.
						timer.cancel();
						dialog = new ProgressDialog(MainActivity.this);
						dialog.setMessage("Analyzing ...");
						dialog.setCancelable(false);
						dialog.show();

						// This Handler is created on the UI thread, so the dismissal also runs
						// there after 2500 ms.
						new Handler().postDelayed(new DismissDialogRunnable(),
								2500);
						scanPending = 0;
					}
				}

				class DismissDialogRunnable implements Runnable {
					@Override
					public void run() {
						dialog.setCancelable(true);
						dialog.cancel();
						// Opens the result screen, shows an interstitial if one is loaded, and
						// finishes so that back does not return to the scanner.
						Intent i = new Intent(MainActivity.this, Mood_Select.class);
						startActivity(i);
						displayInterstitial();
						finish();
					}
				}

			}
		}
	}

	
	/**
	 * Looks up R.id.adView, so it must be called after setContentView.
	 */
	public void InitAdmobBanner() {
		// Inserting the AdMob Code
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity, and then a loaded interstitial is
		// shown.
		super.onBackPressed();
		displayInterstitial();
	}
}
