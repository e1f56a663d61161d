/*
 * Exercises taking, captioning, saving and sharing a photo under Robolectric with native graphics.
 * takePicture drives the start of each test. It registers an activity for the image-capture
 * intent, taps the screen's camera item and builds the CaptionPhotoActivity that starts. It then
 * writes a small JPEG to the content URI that activity asked the camera to fill and returns
 * RESULT_OK so the preview loads. The first test checks Save's required-field alert, then a Submit
 * that fails while the server is stopped, then Save storing a photo marked as mine. The second
 * test reaches the camera from the trail and point detail screens, and checks that Submit, after
 * the terms dialog, uploads the same bytes that are stored locally.
 */
package org.telbevan.cboutdoor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.*;
import static org.telbevan.cboutdoor.PhotosDriver.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.ServerRule;

import outdoor.Photo;

/** Native graphics: MediaStore's insertImage decodes the picture file, which legacy graphics can't on SDK 35. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionPhotoActivityTest {
    /**
     * The server Submit uploads to and serverPhoto reads back; the first test stops it partway
     * through.
     */
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void cameraOnPhotosTakesAPictureThatSaveStoresAsMineOnceCaptionAndNameAreGiven() throws Exception {
        MainActivity main = start();
        openPhotos(main);
        CaptionPhotoActivity caption = takePicture(main);

        // Each pair leaves one field empty: first the name, then the caption. Both must raise the
        // alert and store nothing.
        for (String[] given : new String[][] {{"My pond", ""}, {"", "Me"}}) {
            fill(caption, given[0], given[1]);
            caption.findViewById(R.id.save).performClick();
            assertEquals("Required Fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            // No stored photo has isMine set, so the rejected Save stored no photo of mine.
            assertTrue(dao().getPhotoDao().loadAll().stream().allMatch(p -> p.getIsMine() == null));
            // Clears the recorded dialogs so the next round's getLatestAlertDialog cannot return
            // this one, then runs pending main-looper work.
            ShadowAlertDialog.reset();
            ShadowLooper.idleMainLooper();
        }
        fill(caption, "My pond", "Me");
        // Submitted while the server is down, the share fails and the screen stays; Save then keeps one photo.
        server.server.stop();
        caption.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure is reported by a toast, so the test polls until it reads Failed instead of
        // checking once.
        waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(caption.isFinishing());
        caption.findViewById(R.id.save).performClick();
        // Save succeeds now that both fields are filled, so the screen finishes.
        assertTrue(caption.isFinishing());
        Photo mine = storedPhoto("My pond");
        assertTrue(mine.getIsMine());
        assertEquals("Me", mine.getWho());
        // The stored image file holds the captured picture and is not empty.
        assertTrue(new File(mine.getImageFilePath()).length() > 0);
        // The server's feed has no photo with this caption, because the share failed.
        assertNull(serverPhoto(server.server, "My pond"));
    }

    @Test
    public void cameraOnTrailAndPointDetailsTakesAPictureThatSubmitSharesAfterTheTerms() throws Exception {
        MainActivity main = start();
        // The camera is opened from the trail detail too; the caption screen it returns is not
        // used further.
        TrailDetailActivity trail = Robolectric.buildActivity(TrailDetailActivity.class,
                TrailDetailActivity.getIntent(main, dao().getTrailDao().loadAll().get(0))).setup().get();
        takePicture(trail);
        PointOfInterestDetailActivity point = Robolectric.buildActivity(PointOfInterestDetailActivity.class,
                PointOfInterestDetailActivity.getIntent(main, dao().getPlantDao().loadAll().get(0))).setup().get();
        // This caption screen, reached from the point detail, is the one that gets submitted.
        CaptionPhotoActivity caption = takePicture(point);

        fill(caption, "My pond", "Me");
        caption.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        // Submit first shows the terms; the upload follows acceptance.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Terms and Conditions", shadowOf(terms).getTitle());
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the caption screen finishes, and only then reads the toast.
        waitFor(caption::isFinishing);

        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        Photo mine = storedPhoto("My pond");
        assertTrue(mine.getIsShared());
        // image_url is a path relative to the server's base URL.
        String url = serverPhoto(server.server, "My pond").getString("image_url");
        // Byte-for-byte equality shows the server holds the same file that was stored locally.
        assertArrayEquals(Files.readAllBytes(new File(mine.getImageFilePath()).toPath()),
                new URL(server.server.baseUrl() + url).openStream().readAllBytes());
    }

    /**
     * Taps the screen's camera item, and answers the camera app's request as a camera app does:
     * a JPEG written through the content URI that EXTRA_OUTPUT gives, then RESULT_OK. Gives the
     * caption screen with its preview shown.
     */
    private static CaptionPhotoActivity takePicture(Activity screen) throws Exception {
        // Gives ACTION_IMAGE_CAPTURE an activity to resolve to in the shadow package manager; the
        // package and class names only have to be consistent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.camera, 0);
        // The camera item starts CaptionPhotoActivity, and that screen, not the toolbar, makes the
        // capture request checked below.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptionPhotoActivity.class.getName(), intent.getComponent().getClassName());
        CaptionPhotoActivity caption = Robolectric.buildActivity(CaptionPhotoActivity.class, intent).setup().get();

        IntentForResult request = shadowOf(caption).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // EXTRA_OUTPUT carries a content URI, so the JPEG is written through the content resolver,
        // not a file path.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream stream = caption.getContentResolver().openOutputStream(output)) {
            // A black 64 by 48 picture encoded with the JDK's ImageIO, because the test runs on
            // the JVM.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", stream);
        }
        // Delivers RESULT_OK with an empty data intent, as a camera does when the picture is
        // already at the output URI.
        shadowOf(caption).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        ImageView preview = caption.findViewById(R.id.image_view);
        // Polls until the preview shows a drawable.
        waitFor(() -> preview.getDrawable() != null);
        return caption;
    }

    /**
     * Sets the caption and who fields; an empty string leaves that field blank for the
     * required-field check.
     */
    private static void fill(CaptionPhotoActivity caption, String text, String who) {
        ((EditText) caption.findViewById(R.id.caption)).setText(text);
        ((EditText) caption.findViewById(R.id.who)).setText(who);
    }
}
