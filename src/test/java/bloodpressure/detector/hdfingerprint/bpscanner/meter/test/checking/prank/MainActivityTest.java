/*
 * Drives the scan screen under Robolectric: each test reaches MainActivity through HomeActivity's
 * button, presses or releases the finger image with synthetic touch events, then checks the label,
 * the sound, the progress dialog and which screen starts next. The hold timer counts real time, so
 * tests sleep on the thread before idling the main looper, while the later dialog step is advanced
 * on the looper's simulated clock with idleFor.
 */
package bloodpressure.detector.hdfingerprint.bpscanner.meter.test.checking.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void openScanFromHome() {
		// Stands for the device's media player, which plays the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(500, 0));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btnscan).performClick();
		// Built from the exact intent the button started, so MainActivity receives whatever
		// HomeActivity put in it.
		activity = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
	}

	private void touchFinger(int action) {
		// Only the action matters here: times, coordinates and meta state are all zero.
		activity.findViewById(R.id.back_image).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private String text() {
		return ((TextView) activity.findViewById(R.id.TextView1)).getText().toString();
	}

	/** The Timer reads real time: waits past the 2.5 s hold, then runs what it posted. */
	private void waitPastHold() throws InterruptedException {
		// 2700 ms leaves 200 ms beyond the hold for the timer to fire.
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void holdingPastThresholdAnalyzesThenOpensResult() throws Exception {
		touchFinger(MotionEvent.ACTION_DOWN);
		assertEquals("Calculating...!", text());
		assertTrue(activity.mp.isPlaying());

		waitPastHold();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The result screen must not start while the dialog is still up.
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertFalse(dialog.isShowing());
		assertEquals(Mood_Select.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The scan is over: its timer posts nothing more.
		Thread.sleep(50);
		// After the 50 ms sleep, an idle queue shows the timer has posted nothing new.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void releasingEarlyInterruptsTheScan() throws Exception {
		touchFinger(MotionEvent.ACTION_DOWN);
		touchFinger(MotionEvent.ACTION_UP);

		assertEquals("Scanning Interrupted hold your finger on the finger position....", text());
		assertEquals(State.PAUSED, shadowOf(activity.mp).getState());
		ImageView graph = activity.findViewById(R.id.imageView1);
		// The graph image is set back to graph_0.
		assertEquals(R.drawable.graph_0, shadowOf(graph.getDrawable()).getCreatedFromResId());

		waitPastHold();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(ShadowDialog.getLatestDialog());
		// Even after as long as a full scan takes, an early release leads to no dialog and no next
		// screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
