/*
 * Asks the server to withdraw one shared photo, and on success clears its server id and shared
 * flag locally. The listener gets the reply's success value, or false after a network or JSON
 * error, and it is called without a null check.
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

public class UnsharePhotoAsyncTask extends AsyncTask<Void, Void, Void> {
    public interface SubmitSharedPhotoListener {
        void onComplete(boolean success);
    }

    private Photo photo;
    private DaoSession daoSession;
    private SubmitSharedPhotoListener submitSharedPhotoListener;
    private String deviceId;

    public UnsharePhotoAsyncTask(Photo photo, DaoSession daoSession, SubmitSharedPhotoListener submitSharedPhotoListener, Context context) {
        this.photo = photo;
        this.daoSession = daoSession;
        this.submitSharedPhotoListener = submitSharedPhotoListener;
        // The Android ID is read once and sent with the photo's current server id.
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();

        try {
            Response response = client.newCall(new Request.Builder()
                    .url(Constants.BASE_SERVER_STRING + "/api/photo/unshare")
                    .post(RequestBody.create(
                            MediaType.parse("application/x-www-form-urlencoded"),
                            "submitter_device_id=" + deviceId + "&photo_id=" + photo.getServerId()))
                    .build()).execute();

            JSONObject responseJSON = new JSONObject(response.body().string());

            if (responseJSON.getBoolean("success")) {
                // With a null server id, the photo drops out of the photo import's merge, which
                // only considers rows where ServerId is not null. A later import will neither
                // update nor delete it.
                photo.setServerId(null);
                photo.setIsShared(false);
                daoSession.update(photo);
            }

            // Called on the AsyncTask worker thread; a listener must be supplied, since there is
            // no null check here.
            submitSharedPhotoListener.onComplete(responseJSON.getBoolean("success"));

        }  catch (IOException e) {
            e.printStackTrace();
            // On failure the photo keeps its server id and shared flag.
            submitSharedPhotoListener.onComplete(false);
        } catch (JSONException e) {
            e.printStackTrace();
            submitSharedPhotoListener.onComplete(false);
        }

        return null;
    }
}
