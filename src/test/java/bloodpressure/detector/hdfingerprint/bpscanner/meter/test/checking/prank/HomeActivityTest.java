/*
 * Checks the app's entry path under Robolectric: the package's launch intent must resolve to
 * HomeActivity, and a tap on its scan button must start MainActivity, which is read from the
 * shadow and never built.
 */
package bloodpressure.detector.hdfingerprint.bpscanner.meter.test.checking.prank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its manifest's launcher entry, as a launcher would. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherEntryOpensHomeWhoseButtonOpensTheScan() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolved from the manifest's launcher entry; with no such entry this is null and the
		// next line throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is loaded by the entry's name, so the check below fails if the launcher names
		// any other activity.
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertEquals(HomeActivity.class, home.getClass());

		home.findViewById(R.id.btnscan).performClick();

		assertEquals(MainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
