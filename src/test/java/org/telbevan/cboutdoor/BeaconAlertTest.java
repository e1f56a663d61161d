/*
 * Checks beacon alerts under Robolectric against the per-test server from ServerRule. After
 * start(), the application's BeaconManager should monitor one region per imported point, with the
 * point's id as the region's unique id. The test feeds every monitored region, plus one whose id
 * matches no point, into the application's didEnterRegion callback. It then reads the posted
 * notifications from the shadow NotificationManager, where each notification id is the region id
 * parsed as an int. Each notification's content intent is replayed into the detail screen to check
 * it opens the right point. bluetoothLePhone and monitoredIds are public and static;
 * ImportFollowUpsTest reuses them, and both callers set the feature before start().
 */
package org.telbevan.cboutdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;

/** Beacon alerts: the regions of the imported points, and what entering one posts and opens. */
@RunWith(RobolectricTestRunner.class)
public class BeaconAlertTest {
    /**
     * A fresh server for each test: the rule starts it before the test body and stops it
     * afterwards.
     */
    @Rule public ServerRule server = new ServerRule();

    /** Android as on a phone with Bluetooth LE, which the app's regions are monitored with. */
    public static void bluetoothLePhone() {
        // Sets the feature on the shadow of the application's package manager, so hasSystemFeature
        // answers true for Bluetooth LE.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /**
     * Collects the unique ids of every region the application's BeaconManager monitors, as a set,
     * so order is ignored and duplicate ids collapse into one entry.
     */
    public static Set<String> monitoredIds(Context context) {
        Set<String> ids = new HashSet<>();
        for (Region region : BeaconManager.getInstanceForApplication(context).getMonitoredRegions()) {
            ids.add(region.getUniqueId());
        }
        return ids;
    }

    @Test
    public void enteringARegionPostsItsPointsNotificationThatOpensItsDetail() throws Exception {
        CBOutdoorApplication app = (CBOutdoorApplication) RuntimeEnvironment.getApplication();
        bluetoothLePhone();
        start();
        // The three seed points that have beacons give regions 101, 201 and 301.
        assertEquals(Set.of("101", "201", "301"), monitoredIds(app));

        for (Region region : BeaconManager.getInstanceForApplication(app).getMonitoredRegions()) {
            app.didEnterRegion(region);
        }
        app.didEnterRegion(new Region("999", null, null, null)); // its point no longer exists

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three, not four: entering region 999 posted nothing because no point has that id.
        assertEquals(3, shadowOf(notificationManager).getAllNotifications().size());
        String[][] expected = {{"101", "Bent Steel Arch"}, {"201", "Flowering Dogwood"}, {"301", "Creek Falls"}};
        for (String[] point : expected) {
            // Notification ids equal the region ids, so "101" parses to 101 and finds that point's
            // notification.
            Notification notification = shadowOf(notificationManager).getNotification(Integer.parseInt(point[0]));
            assertEquals("You're near " + point[1] + ". Click to learn more.",
                    notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertNotNull(notificationManager.getNotificationChannel(notification.getChannelId()));
            // The pending intent must have been created immutable.
            assertTrue(shadowOf(notification.contentIntent).isImmutable());
            // Replays the intent saved inside the PendingIntent into a real detail activity; row 1
            // of its list shows the point's name.
            PointOfInterestDetailActivity detail = Robolectric.buildActivity(PointOfInterestDetailActivity.class,
                    shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            assertEquals(point[1], text(row(list(detail), 1), R.id.name));
        }
        // Checks directly that the unknown region left no notification under id 999.
        assertNull(shadowOf(notificationManager).getNotification(999));
    }
}
