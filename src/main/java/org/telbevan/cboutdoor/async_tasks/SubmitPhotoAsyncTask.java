/*
 * Uploads a locally taken photo as a multipart form with its caption, contributor name, device ID
 * and JPEG file. On a successful reply it records the photo as shared under the server's pk. The
 * listener is optional; it gets the reply's success value, or false on a network or JSON error.
 */
package org.telbevan.cboutdoor.async_tasks;

import org.telbevan.cboutdoor.Constants;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import outdoor.DaoSession;
import outdoor.Photo;

public class SubmitPhotoAsyncTask extends AsyncTask<Void, Void, Void> {
    public interface SubmitSharedPhotoListener {
        void onComplete(boolean success);
    }

    private Photo photo;
    private DaoSession daoSession;
    private SubmitSharedPhotoListener submitSharedPhotoListener;
    /**
     * Android ID read once at construction and sent as the submitter_device_id form part.
     */
    private String deviceId;

    public SubmitPhotoAsyncTask(Photo photo, DaoSession daoSession, SubmitSharedPhotoListener submitSharedPhotoListener, Context context) {
        this.photo = photo;
        this.daoSession = daoSession;
        this.submitSharedPhotoListener = submitSharedPhotoListener;
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();

        try {
            // The image is read from the file at getImageFilePath() and always sent under the
            // filename imageName.jpg with type image/jpeg. The text parts are sent with no content
            // type.
            RequestBody formBody = new MultipartBuilder()
                    .type(MultipartBuilder.FORM)
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"caption\""), RequestBody.create(null, photo.getCaption()))
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"who\""), RequestBody.create(null, photo.getWho()))
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"submitter_device_id\""), RequestBody.create(null, deviceId))
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"image\"; filename=\"imageName.jpg\""),
                            RequestBody.create(MediaType.parse("image/jpeg"), new File(photo.getImageFilePath()))).build();

            Response response = client.newCall(new Request.Builder()
                    .url(Constants.BASE_SERVER_STRING + "/api/submit_photo")
                    .post(formBody)
                    .build()).execute();

            JSONObject responseJSON = new JSONObject(response.body().string());

            if (responseJSON.getBoolean("success")) {
                photo.setIsShared(true);
                // optLong gives 0 if the returned photo has no pk, so the stored server id would
                // then be 0. The import merge later matches the photo's row by this id.
                photo.setServerId(responseJSON.getJSONObject("photo").optLong("pk"));
                daoSession.update(photo);
            }

            // A null listener is allowed; every callback below checks for it.
            if (submitSharedPhotoListener != null)
                submitSharedPhotoListener.onComplete(responseJSON.getBoolean("success"));

        }  catch (IOException e) {
            // On failure the photo keeps its earlier shared flag and server id, since the update
            // above is not reached.
            e.printStackTrace();
            if (submitSharedPhotoListener != null)
                submitSharedPhotoListener.onComplete(false);
        } catch (JSONException e) {
            e.printStackTrace();
            if (submitSharedPhotoListener != null)
                submitSharedPhotoListener.onComplete(false);
        }

        return null;
    }
}
