/*
 * Hosts the trail list screen: the activity inflates a single-fragment layout, sets up the action
 * bar, puts a new TrailsFragment in its content container on first creation and reports the screen
 * to analytics.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.fragments.TrailsFragment;

public class TrailsActivity extends BaseActionBarActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, TrailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);

        setupActionBar();

        // Runs only on first creation, because after a configuration change the fragment manager
        // restores the existing fragment, and replacing it would throw that state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, TrailsFragment.newInstance())
                    .commit();
        }

        Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Trails", null);
    }
}
