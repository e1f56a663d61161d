/*
 * Shows the stops of one stored shared tour as a vertical list. onCreate loads the tour by the
 * tour_id extra and picks SharedTourDragAdapter when the tour is the user's own, or
 * SharedTourAdapter otherwise; both report taps through onSharedTourStopClick. When the tour is
 * reported updated, onSharedTourUpdated starts SubmitSharedTourAsyncTask or UpdateTourAsyncTask,
 * depending on whether the tour already has a server id. An empty view takes the list's place when
 * the adapter has no items.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.SharedTourAdapter;
import org.telbevan.cboutdoor.adapters.SharedTourDragAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;
import org.telbevan.cboutdoor.async_tasks.SubmitSharedTourAsyncTask;
import org.telbevan.cboutdoor.async_tasks.UpdateTourAsyncTask;
import org.telbevan.cboutdoor.fragments.MapFragment;

import outdoor.PointOfInterest;
import outdoor.SharedTour;
import outdoor.SharedTourStop;

/**
 * @see SharedTourAdapter @see SharedTourDragAdapter
 */
public class SharedTourDetailActivity extends BaseActionBarActivity implements SharedTourDragAdapter.SharedTourStopClickListener, SharedTourAdapter.SharedTourStopClickListener {

    /**
     * Only the database id travels in the intent; onCreate reloads the tour from the DAO session.
     */
    public static Intent getIntent(Context context, SharedTour tour) {
        Intent intent = new Intent(context, SharedTourDetailActivity.class);
        intent.putExtra("tour_id", tour.getId());
        return intent;
    }

    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_view) ViewGroup emptyView;
    private SharedTour sharedTour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shared_tour_detail);

        ButterKnife.bind(this);

        setupActionBar();

        setTitle("Crystal Bridges");

        // With no extra the id falls back to -1; the name is dereferenced next, so the id must
        // name a stored tour.
        sharedTour = getOutdoorApplication().getDaoSession().getSharedTourDao().load(this.getIntent().getLongExtra("tour_id", -1));

        subtitle.setText(sharedTour.getName().toUpperCase());

        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.Adapter adapter;

        // Owned tours get SharedTourDragAdapter, which also receives the RecyclerView itself;
        // other tours get SharedTourAdapter. The choice is fixed for the life of this activity
        // instance.
        if (sharedTour.getIsMine()) {
            adapter = new SharedTourDragAdapter(recyclerView, sharedTour, getOutdoorApplication().getDaoSession(), this);
        } else {
            adapter = new SharedTourAdapter(sharedTour, getOutdoorApplication().getDaoSession(), this);
        }

        recyclerView.setAdapter(adapter);
        // Visibility is set once from the item count at creation. For example, a tour with 0 stops
        // hides the list and shows emptyView.
        recyclerView.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);

        Constants.AppFirebaseAnalytics.setCurrentScreen(this,"Shared Tour Detail", null);
    }

    @Override
    public void onSharedTourStopClick(SharedTourStop sharedTourStop) {
        // The stop resolves to its point of interest, and the detail screen opens for that point,
        // not for the stop.
        PointOfInterest pointOfInterest = sharedTourStop.getPointOfInterest();
        startActivity(PointOfInterestDetailActivity.getIntent(this, pointOfInterest));
    }

    @Override
    public void onSharedTourUpdated() {
        // Only tours flagged shared or default are sent; the server id then decides which of the
        // two tasks runs.
        if (sharedTour.getIsSharedOrDefault()) {
            if (sharedTour.getServerId() == null) {
                //tour has no server id yet, submit it
                new SubmitSharedTourAsyncTask(sharedTour, getOutdoorApplication().getDaoSession(), null, this).execute();
            } else {
                //update existing tour
                new UpdateTourAsyncTask(sharedTour, getOutdoorApplication().getDaoSession(), this).execute();
            }
        }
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
                // Gives the map the tour's local id and class name together with the SharedTour
                // map type.
                startActivity(MapActivity.getIntent(this, MapFragment.MapType.SharedTour, sharedTour.getId(), sharedTour.getClass().getName()));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
