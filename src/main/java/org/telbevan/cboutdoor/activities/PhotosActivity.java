/*
 * Hosts PhotosFragment as its only content and reports the Photos screen to analytics. The
 * fragment is added only on a fresh start, because the FragmentManager restores it after
 * recreation.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.fragments.PhotosFragment;

public class PhotosActivity extends BaseActionBarActivity {
	public static Intent getIntent(Context context) {
			return new Intent(context, PhotosActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_fragment);

		ButterKnife.bind(this);

		setupActionBar();

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_container, PhotosFragment.newInstance())
				.commit();
		}

		// Relies on MainActivity having set Constants.AppFirebaseAnalytics earlier in the process.
		Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Photos", null);
	}
}
