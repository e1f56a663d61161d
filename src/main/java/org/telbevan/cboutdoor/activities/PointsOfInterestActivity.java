/*
 * Shows a list of points of interest of one type inside the single fragment container. The type
 * travels as a string in the poi_type extra, is parsed back in onCreate, and is handed to a new
 * PointsOfInterestFragment.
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
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.fragments.PointsOfInterestFragment;

/**
 * @see PointsOfInterestFragment
 */
public class PointsOfInterestActivity extends BaseActionBarActivity {

    public static Intent getIntent(Context context, PointOfInterestType type) {
        Intent intent = new Intent(context, PointsOfInterestActivity.class);
        // onCreate parses this string back with valueOf, so it must be the constant's name.
        intent.putExtra("poi_type", type.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);

        ButterKnife.bind(this);

        setupActionBar();

        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            String poiTypeString = getIntent().getStringExtra("poi_type");
            PointOfInterestType type = PointOfInterestType.valueOf(poiTypeString);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = PointsOfInterestFragment.newInstance(type);
            transaction.replace(R.id.content_container, fragment).commit();
        }

        Constants.AppFirebaseAnalytics.setCurrentScreen(this,"Point of Interest", null);
    }
}
