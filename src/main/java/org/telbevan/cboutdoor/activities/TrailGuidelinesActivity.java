/*
 * Hosts an InfoCreditsFragment, created with true, in the single fragment container and records
 * the screen for analytics; it needs no extras.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.fragments.InfoCreditsFragment;

/**
 * @see InfoCreditsFragment
 */
public class TrailGuidelinesActivity extends BaseActionBarActivity {

    public static Intent getIntent(Context context) {
        // Carries no extras; the screen's content depends only on the fragment argument in
        // onCreate.
        return new Intent(context, TrailGuidelinesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);

        ButterKnife.bind(this);

        setupActionBar();

        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it, and replacing it again would rebuild it for nothing.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = InfoCreditsFragment.newInstance(true);
            transaction.replace(R.id.content_container, fragment).commit();
        }

        Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Trail Guidelines", null);
    }
}
