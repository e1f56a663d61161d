/*
 * Covers the point-of-interest detail screen reached from the drawer's grids: the image pager,
 * name and detail rows, the favourite toggle, the expandable media group with audio and video, the
 * layout without map points, and sharing. open() starts the app at most once per test, keeps
 * MainActivity in main, taps a grid cell and returns the list of the detail screen that cell
 * opened. Rows are positional: 0 is the image pager, 1 the name and detail, then View on Map when
 * map points exist, then the Media group and the text items. Feed edits come before the first open
 * call, which is what starts the app.
 */
package org.telbevan.cboutdoor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.share.model.SharePhotoContent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.*;

import outdoor.DaoSession;
import outdoor.Plant;

@RunWith(RobolectricTestRunner.class)
public class PointOfInterestDetailActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Set by the first open call and reused, so later calls open another drawer entry in the same
     * running app.
     */
    private MainActivity main;

    /** Opens the drawer entry and taps the grid cell at this position (starting the app first). */
    private RecyclerView open(String type, int position) throws Exception {
        // JUnit builds a new instance for each test method, so main is null at the start of every
        // test and start() runs once per test.
        main = main != null ? main : AppSteps.start();
        row(list(openDrawer(main, type)), position).performClick();
        // Returns the detail screen's list, not the grid.
        return list(follow(main, PointOfInterestDetailActivity.class));
    }

    @Test
    public void showsImagesInDisplayOrderNameArtistAndDetailAndKeepsTheFavourite() throws Exception {
        // The arch's first image in the feed comes last in display order.
        server.server.setFeed("points_of_interest", server.server.feed("points_of_interest").replace("art1.png\",\"display_order\":1", "art1.png\",\"display_order\":3"));
        RecyclerView list = open("Art & Architecture", 0);
        ViewPager pager = row(list, 0).findViewById(R.id.view_pager);
        // Two images give two pager pages and two indicator dots.
        assertEquals(2, pager.getAdapter().getCount());
        // Display order, not feed order, puts art1b first after the edit moved art1 to order 3.
        assertEquals("/media/art1b.png", ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getArguments().getString("image_url"));
        assertEquals(2, ((ViewGroup) row(list, 0).findViewById(R.id.indicator)).getChildCount());
        assertEquals("Bent Steel Arch", text(row(list, 1), R.id.name));
        assertEquals("DANA REYES", text(row(list, 1), R.id.artist_name));
        assertEquals("2019\nWeathering steel\n14 x 20 x 3 ft\n(c) Dana Reyes\nGift of the artist", text(row(list, 1), R.id.detail));

        // The detail activity is the list's context and gives access to its DaoSession.
        DaoSession db = ((PointOfInterestDetailActivity) list.getContext()).getOutdoorApplication().getDaoSession();
        // Two taps: the first sets the favourite and the second clears it, each checked in the
        // database and on the icon.
        for (boolean favourite : new boolean[] {true, false}) {
            row(list, 1).findViewById(R.id.favorite).performClick();
            // Runs the work the click posted before reading back.
            ShadowLooper.idleMainLooper();
            // Clears the session's identity cache so load reads the row from the database, not the
            // in-memory entity the screen changed.
            db.clear();
            // 101 is the arch's id.
            assertEquals(favourite, db.getArtDao().load(101L).getIsFavorite());
            assertEquals(favourite ? R.drawable.icon_action_favorite_active : R.drawable.icon_action_favorite,
                    shadowOf(((ImageView) row(list, 1).findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId());
        }

        // A plant stored without bloom months lists none.
        Plant dogwood = db.getPlantDao().load(201L);
        // Null bloom months must still render, leaving the label with nothing after it.
        dogwood.setBloomMonths(null);
        db.update(dogwood);
        // Reuses main and opens the Plants grid's first cell, which the test treats as the dogwood
        // just updated.
        assertTrue(text(row(open("Plants", 0), 1), R.id.detail).endsWith("Bloom Months: "));
    }

    @Test
    public void mediaGroupOpensAndClosesItsAudioPlaysTheServersFileAndItsVideoOpensYoutube() throws Exception {
        RecyclerView list = open("Art & Architecture", 0);
        // The row count with Media closed, compared after expanding and collapsing.
        int rows = list.getAdapter().getItemCount();
        // With map points present, row 2 is View on Map, so Media is row 3.
        assertEquals("Media", text(row(list, 3), R.id.text_view));
        row(list, 3).performClick();
        // Expanding adds one row, the arch's audio item.
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        assertEquals("The artist on the arch", text(row(list, 4), R.id.title));

        row(list, 4).performClick();
        // Tapping the audio item opens AudioActivity.
        AudioActivity audio = follow((PointOfInterestDetailActivity) list.getContext(), AudioActivity.class);
        assertEquals("The artist on the arch", audio.getTitle().toString());
        VideoView video = audio.findViewById(R.id.video_view);
        // The audio URL is the server base followed by the file's media path.
        assertEquals(Constants.BASE_SERVER_STRING + "/media/audio1.wav", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // Lets 2000 ms of work run before checking that the artwork image loaded.
        settle(2000);
        assertNotNull(((ImageView) audio.findViewById(R.id.image_view)).getDrawable());

        // Tapping Media again collapses the group back to the original count.
        row(list, 3).performClick();
        assertEquals(rows, list.getAdapter().getItemCount());

        // A second open in the same test reuses main.
        RecyclerView falls = open("Natural Features", 0);
        // Expands the falls' media group, then opens its video item at row 4.
        row(falls, 3).performClick();
        row(falls, 4).performClick();
        YoutubeActivity youtube = follow((PointOfInterestDetailActivity) falls.getContext(), YoutubeActivity.class);
        assertEquals("The falls in spring", youtube.getTitle().toString());
        WebView web = youtube.findViewById(R.id.web_view);
        // The video item loads its embed URL into the WebView.
        assertEquals("https://www.youtube.com/embed/aB3dE5fG7hI", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutMapPointsTheMediaGroupFollowsTheTitleAndTheTextFollowsItsOpenItems() throws Exception {
        // An empty map_points feed drops the View on Map row, so Media moves to row 2 and the list
        // has four rows.
        server.server.setFeed("map_points", "[]");
        RecyclerView list = open("Art & Architecture", 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Media", text(row(list, 2), R.id.text_view));
        assertEquals("About the work", text(row(list, 3), R.id.title));
        // Expanding inserts the media item at row 3 and pushes the text item to row 4.
        row(list, 2).performClick();
        assertEquals("The artist on the arch", text(row(list, 3), R.id.title));
        assertEquals("About the work", text(row(list, 4), R.id.title));
        assertEquals("A weathering-steel arch that frames the creek.", text(row(list, 4), R.id.description));
    }

    @Test
    @Config(shadows = FacebookDialogRecorder.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesTheImageWithTheMessageOnFacebookAndOpensTheMap() throws Exception {
        RecyclerView list = open("Art & Architecture", 0);
        PointOfInterestDetailActivity detail = (PointOfInterestDetailActivity) list.getContext();
        row(list, 1).findViewById(R.id.share_button).performClick();
        System.gc(); // Picasso holds the download's target only weakly
        // Gives the image download 3000 ms before the started share intent is read.
        settle(3000);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Checking out art at"));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through a content URI, which must decode back into a bitmap.
        assertEquals("content", image.getScheme());
        assertNotNull(BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(image)));

        row(list, 1).findViewById(R.id.facebook).performClick();
        settle(3000);
        // FacebookDialogRecorder.shown holds the share content; its first photo must carry the
        // downloaded bitmap.
        assertNotNull(((SharePhotoContent) FacebookDialogRecorder.shown).getPhotos().get(0).getBitmap());
        // No Facebook app is installed here, so the SDK's dialog host opens to say that photos need it.
        assertEquals("com.facebook.FacebookActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        assertEquals("View on Map", text(row(list, 2), R.id.text_view));
        // Row 2 is View on Map because this feed has map points.
        row(list, 2).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent names the point by type, id and entity class; 101 is the arch.
        assertEquals("PointOfInterest", map.getStringExtra("map_type"));
        assertEquals(101L, map.getLongExtra("entity_id", -1));
        assertEquals("outdoor.Art", map.getStringExtra("entity_class"));
    }
}
