/*
 * Checks the photo detail screen for a locally stored photo and a server photo, then liking and
 * unliking the server photo. insertMine adds a photo of mine before the Photos list opens. The
 * test taps rows and builds each detail activity from the intent MainActivity started. A like must
 * update the count and icon on screen, the stored photo and, checked by polling, the server's
 * feed; an unlike reverses all three.
 */
package org.telbevan.cboutdoor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;
import static org.telbevan.cboutdoor.PhotosDriver.*;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void detailShowsTheLocalOrServerImageCaptionWhoAndLikesAndLikesAndUnlikes() throws Exception {
        MainActivity main = start();
        // Inserted before the list opens; the list then shows it at row 0, ahead of the server
        // photos.
        insertMine("My pond", new Date());
        RecyclerView list = openPhotos(main);

        row(list, 0).performClick();
        PhotoDetailActivity mine = Robolectric.buildActivity(PhotoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("My pond", text(mine.getWindow().getDecorView(), R.id.caption));
        ImageView mineImage = mine.findViewById(R.id.image_view);
        // The local image loads from its file; the test polls until it shows.
        waitFor(() -> mineImage.getDrawable() != null);

        row(list, 1).performClick();
        PhotoDetailActivity arch = Robolectric.buildActivity(PhotoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View view = arch.getWindow().getDecorView();
        assertEquals("The arch after rain", text(view, R.id.caption));
        assertEquals("BY KIM", text(view, R.id.who));
        // The server photo starts with one like, so liking gives 2 and unliking returns to 1.
        assertEquals("1", text(view, R.id.likes));
        ImageView archImage = arch.findViewById(R.id.image_view);
        waitFor(() -> archImage.getDrawable() != null);

        arch.findViewById(R.id.like_image).performClick();
        assertEquals("2", text(view, R.id.likes));
        assertEquals(R.drawable.icon_like_active, imageResource(view, R.id.like_image));
        assertTrue(storedPhoto("The arch after rain").getIsLiked());
        assertEquals(2, storedPhoto("The arch after rain").getTotalLikes());
        // The server's count is polled because it may lag behind the screen.
        waitFor(() -> serverPhoto(server.server, "The arch after rain").optInt("total_likes") == 2);

        // Drains the main-looper work left from the first like before the second tap.
        ShadowLooper.idleMainLooper();
        arch.findViewById(R.id.like_image).performClick();
        assertEquals("1", text(view, R.id.likes));
        assertEquals(R.drawable.icon_like, imageResource(view, R.id.like_image));
        assertFalse(storedPhoto("The arch after rain").getIsLiked());
        waitFor(() -> serverPhoto(server.server, "The arch after rain").optInt("total_likes") == 1);
    }
}
