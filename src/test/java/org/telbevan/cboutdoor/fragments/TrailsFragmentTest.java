/*
 * Robolectric tests that start the app, tap through the trails list, a trail's detail screen and
 * the About and guidelines pages, and check titles, row texts, view visibility and the intents
 * each tap starts. Each test begins with AppSteps.start and passes the expected activity class to
 * follow after every tap that opens a new screen. The detail-screen checks depend on fixed row
 * positions in the detail list, so any change to that list's row order shifts them.
 */
package org.telbevan.cboutdoor.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.share.model.SharePhotoContent;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.telbevan.cboutdoor.*;
import org.telbevan.cboutdoor.activities.*;

import outdoor.Trail;

@RunWith(RobolectricTestRunner.class)
public class TrailsFragmentTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void trailsListFromTheDrawerAndFromHome() throws Exception {
        MainActivity main = AppSteps.start();
        RecyclerView home = list(main);
        // The home row is found by the index of its "Trails" label rather than a fixed position,
        // so reordering the home icons does not break the test.
        row(home, texts(home, R.id.icon_label).indexOf("Trails")).performClick();
        TrailsActivity fromHome = follow(main, TrailsActivity.class);
        assertEquals("Trails", fromHome.getTitle().toString());
        // List rows show names in capitals, while row 1 of the detail screen shows the same trail
        // as "Creek Loop".
        assertEquals(List.of("CREEK LOOP", "RIDGE PATH"), texts(list(fromHome), R.id.name));

        // Trail 2's length and open months are cleared and written back before the drawer list is
        // built, so that list shows the no-length case.
        Trail ridge = dao().getTrailDao().load(2L);
        ridge.setLengthDescription(null);
        ridge.setMonthsOpen(null);
        dao().update(ridge);
        RecyclerView trails = list(openDrawer(main, "Trails"));
        assertEquals("Trails", main.getTitle().toString());
        // With no length, the subtitle still starts with the " • " separator, which leaves the
        // leading space before "MODERATE".
        assertEquals(List.of("1.2 MILES • EASY", " • MODERATE"), texts(trails, R.id.trail_subtitle));
        row(trails, 1).performClick();
        TrailDetailActivity detail = follow(main, TrailDetailActivity.class);
        assertEquals(2L, detail.getIntent().getLongExtra("trail_id", -1));
        // Row 2 hides the distance part when the length is null but keeps the exertion part
        // visible.
        assertEquals(View.GONE, row(list(detail), 2).findViewById(R.id.distance_wrapper).getVisibility());
        assertEquals(View.VISIBLE, row(list(detail), 2).findViewById(R.id.exertion_wrapper).getVisibility());
    }

    @Test
    @Config(shadows = FacebookDialogRecorder.class)
    public void trailDetailShowsItsInfoAndPointsByTypeAndOpensShareAndMap() throws Exception {
        MainActivity main = AppSteps.start();
        row(list(openDrawer(main, "Trails")), 0).performClick();
        TrailDetailActivity detail = follow(main, TrailDetailActivity.class);
        RecyclerView list = list(detail);
        // Row positions: 0 is the image pager, 1 the header with name and share buttons, 2
        // distance, 3 "View on Map", 4 to 6 the category rows, 7 a point row and 8 the guidelines
        // row.
        assertEquals(2, ((ViewPager) row(list, 0).findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("Creek Loop", text(row(list, 1), R.id.name));
        assertEquals("1.2 MILES", text(row(list, 2), R.id.distance));
        assertEquals(List.of("View on Map", "Plants", "Art & Architecture", "Natural Features"), texts(list, R.id.text_view).subList(3, 7));
        assertEquals("Along the creek", text(row(list, 7), R.id.title));
        assertEquals("Trail Guidelines", text(row(list, 8), R.id.text_view));

        // Tapping "Art & Architecture" at row 5 expands it, so its point appears at row 6 and
        // pushes "Natural Features" down. Tapping row 5 again collapses it and restores row 6.
        row(list, 5).performClick();
        assertEquals("Bent Steel Arch", text(row(list, 6), R.id.name));
        row(list, 6).performClick();
        // peekNextStartedActivity leaves the intent queued, so follow on the next line can still
        // take it.
        assertEquals(101L, shadowOf(detail).peekNextStartedActivity().getLongExtra("poi_id", -1));
        follow(detail, PointOfInterestDetailActivity.class);
        row(list, 5).performClick();
        assertEquals("Natural Features", text(row(list, 6), R.id.text_view));

        row(list, 3).performClick();
        // getNextStartedActivity removes this intent from the queue, so the share intent read
        // below is the next one.
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Trail", map.getStringExtra("map_type"));
        assertEquals(1L, map.getLongExtra("entity_id", -1));

        row(list, 1).findViewById(R.id.share_button).performClick();
        settle(3000);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Enjoying the beautiful trails"));
        // EXTRA_STREAM shows that the share attaches a stream as well as the text.
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
        row(list, 1).findViewById(R.id.facebook).performClick();
        settle(3000);
        // The recorded content must be a SharePhotoContent whose first photo has a bitmap, which
        // shows that the Facebook button shares an image.
        assertNotNull(((SharePhotoContent) FacebookDialogRecorder.shown).getPhotos().get(0).getBitmap());
    }

    @Test
    public void aboutShowsTheServersHtmlAndGuidelinesJumpToTheirPart() throws Exception {
        MainActivity main = AppSteps.start();
        WebView about = openDrawer(main, "About").getView().findViewById(R.id.web_view);
        assertEquals("About", main.getTitle().toString());
        ShadowWebView shadowAbout = shadowOf(about);
        // The About HTML is loaded through loadDataWithBaseURL, not from a URL.
        assertTrue(shadowAbout.getLastLoadDataWithBaseURL().data.contains("<h1>About the grounds</h1>"));
        shadowAbout.getWebViewClient().onPageFinished(about, "about:blank");
        // String.valueOf turns a null last URL into "null", so the check holds when nothing was
        // loaded after the page finished and About jumps to no anchor.
        assertFalse(String.valueOf(shadowAbout.getLastLoadedUrl()).startsWith("javascript:"));

        row(list(openDrawer(main, "Trails")), 0).performClick();
        TrailDetailActivity trail = follow(main, TrailDetailActivity.class);
        // Row 8 is the "Trail Guidelines" row.
        row(list(trail), 8).performClick();
        WebView web = follow(trail, TrailGuidelinesActivity.class).findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("id=\"t_guidelines\""));
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        // Once the guidelines page finishes, JavaScript is on and a javascript: URL sets the hash
        // to the t_guidelines id found in the HTML, which scrolls to that section.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("javascript:(function(){window.location.hash='#t_guidelines'})()", shadowOf(web).getLastLoadedUrl());
    }
}
