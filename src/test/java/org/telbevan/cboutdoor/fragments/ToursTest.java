/*
 * Robolectric tests drive the three Tours pages (featured, community and own) and the tour detail
 * screens. They also cover add to tour and the sync of own tours that changed while offline. Each
 * test checks the lists, the shared tours and stops in the `DaoSession`, and the server's
 * `community_tours` feed. `main` is set by `start()` and must be set before `openTours`. Waits on
 * an entity's fields need the app to change the very objects the test holds.
 */
package org.telbevan.cboutdoor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.ServerRule;
import org.telbevan.cboutdoor.activities.AddToTourActivity;
import org.telbevan.cboutdoor.activities.MainActivity;
import org.telbevan.cboutdoor.activities.MapActivity;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.activities.SharedTourDetailActivity;
import org.telbevan.cboutdoor.activities.TourDetailActivity;
import org.telbevan.cboutdoor.adapters.SharedTourAdapter;

import outdoor.DaoSession;
import outdoor.SharedTour;
import outdoor.SharedTourDao;
import outdoor.SharedTourStop;

/** The tours screens from the drawer's Tours entry, add to tour from a point grid, and the sync of own tours at the start. */
@RunWith(RobolectricTestRunner.class)
public class ToursTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * One session for the whole test. Tours and stops inserted or queried through it are the
     * objects whose fields later waits poll.
     */
    private final DaoSession db = dao();
    /**
     * Set by each test through `start()`; `openTours` opens the drawer on it.
     */
    private MainActivity main;

    /** Opens the drawer's Tours entry and shows the page at position; returns that page's fragment. */
    private Fragment openTours(int position) {
        // Opens the pager from the drawer, selects the page, and idles so the page's fragment is
        // created.
        ToursPagerFragment tours = (ToursPagerFragment) openDrawer(main, "Tours");
        ((ViewPager) tours.getView().findViewById(R.id.view_pager)).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        // Maps the position to a page class: 0 featured, 1 community, 2 own tours. A child
        // fragment is returned only on an exact class match.
        Class<?> page = new Class<?>[] {ToursPagerFragment.FeaturedToursFragment.class, CommunityToursFragment.class, MyToursFragment.class}[position];
        for (Fragment f : tours.getChildFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                return f;
            }
        }
        // Reached when no attached child fragment has that class.
        throw new AssertionError("no page " + position);
    }

    private static RecyclerView list(Fragment page) {
        View view = page.getView();
        // A page's root view may be the list itself or may hold it under `recycler_view`.
        return view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.recycler_view);
    }

    @Test
    public void featuredToursListTheirStopsInOrderAndShowThemOnTheMap() throws Exception {
        main = start();
        RecyclerView featured = list(openTours(0));
        assertEquals(List.of("ART WALK", "NATURE RAMBLE"), texts(featured, R.id.title));
        // The first featured tour, ART WALK, has three stops.
        assertEquals("3 STOPS", text(row(featured, 0), R.id.stop_count));

        row(featured, 0).performClick();
        TourDetailActivity detail = Robolectric.buildActivity(TourDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView stops = detail.findViewById(R.id.recycler_view);
        assertEquals(List.of("Bent Steel Arch", "Flowering Dogwood", "Ridge Pavilion"), texts(stops, R.id.name));
        row(stops, 1).performClick();
        Intent poi = shadowOf(detail).getNextStartedActivity();
        assertEquals(PointOfInterestDetailActivity.class.getName(), poi.getComponent().getClassName());
        // Row 1 of the stops is Flowering Dogwood, point 201.
        assertEquals(201, poi.getLongExtra("poi_id", -1));

        shadowOf(detail).clickMenuItem(R.id.view_on_map);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        List<String> markers = new ArrayList<>();
        // Collects the marker titles. The asserts below read them straight after, so they rely on
        // this callback having already run.
        findMapView(map.getWindow().getDecorView()).getMapAsync(googleMap -> {
            for (Marker m : googleMap.getMarkers()) {
                markers.add(m.getTitle());
            }
        });
        // The tour's stops (with the amenities), not the other tour's.
        assertTrue(markers.toString(), markers.containsAll(List.of("Bent Steel Arch", "Flowering Dogwood", "Ridge Pavilion")));
        assertFalse(markers.contains("Creek Falls"));
    }

    private static MapView findMapView(View view) {
        // Depth-first search of the view tree; returns the first `MapView` found, or null.
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = findMapView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void communityToursOpenTheirStopsReadOnly() throws Exception {
        main = start();
        RecyclerView community = list(openTours(1));
        assertEquals(List.of("MORNING LOOP"), texts(community, R.id.title));
        assertEquals("2 STOPS", text(row(community, 0), R.id.stop_count));

        row(community, 0).performClick();
        SharedTourDetailActivity detail = Robolectric.buildActivity(SharedTourDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView stops = detail.findViewById(R.id.recycler_view);
        // Community tours use `SharedTourAdapter`, and their rows have no remove button.
        assertTrue(stops.getAdapter() instanceof SharedTourAdapter);
        assertEquals(List.of("Flowering Dogwood", "Creek Falls"), texts(stops, R.id.name));
        assertNull(row(stops, 0).findViewById(R.id.remove));
    }

    @Test
    public void myToursAreCreatedDeletedSharedAndUnshared() throws Exception {
        // Oakleaf Hydrangea comes without images.
        server.server.setFeed("points_of_interest", server.server.feed("points_of_interest").replaceAll("\\{\"pk\":5,[^}]*\"poi_pk\":202}", ""));
        main = start();
        MyToursFragment page = (MyToursFragment) openTours(2);
        RecyclerView mine = list(page);
        View create = page.getView().findViewById(R.id.create_tour);
        // Creating with no name typed adds no tour, so the empty view stays visible.
        create.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, mine.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_view).getVisibility());
        // Created in the order Beta, then Alpha, yet the list shows them in alphabetical order and
        // in capitals.
        for (String name : new String[] {"Beta", "Alpha"}) {
            page.tourName.setText(name);
            create.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("ALPHA", "BETA"), texts(mine, R.id.title));

        SharedTour alpha = db.getSharedTourDao().queryBuilder().where(SharedTourDao.Properties.Name.eq("Alpha")).unique();
        // Gives Alpha a stop on point 101 before Alpha is deleted.
        db.insert(new SharedTourStop(null, null, 0, true, false, 101, alpha.getId()));
        row(mine, 0).findViewById(R.id.delete_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("BETA"), texts(mine, R.id.title));
        SharedTour beta = db.getSharedTourDao().queryBuilder().where(SharedTourDao.Properties.Name.eq("Beta")).unique();
        // Once Alpha is gone only Beta is an own tour, so the count is 1.
        assertEquals(1, db.getSharedTourDao().queryBuilder().where(SharedTourDao.Properties.IsMine.eq(true)).count());
        // A tour made after a delete does not get the deleted tour's stops.
        page.tourName.setText("Gamma");
        create.performClick();
        ShadowLooper.idleMainLooper();
        // Gamma sorts after Beta at row 1 and has none of Alpha's stops.
        assertEquals("0 STOPS", text(row(mine, 1), R.id.stop_count));

        // Beta's first stop, added from the Plants grid, has no image: the tour shows none.
        row(list(openDrawer(main, "Plants")), 1).findViewById(R.id.add).performClick();
        row(follow(main, AddToTourActivity.class).findViewById(R.id.recycler_view), 0).performClick();
        // The page is reopened so its list reflects the newly added stop.
        mine = list(openTours(2));
        assertEquals(View.GONE, row(mine, 0).findViewById(R.id.image_view).getVisibility());

        // Share: the terms first, then the share dialog sends the tour.
        row(mine, 0).findViewById(R.id.share_button).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sharing is done once Beta has a server id and is no longer dirty.
        waitFor(() -> beta.getServerId() != null && !beta.getIsDirty());
        assertTrue(server.server.feed("community_tours").contains("\"pk\":" + beta.getServerId() + ",\"last_modified_date\""));
        assertTrue(server.server.feed("community_tours").contains("\"name\":\"Beta\""));

        // The next import lists it among the community tours.
        main = start();
        RecyclerView community = list(openTours(1));
        assertEquals(List.of("BETA", "MORNING LOOP"), texts(community, R.id.title));
        assertEquals(View.GONE, row(community, 0).findViewById(R.id.image_view).getVisibility());

        // Unshare: the server drops it.
        page = (MyToursFragment) openTours(2);
        // Unsharing takes one tap with no dialog. The server id is cleared and the feed loses
        // Beta.
        row(list(page), 0).findViewById(R.id.share_button).performClick();
        waitFor(() -> beta.getServerId() == null && !beta.getIsDirty());
        assertFalse(server.server.feed("community_tours").contains("Beta"));
        assertFalse(beta.getIsShared());
    }

    @Test
    public void toursChangedOfflineAreSubmittedUpdatedOrUnsharedAtTheNextStart() throws Exception {
        // The server already holds tours 1 and 2, matching the server ids given to Updated and
        // Unshared below.
        server.server.setFeed("community_tours", "{\"tours\": ["
                + "{\"pk\": 1, \"last_modified_date\": \"2024-04-01T10:00:00\", \"name\": \"Updated\", \"stops\": []},"
                + "{\"pk\": 2, \"last_modified_date\": \"2024-04-01T10:00:00\", \"name\": \"Unshared\", \"stops\": []}]}");
        // Changed while the server could not be reached: each is left dirty in the database.
        SharedTour submitted = new SharedTour(null, null, "Submitted", null, true, true, true);
        // Submitted has no server id, so it is new to the server. Updated carries id 1 and
        // Unshared id 2. Unshared differs from Updated in one flag only.
        SharedTour updated = new SharedTour(null, 1L, "Updated", null, true, true, true);
        SharedTour unshared = new SharedTour(null, 2L, "Unshared", null, true, false, true);
        for (SharedTour tour : new SharedTour[] {submitted, updated, unshared}) {
            db.insert(tour);
        }
        // Stops on points 301 and 402, so the submitted and updated tours can be found in the feed
        // by their stops.
        db.insert(new SharedTourStop(null, null, 0, true, false, 301, submitted.getId()));
        db.insert(new SharedTourStop(null, null, 0, true, false, 402, updated.getId()));

        main = start();
        // Start alone must clean all three tours, with no further taps.
        waitFor(() -> !submitted.getIsDirty() && !updated.getIsDirty() && !unshared.getIsDirty());
        String feed = server.server.feed("community_tours");
        assertTrue(feed, feed.contains("\"name\":\"Submitted\",\"stops\":[{\"pk\":" ));
        // The submitted tour's stop carries the server id the tour was given.
        assertTrue(feed, feed.contains("\"poi_pk\":301,\"tour_pk\":" + submitted.getServerId() + "}"));
        assertTrue(feed, feed.contains("\"poi_pk\":402,\"tour_pk\":1}"));
        // The unshared tour is removed from the server and loses its server id.
        assertFalse(feed, feed.contains("Unshared"));
        assertNull(unshared.getServerId());
    }

    @Test
    public void addToTourAppendsThePointOnceAndSendsASharedTourAgain() throws Exception {
        main = start();
        RecyclerView wildlife = list(openDrawer(main, "Wildlife"));
        assertEquals(List.of("Eastern Box Turtle", "Great Blue Heron"), texts(wildlife, R.id.title));
        // Row 0 is Eastern Box Turtle, point 402. The intent is kept so the same point can be
        // added twice.
        row(wildlife, 0).findViewById(R.id.add).performClick();
        Intent addTurtle = shadowOf(main).getNextStartedActivity();

        AddToTourActivity add = Robolectric.buildActivity(AddToTourActivity.class, addTurtle).setup().get();
        add.tourName.setText("Birds");
        // Creating a named tour adds the point to it, shows a toast and finishes the screen.
        add.findViewById(R.id.create_tour).performClick();
        assertEquals("Successfully added to Birds", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        SharedTour birds = db.getSharedTourDao().queryBuilder().where(SharedTourDao.Properties.Name.eq("Birds")).unique();
        assertEquals(List.of(402L), poiIds(birds));

        // The same point again only says so.
        add = Robolectric.buildActivity(AddToTourActivity.class, addTurtle).setup().get();
        row(add.findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("This point of interest is already in the tour Birds", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(List.of(402L), poiIds(birds));

        // Shared earlier as the server's tour 1: the next point goes last and the server gets the tour again.
        birds.setIsShared(true);
        birds.setServerId(1L);
        birds.update();
        ShadowLooper.idleMainLooper();
        // Row 1 is Great Blue Heron, point 401. It must be appended after 402.
        row(wildlife, 1).findViewById(R.id.add).performClick();
        add = Robolectric.buildActivity(AddToTourActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        row(add.findViewById(R.id.recycler_view), 0).performClick();
        assertTrue(add.isFinishing());
        assertEquals(List.of(402L, 401L), poiIds(birds));
        // The regex needs tour 1's stop for 402 and its stop for 401 to be adjacent objects, in
        // that order.
        waitFor(() -> server.server.feed("community_tours").matches(".*\"poi_pk\":402,\"tour_pk\":1},\\{[^}]*\"poi_pk\":401,\"tour_pk\":1}.*"));
    }

    private static List<Long> poiIds(SharedTour tour) {
        List<Long> ids = new ArrayList<>();
        // Read in the tour's stop order, so the lists compared in tests check order as well as
        // content.
        for (SharedTourStop stop : tour.getOrderedTourStops()) {
            ids.add(stop.getPoiId());
        }
        return ids;
    }

    @Test
    public void ownTourStopsAreDraggedAndRemovedAndTheServerGetsTheOrder() throws Exception {
        main = start();
        // An own tour shared as the server's tour 1, with three stops, and an empty one.
        SharedTour tour = new SharedTour(null, 1L, "Mine", null, true, true, false);
        db.insert(tour);
        db.insert(new SharedTour(null, null, "Nothing Yet", null, true, false, false));
        long[] pois = {101, 201, 301};
        // Stops take positions 0 to 2 on points 101, 201 and 301, which show as Bent Steel Arch,
        // Flowering Dogwood and Creek Falls.
        for (int i = 0; i < pois.length; i++) {
            db.insert(new SharedTourStop(null, null, i, true, false, pois[i], tour.getId()));
        }
        RecyclerView mine = list(openTours(2));
        row(mine, 0).performClick();
        SharedTourDetailActivity detail = Robolectric.buildActivity(SharedTourDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView stops = detail.findViewById(R.id.recycler_view);
        assertEquals(List.of("Bent Steel Arch", "Flowering Dogwood", "Creek Falls"), texts(stops, R.id.name));

        // Drag the first stop by its handle below the third, as the finger does.
        View first = row(stops, 0);
        int height = first.getHeight();
        // Presses the middle of the first row, then long-presses its handle so that touches move
        // the row.
        touch(stops, MotionEvent.ACTION_DOWN, height / 2);
        first.findViewById(R.id.handle).performLongClick();
        // Moves in quarter-row steps from half a row down to three rows down, which carries the
        // row past the third stop. The looper is idled after each move.
        for (int y = height / 2; y <= height * 3; y += height / 4) {
            row(stops, 0);
            touch(stops, MotionEvent.ACTION_MOVE, y);
            ShadowLooper.idleMainLooper();
        }
        touch(stops, MotionEvent.ACTION_UP, height * 3);
        // Lets the drop finish before the new order is read. For example 101, 201, 301 becomes
        // 201, 301, 101.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of(201L, 301L, 101L), poiIds(tour));
        // The server must receive the same new order for tour 1.
        waitFor(() -> server.server.feed("community_tours").matches(".*\"poi_pk\":201,\"tour_pk\":1},.*\"poi_pk\":301,.*\"poi_pk\":101,\"tour_pk\":1}.*"));

        // Row 1 is now Creek Falls, point 301. Removing it updates the screen, the stored order
        // and, after a wait, the server.
        row(stops, 1).findViewById(R.id.remove).performClick();
        assertEquals(List.of("Flowering Dogwood", "Bent Steel Arch"), texts(stops, R.id.name));
        assertEquals(List.of(201L, 101L), poiIds(tour));
        waitFor(() -> !server.server.feed("community_tours").contains("\"poi_pk\":301"));

        // Row 1 of the own tours is Nothing Yet. Its detail screen shows the empty view in place
        // of the list.
        row(mine, 1).performClick();
        detail = Robolectric.buildActivity(SharedTourDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.recycler_view).getVisibility());
    }

    private static void touch(RecyclerView list, int action, int y) {
        // A single touch at x 20 and the given y, with a down time of 0. It is recycled once the
        // list has handled it.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 20, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
