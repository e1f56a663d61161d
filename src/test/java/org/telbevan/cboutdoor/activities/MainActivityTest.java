/*
 * Tests MainActivity's start, drawer and Home screen against the per-test server. FIXED lists the
 * built-in drawer entries in order; the server's menu items follow them, and the tests index past
 * FIXED.size() to reach those. Drawer clicks are checked by the title they set, and Home rows by
 * the activity they start. Another test stops the server first and checks Home's built-in banner.
 * The rotation check confirms that recreating the activity moves its EventBus registration to the
 * new instance.
 */
package org.telbevan.cboutdoor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.ServerRule;
import org.telbevan.cboutdoor.enums.PointOfInterestType;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Order matters: drawer position i must show FIXED.get(i).
     */
    private static final List<String> FIXED = Arrays.asList("Home", "Map", "Plants", "Art & Architecture",
            "Wildlife", "Trails", "Natural Features", "Favorites", "Tours", "Photos", "About");

    @Test
    public void startImportsAndShowsHomeWithTheDrawer() throws Exception {
        MainActivity activity = start();
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);

        assertEquals("Home", activity.getTitle());
        // The seed's two server menu items follow the fixed entries.
        assertEquals(FIXED.size() + 2, drawer.getAdapter().getItemCount());
        // The first server item sits directly after the last fixed entry.
        assertEquals("Plan Your Visit", text(row(drawer, FIXED.size()), R.id.text_view));
        assertEquals(2, activity.getOutdoorApplication().getDaoSession().getTrailDao().count());

        // Rotated, the new screen takes the import's events and the old one no longer does.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = rotated.get();
        rotated.recreate();
        // Recreating destroys the old instance and creates a new one, and the registration must
        // move with it.
        assertFalse(EventBus.getDefault().isRegistered(before));
        assertTrue(EventBus.getDefault().isRegistered(rotated.get()));
    }

    @Test
    public void eachDrawerEntryShowsItsScreenAndServerItemsOpenTheirPage() throws Exception {
        MainActivity activity = start();
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);
        for (int position = 0; position < FIXED.size(); position++) {
            View row = row(drawer, position);
            assertEquals(FIXED.get(position), text(row, R.id.text_view));
            row.performClick();
            // Runs the work the click posted so the title reflects it before the check.
            ShadowLooper.idleMainLooper();
            assertEquals(FIXED.get(position), activity.getTitle());
        }

        // FIXED.size() + 1 is the second server item, which loads its page into the WebView.
        row(drawer, FIXED.size() + 1).performClick();
        ShadowLooper.idleMainLooper();
        WebView page = activity.findViewById(R.id.web_view);
        // The loaded URL is the server's base URL followed by the item's media path.
        assertEquals(server.server.baseUrl() + "/media/events.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void homeShowsTheBannerAndSectionsInTheServersOrderAndOpensThem() throws Exception {
        MainActivity activity = start();
        RecyclerView home = activity.findViewById(R.id.recycler_view);

        assertEquals("New on the Creek Loop", text(row(home, 0), R.id.title));
        // The seed orders trails 1, map 2, photos 3, plants 4.
        List<Class<?>> screens = Arrays.asList(TrailsActivity.class, MapActivity.class, PhotosActivity.class,
                PointsOfInterestActivity.class);
        // Row 0 is the banner, so the sections are rows 1 to 4 and each maps to
        // screens.get(position - 1).
        for (int position = 1; position <= 4; position++) {
            row(home, position).performClick();
            assertEquals(screens.get(position - 1).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Tapping the banner opens the point it features.
        row(home, 0).performClick();
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointOfInterestDetailActivity.class.getName(), banner.getComponent().getClassName());
    }

    @Test
    public void homeWithoutAServerBannerShowsTheBuiltInOneOpeningItsType() throws Exception {
        // Stopped before launch, so Home shows its built-in banner.
        server.server.stop();
        MainActivity activity = launch();
        RecyclerView home = activity.findViewById(R.id.recycler_view);

        assertEquals("Art Outdoors", text(row(home, 0), R.id.subtitle));
        row(home, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointsOfInterestActivity.class.getName(), intent.getComponent().getClassName());
        // The intent names the Art type as a string extra.
        assertEquals(PointOfInterestType.Art.toString(), intent.getStringExtra("poi_type"));
    }
}
