/*
 * Shows a grid of the points of interest of one type that belong to one trail. The trail id and
 * type name come in through the intent built by getIntent. onCreate loads the trail from the DAO
 * session, picks the matching list with pointsOfInterest, and hands it to a
 * PointsOfInterestGridAdapter that calls back poiClick. A tap opens the detail screen, the menu's
 * map item opens the trail on a map with the same type, and onResume refreshes the grid on return.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.PointsOfInterestGridAdapter;
import org.telbevan.cboutdoor.adapters.decoration.GridInsetDecoration;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.fragments.MapFragment;

import outdoor.PointOfInterest;
import outdoor.Trail;

/**
 * @see PointsOfInterestGridAdapter
 */
public class PointsOfInterestByTrailActivity extends BaseActionBarActivity implements PointsOfInterestGridAdapter.POIClickListener {

    /**
     * Packs the trail's database id and the type's string form; onCreate reads them back with a -1
     * default and valueOf.
     */
    public static Intent getIntent(Context context, Trail trail, PointOfInterestType pointOfInterestType) {
        Intent intent = new Intent(context, PointsOfInterestByTrailActivity.class);
        intent.putExtra("trail_id", trail.getId());
        intent.putExtra("poi_type", pointOfInterestType.toString());
        return intent;
    }

    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    private PointsOfInterestGridAdapter pointsOfInterestGridAdapter;
    private PointOfInterestType pointOfInterestType;
    private Trail trail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_points_of_interest_by_trail);

        ButterKnife.bind(this);

        setupActionBar();

        // The -1 default applies only when the extra is missing; the trail is dereferenced below,
        // so the id must name a stored trail.
        long trailId = getIntent().getLongExtra("trail_id", -1);

        trail = getOutdoorApplication().getDaoSession().getTrailDao().load(trailId);

        String pointOfInterestTypeString = getIntent().getStringExtra("poi_type");
        // valueOf throws IllegalArgumentException if the string is not a constant name, and
        // NullPointerException if the extra is absent.
        pointOfInterestType = PointOfInterestType.valueOf(pointOfInterestTypeString);
        setTitle(getPOITitle(pointOfInterestType));

        subtitle.setText(trail.getName());

        List<? extends PointOfInterest> pointsOfInterest = pointsOfInterest(trail, pointOfInterestType);

        pointsOfInterestGridAdapter = new PointsOfInterestGridAdapter(this, getOutdoorApplication().getDaoSession(), pointsOfInterest, this);
        recyclerView.addItemDecoration(new GridInsetDecoration(this));
        // The column count comes from the grid_span_count integer resource rather than a fixed
        // number.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span_count),GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(pointsOfInterestGridAdapter);

        Constants.AppFirebaseAnalytics.setCurrentScreen(this,"POI BY TRAIL",null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_points_of_interest_by_trail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.view_on_map: {
                // Passes the trail's id, its class name and the current type to MapActivity,
                // matching what this grid shows.
                startActivity(MapActivity.getIntent(this, MapFragment.MapType.Trail, trail.getId(), trail.getClass().getName(), pointOfInterestType));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //refresh the grid when returning to this activity
        pointsOfInterestGridAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the type to the trail's matching relation list; a type without a case gets a new empty
     * ArrayList from this method rather than null.
     */
    private List<? extends PointOfInterest> pointsOfInterest(Trail trail, PointOfInterestType pointOfInterestType) {
        List<? extends PointOfInterest> pointsOfInterest;
        switch (pointOfInterestType) {
            case Art: {
                pointsOfInterest = trail.getArt();
                break;
            }
            case Plant: {
                pointsOfInterest = trail.getPlants();
                break;
            }
            case NaturalFeature: {
                pointsOfInterest = trail.getNaturalFeatures();
                break;
            }
            case Animal: {
                pointsOfInterest = trail.getAnimalFeatures();
                break;
            }
            default: {
                pointsOfInterest = new ArrayList<>();
            }
        }
        return pointsOfInterest;
    }

    /**
     * Returns the action bar title for the type; a type with no case returns null, and that null
     * is passed straight to setTitle.
     */
    private String getPOITitle(PointOfInterestType pointOfInterestType) {
        switch (pointOfInterestType) {
            case Art:
                return "Art & Architecture by Trail";
            case NaturalFeature:
                return "Natural Features by Trail";
            case Plant:
                return "Plants by Trail";
            case Animal:
                return "Wildlife by Trail";
            default:
                return null;
        }
    }

    @Override
    public void poiClick(PointOfInterest pointOfInterest) {
        // Called by the grid adapter through POIClickListener; opens the detail screen for the
        // tapped point.
        startActivity(PointOfInterestDetailActivity.getIntent(this, pointOfInterest));
    }
}
