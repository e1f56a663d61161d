/*
 * Checks that running Animal.update again with a changed trails list replaces the animal's
 * AnimalTrail rows rather than adding to them.
 */
package outdoor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.CBOutdoorApplication;

@RunWith(RobolectricTestRunner.class)
public class AnimalTest {

    /** Each update leaves the animal linked to exactly the feed's trails, as the by-trail view reads them. */
    @Test
    public void updateKeepsTheTrailLinksInStepWithTheFeed() throws Exception {
        DaoSession db = ((CBOutdoorApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        Animal heron = new Animal();
        // Three feeds in turn: [2, 3] drops 1 and adds 3, and [] removes every link. Each string
        // doubles as the expected value, because List.toString prints "[1, 2]" and "[]" in the
        // same form.
        for (String trails : new String[] {"[1, 2]", "[2, 3]", "[]"}) {
            heron.update(new JSONObject("{\"pk\": 401, \"trails\": " + trails + "}"), db);
            // insertOrReplace is needed because the same pk 401 is written each round.
            db.insertOrReplace(heron);
            List<Long> linked = new ArrayList<>();
            // Links are sorted by trail id so the list's order matches the feed text.
            for (AnimalTrail link : db.getAnimalTrailDao().queryBuilder().where(AnimalTrailDao.Properties.AnimalId.eq(401))
                    .orderAsc(AnimalTrailDao.Properties.TrailId).list()) {
                linked.add(link.getTrailId());
            }
            assertEquals(trails, linked.toString());
        }
    }
}
