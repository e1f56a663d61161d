/*
 * Robolectric tests drive the photos screen against the `ServerRule` server. They cover opening it
 * from home, the three list orders, like and unlike, reporting, and sharing or unsharing an own
 * photo. Each test starts the main activity and taps views. It then checks three things: the
 * list's captions, the stored `Photo` rows read back through `storedPhoto`, and the server's copy
 * read through `serverPhoto`. Server round trips are awaited with `waitFor`. Dialogs and toasts
 * are read only after the main looper has been idled.
 */
package org.telbevan.cboutdoor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;
import static org.telbevan.cboutdoor.PhotosDriver.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.ServerRule;
import org.telbevan.cboutdoor.activities.MainActivity;
import org.telbevan.cboutdoor.activities.PhotosActivity;

import outdoor.Photo;

@RunWith(RobolectricTestRunner.class)
public class PhotosFragmentTest {
    /**
     * A fresh server for each test; tests read its feeds and may replace one before acting.
     */
    @Rule public ServerRule server = new ServerRule();

    /** Seed photos: Heron (Apr 2, 4 likes), Dogwoods (Apr 5, 10 likes), Arch (Apr 9, 1 like); only "My pond" is the user's own. */
    @Test
    public void homeOpensPhotosInTheThreeOrdersWithoutFlaggedOnes() {
        // Seeds the database before the screen opens. Heron is flagged so it must be left out, the
        // arch becomes someone else's so it shows no share button, and My pond is dated at the
        // epoch so it sorts last by date.
        MainActivity main = start();
        Photo heron = storedPhoto("Heron at dawn");
        heron.setIsFlagged(true);
        dao().update(heron);
        Photo arch = storedPhoto("The arch after rain");
        arch.setIsMine(false);
        dao().update(arch);
        insertMine("My pond", new Date(0));

        RecyclerView home = main.findViewById(R.id.recycler_view);
        // The Photos tile is found by its label among rows 1 to 4, so the check does not depend on
        // where the tile sits on the home grid.
        for (int i = 1; i <= 4; i++) {
            if (text(row(home, i), R.id.icon_label).equals("Photos")) {
                row(home, i).performClick();
            }
        }
        // Under Robolectric the tap only records the intent; the photos activity is then built and
        // set up from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), intent.getComponent().getClassName());
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        RecyclerView list = photos.findViewById(R.id.recycler_view);
        ViewGroup pathMenu = photos.findViewById(R.id.path_menu);

        // The default order is newest first: the arch (Apr 9), then Dogwoods (Apr 5), then My pond
        // (epoch). Heron is absent because it is flagged.
        assertEquals(Arrays.asList("The arch after rain", "Dogwoods in bloom", "My pond"), texts(list, R.id.caption));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.share_button).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.share_button).getVisibility());
        // Button 1 orders by likes: Dogwoods' 10 comes before the arch's 1, and My pond follows.
        pathMenu.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Dogwoods in bloom", "The arch after rain", "My pond"), texts(list, R.id.caption));
        // Button 2 keeps only the user's own photos, here just My pond.
        pathMenu.getChildAt(2).performClick();
        assertEquals(Arrays.asList("My pond"), texts(list, R.id.caption));
        // Button 0 goes back to the date order, with the arch again on top.
        pathMenu.getChildAt(0).performClick();
        assertEquals("The arch after rain", texts(list, R.id.caption).get(0));
    }

    @Test
    public void likeAndUnlikeFromTheListShowAtOnceAreStoredAndReachTheServer() throws Exception {
        RecyclerView list = openPhotos(start());
        // Liking the arch raises its count from 1 to 2. The row, the stored photo and the server
        // are each checked in turn.
        row(list, 0).findViewById(R.id.like_image).performClick();

        View arch = row(list, 0);
        assertEquals("2", text(arch, R.id.likes));
        assertEquals(R.drawable.icon_like_active, imageResource(arch, R.id.like_image));
        assertEquals(2, storedPhoto("The arch after rain").getTotalLikes());
        assertTrue(storedPhoto("The arch after rain").getIsLiked());
        waitFor(() -> serverPhoto(server.server, "The arch after rain").optInt("total_likes") == 2);

        // Lets main-thread work queued by the first like run before the second tap, which must
        // undo it.
        ShadowLooper.idleMainLooper();
        row(list, 0).findViewById(R.id.like_image).performClick();
        assertEquals("1", text(row(list, 0), R.id.likes));
        assertEquals(R.drawable.icon_like, imageResource(row(list, 0), R.id.like_image));
        waitFor(() -> serverPhoto(server.server, "The arch after rain").optInt("total_likes") == 1);
    }

    @Test
    public void reportAsksThenFlagsAndHidesThePhotoOrSaysToTryAgain() throws Exception {
        RecyclerView list = openPhotos(start());
        // the server no longer has the arch, so reporting it fails
        server.server.setFeed("photos", server.server.feed("photos").replaceAll("\\{\"pk\":3,[^}]*\\},?", "").replace(",]", "]"));
        // A failed report keeps all three rows and leaves the local photo unflagged.
        report(list, 0);
        waitFor(() -> "Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(storedPhoto("The arch after rain").getIsFlaggedOrDefault());

        // Position 1 is Dogwoods, between the arch (Apr 9) and Heron (Apr 2). After the report it
        // leaves the list and is flagged both locally and on the server.
        report(list, 1);
        waitFor(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("The arch after rain", "Heron at dawn"), texts(list, R.id.caption));
        assertTrue(storedPhoto("Dogwoods in bloom").getIsFlagged());
        assertTrue(serverPhoto(server.server, "Dogwoods in bloom").getBoolean("flagged"));
    }

    /**
     * Taps the flag, idles so the confirmation dialog is shown, checks its title, confirms, and
     * idles again so the work queued by the confirm runs.
     */
    private static void report(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.flag_image).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report Photo?", shadowOf(confirmation).getTitle());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ownPhotoIsSharedAfterTheTermsWithItsImageAndUnsharedAtOnce() throws Exception {
        MainActivity main = start();
        // Dated now, so My pond is the newest photo and sits at row 0.
        Photo mine = insertMine("My pond", new Date());
        RecyclerView list = openPhotos(main);

        row(list, 0).findViewById(R.id.share_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Terms and Conditions", shadowOf(terms).getTitle());
        // Accepting the terms starts the upload. The wait below ends on the "Success" toast.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));

        String url = serverPhoto(server.server, "My pond").getString("image_url");
        // The bytes served at the photo's `image_url` must equal the local image file.
        assertArrayEquals(Files.readAllBytes(Paths.get(mine.getImageFilePath())), new URL(server.server.baseUrl() + url).openStream().readAllBytes());
        assertTrue(storedPhoto("My pond").getIsShared());
        assertEquals(R.drawable.icon_delete, imageResource(row(list, 0), R.id.share_button));

        // Clears the earlier "Success" toast, so the next wait can only pass on the unshare's own
        // toast.
        ShadowToast.reset();
        // Unsharing needs no dialog: one tap removes the server copy and restores the share icon.
        row(list, 0).findViewById(R.id.share_button).performClick();
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(serverPhoto(server.server, "My pond"));
        assertFalse(storedPhoto("My pond").getIsShared());
        assertEquals(R.drawable.icon_share, imageResource(row(list, 0), R.id.share_button));
    }
}
