/*
 * Reports one photo to the server as flagged, and on success marks it flagged in the local
 * database. The result goes to the listener, which is given true only when the server's reply has
 * success set to true. Network or JSON errors are logged and reported as false.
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
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import outdoor.DaoSession;
import outdoor.Photo;

public class ReportPhotoAsyncTask extends AsyncTask<Void, Void, Void> {
    public interface ReportPhotoListener {
        void onComplete(boolean success);
    }

    private Photo photo;
    private DaoSession daoSession;
    private String deviceId;
    private ReportPhotoListener reportPhotoListener;

    public ReportPhotoAsyncTask(Photo photo, DaoSession daoSession, ReportPhotoListener reportPhotoListener, Context context) {
        this.photo = photo;
        this.daoSession = daoSession;
        this.reportPhotoListener = reportPhotoListener;
        // The Android ID is read at construction and sent as submitter_device_id.
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();

        try {
            Response response = client.newCall(new Request.Builder()
                    .url(Constants.BASE_SERVER_STRING + "/api/photo/report")
                    .post(RequestBody.create(
                            MediaType.parse("application/x-www-form-urlencoded"),
                            "submitter_device_id=" + deviceId + "&photo_id=" + photo.getServerId()))
                    .build()).execute();

            JSONObject responseJSON = new JSONObject(response.body().string());

            // The local flag is set and saved only on a successful reply; a false reply leaves the
            // photo untouched.
            if (responseJSON.getBoolean("success")) {
                photo.setIsFlagged(true);
                daoSession.update(photo);
            }

            // doInBackground runs on AsyncTask's worker thread, so onComplete is called there
            // rather than on the main thread. The listener is called without a null check here, so
            // one must be given.
            reportPhotoListener.onComplete(responseJSON.getBoolean("success"));

        }  catch (IOException e) {
            e.printStackTrace();
            // Any failure reaches the listener as false, and the photo is not changed.
            reportPhotoListener.onComplete(false);
        } catch (JSONException e) {
            e.printStackTrace();
            reportPhotoListener.onComplete(false);
        }

        return null;
    }
}
