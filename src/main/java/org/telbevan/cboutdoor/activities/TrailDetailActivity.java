/*
 * Shows one stored trail as a vertical list built by TrailAdapter, which also receives the support
 * fragment manager and this activity as its listener. The adapter calls back to open a point of
 * interest, the trail guidelines or the trail map. The menu holds a camera item that opens the
 * photo caption screen.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.TrailAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;
import org.telbevan.cboutdoor.fragments.MapFragment;

import outdoor.PointOfInterest;
import outdoor.Trail;

/**
 * @see TrailAdapter
 */
public class TrailDetailActivity extends BaseActionBarActivity implements TrailAdapter.PointOfInterestClickListener {

    public static Intent getIntent(Context context, Trail trail) {
        Intent intent = new Intent(context, TrailDetailActivity.class);
        // Only the database id travels; onCreate reloads the trail with it.
        intent.putExtra("trail_id", trail.getId());
        return intent;
    }

    private Trail trail;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_detail);

        ButterKnife.bind(this);

        // -1 is used when the extra is missing. The trail goes to the adapter and is read by
        // onViewOnMapClick, so the id must name a stored trail.
        long trailId = getIntent().getLongExtra("trail_id", -1);

        trail = getOutdoorApplication().getDaoSession().getTrailDao().load(trailId);

        setupActionBar();

        setTitle("Trails");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // TrailAdapter receives this activity twice: as its first argument and as its
        // PointOfInterestClickListener.
        recyclerView.setAdapter(new TrailAdapter(this, trail, getSupportFragmentManager(), getOutdoorApplication().getDaoSession(), this));


        Constants.AppFirebaseAnalytics.setCurrentScreen(this,"Trail Detail", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_camera, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.camera: {
                // The camera item opens CaptionPhotoActivity without passing any trail data.
                startActivity(CaptionPhotoActivity.getIntent(this));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void pointOfInterestClick(PointOfInterest pointOfInterest) {
        startActivity(PointOfInterestDetailActivity.getIntent(this, pointOfInterest));
    }

    @Override
    public void onTrailGuidelinesClick() {
        startActivity(TrailGuidelinesActivity.getIntent(this));
    }

    @Override
    public void onViewOnMapClick() {
        // Unlike the by-type trail screen, no point of interest type is passed here; the map gets
        // only the trail's id and class name.
        startActivity(MapActivity.getIntent(this, MapFragment.MapType.Trail, trail.getId(), trail.getClass().getName()));
    }
}
