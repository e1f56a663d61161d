/*
 * Shows one category of outdoor points of interest, chosen by the type given to newInstance, in
 * one of three layouts: a searchable grid of rows loaded from the greenDAO session, a list of
 * trails, or, for plants only, a bloom calendar. The path menu buttons, the search and cancel menu
 * items and the keyboard search action all lead into setViewType. setViewType rebuilds the path
 * menu, title, options menu, item decoration, layout manager and adapter from viewType, poiType
 * and searchTerm. Taps on grid items, trails and bloom months start detail activities. The layout,
 * search flag and search term are saved and restored across recreation.
 */
package org.telbevan.cboutdoor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.BloomMonthDetailActivity;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.activities.PointsOfInterestByTrailActivity;
import org.telbevan.cboutdoor.adapters.BloomCalendarAdapter;
import org.telbevan.cboutdoor.adapters.PointsOfInterestGridAdapter;
import org.telbevan.cboutdoor.adapters.TrailsPointsOfInterestAdapter;
import org.telbevan.cboutdoor.adapters.decoration.DividerItemDecoration;
import org.telbevan.cboutdoor.adapters.decoration.GridInsetDecoration;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.path_menu.PathMenu;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import outdoor.Animal;
import outdoor.AnimalDao;
import outdoor.Art;
import outdoor.ArtDao;
import outdoor.NaturalFeature;
import outdoor.NaturalFeatureDao;
import outdoor.Plant;
import outdoor.PlantDao;
import outdoor.PointOfInterest;
import outdoor.Trail;

public class PointsOfInterestFragment extends BaseFragment implements PointsOfInterestGridAdapter.POIClickListener, TrailsPointsOfInterestAdapter.TrailClickListener, BloomCalendarAdapter.BloomCalendarClickListener {

    /**
     * The three layouts the recycler view can show. The name is saved under "view_type" and read
     * back with valueOf, so renaming a constant breaks restoring saved state.
     */
    private enum ViewType {
        PointsOfInterest,
        ByTrail,
        BloomCalendar;
    }

    /**
     * Read once from the arguments in onCreate. It picks the table to query, the titles, the icons
     * and whether the bloom calendar button exists.
     */
    private PointOfInterestType poiType;
    /**
     * Null until onActivityCreated first calls setViewType. onSaveInstanceState uses that null to
     * skip writing state.
     */
    private ViewType viewType;
    /**
     * Both decorations are created once and reused, so setViewType can remove whichever one is
     * attached before adding the next, and spacing never stacks.
     */
    private GridInsetDecoration gridInsetDecoration;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * searchTerm is set only by the keyboard search action and is cleared when searching stops. A
     * null or empty term leaves the grid unfiltered.
     */
    private boolean isSearching;
    private String searchTerm;

    @BindView(R.id.search_view) EditText searchView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.path_menu) PathMenu pathMenu;

    /**
     * Stores the type by its enum name. onCreate turns it back with valueOf, so the fragment needs
     * this "poi_type" argument or onCreate fails.
     */
    public static PointsOfInterestFragment newInstance(PointOfInterestType poiType) {
        Bundle args = new Bundle();
        args.putString("poi_type", poiType.name());
        PointsOfInterestFragment fragment = new PointsOfInterestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poiType = PointOfInterestType.valueOf(getArguments().getString("poi_type"));
        setHasOptionsMenu(true);

        // Only the term is restored here. The searching flag needs the bound search view, so it
        // waits for onCreateView.
        if (savedInstanceState != null) {
            searchTerm = savedInstanceState.getString("search_term");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_of_interest, container, false);
        ButterKnife.bind(this, view);

        // setIsSearching shows or hides the bound search view and uses the activity's input method
        // manager, so it can only run after ButterKnife.bind.
        if (savedInstanceState != null) {
            setIsSearching(savedInstanceState.getBoolean("is_searching"));
        }

        // On creation viewType is still null, so every button starts in its inactive icon until
        // setViewType rebuilds the menu.
        setupPathMenu();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The decorations need a context and must exist before setViewType adds or removes them.
        gridInsetDecoration = new GridInsetDecoration(getActivity());
        dividerItemDecoration = new DividerItemDecoration(getActivity());

        // On a first start the category view is logged and the grid is shown. After recreation the
        // saved layout returns, and the grid reloads with the searchTerm restored in onCreate, so
        // the filter survives rotation.
        if (savedInstanceState == null) {
            Constants.AppFirebaseAnalytics.logEvent(getFlurryLogName(), null);
            setViewType(ViewType.PointsOfInterest);
        } else {
            setViewType(ViewType.valueOf(savedInstanceState.getString("view_type")));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the current adapter so rows reflect data changed while another screen was in
        // front. The adapter is always set by then, because onActivityCreated calls setViewType
        // before onResume.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys written here are the ones read back in onCreate, onCreateView and
        // onActivityCreated.
        if (viewType != null) {
            outState.putString("view_type", viewType.toString());
            outState.putBoolean("is_searching", isSearching);
            outState.putString("search_term", searchTerm);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only the grid offers search. setViewType invalidates the options menu, so switching
        // layouts adds or drops these items.
        if (viewType == ViewType.PointsOfInterest) {
            inflater.inflate(R.menu.menu_search, menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Search and cancel swap visibility with isSearching. The null checks cover layouts that
        // inflated no search menu.
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(!isSearching);
        }
        MenuItem cancelMenuItem = menu.findItem(R.id.cancel);
        if (cancelMenuItem != null) {
            cancelMenuItem.setVisible(isSearching);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                setIsSearching(true);
                return true;
            case R.id.cancel:
                // Leaving search clears the term. Reapplying the current view type then reloads
                // the grid without a filter.
                setIsSearching(false);
                setViewType(viewType);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnEditorAction(R.id.search_view)
    boolean onEditorAction(TextView v, int actionId) {
        // Only the keyboard search action runs a query: the text is copied to searchTerm and the
        // grid adapter is rebuilt with matching rows. Returning false lets other actions take
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchTerm = searchView.getText().toString();
            setViewType(viewType);
            return true;
        }
        return false;
    }

    private void setIsSearching(boolean isSearching) {
        this.isSearching = isSearching;

        searchView.setVisibility(isSearching ? View.VISIBLE : View.GONE);
        // The text is cleared both on entering and on leaving search, so after a restore the box
        // is empty even though searchTerm may still filter the grid.
        searchView.setText(null);

        if (!isSearching) {
            searchTerm = null;
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isSearching) {
            searchView.requestFocus();
            imm.showSoftInput(searchView, 0);
        } else {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }

        // Makes onPrepareOptionsMenu run again, so the search and cancel items match the new flag.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void poiClick(PointOfInterest poi) {
        getActivity().startActivity(PointOfInterestDetailActivity.getIntent(getActivity(), poi));
    }

    @Override
    public void onTrailClick(Trail trail) {
        getActivity().startActivity(PointsOfInterestByTrailActivity.getIntent(getActivity(), trail, poiType));
    }

    /**
     * Plural heading for the category. It is also the prefix of the trail layout's title.
     */
    private String getPOITitle() {
        switch (poiType) {
            case Art:
                return "Art & Architecture";
            case Plant:
                return "Plants";
            case NaturalFeature:
                return "Natural Features";
            case Animal:
                return "Wildlife";
            default:
                return null;
        }
    }

    /**
     * Analytics event name, logged only when the fragment starts without saved state.
     */
    private String getFlurryLogName() {
        switch (poiType) {
            case Art:
                return "CategoryViewArts";
            case Plant:
                return "CategoryViewPlants";
            case NaturalFeature:
                return "CategoryViewNaturalFeatures";
            case Animal:
                return "CategoryViewWildlife";
            default:
                return null;
        }
    }

    /**
     * The grid title is the plain heading, for example "Plants". The trail layout appends " by
     * Trail", for example "Wildlife by Trail". The calendar uses a fixed title.
     */
    private void setTitle() {
        switch (viewType) {
            case ByTrail:
                setTitle(getPOITitle() + " by Trail");
                break;
            case BloomCalendar:
                setTitle("When to See It");
                break;
            default:
                setTitle(getPOITitle());
                break;
        }
    }

    /**
     * Loads every row of the given entity class, sorted by the name column. A term with more than
     * spaces is split on single spaces, and each token becomes a LIKE '%token%' test on the name.
     * greenDAO joins them with AND, so every word must appear, in any order. For example, "red oak"
     * gives name LIKE '%red%' AND name LIKE '%oak%'.
     */
    private List<? extends PointOfInterest> pointsOfInterest(Class<? extends PointOfInterest> classOfT, Property nameProperty, String searchTerm) {
        QueryBuilder queryBuilder = getApplication().getDaoSession().queryBuilder(classOfT);
        queryBuilder.orderAsc(nameProperty);
        if (searchTerm != null && searchTerm.trim().length() > 0) {
            String[] searchTokens = searchTerm.split(" ");
            if (searchTokens.length == 1) {
                queryBuilder.where(nameProperty.like("%" + searchTokens[0] + "%"));
            } else {
                // The first token goes in the first argument and the rest go in this varargs
                // array, so three tokens give an array of two.
                WhereCondition[] where = new WhereCondition[searchTokens.length - 1];
                for (int i = 1; i < searchTokens.length; i++) {
                    where[i - 1] = nameProperty.like("%" + searchTokens[i] + "%");
                }
                queryBuilder.where(nameProperty.like("%" + searchTokens[0] + "%"), where);
            }
        }
        return queryBuilder.list();
    }

    /**
     * Maps the fragment's category to its entity class and name column, then applies the current
     * searchTerm.
     */
    private List<? extends PointOfInterest> pointsOfInterest() {
        Class<? extends PointOfInterest> classOfT = null;
        Property nameProperty = null;

        switch (poiType) {
            case Art:
                classOfT = Art.class;
                nameProperty = ArtDao.Properties.Name;
                break;
            case Plant:
                classOfT = Plant.class;
                nameProperty = PlantDao.Properties.Name;
                break;
            case NaturalFeature:
                classOfT = NaturalFeature.class;
                nameProperty = NaturalFeatureDao.Properties.Name;
                break;
            case Animal:
                classOfT = Animal.class;
                nameProperty = AnimalDao.Properties.Name;
                break;
        }

        return pointsOfInterest(classOfT, nameProperty, searchTerm);
    }

    private int pointsOfInterestResource() {
        switch (poiType) {
            case Art:
                return R.drawable.awesome_menu_icon_art;
            case Plant:
                return R.drawable.awesome_menu_icon_plants;
            case NaturalFeature:
                return R.drawable.awesome_menu_icon_natural_features;
            case Animal:
                return R.drawable.awesome_menu_icon_wildlife;
            default:
                return -1;
        }
    }

    private int pointsOfInterestActiveResource() {
        switch (poiType) {
            case Art:
                return R.drawable.awesome_menu_icon_art_active;
            case Plant:
                return R.drawable.awesome_menu_icon_plants_active;
            case NaturalFeature:
                return R.drawable.awesome_menu_icon_natural_features_active;
            case Animal:
                return R.drawable.awesome_menu_icon_wildlife_active;
            default:
                return -1;
        }
    }

    /**
     * Rebuilds the path menu from scratch on every call, so the active icon always follows
     * viewType, and each button just calls setViewType. The calendar button is added only for
     * plants.
     */
    private void setupPathMenu() {
        pathMenu.removeAllMenuItems();

        pathMenu.addMenuItem(viewType == ViewType.PointsOfInterest ? pointsOfInterestActiveResource() : pointsOfInterestResource(),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewType(ViewType.PointsOfInterest);
            }
        });

        pathMenu.addMenuItem(viewType == ViewType.ByTrail ? R.drawable.awesome_menu_icon_trails_active : R.drawable.awesome_menu_icon_trails,
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewType(ViewType.ByTrail);
            }
        });

        if (poiType == PointOfInterestType.Plant) {
            pathMenu.addMenuItem(viewType == ViewType.BloomCalendar ? R.drawable.awesome_menu_icon_calendar_active : R.drawable.awesome_menu_icon_calendar,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setViewType(ViewType.BloomCalendar);
                        }
                    });
        }
    }

    /**
     * The single place that applies a layout. It is also called with the unchanged type to reload
     * the grid after the search term changes. The old decorations are removed before the new one
     * is added, so switching back and forth never doubles the inset or divider spacing.
     */
    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
        setupPathMenu();
        setTitle();
        getActivity().invalidateOptionsMenu();
        recyclerView.removeItemDecoration(dividerItemDecoration);
        recyclerView.removeItemDecoration(gridInsetDecoration);

        switch (viewType) {
            case ByTrail:
                // Trail and calendar lists can't be searched, so any search is ended, which also
                // nulls searchTerm.
                setIsSearching(false);
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                // Lists every trail with poiType passed on, and taps route to onTrailClick.
                recyclerView.setAdapter(new TrailsPointsOfInterestAdapter(getApplication().getDaoSession().getTrailDao().loadAll(), poiType, this));
                break;
            case BloomCalendar:
                setIsSearching(false);
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new BloomCalendarAdapter(getApplication().getDaoSession(), this));
                break;
            case PointsOfInterest:
                // The grid gets right and bottom padding of one margin, to go with the inset
                // decoration. The list layouts reset padding to zero. Rows come from
                // pointsOfInterest(), so the current searchTerm filters them.
                recyclerView.setPadding(0, 0, (int)getResources().getDimension(R.dimen.margin), (int)getResources().getDimension(R.dimen.margin));
                recyclerView.addItemDecoration(gridInsetDecoration);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span_count), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new PointsOfInterestGridAdapter(getActivity(), getApplication().getDaoSession(), pointsOfInterest(), this));
                break;
        }
    }

    @Override
    public void onBloomMonthClick(int month) {
        getActivity().startActivity(BloomMonthDetailActivity.getIntent(getActivity(), month));
    }
}
