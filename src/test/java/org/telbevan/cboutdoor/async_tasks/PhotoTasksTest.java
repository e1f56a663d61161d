/*
 * Runs each photo task synchronously by calling doInBackground directly, then checks both the
 * server's photos feed and the stored Photo rows. The steps depend on their order: the import
 * supplies photo 1, and the submit gives the new photo the server pk that the unshare later
 * removes. The like and report steps act on the imported photo. One AtomicReference receives each
 * task's result callback, so it holds the value from the most recent callback.
 */
package org.telbevan.cboutdoor.async_tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.CBOutdoorApplication;
import org.telbevan.cboutdoor.ServerRule;

import outdoor.DaoSession;
import outdoor.Photo;
import outdoor.PhotoDao;

/** The photo calls, each run as its screen runs it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTasksTest {
    @Rule public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The session comes from the application that Robolectric builds, so the tasks, which are
     * given this app and session, write to the same database the assertions read.
     */
    private final DaoSession session = ((CBOutdoorApplication) app).getDaoSession();

    /** The server's photo with this pk, or null. */
    private JSONObject serverPhoto(long pk) throws Exception {
        // Parses the feed again on every call, so it shows what the server stored after the latest
        // request.
        JSONArray photos = new JSONObject(server.server.feed("photos")).getJSONArray("photos");
        for (int i = 0; i < photos.length(); i++) {
            if (photos.getJSONObject(i).getLong("pk") == pk) {
                return photos.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void submitLikeUnlikeReportAndUnshare() throws Exception {
        // The import fills the local Photo table, which the lookup of photo 1 below needs.
        new ImportDataAsyncTask(app, session).doInBackground();
        AtomicReference<Boolean> success = new AtomicReference<>();
        // A device has an ANDROID_ID, which the photo calls send; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        // Submit, as CaptionPhotoActivity stores a new photo and SharePhotoDialogFragment sends it.
        File image = File.createTempFile("photo", ".png");
        // The submit reads the image from this path, so real file content is needed;
        // REPLACE_EXISTING is required because createTempFile has already created the empty file.
        Files.copy(Paths.get("stubs/server/data/media/photo1.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Photo mine = new Photo();
        mine.setCaption("Turtle on a log");
        mine.setWho("Jo");
        mine.setIsMine(true);
        mine.setCreationDate(new Date());
        mine.setImageFilePath(image.getPath());
        // The insert gives mine its local id, which the later load calls use.
        session.insert(mine);
        new SubmitPhotoAsyncTask(mine, session, success::set, app).doInBackground();
        assertTrue(success.get());
        // getServerId is a boxed Long; unboxing it throws if the submit never set it.
        long pk = mine.getServerId();
        assertEquals("Turtle on a log", serverPhoto(pk).getString("caption"));
        assertTrue(session.getPhotoDao().load(mine.getId()).getIsShared());

        // Like and unlike (photo 1 has 4 likes on the server).
        Photo heron = session.getPhotoDao().queryBuilder().where(PhotoDao.Properties.ServerId.eq(1)).unique();
        new LikePhotoAsyncTask(heron, true, app).doInBackground();
        // The like raises photo 1's count from 4 to 5, and the unlike brings it back to 4.
        assertEquals(5, serverPhoto(1).getInt("total_likes"));
        new LikePhotoAsyncTask(heron, false, app).doInBackground();
        assertEquals(4, serverPhoto(1).getInt("total_likes"));

        // Report.
        new ReportPhotoAsyncTask(heron, session, success::set, app).doInBackground();
        assertTrue(success.get());
        assertTrue(serverPhoto(1).getBoolean("flagged"));
        // With the cache cleared, the load returns the stored row rather than the heron object
        // held in memory.
        session.clear();
        assertTrue(session.getPhotoDao().load(heron.getId()).getIsFlagged());

        // Unshare the submitted photo.
        new UnsharePhotoAsyncTask(mine, session, success::set, app).doInBackground();
        assertTrue(success.get());
        // pk was read earlier because the unshare clears the local server id.
        assertNull(serverPhoto(pk));
        session.clear();
        Photo stored = session.getPhotoDao().load(mine.getId());
        assertNull(stored.getServerId());
        assertFalse(stored.getIsShared());
    }
}
