/*
 * Robolectric tests cover the point-of-interest screens reached from the drawer and from home.
 * These are each type's grid, search, the by-trail and bloom-calendar views, a recycled grid
 * cell's image, and add to tour. The small helpers type a search, read the toolbar menu after
 * idling, and tap a path-menu button. The tests use them together with the shared `AppSteps` steps
 * (`openDrawer`, `follow`, `list`, `texts`). Expected names and ids come from the `ServerRule`
 * seed data.
 */
package org.telbevan.cboutdoor.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.*;
import org.telbevan.cboutdoor.activities.*;
import org.telbevan.cboutdoor.adapters.PointsOfInterestGridAdapter;
import org.telbevan.cboutdoor.adapters.view_holders.PointOfInterestGridItemViewHolder;

import outdoor.Art;

@RunWith(RobolectricTestRunner.class)
public class PointsOfInterestFragmentTest {
    /**
     * Serves the seed data for the points, trails and images the tests expect.
     */
    @Rule public ServerRule server = new ServerRule();

    /** Types the term in the search box and presses the keyboard's search key. */
    private static List<String> search(Fragment fragment, String term) {
        // Returns the titles the list shows right after the search action, so each call sees the
        // filter for its own term.
        EditText searchView = fragment.getView().findViewById(R.id.search_view);
        searchView.setText(term);
        searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return texts(list(fragment), R.id.title);
    }

    private static Menu menu(MainActivity main) {
        // Idles first, so menu changes queued on the main thread are applied before items are
        // read.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    /** Taps the path menu's button at this index (0 grid, 1 by trail, 2 bloom calendar). */
    private static void pathMenu(Fragment fragment, int button) {
        ((ViewGroup) fragment.getView().findViewById(R.id.path_menu)).getChildAt(button).performClick();
    }

    @Test
    public void eachTypeShowsItsGridFromTheDrawerOrHomeAndOpensADetail() throws Exception {
        MainActivity main = AppSteps.start();
        // Each row holds a drawer entry, then the two titles its grid must show in order.
        String[][] types = {{"Plants", "Flowering Dogwood", "Oakleaf Hydrangea"}, {"Art & Architecture", "Bent Steel Arch", "Ridge Pavilion"},
                {"Wildlife", "Eastern Box Turtle", "Great Blue Heron"}, {"Natural Features", "Creek Falls", "Granite Outcrop"}};
        for (String[] type : types) {
            Fragment fragment = openDrawer(main, type[0]);
            assertEquals(type[0], main.getTitle().toString());
            assertEquals(List.of(type[1], type[2]), texts(list(fragment), R.id.title));
        }
        // After the loop the Natural Features grid is open, so row 1 is Granite Outcrop. Its
        // detail is titled with the type name.
        row(list(main), 1).performClick();
        assertEquals("Natural Features", follow(main, PointOfInterestDetailActivity.class).getTitle().toString());

        RecyclerView home = list(openDrawer(main, "Home"));
        // Finds the Plants tile by its label, so the check does not depend on the tile order.
        row(home, texts(home, R.id.icon_label).indexOf("Plants")).performClick();
        PointsOfInterestActivity fromHome = follow(main, PointsOfInterestActivity.class);
        assertEquals("Plants", fromHome.getTitle().toString());
        assertEquals(List.of("Flowering Dogwood", "Oakleaf Hydrangea"), texts(list(fromHome), R.id.title));
    }

    @Test
    public void searchFiltersByEveryWordOfTheNameAndCancelShowsAll() throws Exception {
        MainActivity main = AppSteps.start();
        Fragment plants = openDrawer(main, "Plants");
        View searchView = plants.getView().findViewById(R.id.search_view);
        // Cancel stays hidden until the search action opens the search box.
        assertFalse(menu(main).findItem(R.id.cancel).isVisible());
        menu(main).performIdentifierAction(R.id.search, 0);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        assertTrue(menu(main).findItem(R.id.cancel).isVisible());

        // Matching ignores case and needs every word: "hydrangea OAK" finds Oakleaf Hydrangea, and
        // "oak dogwood" finds nothing since no name has both. An empty or blank term shows both
        // plants.
        assertEquals(List.of("Flowering Dogwood"), search(plants, "dog"));
        assertEquals(List.of("Oakleaf Hydrangea"), search(plants, "hydrangea OAK"));
        assertEquals(List.of(), search(plants, "oak dogwood"));
        assertEquals(2, search(plants, "").size());
        assertEquals(2, search(plants, " ").size());

        search(plants, "dog");
        // Cancel hides the box and restores the full list, even though "dog" was still applied.
        menu(main).performIdentifierAction(R.id.cancel, 0);
        assertEquals(View.GONE, searchView.getVisibility());
        assertEquals(2, list(plants).getAdapter().getItemCount());
        assertTrue(menu(main).findItem(R.id.search).isVisible());
    }

    @Test
    public void byTrailCountsEachTrailsPointsAndOpensThem() throws Exception {
        MainActivity main = AppSteps.start();
        Fragment wildlife = openDrawer(main, "Wildlife");
        // The grid button at index 0 must have an icon set.
        assertNotNull(((ImageView) ((ViewGroup) wildlife.getView().findViewById(R.id.path_menu)).getChildAt(0)).getDrawable());
        pathMenu(wildlife, 1);
        assertEquals("Wildlife by Trail", main.getTitle().toString());
        // The list shows trail names in capitals, while the trail screen's subtitle below keeps
        // mixed case.
        assertEquals(List.of("CREEK LOOP", "RIDGE PATH"), texts(list(wildlife), R.id.name));
        assertEquals(List.of("1 Wildlife", "1 Wildlife"), texts(list(wildlife), R.id.poi_type_count));

        row(list(wildlife), 0).performClick();
        PointsOfInterestByTrailActivity trail = follow(main, PointsOfInterestByTrailActivity.class);
        assertEquals("Creek Loop", text(trail.getWindow().getDecorView(), R.id.subtitle));
        assertEquals(List.of("Great Blue Heron"), texts(list(trail), R.id.title));
        shadowOf(trail).clickMenuItem(R.id.view_on_map);
        Intent map = shadowOf(trail).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets entity id 1 and the point type "Animal" for the Wildlife trail.
        assertEquals(1L, map.getLongExtra("entity_id", -1));
        assertEquals("Animal", map.getStringExtra("poi_type"));
    }

    @Test
    public void bloomCalendarListsTheMonthsAndOpensAMonthsPlants() throws Exception {
        MainActivity main = AppSteps.start();
        Fragment plants = openDrawer(main, "Plants");
        pathMenu(plants, 2);
        assertEquals("When to See It", main.getTitle().toString());
        List<String> months = texts(list(plants), R.id.month);
        assertEquals(5, months.size());
        // The months are checked without order; only the count and membership matter.
        assertTrue(months.containsAll(List.of("March", "April", "May", "June", "July")));
        // May lists one plant, Oakleaf Hydrangea, as the month screen then confirms.
        assertEquals("1 Plant Types", text(row(list(plants), months.indexOf("May")), R.id.bloom_count));

        row(list(plants), months.indexOf("May")).performClick();
        BloomMonthDetailActivity month = follow(main, BloomMonthDetailActivity.class);
        assertEquals("May", month.getTitle().toString());
        assertEquals(List.of("Oakleaf Hydrangea"), texts(list(month), R.id.title));
    }

    /** A grid cell still loading a point's image, then bound to a point without one, stays empty. */
    @Test
    public void aCellReboundToAPointWithoutAnImageDropsTheImageStillLoading() throws Exception {
        MainActivity main = AppSteps.start();
        RecyclerView grid = list(openDrawer(main, "Art & Architecture"));
        // Point 101 is Bent Steel Arch, which has a thumbnail.
        Art arch = dao().getArtDao().load(101L);
        // A thumbnail address no earlier load used, so the image comes from the server, not Picasso's cache.
        arch.mainImage().setThumbnailURL(arch.mainImage().getThumbnailURL() + "?" + System.nanoTime());
        // A new point with no image, inserted so the adapter can bind it.
        Art stone = new Art();
        stone.setName("Standing Stone");
        dao().getArtDao().insert(stone);

        // Built directly, so both binds below land on the same view holder, as happens when a cell
        // is recycled.
        PointsOfInterestGridAdapter adapter = new PointsOfInterestGridAdapter(main, dao(), List.of(arch, stone), null);
        PointOfInterestGridItemViewHolder cell = adapter.onCreateViewHolder(grid, 0);
        // Lays the cell out at 300 by 300, as a list would before binding.
        cell.itemView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        cell.itemView.layout(0, 0, 300, 300);
        // Binds the arch and then, at once, the stone, while the arch's image may still be
        // loading.
        adapter.onBindViewHolder(cell, 0);
        adapter.onBindViewHolder(cell, 1);
        // Waits long enough for the arch's load to finish. The cell must still have no drawable.
        settle(2000);
        assertNull(cell.imageView.getDrawable());
    }

    @Test
    public void addToTourFromTheGridOpensAddToTourForThatPoint() throws Exception {
        MainActivity main = AppSteps.start();
        // Row 1 of the Art & Architecture grid is Ridge Pavilion, point 102.
        row(list(openDrawer(main, "Art & Architecture")), 1).findViewById(R.id.add).performClick();
        // `peekNextStartedActivity` leaves the intent in place, so `follow` can still start from
        // it.
        assertEquals(102L, shadowOf(main).peekNextStartedActivity().getLongExtra("poi_id", -1));
        assertEquals("Add to Tour", follow(main, AddToTourActivity.class).getTitle().toString());
    }
}
