/*
 * Checks the result screen, opened with a bare intent as the scan opens it: one of the images t1
 * to t18 is shown, a sound plays, a run flag in shared preferences is true while it is resumed and
 * false once paused, and both its home button and the back key return to HomeActivity.
 */
package bloodpressure.detector.hdfingerprint.bpscanner.meter.test.checking.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class Mood_SelectTest {

	/**
	 * Kept so a test can drive later lifecycle steps such as pause.
	 */
	private ActivityController<Mood_Select> controller;
	private Mood_Select activity;

	@Before
	public void openResultAsTheScanDoes() {
		// Stands for the device's media player, which plays the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(500, 0));
		Context app = RuntimeEnvironment.getApplication();
		// setup() takes the screen through create, start and resume, so the flag is already
		// written when a test reads it.
		controller = Robolectric.buildActivity(Mood_Select.class, new Intent(app, Mood_Select.class)).setup();
		activity = controller.get();
	}

	@Test
	public void showsOneResultImageRingsAndMarksItselfRunning() {
		ImageView result = activity.findViewById(R.id.Img_Result);
		int shown = shadowOf(result.getDrawable()).getCreatedFromResId();
		// The pattern accepts t1 to t9 or t10 to t18; t0 or t19 would fail.
		assertTrue(activity.getResources().getResourceEntryName(shown).matches("t([1-9]|1[0-8])"));
		assertTrue(activity.myMediaPlayer.isPlaying());

		SharedPreferences prefs = activity.getSharedPreferences("BpfingrPrefs", Context.MODE_PRIVATE);
		// Each default is the opposite of the expected value, so a missing key fails the check.
		assertTrue(prefs.getBoolean("BpfingrRun", false));
		controller.pause();
		assertFalse(prefs.getBoolean("BpfingrRun", true));
	}

	private void assertWentHome() {
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Tested as a single bit because other flags may be set too; clear-top removes the screens
		// above an existing HomeActivity instead of stacking a new one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeButtonGoesHome() {
		activity.findViewById(R.id.btnback).performClick();
		assertWentHome();
	}

	@Test
	public void backKeyGoesHome() {
		activity.onBackPressed();
		assertWentHome();
	}
}
