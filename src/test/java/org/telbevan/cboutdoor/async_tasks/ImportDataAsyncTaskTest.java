/*
 * Checks the data import that runs when the app starts. The first launch must fill every table
 * except the animal-trail links. A second launch, after the photo and app_settings feeds change,
 * must merge only those changes into the stored rows. Each launch is awaited through an
 * ImportFinishedEvent on the default EventBus, which releases a permit that the polling helper
 * waits on. One DaoSession is fetched in setUp and reused for both launches, so its cached
 * entities are cleared before the second round is read.
 */
package org.telbevan.cboutdoor.async_tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.telbevan.cboutdoor.AppSteps.dao;
import static org.telbevan.cboutdoor.AppSteps.launch;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.ServerRule;
import org.telbevan.cboutdoor.events.ImportFinishedEvent;

import outdoor.AnimalTrail;
import outdoor.DaoSession;
import outdoor.Photo;
import outdoor.PhotoDao;

@RunWith(RobolectricTestRunner.class)
public class ImportDataAsyncTaskTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Starts with zero permits, and each ImportFinishedEvent adds one, so a wait can only succeed
     * once an import has finished.
     */
    private final Semaphore finished = new Semaphore(0);
    private DaoSession session;

    @Subscribe
    public void onEvent(ImportFinishedEvent event) {
        finished.release();
    }

    @Before
    public void setUp() {
        // Registration comes before any launch so that no finish event is posted before this
        // object can receive it; tearDown unregisters it again.
        EventBus.getDefault().register(this);
        session = dao();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Starts the app (its ImportDataFragment imports) and waits for ImportFinishedEvent. */
    private void startAppAndAwaitImport() throws InterruptedException {
        launch();
        boolean done = false;
        // Tries up to 300 times, 100 ms each, which gives about 30 seconds; idling the main looper
        // between tries lets work queued on the main thread run.
        for (int i = 0; i < 300 && !done; i++) {
            done = finished.tryAcquire(100, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("ImportFinishedEvent was not posted", done);
    }

    private Photo photo(long serverId) {
        // unique() gives null when no row has this server id, which the check for the removed
        // photo relies on.
        return session.getPhotoDao().queryBuilder().where(PhotoDao.Properties.ServerId.eq(serverId)).unique();
    }

    /**
     * pk also fills display_order, and date fills both the last-modified and the creation fields.
     */
    private static String photoJson(long pk, String date, String caption) {
        return "{\"pk\": " + pk + ", \"last_modified_date\": \"" + date + "\", \"caption\": \"" + caption
                + "\", \"who\": \"Sam\", \"total_likes\": 1, \"image_url\": \"/media/photo1.png\", "
                + "\"thumbnail_small_url\": \"/media/photo1.png\", \"creation_date\": \"" + date + "\", \"display_order\": " + pk + "}";
    }

    @Test
    public void firstImportFillsEveryTableAndNextImportMergesOnlyTheChanges() throws Exception {
        startAppAndAwaitImport();
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // No feed and no code of the app fills or reads the animal-trail links.
            if (dao != session.getDao(AnimalTrail.class)) {
                assertTrue(dao.getTablename() + " is empty", dao.count() > 0);
            }
        }
        assertEquals(3, session.getPhotoDao().count());

        // A local change to a row the server leaves alone shows whether the import rewrites it.
        Photo kept = photo(1);
        kept.setCaption("local caption");
        session.update(kept);
        // The local key of photo 2 is kept so the merge can be shown to update that row in place
        // rather than replace it.
        long changedId = photo(2).getId();

        // On the server: photo 2 is changed, photo 3 (the last) removed and a menu item added.
        server.server.setFeed("photos", "{\"photos\": ["
                + photoJson(1, "2024-04-02T08:15:00", "Heron at dawn") + ","
                + photoJson(2, "2024-05-01T10:00:00", "Dogwoods in May") + "]}");
        // String.replace swaps every occurrence of }]}, so this relies on that sequence closing
        // only the menu array in the app_settings feed.
        server.server.setFeed("app_settings", server.server.feed("app_settings").replace("}]}",
                "},{\"pk\": 3, \"last_modified_date\": \"2024-05-02T10:00:00\", \"label\": \"Shop\", \"url\": \"/shop\", \"display_order\": 3}]}"));

        startAppAndAwaitImport();
        // Empties the session's identity cache so the loads below read the database rather than
        // entities held since the first round.
        session.clear();
        assertEquals(2, session.getPhotoDao().count());
        assertEquals("local caption", photo(1).getCaption());
        assertEquals(changedId, (long) photo(2).getId());
        assertEquals("Dogwoods in May", photo(2).getCaption());
        assertNull(photo(3));
        assertEquals(3, session.getMenuItemDao().count());
        // load(3L) relies on the new menu item's local key matching its server pk of 3.
        assertEquals("Shop", session.getMenuItemDao().load(3L).getLabel());
    }
}
