/*
 * Shows a single MapFragment configured through intent extras. The static getIntent helpers write
 * map_type, entity_id, entity_class and optionally poi_type, and onCreate reads them back under
 * the same keys to build the fragment.
 */
package org.telbevan.cboutdoor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.fragments.MapFragment;

public class MapActivity extends BaseActionBarActivity {

	/**
	 * Adds poi_type on top of the four-argument form. Intents built with that form give the
	 * fragment a null poi_type.
	 */
	public static Intent getIntent (Context context, MapFragment.MapType mapType, long entityId, String entityClass, PointOfInterestType poiType) {
		Intent intent = getIntent(context, mapType, entityId, entityClass);
		intent.putExtra("poi_type", poiType.toString());
		return intent;
	}

	public static Intent getIntent (Context context, MapFragment.MapType mapType, long entityId, String entityClass) {
		Intent intent = new Intent(context, MapActivity.class);
		// Stored by enum name so onCreate can turn it back with MapType.valueOf.
		intent.putExtra("map_type", mapType.toString());
		intent.putExtra("entity_id", entityId);
		intent.putExtra("entity_class", entityClass);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_fragment);

		ButterKnife.bind(this);

		setupActionBar();

		if (savedInstanceState == null) {
			// entity_id falls back to -1 when absent. After recreation this block is skipped
			// because the FragmentManager restores the existing fragment.
			MapFragment fragment = MapFragment.newInstance(
					MapFragment.MapType.valueOf(getIntent().getStringExtra("map_type")),
					getIntent().getLongExtra("entity_id", -1),
					getIntent().getStringExtra("entity_class"),
					getIntent().getStringExtra("poi_type")
			);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_container, fragment)
					.commit();
		}

		// Relies on MainActivity having set Constants.AppFirebaseAnalytics earlier in the process.
		Constants.AppFirebaseAnalytics.setCurrentScreen(this, "Map", null);
	}
}
