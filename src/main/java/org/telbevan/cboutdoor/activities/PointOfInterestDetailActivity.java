/*
 * Shows the detail list for one point of interest whose id and type arrive as extras. onCreate
 * picks the DAO that matches the type, loads the entity, titles the screen after its category and
 * hands the entity to a PointOfInterestAdapter. The adapter calls back into onViewOnMapClick and
 * onMediaItemClick. The action bar camera item opens CaptionPhotoActivity.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.PointOfInterestAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.fragments.MapFragment;

import outdoor.MediaItem;
import outdoor.PointOfInterest;

public class PointOfInterestDetailActivity extends BaseActionBarActivity implements PointOfInterestAdapter.PointOfInterestDetailActionListener {
	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	private PointOfInterest pointOfInterest;

	/**
	 * The type is stored by enum name so onCreate can restore it with valueOf and choose which DAO
	 * to load the id from.
	 */
	public static Intent getIntent (Context context, PointOfInterest pointOfInterest) {
		Intent intent = new Intent(context, PointOfInterestDetailActivity.class);
		intent.putExtra("poi_id", pointOfInterest.getId());
		intent.putExtra("poi_type", pointOfInterest.getPOIType().toString());
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_of_interest_detail);

		ButterKnife.bind(this);

		Long poiId = getIntent().getLongExtra("poi_id", -1);
		PointOfInterestType poiType = PointOfInterestType.valueOf(getIntent().getStringExtra("poi_type"));
		// Only the four listed types are loaded, and any other type leaves pointOfInterest null.
		switch(poiType) {
			case Art:
				pointOfInterest = getOutdoorApplication().getDaoSession().getArtDao().load(poiId);
				break;
			case Animal:
				pointOfInterest = getOutdoorApplication().getDaoSession().getAnimalDao().load(poiId);
				break;
			case Plant:
				pointOfInterest = getOutdoorApplication().getDaoSession().getPlantDao().load(poiId);
				break;
			case NaturalFeature:
				pointOfInterest = getOutdoorApplication().getDaoSession().getNaturalFeatureDao().load(poiId);
				break;
		}

		setupActionBar();
		setTitle(getTitle(poiType));

		recyclerView.addItemDecoration(new DividerItemDecoration(this));
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		PointOfInterestAdapter adapter = new PointOfInterestAdapter(this, pointOfInterest, getOutdoorApplication().getDaoSession(), getSupportFragmentManager(), this);
		recyclerView.setAdapter(adapter);

		Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Point of Interest View", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Adds the camera action that onOptionsItemSelected handles.
		getMenuInflater().inflate(R.menu.menu_camera, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.camera) {
			startActivity(CaptionPhotoActivity.getIntent(PointOfInterestDetailActivity.this));
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Maps each type to the same label the main drawer uses for it; for example, Animal gives
	 * "Wildlife". Any other type gives a null title.
	 */
	private String getTitle(PointOfInterestType poiType) {
		switch(poiType) {
			case Art:
				return "Art & Architecture";
			case Animal:
				return "Wildlife";
			case Plant:
				return "Plants";
			case NaturalFeature:
				return "Natural Features";
			default:
				return null;
		}
	}

	@Override
	public void onViewOnMapClick () {
		// Sends the entity's concrete class name along with its id. No poi_type extra is added on
		// this path.
		this.startActivity(MapActivity.getIntent(
			this,
			MapFragment.MapType.PointOfInterest,
			pointOfInterest.getId(),
			pointOfInterest.getClass().getName()
		));
	}

	/**
	 * Logs a MediaView event with the point id, media id and title before opening the item. Audio
	 * goes to AudioActivity and Video to YoutubeActivity; any other media type is logged but opens
	 * nothing.
	 */
	@Override
	public void onMediaItemClick (MediaItem mediaItem) {
		Bundle analyticsParams = new Bundle();
		analyticsParams.putString("poi_id", String.valueOf(mediaItem.getPoiId()));
		analyticsParams.putString("media_id", mediaItem.getId().toString());
		analyticsParams.putString("media_title", mediaItem.getTitle());
		Constants.AppFirebaseAnalytics.logEvent("MediaView", analyticsParams);

		Intent intent = null;
		switch (mediaItem.mediaType()) {
			case Audio:
				intent = AudioActivity.getIntent(this, mediaItem);
				break;
			case Video:
				intent = YoutubeActivity.getIntent(this, mediaItem);
				break;
			default:
				break;
		}

		if (intent != null) {
			startActivity(intent);
		}
	}
}
