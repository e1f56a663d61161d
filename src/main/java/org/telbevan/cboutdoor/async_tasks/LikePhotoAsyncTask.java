/*
 * Posts a like or unlike for one photo to the server on a background thread, sending the device's
 * Android ID with the photo's server id. The response body is closed without being read, and no
 * local state changes.
 */
package org.telbevan.cboutdoor.async_tasks;

import org.telbevan.cboutdoor.Constants;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import outdoor.Photo;

public class LikePhotoAsyncTask extends AsyncTask<Void, Void, Void> {
    private Photo photo;
    private boolean isLiked;
    private String deviceId;

    public LikePhotoAsyncTask(Photo photo, boolean isLiked, Context context) {
        this.photo = photo;
        this.isLiked = isLiked;
        // The Android ID is read once here, while a Context is at hand, and reused in the request
        // body.
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();

        try {
            // isLiked picks the endpoint: true posts to like, false to unlike. Both take the same
            // form body.
            String endpoint = isLiked ? "/api/photo/like" : "/api/photo/unlike";
            // execute() blocks this worker thread until the reply arrives. Closing the body
            // releases the connection, since its content is not used.
            client.newCall(new Request.Builder()
                    .url(Constants.BASE_SERVER_STRING + endpoint)
                    .post(RequestBody.create(
                            MediaType.parse("application/x-www-form-urlencoded"),
                            "submitter_device_id=" + deviceId + "&photo_id=" + photo.getServerId()))
                    .build()).execute().body().close();
        }  catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
