/*
 * Shows a grid of plants whose bloom months include the month passed in the launching intent,
 * titled with that month's name. Tapping an item opens the point-of-interest detail screen for it.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.PointsOfInterestGridAdapter;
import org.telbevan.cboutdoor.adapters.decoration.GridInsetDecoration;

import outdoor.Plant;
import outdoor.PointOfInterest;

public class BloomMonthDetailActivity extends BaseActionBarActivity implements PointsOfInterestGridAdapter.POIClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static Intent getIntent(Context context, int bloomMonth) {
        Intent intent = new Intent(context, BloomMonthDetailActivity.class);
        intent.putExtra("bloom_month", bloomMonth);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloom_month_detail);
        ButterKnife.bind(this);

        setupActionBar();

        // The month defaults to 1 when the intent carries no value.
        int bloomMonth = getIntent().getIntExtra("bloom_month", 1);
        setTitle(Plant.monthName(bloomMonth));

        recyclerView.addItemDecoration(new GridInsetDecoration(this));
        // The column count comes from an integer resource.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span_count), GridLayoutManager.VERTICAL, false));
        // The bloom_months column is treated as a set of bits, and a row is kept when its AND with
        // bloomMonth is non-zero. With bloomMonth 4, a row holding 6 matches (6 & 4 = 4) and a row
        // holding 3 does not (3 & 4 = 0).
        recyclerView.setAdapter(new PointsOfInterestGridAdapter(this, getOutdoorApplication().getDaoSession(),
                getOutdoorApplication().getDaoSession().getPlantDao().queryRaw("where bloom_months & " + bloomMonth + " > 0"),
                this));

        Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Bloom Month", null);
    }

    @Override
    public void poiClick(PointOfInterest poi) {
        // A tapped grid item opens its detail screen on top of this one.
        startActivity(PointOfInterestDetailActivity.getIntent(this, poi));
    }
}
