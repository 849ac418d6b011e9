package bloodpressure.detector.hdfingerprint.bpscanner.meter.test.checking.prank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen at the bottom of the task: its button opens the scan (MainActivity), and the
 * result screen comes back here.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		findViewById(R.id.btnscan).setOnClickListener(new ScanButtonListener());
	}

	class ScanButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Home is not finished here, so it stays below the scan and the result screen can
			// return to it.
			startActivity(new Intent(HomeActivity.this, MainActivity.class));
		}
	}
}
