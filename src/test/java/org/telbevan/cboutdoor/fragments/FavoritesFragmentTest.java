/*
 * Drives the Favorites screen through the main drawer. With nothing favourited it shows only the
 * empty view. After hearts are tapped on type grids and on a trail detail, it lists each item
 * under a header for its type, and the headers come out in alphabetical order. Rows are read back
 * as text with headers marked, and taps on rows check which screen opens and with which id.
 */
package org.telbevan.cboutdoor.fragments;

import static org.junit.Assert.*;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.*;
import org.telbevan.cboutdoor.activities.*;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    @Rule public ServerRule server = new ServerRule();

    /** Taps the heart of the first cell of this type's grid. */
    private static void favourite(MainActivity main, String type) {
        row(list(openDrawer(main, type)), 0).findViewById(R.id.favorite).performClick();
        // Idling the main looper runs the work the click queued before the drawer is switched
        // again.
        ShadowLooper.idleMainLooper();
    }

    /** Headers (marked with #) and item titles, in order. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Non-null text in text_view marks a header row; other rows are read from their title.
            String header = text(row(list, i), R.id.text_view);
            rows.add(header != null ? "# " + header : text(row(list, i), R.id.title));
        }
        return rows;
    }

    @Test
    public void emptyViewUntilFavouritesThenEachTypeAndTrailsUnderTheirHeaderOpeningTheirDetailOrAddToTour() throws Exception {
        MainActivity main = AppSteps.start();
        Fragment favorites = openDrawer(main, "Favorites");
        assertEquals("Favorites", main.getTitle().toString());
        assertEquals(View.VISIBLE, favorites.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list(favorites).getVisibility());
        favourite(main, "Plants");
        // The drawer is opened again so the list is built after the favourite was saved.
        favorites = openDrawer(main, "Favorites");
        assertEquals(View.GONE, favorites.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals(List.of("# Plants", "Flowering Dogwood"), rows(list(favorites)));

        for (String type : new String[] {"Art & Architecture", "Wildlife", "Natural Features"}) {
            favourite(main, type);
        }
        // The trail in row 1 is favourited from its detail screen; it shows below as Ridge Path,
        // with trail_id 2.
        row(list(openDrawer(main, "Trails")), 1).performClick();
        row(list(follow(main, TrailDetailActivity.class)), 1).findViewById(R.id.favorite).performClick();
        RecyclerView list = list(openDrawer(main, "Favorites"));
        assertEquals(List.of("# Art & Architecture", "Bent Steel Arch", "# Natural Features", "Creek Falls", "# Plants",
                "Flowering Dogwood", "# Trails", "Ridge Path", "# Wildlife", "Eastern Box Turtle"), rows(list));
        // Counting from 0: 0 is Art & Architecture's header, 1 Bent Steel Arch, 2 the Natural
        // Features header, 3 Creek Falls, 4 the Plants header, 5 Flowering Dogwood, 6 the Trails
        // header, 7 Ridge Path, 8 the Wildlife header and 9 Eastern Box Turtle.
        row(list, 7).performClick();
        assertEquals(2L, follow(main, TrailDetailActivity.class).getIntent().getLongExtra("trail_id", -1));
        row(list, 9).performClick();
        assertEquals("Wildlife", follow(main, PointOfInterestDetailActivity.class).getTitle().toString());
        // Row 1, Bent Steel Arch, carries an add button that opens AddToTourActivity with poi_id
        // 101.
        row(list, 1).findViewById(R.id.add).performClick();
        assertEquals(101L, follow(main, AddToTourActivity.class).getIntent().getLongExtra("poi_id", -1));
    }
}
