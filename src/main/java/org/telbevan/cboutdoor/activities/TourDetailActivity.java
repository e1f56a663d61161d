/*
 * Shows the stops of one stored tour in a vertical list with dividers. onCreate loads the tour by
 * the tour_id extra and gives it to a TourAdapter, which reports stop taps to onTourStopClick;
 * that callback opens the stop's point of interest. onResume redraws the list each time the screen
 * returns, and the menu's map item opens the tour on a map.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.TourAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;
import org.telbevan.cboutdoor.fragments.MapFragment;

import outdoor.PointOfInterest;
import outdoor.Tour;
import outdoor.TourStop;

/**
 * @see TourAdapter
 */
public class TourDetailActivity extends BaseActionBarActivity implements TourAdapter.TourStopClickListener {


    public static Intent getIntent(Context context, Tour tour) {
        Intent intent = new Intent(context, TourDetailActivity.class);
        // Only the id is passed; onCreate reloads the tour object itself from the DAO session.
        intent.putExtra("tour_id", tour.getId());
        return intent;
    }

    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    private Tour tour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tour_detail);

        ButterKnife.bind(this);

        setupActionBar();

        setTitle("Crystal Bridges");

        // Defaults to -1 when the extra is missing; the name is read right after, so the id must
        // match a stored tour.
        tour = getOutdoorApplication().getDaoSession().getTourDao().load(this.getIntent().getLongExtra("tour_id", -1));

        subtitle.setText(tour.getName().toUpperCase());

        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new TourAdapter(tour, getOutdoorApplication().getDaoSession(), this));

        Constants.AppFirebaseAnalytics.setCurrentScreen(this,"Tour Detail", null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row on each resume, including the first one right after onCreate, so the
        // rows show any data changed while another screen was in front.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_tour_detail_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.view_on_map: {
                // Passes the local id and class name with the Tour map type.
                startActivity(MapActivity.getIntent(this, MapFragment.MapType.Tour, tour.getId(), tour.getClass().getName()));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTourStopClick(TourStop tourStop) {
        // Navigates by the stop's point of interest rather than by the stop itself.
        PointOfInterest pointOfInterest = tourStop.getPointOfInterest();
        startActivity(PointOfInterestDetailActivity.getIntent(this, pointOfInterest));
    }
}
