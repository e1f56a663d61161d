package org.telbevan.cboutdoor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.altbeacon.beacon.Region;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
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
        for (int i = 0; i < 200 && app.getDaoSession().getMenuItemDao().count() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        app.didEnterRegion(new Region("201", null, null, null));

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(201);
        PointOfInterestDetailActivity detail = Robolectric.buildActivity(PointOfInterestDetailActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name);
        assertEquals("Flowering Dogwood", name.getText().toString());
    }
}
