package org.telbevan.cboutdoor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.altbeacon.beacon.Region;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.async_tasks.ImportDataAsyncTask;

/** The beacon library alone started the process: no screen has run before a region is entered. */
@RunWith(RobolectricTestRunner.class)
public class BeaconBackgroundStartTest {
    @Rule public ServerRule server = new ServerRule();

    /** Runs before the application is created: a new process holds no analytics an earlier screen set. */
    @BeforeClass
    public static void newProcess() {
        Constants.AppFirebaseAnalytics = null;
    }

    @Test
    public void aRegionEnteredBeforeAnyScreenPostsItsNotificationThatOpensItsDetail() throws Exception {
        CBOutdoorApplication app = (CBOutdoorApplication) RuntimeEnvironment.getApplication();
        new ImportDataAsyncTask(app, app.getDaoSession()).execute(); // the data an earlier run imported
        waitFor(() -> app.getDaoSession().getMenuItemDao().count() != 0);

        app.didEnterRegion(new Region("201", null, null, null));

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(201);
        PointOfInterestDetailActivity detail = Robolectric.buildActivity(PointOfInterestDetailActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals("Flowering Dogwood", text(row(list(detail), 1), R.id.name));
    }
}
