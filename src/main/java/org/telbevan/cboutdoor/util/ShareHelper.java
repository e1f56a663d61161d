/*
 * Shares a trail or point of interest together with its main image, either as an ACTION_SEND
 * intent carrying a text message or through the Facebook share dialog. Each public overload logs
 * an analytics event, builds the image's absolute URL by prefixing the server base to its
 * full-size path, and passes it to a private helper. The helper has ImageDownloader save the image
 * to a file and acts only inside the listener once success is reported; a failed download shares
 * nothing.
 */
package org.telbevan.cboutdoor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

import org.telbevan.cboutdoor.Constants;

import outdoor.PointOfInterest;
import outdoor.Trail;

public class ShareHelper {

    public static void share(Context context, Trail trail) {
        Constants.AppFirebaseAnalytics.logEvent("TrailShared", null);

        ShareHelper.share(context, Constants.BASE_SERVER_STRING + trail.getMainImage().getFullSizeURL(), trail.getSocialMediaMessage());
    }

    public static void share(Context context, PointOfInterest poi) {
        Constants.AppFirebaseAnalytics.logEvent("POIShared", null);

        String url = Constants.BASE_SERVER_STRING + poi.mainImage().getFullSizeURL();
        ShareHelper.share(context, url, poi.getSocialMediaMessage());
    }

    private static void share(final Context context, String imageURL, final String text) {
        ImageDownloader.downloadImage(context, imageURL, new ImageDownloader.ImageDownloaderListener() {
            @Override
            public void fileDownloaded(boolean success, File file) {
                // Nothing happens when saving failed, and no error is shown to the user.
                if (success) {
                    // Create the share Intent
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    // The message travels as EXTRA_TEXT next to the image stream, so receivers
                    // that read both get the caption and the picture.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);

                    // The content URI points at the shared Pictures file written by ImageDownloader,
                    // and the target app is granted reading it.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Matches the JPEG format that ImageDownloader writes.
                    shareIntent.setType("image/jpeg");

                    // Started from the context passed in, once the file is on disk.
                    context.startActivity(shareIntent);
                }
            }
        });
    }

    public static void shareFacebook(final Activity activity, Trail trail) {
        Constants.AppFirebaseAnalytics.logEvent("TrailSharedFacebook", null);

        // No message is passed on this path; the Facebook share carries only the photo.
        ShareHelper.shareFacebook(activity, Constants.BASE_SERVER_STRING + trail.getMainImage().getFullSizeURL());
    }

    public static void shareFacebook(final Activity activity, PointOfInterest poi) {
        Constants.AppFirebaseAnalytics.logEvent("POISharedFacebook", null);

        String url = Constants.BASE_SERVER_STRING + poi.mainImage().getFullSizeURL();
        ShareHelper.shareFacebook(activity, url);
    }

    private static void shareFacebook(final Activity activity, String imageURL) {
        ImageDownloader.downloadImage(activity, imageURL, new ImageDownloader.ImageDownloaderListener() {
            @Override
            public void fileDownloaded(boolean success, File file) {
                if (success) {
                    // The saved JPEG is read back into a Bitmap, because the SharePhoto here is
                    // built from a bitmap rather than from the file.
                    Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());

                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(image)
                            .build();

                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();

                    // Shown over the activity that the public overloads received.
                    ShareDialog dialog = new ShareDialog(activity);
                    dialog.show(content);
                }
            }
        });
    }

}
