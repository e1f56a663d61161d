/*
 * Lets the user pick one of their own tours, or create a new one by name, and appends the point of
 * interest named by the launching intent's id as a stop on that tour. The list holds tours flagged
 * as mine, sorted by name, and is queried again after each creation. A list click and a creation
 * both end in tourChosen. It rejects a stop that is already in the tour, inserts the new stop,
 * sends shared tours to the server and then closes the screen.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.MyToursAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;
import org.telbevan.cboutdoor.async_tasks.SubmitSharedTourAsyncTask;
import org.telbevan.cboutdoor.async_tasks.UpdateTourAsyncTask;

import outdoor.PointOfInterest;
import outdoor.SharedTour;
import outdoor.SharedTourDao;
import outdoor.SharedTourStop;

public class AddToTourActivity extends BaseActionBarActivity implements MyToursAdapter.SharedTourClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tour_name)
    public EditText tourName;

    @OnClick(R.id.create_tour)
    void onCreateTour() {
        String name = tourName.getText().toString();
        if (name.length() > 0) {
            SharedTour tour = new SharedTour();
            tour.setIsMine(true);
            tour.setName(name);
            getOutdoorApplication().getDaoSession().insert(tour);
            refreshMyToursAdapter();
            tourName.setText(null);
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tourName.getWindowToken(), 0);
            tourChosen(tour);
        }
    }

    /**
     * The id travels as a long extra under "poi_id". tourChosen reads it back, with -1 when it is
     * absent.
     */
    public static Intent getIntent(Context context, PointOfInterest poi) {
        Intent intent = new Intent(context, AddToTourActivity.class);
        intent.putExtra("poi_id", poi.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_tour);
        ButterKnife.bind(this);

        setupActionBar();

        setTitle("Add to Tour");
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no tours. refreshMyToursAdapter casts getAdapter() back to
        // MyToursAdapter, so the adapter must be set before that call.
        recyclerView.setAdapter(new MyToursAdapter(this, null));
        refreshMyToursAdapter();

        Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Tour Detail", null);
    }

    private List<SharedTour> getMyTours() {
        return getOutdoorApplication().getDaoSession().getSharedTourDao().queryBuilder()
                .where(SharedTourDao.Properties.IsMine.eq(true))
                .orderAsc(SharedTourDao.Properties.Name).list();
    }

    private void refreshMyToursAdapter() {
        MyToursAdapter adapter = (MyToursAdapter)recyclerView.getAdapter();
        adapter.setMyTours(getMyTours());
    }

    @Override
    public void onTourClick(SharedTour myTour) {
        tourChosen(myTour);
    }

    private void tourChosen(SharedTour tour) {
        // The duplicate check compares each existing stop's point-of-interest id with this boxed
        // long. On a match it only shows a toast and returns without finishing, so the user can
        // pick another tour.
        long poiId = getIntent().getLongExtra("poi_id", -1);
        for (SharedTourStop stop : tour.getOrderedTourStops()) {
            if (stop.getPointOfInterest().getId().equals(poiId)) {
                Toast.makeText(this, "This point of interest is already in the tour " + tour.getName(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        SharedTourStop newStop = new SharedTourStop();
        newStop.setTourId(tour.getId());
        newStop.setIsMine(true);
        newStop.setPoiId(poiId);
        // The display order is the current stop count. A tour with 3 stops gives the new stop
        // order 3.
        newStop.setDisplayOrder(tour.getOrderedTourStops().size());

        getOutdoorApplication().getDaoSession().insert(newStop);

        Toast.makeText(this, "Successfully added to " + tour.getName(), Toast.LENGTH_SHORT).show();

        // Only tours flagged as shared go to the server, and only after the local insert. With no
        // server id the tour is submitted for the first time; with one it is updated.
        if (newStop.getSharedTour().getIsSharedOrDefault()) {
            if (newStop.getSharedTour().getServerId() == null) {
                new SubmitSharedTourAsyncTask(newStop.getSharedTour(), getOutdoorApplication().getDaoSession(), null, this).execute();
            }
            else {
                new UpdateTourAsyncTask(newStop.getSharedTour(), getOutdoorApplication().getDaoSession(), this).execute();
            }
        }

        // The screen closes as soon as the task is started, without waiting for its result.
        finish();
    }

}
