package org.telbevan.cboutdoor;

import static org.robolectric.Shadows.shadowOf;
import static org.telbevan.cboutdoor.AppSteps.dao;
import static org.telbevan.cboutdoor.AppSteps.list;
import static org.telbevan.cboutdoor.AppSteps.openDrawer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.activities.MainActivity;

import outdoor.Photo;
import outdoor.PhotoDao;
import server.OutdoorServer;

/** The photo tests' own steps, beside AppSteps: open Photos, read an image, store and find photos. */
public final class PhotosDriver {
    private PhotosDriver() {
    }

    /** Taps the drawer's Photos entry and gives the photo list. */
    public static RecyclerView openPhotos(MainActivity activity) {
        return list(openDrawer(activity, "Photos"));
    }

    /** The drawable resource that an image view shows. */
    public static int imageResource(View parent, int id) {
        Drawable drawable = ((ImageView) parent.findViewById(id)).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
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
