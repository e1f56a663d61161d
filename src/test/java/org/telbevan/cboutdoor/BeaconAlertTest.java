package org.telbevan.cboutdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.activities.MainActivity;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;

/** Beacon alerts: the regions of the imported points, and what entering one posts and opens. */
@RunWith(RobolectricTestRunner.class)
public class BeaconAlertTest {
    @Rule public ServerRule server = new ServerRule();

    /** Starts the launcher screen of the app as Android creates it on a phone with Bluetooth LE. */
    public static MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the end of the import as the screen shows it: the drawer holds this many entries. */
    public static void awaitImport(MainActivity activity, int drawerEntries) throws InterruptedException {
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < 200 && drawer.getAdapter().getItemCount() != drawerEntries; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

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
        awaitImport(start(), 13);
        assertEquals(Set.of("101", "201", "301"), monitoredIds(app));

        for (Region region : BeaconManager.getInstanceForApplication(app).getMonitoredRegions()) {
            app.didEnterRegion(region);
        }
        app.didEnterRegion(new Region("999", null, null, null)); // its point no longer exists

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(3, shadowOf(notificationManager).getAllNotifications().size());
        String[][] expected = {{"101", "Bent Steel Arch"}, {"201", "Flowering Dogwood"}, {"301", "Creek Falls"}};
        for (String[] point : expected) {
            Notification notification = shadowOf(notificationManager).getNotification(Integer.parseInt(point[0]));
            assertEquals("You're near " + point[1] + ". Click to learn more.",
                    notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            PointOfInterestDetailActivity detail = Robolectric.buildActivity(PointOfInterestDetailActivity.class,
                    shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            RecyclerView list = detail.findViewById(R.id.recycler_view);
            TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name);
            assertEquals(point[1], name.getText().toString());
        }
        assertNull(shadowOf(notificationManager).getNotification(999));
    }
}
