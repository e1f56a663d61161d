/*
 * Checks that a second start picks up server changes made after the first import. The first
 * start() sets the baseline of monitored regions. The test then edits three feeds on the running
 * server: it adds a third menu item copied from the second, retitles the home banner, and strips
 * point 101's beacon fields while giving it a newer modification date. launch() and awaitImport
 * run the second import. Afterwards the drawer's server items, the banner title and the monitored
 * regions must all reflect the edits.
 */
package org.telbevan.cboutdoor.activities;

import static org.junit.Assert.assertEquals;
import static org.telbevan.cboutdoor.AppSteps.*;
import static org.telbevan.cboutdoor.BeaconAlertTest.bluetoothLePhone;
import static org.telbevan.cboutdoor.BeaconAlertTest.monitoredIds;

import android.view.View;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.CBOutdoorApplication;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.ServerRule;

/** What follows an import: the drawer's server items, Home's banner and the monitored regions. */
@RunWith(RobolectricTestRunner.class)
public class ImportFollowUpsTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void theNextStartsImportRebuildsDrawerBannerAndRegions() throws Exception {
        CBOutdoorApplication app = (CBOutdoorApplication) RuntimeEnvironment.getApplication();
        bluetoothLePhone();
        start();
        assertEquals(Set.of("101", "201", "301"), monitoredIds(app));

        // Between two starts the server gains a menu item, a new banner, and point 101 loses its beacon.
        JSONObject settings = new JSONObject(server.server.feed("app_settings"));
        // Copies item 1 through a string round-trip so the new entry is a separate object, then
        // gives it pk 3, the label Members and display order 3, which the drawer check shows
        // sorting last.
        settings.getJSONArray("menu_items").put(new JSONObject(settings.getJSONArray("menu_items").getJSONObject(1).toString())
                .put("pk", 3).put("label", "Members").put("display_order", 3));
        server.server.setFeed("app_settings", settings.toString());
        server.server.setFeed("home_banner", new JSONObject(server.server.feed("home_banner"))
                .put("title", "Autumn on the Ridge").put("last_modified_date", "2024-10-01T09:00:00").toString());
        JSONObject points = new JSONObject(server.server.feed("points_of_interest"));
        JSONObject arch = points.getJSONArray("art").getJSONObject(0);
        arch.remove("ibeacon_uuid");
        arch.remove("ibeacon_major");
        arch.remove("ibeacon_minor");
        // The edited point gets a newer last_modified_date, the same date given to the edited
        // banner.
        arch.put("last_modified_date", "2024-10-01T09:00:00");
        server.server.setFeed("points_of_interest", points.toString());

        // The earlier import's two items show at once; the third comes with this import.
        MainActivity activity = launch();
        awaitImport(activity, 14);

        List<String> drawerLabels = texts(activity.findViewById(R.id.left_drawer), R.id.text_view);
        // The first 11 drawer rows are the fixed entries, so the server items start at index 11.
        assertEquals(List.of("Plan Your Visit", "Events", "Members"), drawerLabels.subList(11, drawerLabels.size()));
        View banner = row(activity.findViewById(R.id.content_container).findViewById(R.id.recycler_view), 0);
        assertEquals("Autumn on the Ridge", text(banner, R.id.title));
        // 101 drops out because its point no longer carries beacon fields.
        assertEquals(Set.of("201", "301"), monitoredIds(app));
    }
}
