/*
 * Downloads an image from a URL with Picasso, saves it as a JPEG in the device's public Pictures
 * directory and hands the saved file to a caller's listener. downloadImage creates a one-off
 * Target, parks it in a static set while the load runs, and starts the load. onBitmapLoaded writes
 * the file and calls the listener, while onBitmapFailed only drops the target from the set.
 */
package org.telbevan.cboutdoor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class ImageDownloader {
    // Picasso keeps a target only weakly, so each one is held here until its load ends.
    private static final Set<Target> pendingTargets = new HashSet<>();

    /**
     * Receives the saved file and whether the JPEG was written without error.
     */
    public interface ImageDownloaderListener{
        void fileDownloaded(boolean success, File file);
    }

    public static File downloadImage(Context context, String url, final ImageDownloaderListener listener){

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Dropped first, so the target is released whichever way the write below goes.
                pendingTargets.remove(this);
                FileOutputStream outputStream = null;
                boolean success = false;

                // The name is fixed, so each download overwrites the file saved by the one before.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share_file");

                try {
                    outputStream = new FileOutputStream(file);
                    // A false return from compress leaves success false even though the stream
                    // opened.
                    success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Also reached when the file could not be opened, with success still false.
                listener.fileDownloaded(success, file);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                pendingTargets.remove(this);
                Log.d("", "");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        pendingTargets.add(target);
        Picasso.with(context).load(url).into(target);

        return null;
    }

}
