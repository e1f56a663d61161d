/*
 * Withdraws a shared tour from the server in the background and records the result locally through
 * the DaoSession. The constructor at once marks the tour dirty and not shared and saves it.
 * doInBackground then posts the device id and the server id as a form body. On a true success flag
 * it clears the server id and the dirty flag. The success, failure, I/O-error and JSON-error paths
 * each end in notifyComplete, which reports to the listener if there is one.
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

import org.json.JSONException;
import org.json.JSONObject;

import outdoor.DaoSession;
import outdoor.SharedTour;

/**
 * An AsyncTask to un-share a tour on the server
 */
public class UnshareTourAsyncTask extends AsyncTask<Void, Void, Void> {
    private DaoSession daoSession;
    private SharedTour sharedTour;
    private SubmitSharedTourListener submitSharedTourListener;
    /**
     * Android ID, read once at construction and sent as submitter_device_id in the un-share
     * request.
     */
    private String deviceId;


    /**
     * Creates a new UnshareTourAsyncTask
     * @param sharedTour the tour to un-share
     * @param daoSession the DaoSession
     * @param submitSharedTourListener the listener to notify when finished, may be null
     * @param context any Context
     */
    public UnshareTourAsyncTask(SharedTour sharedTour, DaoSession daoSession, SubmitSharedTourListener submitSharedTourListener, Context context) {
        this.sharedTour = sharedTour;
        this.daoSession = daoSession;
        this.submitSharedTourListener = submitSharedTourListener;

        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The dirty, unshared state is saved before any request. If the request never succeeds,
        // the next dirty-tour sync finds the tour and, since it is no longer shared, schedules
        // another un-share.
        sharedTour.setIsDirty(true);
        sharedTour.setIsShared(false);
        daoSession.update(sharedTour);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Long serverId = sharedTour.getServerId();
        // A tour without a server id has no server copy to withdraw. Its dirty flag is cleared and
        // success is reported without a request.
        if (serverId == null) {
            sharedTour.setIsDirty(false);
            daoSession.update(sharedTour);
            notifyComplete(true);
            return null;
        }

        OkHttpClient client = new OkHttpClient();
        try {
            // This is a synchronous call on the background thread. For server id 42 the body reads
            // submitter_device_id=<id>&tour_id=42.
            String jsonString = client.newCall(new Request.Builder()
                            .url(Constants.BASE_SERVER_STRING + "/api/community_tour/unshare")
                            .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                                            "submitter_device_id=" + deviceId + "&tour_id=" + sharedTour.getServerId()))
                            .build())
                    .execute().body().string();

            JSONObject jsonObject = new JSONObject(jsonString);
            // Only a true success flag drops the server id and the dirty flag. On false the tour
            // stays dirty and unshared, so a later sync picks it up again.
            if (jsonObject.getBoolean("success")) {
                sharedTour.setServerId(null);
                sharedTour.setIsDirty(false);
                daoSession.update(sharedTour);
            }

            notifyComplete(jsonObject.getBoolean("success"));
        }catch (IOException e) {
            // Network and parse failures leave the tour dirty and report false.
            e.printStackTrace();
            notifyComplete(false);
        }catch (JSONException e) {
            e.printStackTrace();
            notifyComplete(false);
        }

        return null;
    }

    // The listener is optional; background syncs pass null
    private void notifyComplete(boolean success) {
        if (submitSharedTourListener != null) {
            submitSharedTourListener.onComplete(success);
        }
    }

    /**
     * onComplete runs on the background thread, because notifyComplete is called from
     * doInBackground.
     */
    public interface SubmitSharedTourListener {
        void onComplete(boolean success);
    }
}
