package org.telbevan.cboutdoor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telbevan.cboutdoor.activities.MainActivity;

import outdoor.DaoSession;
import outdoor.Photo;
import outdoor.PhotoDao;
import server.OutdoorServer;

/** What the photo tests do as a user would: start the app, open Photos, read rows, wait. */
public final class PhotosDriver {
    private PhotosDriver() {
    }

    /** Runs the main looper, its clock going on (Picasso hands on results after a delay), until done. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the app on a device that has an ANDROID_ID, and waits until the import has ended. */
    public static MainActivity startApp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);
        // the server's two menu items follow the eleven fixed entries once the import has ended
        waitFor(() -> drawer.getAdapter().getItemCount() > 11);
        return activity;
    }

    /** Taps the drawer's Photos entry and gives the photo list. */
    public static RecyclerView openPhotos(MainActivity activity) {
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);
        drawer.findViewHolderForAdapterPosition(9).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.recycler_view);
    }

    /** The row at position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static List<String> captions(RecyclerView list) {
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            captions.add(text(row(list, i), R.id.caption));
        }
        return captions;
    }

    /** The drawable resource that an image view shows. */
    public static int imageResource(View parent, int id) {
        Drawable drawable = ((ImageView) parent.findViewById(id)).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    public static DaoSession dao() {
        return ((CBOutdoorApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Stores a photo of mine, as Save does, with an image file (a copy of a seed image). */
    public static Photo insertMine(String caption, Date creationDate) {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), caption + ".jpg");
            Files.copy(Paths.get("stubs/server/data/media/photo1.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Photo photo = new Photo(null, null, caption, "Me", 0, null, null, creationDate, null, null, true, null, null, null, file.getPath());
            dao().insert(photo);
            return photo;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Photo storedPhoto(String caption) {
        return dao().getPhotoDao().queryBuilder().where(PhotoDao.Properties.Caption.eq(caption)).unique();
    }

    /** The photo with this caption in the server's feed, or null. */
    public static JSONObject serverPhoto(OutdoorServer server, String caption) {
        try {
            JSONArray photos = new JSONObject(server.feed("photos")).getJSONArray("photos");
            for (int i = 0; i < photos.length(); i++) {
                if (photos.getJSONObject(i).getString("caption").equals(caption)) {
                    return photos.getJSONObject(i);
                }
            }
            return null;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
