/*
 * Opens MapFragment from each screen that leads to it: the drawer, the home grid, a point detail,
 * a trail detail, a points-by-trail list, and featured and shared tour details. It checks what the
 * GoogleMap shows: polylines as colour-and-count strings, visible marker titles in sorted order,
 * the subtitle, the path menu and whether the camera was fitted to bounds. Amenity markers show
 * unless they are switched off, so most expected lists add the three amenity names through with.
 * The last test follows taps: a marker's info window opens its point, and a tap on a trail line
 * adds a titled marker whose info window opens the trail.
 */
package org.telbevan.cboutdoor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.ServerRule;
import org.telbevan.cboutdoor.activities.MainActivity;
import org.telbevan.cboutdoor.activities.MapActivity;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.activities.PointsOfInterestByTrailActivity;
import org.telbevan.cboutdoor.activities.SharedTourDetailActivity;
import org.telbevan.cboutdoor.activities.TourDetailActivity;
import org.telbevan.cboutdoor.activities.TrailDetailActivity;
import org.telbevan.cboutdoor.enums.PointOfInterestType;

/** The map of each map type, reached from the screens that open it, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Expected polyline colours, parsed once so they compare equal to the ints that
     * Polyline.getColor returns.
     */
    private static final int CREEK = Color.parseColor("#2E7D32");
    private static final int RIDGE = Color.parseColor("#1565C0");
    private static final int TICKETED = Color.parseColor("#46DB18");
    /**
     * Titles of the amenity markers that show whenever amenities are on.
     */
    private static final List<String> AMENITIES = Arrays.asList("Restrooms", "Visitor Parking", "Trailhead Cafe");

    private MainActivity main;

    private static void click(RecyclerView recyclerView, int position) {
        row(recyclerView, position).performClick();
        // Runs the work that the click posts to the main looper before the caller looks at the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /** The name in the title row of a detail screen. */
    private static String shownName(Activity detail) {
        // Reads R.id.name from row 1 of the detail screen's recycler view.
        return text(row(detail.findViewById(R.id.recycler_view), 1), R.id.name);
    }

    private static MapFragment fragment(FragmentActivity activity) {
        // Finds the fragment by its container id; the cast fails if some other fragment fills that
        // container.
        return (MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    private static GoogleMap map(MapFragment fragment) {
        // The one-element array lets the lambda store the map; reading it right after getMapAsync
        // relies on the callback having run before the call returns, or null comes back.
        GoogleMap[] map = new GoogleMap[1];
        fragment.mapView.getMapAsync(googleMap -> map[0] = googleMap);
        return map[0];
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Hidden markers are left out, and sorting makes the list independent of the order in
            // which markers were drawn.
            if (marker.isVisible()) {
                titles.add(marker.getTitle());
            }
        }
        Collections.sort(titles);
        return titles;
    }

    private static List<String> with(List<String> titles) {
        // Copies the list first so the caller's list is left as it is; for example, with of [Creek
        // Falls] gives Creek Falls, Restrooms, Trailhead Cafe, Visitor Parking.
        List<String> all = new ArrayList<>(titles);
        all.addAll(AMENITIES);
        Collections.sort(all);
        return all;
    }

    private static List<String> lines(GoogleMap map) {
        // Unlike titles, this list keeps drawing order, so expected lists must follow the order in
        // which the polylines were added.
        List<String> lines = new ArrayList<>();
        for (Polyline polyline : map.getPolylines()) {
            lines.add(line(polyline.getColor(), polyline.getPoints().size()));
        }
        return lines;
    }

    private static String line(int color, int points) {
        // For example, Color.RED with 3 points gives ffff0000x3.
        return Integer.toHexString(color) + "x" + points;
    }

    private static String subtitle(MapFragment fragment) {
        return fragment.subtitle.getText().toString();
    }

    /** The camera was moved to fit bounds, not left on the starting position. */
    private static void assertFitted(GoogleMap map) {
        assertNotNull(map.getCameraUpdate().getBounds());
    }

    /**
     * Creek Loop is drawn as a 4-point line, then a red 3-point stretch, then a 3-point line, and
     * two Trail Closed markers go with it.
     */
    private static final List<String> CREEK_LOOP = Arrays.asList(line(CREEK, 4), line(Color.RED, 3), line(CREEK, 3));
    private static final List<String> CREEK_FLAGS = Arrays.asList("Trail Closed", "Trail Closed");

    @Test
    public void drawerMapDrawsTrailsAndThePathMenuSwitchesTypes() throws Exception {
        main = start();
        MapFragment fragment = (MapFragment) openDrawer(main, "Map");
        GoogleMap map = map(fragment);

        // The drawer map opens on the trails view.
        assertEquals("Trails", subtitle(fragment));
        List<String> trails = new ArrayList<>(CREEK_LOOP);
        // The other trail lines come after Creek Loop's, in drawing order.
        trails.addAll(Arrays.asList(line(RIDGE, 3), line(TICKETED, 3), line(RIDGE, 1)));
        assertEquals(trails, lines(map));
        // The trails view shows only the flag markers and amenities, with no point markers.
        assertEquals(with(Arrays.asList("Trail Closed", "Trail Closed", "Ticketed Access", "Ticketed Access")), titles(map));
        assertFitted(map);

        assertEquals(View.VISIBLE, fragment.pathMenu.getVisibility());
        // As the titles after each click show, child 0 is plants, 1 art, 2 natural features and 3
        // trails.
        fragment.pathMenu.getChildAt(1).performClick();
        assertEquals("Art & Architecture", subtitle(fragment));
        // Leaving the trails view removes every polyline.
        assertTrue(map.getPolylines().isEmpty());
        assertEquals(with(Arrays.asList("Bent Steel Arch", "Ridge Pavilion")), titles(map));
        fragment.pathMenu.getChildAt(0).performClick();
        assertEquals(with(Arrays.asList("Flowering Dogwood", "Oakleaf Hydrangea")), titles(map));
        fragment.pathMenu.getChildAt(2).performClick();
        assertEquals(with(Arrays.asList("Creek Falls", "Granite Outcrop")), titles(map));
        fragment.pathMenu.getChildAt(3).performClick();
        // Going back to trails redraws the same lines in the same order.
        assertEquals(trails, lines(map));
    }

    @Test
    public void homeMapHidesAndShowsAmenitiesAndKeepsTheChoiceOnRotation() throws Exception {
        main = start();
        RecyclerView home = main.findViewById(R.id.recycler_view);
        // Scans the cells from index 1 for the one labelled Maps; the click only records an
        // intent, which is then built into a controller so the activity can be recreated.
        for (int i = 1; i < home.getAdapter().getItemCount(); i++) {
            TextView label = row(home, i).findViewById(R.id.icon_label);
            if (label.getText().toString().equals("Maps")) {
                click(home, i);
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
        GoogleMap map = map(fragment(controller.get()));
        assertEquals(with(Arrays.asList("Trail Closed", "Trail Closed", "Ticketed Access", "Ticketed Access")), titles(map));

        // Clicking amenitiesOn leaves only the four flag markers; sorted, Ticketed comes before
        // Trail.
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.amenitiesOn));
        assertEquals(Arrays.asList("Ticketed Access", "Ticketed Access", "Trail Closed", "Trail Closed"), titles(map));

        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // fragment and map are fetched again from the new instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        map = map(fragment(controller.get()));
        assertEquals(Arrays.asList("Ticketed Access", "Ticketed Access", "Trail Closed", "Trail Closed"), titles(map));
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        // After recreation, the menu offers amenitiesOff and hides amenitiesOn, which matches the
        // choice that was kept.
        assertFalse(toolbar.getMenu().findItem(R.id.amenitiesOn).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.amenitiesOff).isVisible());

        // Clicking amenitiesOff brings the three amenity markers back on the map fetched after
        // recreation.
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.amenitiesOff));
        assertEquals(with(Arrays.asList("Trail Closed", "Trail Closed", "Ticketed Access", "Ticketed Access")), titles(map));
    }

    @Test
    public void pointDetailViewOnMapDrawsThePoint() throws Exception {
        main = start();
        PointOfInterestDetailActivity detail = Robolectric.buildActivity(PointOfInterestDetailActivity.class,
                PointOfInterestDetailActivity.getIntent(main, dao().getArtDao().load(101L))).setup().get();
        click(detail.findViewById(R.id.recycler_view), 2);
        MapActivity mapActivity = follow(detail, MapActivity.class);
        MapFragment fragment = fragment(mapActivity);
        GoogleMap map = map(fragment);

        assertEquals("Bent Steel Arch", subtitle(fragment));
        // A single point's map has no path menu and no lines.
        assertEquals(View.GONE, fragment.pathMenu.getVisibility());
        assertTrue(map.getPolylines().isEmpty());
        assertEquals(with(Arrays.asList("Bent Steel Arch")), titles(map));
        // get(0) relies on the point's marker being added before the amenity markers.
        assertEquals(new LatLng(36.3821, -94.2044), map.getMarkers().get(0).getPosition());
        assertFitted(map);
    }

    @Test
    public void trailMapFromTrailDetailAndFromItsPointsByType() throws Exception {
        main = start();
        TrailDetailActivity detail = Robolectric.buildActivity(TrailDetailActivity.class,
                TrailDetailActivity.getIntent(main, dao().getTrailDao().load(1L))).setup().get();
        // Row 3 of trail 1's detail list opens the Creek Loop map.
        click(detail.findViewById(R.id.recycler_view), 3);
        MapFragment fragment = fragment(follow(detail, MapActivity.class));
        GoogleMap map = map(fragment);
        assertEquals("Creek Loop", subtitle(fragment));
        assertEquals(CREEK_LOOP, lines(map));
        List<String> all = new ArrayList<>(CREEK_FLAGS);
        all.addAll(Arrays.asList("Bent Steel Arch", "Flowering Dogwood", "Creek Falls"));
        // containsAll is used because the trail map may show more markers than this list names;
        // Ridge Pavilion must not be among them.
        assertTrue(titles(map).containsAll(with(all)));
        assertFalse(titles(map).contains("Ridge Pavilion"));
        assertFitted(map);

        PointsOfInterestByTrailActivity plants = Robolectric.buildActivity(PointsOfInterestByTrailActivity.class,
                PointsOfInterestByTrailActivity.getIntent(main, dao().getTrailDao().load(1L), PointOfInterestType.Plant)).setup().get();
        assertTrue(shadowOf(plants).clickMenuItem(R.id.view_on_map));
        map = map(fragment(follow(plants, MapActivity.class)));
        assertEquals(CREEK_LOOP, lines(map));
        List<String> onlyPlants = new ArrayList<>(CREEK_FLAGS);
        onlyPlants.add("Flowering Dogwood");
        // Filtering by Plant leaves only Flowering Dogwood with the trail flags and amenities,
        // while the Creek Loop lines stay.
        assertEquals(with(onlyPlants), titles(map));
    }

    @Test
    public void featuredAndSharedTourMapsDrawTheirStops() throws Exception {
        main = start();
        TourDetailActivity tour = Robolectric.buildActivity(TourDetailActivity.class,
                TourDetailActivity.getIntent(main, dao().getTourDao().load(1L))).setup().get();
        // Tour maps are checked by their stop markers and the fitted camera; no lines are
        // compared.
        assertTrue(shadowOf(tour).clickMenuItem(R.id.view_on_map));
        MapFragment fragment = fragment(follow(tour, MapActivity.class));
        GoogleMap map = map(fragment);
        assertEquals("Art Walk", subtitle(fragment));
        assertEquals(with(Arrays.asList("Bent Steel Arch", "Flowering Dogwood", "Ridge Pavilion")), titles(map));
        assertFitted(map);

        SharedTourDetailActivity shared = Robolectric.buildActivity(SharedTourDetailActivity.class,
                SharedTourDetailActivity.getIntent(main, dao().getSharedTourDao().loadAll().get(0))).setup().get();
        assertTrue(shadowOf(shared).clickMenuItem(R.id.view_on_map));
        fragment = fragment(follow(shared, MapActivity.class));
        map = map(fragment);
        assertEquals("Morning Loop", subtitle(fragment));
        assertEquals(with(Arrays.asList("Flowering Dogwood", "Creek Falls")), titles(map));
        assertFitted(map);
    }

    @Test
    public void tapsOnAMarkersInfoWindowAndOnATrailLineOpenTheirDetails() throws Exception {
        main = start();
        MapFragment fragment = (MapFragment) openDrawer(main, "Map");
        GoogleMap map = map(fragment);

        fragment.pathMenu.getChildAt(1).performClick();
        // With the art view on, the marker at index 3 in drawing order is Bent Steel Arch, which
        // the title check confirms.
        Marker art = map.getMarkers().get(3);
        assertEquals("Bent Steel Arch", art.getTitle());
        // The marker is tapped before its info window, in the order a user would tap them.
        map.performMarkerClick(art);
        map.performInfoWindowClick(art);
        PointOfInterestDetailActivity detail = follow(main, PointOfInterestDetailActivity.class);
        assertEquals("Bent Steel Arch", shownName(detail));

        PointOfInterestDetailActivity heron = Robolectric.buildActivity(PointOfInterestDetailActivity.class,
                PointOfInterestDetailActivity.getIntent(main, dao().getAnimalDao().load(401L))).setup().get();
        click(heron.findViewById(R.id.recycler_view), 2);
        MapActivity heronMap = follow(heron, MapActivity.class);
        // The heron map belongs to a second MapActivity, so its marker taps open the detail from
        // heronMap rather than from main.
        Marker animal = map(fragment(heronMap)).getMarkers().get(0);
        assertEquals("Great Blue Heron", animal.getTitle());
        map(fragment(heronMap)).performMarkerClick(animal);
        map(fragment(heronMap)).performInfoWindowClick(animal);
        assertEquals("Great Blue Heron", shownName(follow(heronMap, PointOfInterestDetailActivity.class)));

        fragment.pathMenu.getChildAt(3).performClick();
        // Halfway along the closed stretch of Creek Loop.
        map.performMapClick(new LatLng(36.3826, -94.2027));
        // The marker added by the line tap is the last one in the list.
        Marker title = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals("Creek Loop (Closed)", title.getTitle());
        assertTrue(title.isInfoWindowShown());
        map.performInfoWindowClick(title);
        TrailDetailActivity trail = follow(main, TrailDetailActivity.class);
        assertEquals("Creek Loop", shownName(trail));

        // A second tap on the line replaces the title marker; a point's info window then opens the point alone.
        int markers = map.getMarkers().size();
        map.performMapClick(new LatLng(36.3826, -94.2027));
        // The count stays the same because the earlier title marker is removed when the new one is
        // added.
        assertEquals(markers, map.getMarkers().size());
        fragment.pathMenu.getChildAt(1).performClick();
        art = map.getMarkers().stream().filter(marker -> "Bent Steel Arch".equals(marker.getTitle())).findFirst().get();
        map.performMarkerClick(art);
        map.performInfoWindowClick(art);
        follow(main, PointOfInterestDetailActivity.class);
        // Null shows that the info-window tap started only the point detail, not the trail's
        // detail as well.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
