/*
 * Checks how the own-tour sync started at launch settles each dirty tour against the
 * community_tours feed. A shared tour with no server id is submitted, and a shared one with an id
 * is updated. An unshared one with an id is removed from the server, and an unshared one never
 * sent is only marked clean. A second test calls the unshare task directly with a pk the server
 * lacks and checks that the refusal keeps the local server id and the dirty flag. Helpers insert
 * tours and stops into the session and read server tours back as JSON.
 */
package org.telbevan.cboutdoor.async_tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.telbevan.cboutdoor.AppSteps.dao;
import static org.telbevan.cboutdoor.AppSteps.launch;
import static org.telbevan.cboutdoor.AppSteps.waitFor;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.ServerRule;

import outdoor.DaoSession;
import outdoor.SharedTour;
import outdoor.SharedTourDao;
import outdoor.SharedTourStop;

/** The sync of the visitor's own tours that ImportDataFragment starts with the app. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule public ServerRule server = new ServerRule();

    private final DaoSession session = dao();

    /** An own tour, as the tour screens store it, left dirty as an earlier failed call leaves it. */
    private SharedTour ownTour(String name, Long serverId, boolean shared, long... poiIds) {
        // A null id lets the insert assign the local key, which each stop then references through
        // tour.getId().
        SharedTour tour = new SharedTour(null, serverId, name, null, true, shared, true);
        session.insert(tour);
        // The loop index is passed for each stop, and the assertions expect the server's poi_pk
        // list in the same order as poiIds.
        for (int i = 0; i < poiIds.length; i++) {
            session.insert(new SharedTourStop(null, null, i, true, false, poiIds[i], tour.getId()));
        }
        return tour;
    }

    /** The server's community tour with this pk, or null. */
    private JSONObject serverTour(Long pk) throws Exception {
        JSONArray tours = new JSONObject(server.server.feed("community_tours")).getJSONArray("tours");
        for (int i = 0; i < tours.length(); i++) {
            // A null pk matches nothing, so a tour that never got a server id reads as absent.
            if (pk != null && tours.getJSONObject(i).getLong("pk") == pk) {
                return tours.getJSONObject(i);
            }
        }
        return null;
    }

    private static long[] poiPks(JSONObject tour) throws Exception {
        JSONArray stops = tour.getJSONArray("stops");
        long[] pks = new long[stops.length()];
        for (int i = 0; i < pks.length; i++) {
            pks[i] = stops.getJSONObject(i).getLong("poi_pk");
        }
        return pks;
    }

    @Test
    public void appStartSubmitsUpdatesAndUnsharesDirtyTours() throws Exception {
        // The feed starts with tours 1 and 2 so the update and the unshare have server rows to act
        // on; tour 1 holds only poi 201, so the update must replace its stops.
        server.server.setFeed("community_tours", "{\"tours\": ["
                + "{\"pk\": 1, \"last_modified_date\": \"2024-04-01T10:00:00\", \"name\": \"Changed\", \"stops\": ["
                + "{\"pk\": 1, \"display_order\": 0, \"poi_pk\": 201, \"tour_pk\": 1}]},"
                + "{\"pk\": 2, \"last_modified_date\": \"2024-04-01T10:00:00\", \"name\": \"Withdrawn\", \"stops\": []}]}");
        // Four cases: shared without a server id, shared with one, unshared with one, and unshared
        // without one.
        SharedTour fresh = ownTour("Fresh", null, true, 101, 201);
        SharedTour changed = ownTour("Changed", 1L, true, 302, 101);
        SharedTour withdrawn = ownTour("Withdrawn", 2L, false, 101);
        SharedTour neverSent = ownTour("Never sent", null, false, 202);

        // launch starts the sync in the background, so the checks wait on the dirty count rather
        // than on launch returning.
        launch();
        // Until no tour is dirty, counted in the database, which each task writes last.
        waitFor(() -> session.getSharedTourDao().queryBuilder().where(SharedTourDao.Properties.IsDirty.eq(true)).count() == 0);

        // Clearing the cache makes each load below read what the tasks stored, not the entities
        // inserted above.
        session.clear();
        fresh = session.getSharedTourDao().load(fresh.getId());
        assertNotNull(fresh.getServerId());
        assertEquals("Fresh", serverTour(fresh.getServerId()).getString("name"));
        assertArrayEquals(new long[] {101, 201}, poiPks(serverTour(fresh.getServerId())));
        // The update keeps server pk 1 rather than creating a new server tour.
        assertEquals(1L, (long) session.getSharedTourDao().load(changed.getId()).getServerId());
        assertArrayEquals(new long[] {302, 101}, poiPks(serverTour(1L)));
        assertNull(serverTour(2L));
        assertNull(session.getSharedTourDao().load(withdrawn.getId()).getServerId());
        // The tour that was never shared needs no server call but must still end clean, or the
        // wait above would never finish.
        assertFalse(session.getSharedTourDao().load(neverSent.getId()).getIsDirty());
    }

    @Test
    public void unshareThatTheServerRefusesKeepsTheServerIdForTheNextSync() throws Exception {
        // Server pk 99 is not in the feed, so the server refuses the unshare.
        SharedTour unknown = ownTour("Unknown", 99L, true, 101);
        AtomicReference<Boolean> success = new AtomicReference<>();

        new UnshareTourAsyncTask(unknown, session, success::set, RuntimeEnvironment.getApplication()).doInBackground();

        assertFalse(success.get());
        session.clear();
        SharedTour stored = session.getSharedTourDao().load(unknown.getId());
        assertEquals(99L, (long) stored.getServerId());
        assertTrue(stored.getIsDirty());
        // The refused call leaves the feed at its single tour.
        assertEquals(1, new JSONObject(server.server.feed("community_tours")).getJSONArray("tours").length());
    }
}
