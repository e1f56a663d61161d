/*
 * Shows a map whose content depends on a MapType: category views (trails, art, plants, natural
 * features) that the on-screen path menu switches between, or one point of interest, trail, tour
 * or shared tour loaded from the DAO session by the class name and id passed in the arguments.
 * onCreate resolves the type and the entity, onActivityCreated builds the MapView and requests the
 * map, and onMapReady stores the GoogleMap, calls setupMap and mapAmenities and, on a fresh start,
 * fits the camera to the museum grounds. Every drawing
 * method needs googleMap to be set first. Markers and trail polylines are kept in maps back to
 * their POIMapPoint or Trail, so taps on info windows and lines can open detail screens. Amenity
 * markers are kept apart, so a menu toggle can show or hide them without redrawing.
 */
package org.telbevan.cboutdoor.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.activities.TrailDetailActivity;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.enums.TrailStatus;
import org.telbevan.cboutdoor.path_menu.PathMenu;
import org.greenrobot.greendao.AbstractDao;

import outdoor.Animal;
import outdoor.Art;
import outdoor.MapAmenity;
import outdoor.NaturalFeature;
import outdoor.POIMapPoint;
import outdoor.POIMapPointDao;
import outdoor.Plant;
import outdoor.PointOfInterest;
import outdoor.SharedTour;
import outdoor.SharedTourStop;
import outdoor.Tour;
import outdoor.TourStop;
import outdoor.Trail;

public class MapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {

    /**
     * The first four values are category views reachable from the path menu; the rest show a
     * single entity and need its id and class in the arguments.
     */
    public enum MapType {
        Trails,
        Art,
        Plants,
        NaturalFeatures,
        PointOfInterest,
        Trail,
        Tour,
        SharedTour,
    }

    /**
     * Sets only map_type, which fits the category types; onCreate reads entity_class and entity_id
     * only for the single-entity types.
     */
    public static MapFragment newInstance(MapType mapType) {
        Bundle args = new Bundle();
        args.putString("map_type", mapType.toString());

        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(args);

        return mapFragment;
    }

    /**
     * className must name a class that Class.forName can load and that has a DAO in the session,
     * because onCreate passes it to both. poiTypeString may be null; when set it must be a
     * PointOfInterestType name, and it filters the points drawn around a Trail.
     */
    public static MapFragment newInstance(MapType mapType, long id, String className, String poiTypeString) {
        Bundle args = new Bundle();

        args.putString("map_type", mapType.toString());
        args.putLong("entity_id", id);
        args.putString("entity_class", className);
        args.putString("poi_type", poiTypeString);

        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(args);

        return mapFragment;
    }

    /**
     * Created in code in onActivityCreated and added under the toolbar; the lifecycle methods
     * below forward to it.
     */
    MapView mapView;
    /**
     * Null until onMapReady; setupMap and all the map* helpers draw on it.
     */
    private GoogleMap googleMap;
    /**
     * Every marker that setupMap must clear, mapped to its point. Trail status flags use a
     * POIMapPoint with id -1, so onInfoWindowClick can tell them apart from real points.
     */
    private HashMap<Marker, POIMapPoint> markerMapPoints = new HashMap<>();
    /**
     * Each drawn trail segment, so onMapClick can find which trail a tap hit; one trail may own
     * several polylines, one per run of the same status.
     */
    private HashMap<Polyline, Trail> polylineTrails = new HashMap<>();

    private MapType mapType;
    /**
     * Set by the latest trail tap in onMapClick and opened by onInfoWindowClick from the info
     * window of trailTitleMarker, the marker that the tap added to show the trail's name.
     */
    private Trail selectedTrail;
    private Marker trailTitleMarker;
    private PointOfInterest pointOfInterest;
    private Trail trail;
    private Tour tour;
    private SharedTour sharedTour;
    @BindView(R.id.subtitle)
    TextView subtitle;
    private boolean shouldCenterMap;
    @BindView(R.id.path_menu)
    PathMenu pathMenu;
    /**
     * Kept apart from markerMapPoints, so the clearing in setupMap leaves amenities on the map
     * across type switches.
     */
    private List<Marker> amenityMarkers = new ArrayList<>();
    /**
     * Restored from saved state; drives both marker visibility and which of the two toggle menu
     * items is shown.
     */
    private boolean shouldShowAmenities = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        this.shouldCenterMap = savedInstanceState == null;

        // After a restore the saved map_type wins over the arguments, because the path menu may
        // have switched type since creation; entity ids still come from the arguments.
        if (savedInstanceState != null) {
            this.mapType = MapType.valueOf(savedInstanceState.getString("map_type"));
            this.shouldShowAmenities = savedInstanceState.getBoolean("should_show_amenities");
        } else {
            this.mapType = MapType.valueOf(getArguments().getString("map_type"));
        }

        // Each single-entity type loads its entity by passing the stored class name to the DAO
        // session. A ClassNotFoundException is only printed, and the entity field stays null.
        if (this.mapType == MapType.PointOfInterest) {
            try {
                @SuppressWarnings("unchecked")
                AbstractDao<PointOfInterest, Long> pointOfInterestDao = (AbstractDao) getApplication().getDaoSession().getDao(Class.forName(getArguments().getString("entity_class")));
                this.pointOfInterest = pointOfInterestDao.load(getArguments().getLong("entity_id"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (this.mapType == MapType.Trail) {
            try {
                @SuppressWarnings("unchecked")
                AbstractDao<Trail, Long> trailDao = (AbstractDao) getApplication().getDaoSession().getDao(Class.forName(getArguments().getString("entity_class")));
                this.trail = trailDao.load(getArguments().getLong("entity_id"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (this.mapType == MapType.Tour) {
            try {
                @SuppressWarnings("unchecked")
                AbstractDao<Tour, Long> tourDao = (AbstractDao) getApplication().getDaoSession().getDao(Class.forName(getArguments().getString("entity_class")));
                this.tour = tourDao.load(getArguments().getLong("entity_id"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (this.mapType == MapType.SharedTour) {
            try {
                @SuppressWarnings("unchecked")
                AbstractDao<SharedTour, Long> sharedTourDao = (AbstractDao) getApplication().getDaoSession().getDao(Class.forName(getArguments().getString("entity_class")));
                this.sharedTour = sharedTourDao.load(getArguments().getLong("entity_id"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_map, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only one of the two items is visible at a time: amenitiesOn shows while amenities are
        // shown, and selecting it hides them.
        MenuItem amenitiesOn = menu.findItem(R.id.amenitiesOn);
        amenitiesOn.setVisible(this.shouldShowAmenities);

        MenuItem amenitiesOff = menu.findItem(R.id.amenitiesOff);
        amenitiesOff.setVisible(!this.shouldShowAmenities);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item flips the flag, applies it to every amenity marker, then invalidates the menu
        // so onPrepareOptionsMenu swaps which item is visible.
        switch (item.getItemId()) {
            case R.id.amenitiesOff:
                this.shouldShowAmenities = true;
                for (Marker marker : this.amenityMarkers) {
                    marker.setVisible(true);
                }
                getActivity().invalidateOptionsMenu();
                return true;
            case R.id.amenitiesOn:
                this.shouldShowAmenities = false;
                for (Marker marker : this.amenityMarkers) {
                    marker.setVisible(false);
                }
                getActivity().invalidateOptionsMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        // Binding must come before setupPathMenu, which uses the bound pathMenu.
        ButterKnife.bind(this, view);

        this.setupPathMenu();

        return view;
    }

    private void setupPathMenu() {
        // Cleared first because setMapType calls this again on every switch. The icon of the
        // current type is drawn in its active variant.
        this.pathMenu.removeAllMenuItems();
        this.pathMenu.addMenuItem(this.mapType == MapType.Plants ? R.drawable.awesome_menu_icon_plants_active : R.drawable.awesome_menu_icon_plants, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMapType(MapType.Plants);
            }
        });
        this.pathMenu.addMenuItem(this.mapType == MapType.Art ? R.drawable.awesome_menu_icon_art_active : R.drawable.awesome_menu_icon_art, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMapType(MapType.Art);
            }
        });
        this.pathMenu.addMenuItem(this.mapType == MapType.NaturalFeatures ? R.drawable.awesome_menu_icon_natural_features_active : R.drawable.awesome_menu_icon_natural_features, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMapType(MapType.NaturalFeatures);
            }
        });
        this.pathMenu.addMenuItem(this.mapType == MapType.Trails ? R.drawable.awesome_menu_icon_trails_active : R.drawable.awesome_menu_icon_trails, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMapType(MapType.Trails);
            }
        });

        // The menu appears only for category views, so a single-entity map offers no way to switch
        // away from its entity.
        switch (this.mapType) {
            case Trails:
            case Art:
            case Plants:
            case NaturalFeatures:
                this.pathMenu.setVisibility(View.VISIBLE);
                break;
            default:
                this.pathMenu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Redraws at once, so googleMap must already be set when this is called.
     */
    public void setMapType(MapType mapType) {
        this.mapType = mapType;
        this.setupPathMenu();
        // A tap before the map is ready only sets the type, which onMapReady then draws.
        if (this.googleMap != null) {
            this.setupMap();
        }
    }

    public void setupMap() {
        // Removes this type's markers and trail lines, including the status flags, but not the
        // amenity markers, which live in amenityMarkers.
        for (Marker marker : this.markerMapPoints.keySet()) {
            marker.remove();
        }
        this.markerMapPoints.clear();
        for (Polyline polyline : this.polylineTrails.keySet()) {
            polyline.remove();
        }
        this.polylineTrails.clear();

        switch (this.mapType) {
            case Trails:
                this.subtitle.setText("Trails");
                this.mapTrails();
                break;
            case Art:
                this.subtitle.setText("Art & Architecture");
                this.mapArt();
                break;
            case Plants:
                this.subtitle.setText("Plants");
                this.mapPlants();
                break;
            case NaturalFeatures:
                this.subtitle.setText("Natural Features");
                this.mapNaturalFeatures();
                break;
            // These cases draw the entity loaded in onCreate.
            case PointOfInterest:
                this.subtitle.setText(pointOfInterest.getName());
                this.mapPointOfInterest(this.pointOfInterest);
                break;
            case Trail:
                this.subtitle.setText(this.trail.getName());
                // Passing true also draws the trail's points of interest, filtered by the poi_type
                // argument.
                this.mapTrail(this.trail, true);
                break;
            case Tour:
                this.subtitle.setText(this.tour.getName());
                this.mapTour(this.tour);
                break;
            case SharedTour:
                this.subtitle.setText(this.sharedTour.getName());
                this.mapSharedTour(this.sharedTour);
                break;
        }
    }

    /**
     * MapView needs each lifecycle call forwarded by its host; these methods do that alongside the
     * fragment's own calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state goes into the same bundle, next to the current type and the amenity
        // flag.
        this.mapView.onSaveInstanceState(outState);
        outState.putString("map_type", this.mapType.toString());
        outState.putBoolean("should_show_amenities", this.shouldShowAmenities);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle("Map");

        // A view recreated from the back stack gets a new MapView, so the previous one is
        // destroyed first.
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
        // The camera starts on a fixed target at zoom 15.
        this.mapView = new MapView(getActivity(), new GoogleMapOptions().
                camera(new CameraPosition.Builder().target(
                        new LatLng(36.382039, -94.203423))
                        .zoom(15)
                        .build()));

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The map fills the rest of the fragment view below the toolbar.
        rlp.addRule(RelativeLayout.BELOW, R.id.toolbar);

        ViewGroup view = (ViewGroup) getView();
        if (view != null) {
            view.addView(this.mapView, rlp);
            // The map is added after the layout was inflated, so the path menu is brought back
            // above it.
            this.pathMenu.bringToFront();
        }
        // onCreate must be forwarded before getMapAsync; the map itself arrives later in
        // onMapReady.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnMapClickListener(this);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Stored before setupMap and mapAmenities, which both draw on it.
        this.googleMap = googleMap;
        this.setupMap();
        this.mapAmenities();
        if (this.shouldCenterMap) {
            this.centerMapOnMuseum(false);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only markers in markerMapPoints return a point; amenity markers and the title marker
        // added by onMapClick return null here.
        POIMapPoint mapPoint = this.markerMapPoints.get(marker);
        // Id -1 marks the trail status flags, which open nothing.
        if (mapPoint != null && mapPoint.getId() != -1) {
            PointOfInterest pointOfInterest;

            // Each linked entity that is present opens its detail screen.
            Art art = mapPoint.getArt();
            if (art != null) {
                pointOfInterest = art;
                Intent intent = PointOfInterestDetailActivity.getIntent(getActivity(), pointOfInterest);
                this.startActivity(intent);
            }

            Plant plant = mapPoint.getPlant();
            if (plant != null) {
                pointOfInterest = plant;
                Intent intent = PointOfInterestDetailActivity.getIntent(getActivity(), pointOfInterest);
                this.startActivity(intent);
            }

            NaturalFeature naturalFeature = mapPoint.getNaturalFeature();
            if (naturalFeature != null) {
                pointOfInterest = naturalFeature;
                Intent intent = PointOfInterestDetailActivity.getIntent(getActivity(), pointOfInterest);
                this.startActivity(intent);
            }

            Animal animal = mapPoint.getAnimal();
            if (animal != null) {
                pointOfInterest = animal;
                Intent intent = PointOfInterestDetailActivity.getIntent(getActivity(), pointOfInterest);
                this.startActivity(intent);
            }

            Constants.AppFirebaseAnalytics.logEvent("ViewPOIFromMap", null);
        }

        // Only the title marker of the latest trail tap leads here.
        if (this.selectedTrail != null && marker.equals(this.trailTitleMarker)) {
            Intent intent = TrailDetailActivity.getIntent(getActivity(), this.selectedTrail);
            this.startActivity(intent);
            Constants.AppFirebaseAnalytics.logEvent("ViewTrailFromMap", null);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap within 10 metres of a segment selects its trail, and the first matching polyline
        // wins.
        for (Polyline polyline : this.polylineTrails.keySet()) {
            if (PolyUtil.isLocationOnPath(latLng, polyline.getPoints(), false, 10)) {
                String title = this.polylineTrails.get(polyline).getName();
                // Whether the segment is closed or ticketed is read back from its colour, which
                // getNewPath set.
                if (polyline.getColor() == Color.RED) {
                    title = title + " (Closed)";
                } else if (polyline.getColor() == Color.parseColor("#46DB18")) {
                    title = title + " (Ticketed)";
                }
                // A marker with a transparent icon at the tap point serves only to carry the info
                // window that shows the title; the previous tap's marker is removed.
                if (this.trailTitleMarker != null) {
                    this.trailTitleMarker.remove();
                }
                Marker marker = this.googleMap.addMarker(new MarkerOptions()
                        .title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent))
                        .position(latLng));
                marker.showInfoWindow();
                this.trailTitleMarker = marker;
                this.selectedTrail = this.polylineTrails.get(polyline);
                break;
            }
        }
    }

    private void centerMapOnMuseum(boolean shouldAnimate) {
        final LatLngBounds bounds = new LatLngBounds(
                new LatLng(36.375176, -94.208809), new LatLng(36.387804, -94.199003));

        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());

        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, pixels);
        if (shouldAnimate) {
            this.googleMap.animateCamera(update);
        } else {
            this.googleMap.moveCamera(update);
        }
    }

    /**
     * A stop's point of interest may have several map points, and each one gets a marker.
     */
    private void mapTour(Tour tour) {
        List<TourStop> tourStops = tour.getTourStopList();
        for (TourStop tourStop : tourStops) {
            this.mapPointOfInterest(tourStop.getPointOfInterest());
        }
    }

    private void mapSharedTour(SharedTour sharedTour) {
        // Uses the shared tour's stops in their stored order.
        List<SharedTourStop> sharedTourStops = sharedTour.getOrderedTourStops();
        for (SharedTourStop sharedTourStop : sharedTourStops) {
            this.mapPointOfInterest(sharedTourStop.getPointOfInterest());
        }
    }

    /**
     * Queries every map point whose PoiId matches, so one point of interest can appear at several
     * places. The icon comes from the entity itself.
     */
    private void mapPointOfInterest(PointOfInterest pointOfInterest) {
        POIMapPointDao poiMapPointDao = getApplication().getDaoSession().getPOIMapPointDao();
        List<POIMapPoint> mapPoints = poiMapPointDao.queryBuilder().where(POIMapPointDao.Properties.PoiId.eq(pointOfInterest.getId())).list();
        for (POIMapPoint mapPoint : mapPoints) {
            Marker marker = this.googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude()))
                    .title(pointOfInterest.getName())
                    .snippet(pointOfInterest.getArtistName())
                    .icon(BitmapDescriptorFactory.fromResource(pointOfInterest.mapIconResourceId()))
                    .anchor(0.5f, .8695652f));
            this.markerMapPoints.put(marker, mapPoint);
        }
    }

    private void mapArt() {
        POIMapPointDao poiMapPointDao = getApplication().getDaoSession().getPOIMapPointDao();
        // Loads every map point and keeps only those linked to art.
        List<POIMapPoint> mapPoints = poiMapPointDao.loadAll();
        for (POIMapPoint mapPoint : mapPoints) {
            if (mapPoint.getArt() != null) {
                Marker marker = this.googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude()))
                        .title(mapPoint.getArt().getName())
                        .snippet(mapPoint.getArt().getArtistName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_art))
                        .anchor(0.5f, .8695652f));
                this.markerMapPoints.put(marker, mapPoint);
            }
        }
    }

    private void mapPlants() {
        POIMapPointDao poiMapPointDao = getApplication().getDaoSession().getPOIMapPointDao();
        List<POIMapPoint> mapPoints = poiMapPointDao.loadAll();
        for (POIMapPoint mapPoint : mapPoints) {
            if (mapPoint.getPlant() != null) {
                Marker marker = this.googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude()))
                        .title(mapPoint.getPlant().getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_plants))
                        .anchor(0.5f, .8695652f));
                this.markerMapPoints.put(marker, mapPoint);
            }
        }
    }

    private void mapNaturalFeatures() {
        POIMapPointDao poiMapPointDao = getApplication().getDaoSession().getPOIMapPointDao();
        List<POIMapPoint> mapPoints = poiMapPointDao.loadAll();
        for (POIMapPoint mapPoint : mapPoints) {
            if (mapPoint.getNaturalFeature() != null) {
                Marker marker = this.googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude()))
                        .title(mapPoint.getNaturalFeature().getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_natural_features))
                        .anchor(0.5f, .8695652f));
                this.markerMapPoints.put(marker, mapPoint);
            }
        }
    }

    private void mapTrails() {
        List<Trail> trails = getApplication().getDaoSession().getTrailDao().loadAll();
        for (Trail trail : trails) {
            this.mapTrail(trail);
        }
    }

    /**
     * The poi_type argument narrows which points are shown, and all four kinds are drawn when it
     * is absent. For example, poi_type Plant draws the trail line plus only its plants.
     */
    private void mapTrail(Trail trail, boolean shouldShowPointsOfInterest) {
        this.mapTrail(trail);

        if (shouldShowPointsOfInterest) {
            PointOfInterestType pointOfInterestType = null;
            String poiTypeString = getArguments().getString("poi_type");
            if (poiTypeString != null) {
                pointOfInterestType = PointOfInterestType.valueOf(poiTypeString);
            }
            if (pointOfInterestType == null || pointOfInterestType == PointOfInterestType.Art) {
                for (Art art : trail.getArt()) {
                    this.mapPointOfInterest(art);
                }
            }
            if (pointOfInterestType == null || pointOfInterestType == PointOfInterestType.Animal) {
                for (Animal animal : trail.getAnimalFeatures()) {
                    this.mapPointOfInterest(animal);
                }
            }
            if (pointOfInterestType == null || pointOfInterestType == PointOfInterestType.Plant) {
                for (Plant plant : trail.getPlants()) {
                    this.mapPointOfInterest(plant);
                }
            }
            if (pointOfInterestType == null || pointOfInterestType == PointOfInterestType.NaturalFeature) {
                for (NaturalFeature naturalFeature : trail.getNaturalFeatures()) {
                    this.mapPointOfInterest(naturalFeature);
                }
            }
        }
    }

    private void mapTrail(Trail trail) {
        Log.d("MapFragment", trail.getName());
        // Trails with no display colour are skipped, because getNewPath parses that colour for
        // open stretches.
        if (trail.getDisplayColor().isEmpty()) {
            return;
        }

        TrailStatus currentStatus = TrailStatus.Open;
        TrailStatus lastStatus = TrailStatus.Open;

        // Starts at 0,0, which placeTrailSignForStatus ignores, so no sign is placed when no point
        // parses.
        LatLng latLng = new LatLng(0, 0);

        PolylineOptions polylineOptions = this.getNewPath(trail, currentStatus);
        String trailMapPoints = trail.getMapPoints();
        trailMapPoints = trailMapPoints.trim();
        // Points are space separated, each one "longitude,latitude,status"
        String[] mapPoints = trailMapPoints.split(" ");
        for (String mapPoint : mapPoints) {
            String[] coords = mapPoint.split(",");
            // Entries without all three fields are skipped, including the empty pieces left by
            // repeated spaces.
            if (coords.length < 3) {
                continue;
            }

            currentStatus = TrailStatus.fromInt(Integer.parseInt(coords[2]));

            double latitude = Double.parseDouble(coords[1]);
            double longitude = Double.parseDouble(coords[0]);
            latLng = new LatLng(latitude, longitude);

            // A status change ends the current segment at this point and starts the next one from
            // it, so neighbouring segments share a vertex and leave no gap. For example, statuses
            // Open, Open, Closed, Closed give an open line over the first three points and a red
            // line over the last two, with closed signs at the third and fourth points.
            if (currentStatus != lastStatus) {
                polylineOptions.add(latLng);
                Polyline polyline = this.googleMap.addPolyline(polylineOptions);
                this.polylineTrails.put(polyline, trail);

                // Passing the old status first lets the sign describe the stretch being left, or
                // the one being entered when the old stretch was open.
                this.placeTrailSignForStatus(lastStatus, currentStatus, latLng);

                polylineOptions = this.getNewPath(trail, currentStatus);
                polylineOptions.add(latLng);
                lastStatus = currentStatus;
            } else {
                polylineOptions.add(latLng);
            }
        }

        // A trail that ends while not open gets another sign at its last point.
        if (currentStatus != TrailStatus.Open) {
            this.placeTrailSignForStatus(currentStatus, currentStatus, latLng);
        }

        // The last run is always drawn, even when it holds a single point or none.
        Polyline polyline = this.googleMap.addPolyline(polylineOptions);
        this.polylineTrails.put(polyline, trail);
    }

    /**
     * All segments share a 4dp width and zIndex 1; only the colour depends on status. onMapClick
     * relies on the red and green values to label taps.
     */
    private PolylineOptions getNewPath(Trail trail, TrailStatus trailStatus) {
        if (trailStatus == TrailStatus.Closed) {
            return new PolylineOptions().zIndex(1).color(Color.RED).width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        } else if (trailStatus == TrailStatus.Ticketed) {
            return new PolylineOptions().zIndex(1).color(Color.parseColor("#46DB18")).width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        } else {
            return new PolylineOptions().zIndex(1).color(Color.parseColor(trail.getDisplayColor())).width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        }
    }

    private void placeTrailSignForStatus(TrailStatus lastTrailStatus, TrailStatus nextTrailStatus, LatLng latLng) {
        // 0,0 is the unset position from mapTrail, so no sign is placed for it.
        if (latLng.latitude == 0 && latLng.longitude == 0) {
            return;
        }

        // Leaving an open stretch uses the new status, so the sign marks where the closed or
        // ticketed part starts. Returning to open keeps the old status and marks where that part
        // ends.
        if (lastTrailStatus == TrailStatus.Open) {
            lastTrailStatus = nextTrailStatus;
        }

        if (lastTrailStatus == TrailStatus.Closed) {
            Marker marker = this.googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("Trail Closed")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_closed))
                    .anchor(0.5f, .8695652f));

            // Registered with id -1, so setupMap removes the flag and onInfoWindowClick ignores
            // it.
            this.markerMapPoints.put(marker, new POIMapPoint(-1L, latLng.latitude, latLng.longitude, -1L));
        } else if (lastTrailStatus == TrailStatus.Ticketed) {
            Marker marker = this.googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("Ticketed Access")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_ticketed))
                    .anchor(0.5f, .8695652f));
            this.markerMapPoints.put(marker, new POIMapPoint(-1L, latLng.latitude, latLng.longitude, -1L));
        }
    }

    /**
     * Called once per map load rather than per type switch, since setupMap never touches these
     * markers.
     */
    private void mapAmenities() {
        List<MapAmenity> mapAmenities = getApplication().getDaoSession().getMapAmenityDao().loadAll();

        this.amenityMarkers.clear();

        for (MapAmenity mapAmenity : mapAmenities) {
            Marker marker = this.googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(mapAmenity.getLatitude(), mapAmenity.getLongitude()))
                    .title(mapAmenity.getName())
                    .icon(BitmapDescriptorFactory.fromResource(mapAmenity.getImageResourceId()))
                    .anchor(0.5f, .5f)
                    .visible(this.shouldShowAmenities));
            this.amenityMarkers.add(marker);
        }
    }
}
