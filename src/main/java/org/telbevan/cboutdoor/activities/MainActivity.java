/*
 * Hosts the main screen: a navigation drawer whose list mixes fixed entries backed by fragments
 * with entries read from the MenuItem table, and a content container whose fragment is swapped
 * when an entry is tapped. onCreate registers with the default EventBus, builds the drawer toggle
 * and the menu, and on a fresh start adds an ImportDataFragment alongside the home fragment. When
 * an ImportFinishedEvent arrives, the menu is rebuilt so that rows stored since startup appear.
 * The register in onCreate is paired with the unregister in onDestroy, and the toggle must exist
 * before onPostCreate syncs it.
 */
package org.telbevan.cboutdoor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ms.square.android.etsyblur.EtsyActionBarDrawerToggle;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.MenuItem;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.MenuAdapter;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.events.ImportFinishedEvent;
import org.telbevan.cboutdoor.fragments.FavoritesFragment;
import org.telbevan.cboutdoor.fragments.HomeFragment;
import org.telbevan.cboutdoor.fragments.ImportDataFragment;
import org.telbevan.cboutdoor.fragments.InfoCreditsFragment;
import org.telbevan.cboutdoor.fragments.MapFragment;
import org.telbevan.cboutdoor.fragments.PhotosFragment;
import org.telbevan.cboutdoor.fragments.PointsOfInterestFragment;
import org.telbevan.cboutdoor.fragments.ToursPagerFragment;
import org.telbevan.cboutdoor.fragments.TrailsFragment;
import org.telbevan.cboutdoor.fragments.WebPageFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import outdoor.MenuItemDao;

/**
 * Receives drawer taps through MenuAdapter.MenuItemClickListener. The two bound fields are filled
 * by ButterKnife.bind in onCreate, so they are null before that call.
 */
public class MainActivity extends BaseActionBarActivity implements MenuAdapter.MenuItemClickListener {
	@BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
	@BindView(R.id.left_drawer) RecyclerView drawer;
	/**
	 * Set in onCreate and later used by onPostCreate and onOptionsItemSelected, so both of those
	 * depend on onCreate having run first.
	 */
	EtsyActionBarDrawerToggle mDrawerToggle;

	/**
	 * One instance is shared by the Home drawer entry and the first transaction, so tapping Home
	 * shows the same fragment object that was added at startup.
	 */
	HomeFragment homeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes onEvent. It must be matched by the unregister in onDestroy, or the bus keeps
		// a reference to this activity.
		EventBus.getDefault().register(this);
		// Stored globally because the other activities call setCurrentScreen on this instance.
		Constants.AppFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		setContentView(R.layout.activity_main);

		// Fills mDrawerLayout and drawer, so it has to come before every use of them below.
		ButterKnife.bind(this);

		setupActionBar();

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new EtsyActionBarDrawerToggle(
				this,                  /* host Activity */
				mDrawerLayout,         /* DrawerLayout object */
				0,
				0  /* "close drawer" description for accessibility */
		) {
			// Both callbacks invalidate the options menu so the action bar items are rebuilt for
			// the new open or closed drawer state.
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		// Passes a slide offset of 0, meaning fully closed, so the toggle's first drawn state
		// matches a closed drawer.
		mDrawerToggle.onDrawerSlide(mDrawerLayout, 0);

		// Content
		homeFragment = HomeFragment.newInstance();
		drawer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// Runs after homeFragment is assigned because the Home entry holds that instance. If it
		// were null, Home would carry neither a fragment nor a url, and tapping it would only
		// close the drawer.
		createMenuItems();

		// Runs only on a fresh start. After recreation the FragmentManager restores the earlier
		// fragments itself, and adding them again would duplicate them.
		if (savedInstanceState == null) {
			// ImportDataFragment is added by tag with no container, so it takes no place in the
			// layout, while replace puts the home fragment in content_container. Neither goes on
			// the back stack, so Back from this screen leaves the activity.
			getSupportFragmentManager().beginTransaction()
					.add(ImportDataFragment.newInstance(), "ImportDataFragment")
					.replace(R.id.content_container, homeFragment)
					.commit();
		}
		if(getIntent().getStringExtra("UUID") != null){
			Toast.makeText(this, getIntent().getStringExtra("UUID"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * MAIN mode delivers the event on the UI thread, which the adapter swap in createMenuItems
	 * needs, whatever thread posted it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ImportFinishedEvent event) {
		createMenuItems();
	}

	/**
	 * Builds the whole list anew and sets a new adapter on each call. A second call therefore
	 * drops the old entries and makes fresh fragment instances for every static entry except Home.
	 * Eleven fixed entries come first, followed by the stored rows; each stored row uses the About
	 * icon and carries a url instead of a fragment.
	 */
	protected void createMenuItems () {
		ArrayList<MenuItem> menuItems = new ArrayList<>();
		// Add static stuff
		menuItems.add(new MenuItem(R.drawable.menu_home, "Home", homeFragment));
		menuItems.add(new MenuItem(R.drawable.menu_map, "Map", MapFragment.newInstance(MapFragment.MapType.Trails)));
		menuItems.add(new MenuItem(R.drawable.menu_plants, "Plants", PointsOfInterestFragment.newInstance(PointOfInterestType.Plant)));
		menuItems.add(new MenuItem(R.drawable.menu_art, "Art & Architecture", PointsOfInterestFragment.newInstance(PointOfInterestType.Art)));
		menuItems.add(new MenuItem(R.drawable.menu_wildlife, "Wildlife", PointsOfInterestFragment.newInstance(PointOfInterestType.Animal)));
		menuItems.add(new MenuItem(R.drawable.menu_trails, "Trails", TrailsFragment.newInstance()));
		menuItems.add(new MenuItem(R.drawable.menu_natural_features, "Natural Features", PointsOfInterestFragment.newInstance(PointOfInterestType.NaturalFeature)));
		menuItems.add(new MenuItem(R.drawable.menu_favorites, "Favorites", FavoritesFragment.newInstance()));
		menuItems.add(new MenuItem(R.drawable.menu_tours, "Tours", ToursPagerFragment.newInstance()));
		menuItems.add(new MenuItem(R.drawable.menu_photos, "Photos", PhotosFragment.newInstance()));
		menuItems.add(new MenuItem(R.drawable.menu_about, "About", InfoCreditsFragment.newInstance(false)));

		try {
			MenuItemDao menuItemDao = getOutdoorApplication().getDaoSession().getMenuItemDao();
			// Rows with a null Id are left out, and the rest are sorted by DisplayOrder. For
			// example, rows with orders 3, 1 and 2 are appended after About as 1, 2, 3.
			List<outdoor.MenuItem> dynamicMenuItems = menuItemDao
					.queryBuilder()
					.where(MenuItemDao.Properties.Id.isNotNull())
					.orderAsc(MenuItemDao.Properties.DisplayOrder)
					.list();

			for (outdoor.MenuItem dynamicMenuItem : dynamicMenuItems) {
				menuItems.add(new MenuItem(R.drawable.menu_about, dynamicMenuItem.getLabel(), dynamicMenuItem.getUrl()));
			}
		}
		catch (Exception e) {
			// On a database error only the static items are shown.
		}

		MenuAdapter adapter = new MenuAdapter(menuItems, this);
		drawer.setAdapter(adapter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after any state restore, so the toggle's indicator matches whether the drawer came
		// back open or closed.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {

			// The action bar home/up action should open or close the drawer.
			if ( mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A fragment entry wins over a url entry, and a url entry gets a new WebPageFragment on each
	 * tap. Both kinds go on the back stack so Back returns to the prior screen. The drawer is
	 * closed in every case, even for an entry with neither field set.
	 */
	@Override
	public void onItemClick (org.telbevan.cboutdoor.MenuItem menuClicked) {
		if (menuClicked.fragment != null) {
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_container, menuClicked.fragment)
				.addToBackStack(null)
				.commit();
		} else if (menuClicked.url != null) {
			WebPageFragment webPageFragment = WebPageFragment.newInstance(menuClicked.url);
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_container, webPageFragment)
				.addToBackStack(null)
				.commit();
		}

		mDrawerLayout.closeDrawers();
	}
}
