/*
 * Publishes a user's tour with its ordered stops to the community tours endpoint as JSON, and
 * stores the server-assigned pk on success. The constructor marks the tour shared and dirty and
 * saves it at once. The background request clears the dirty flag only after the server accepts the
 * tour. The optional listener gets the reply's success value, or false on error.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outdoor.DaoSession;
import outdoor.SharedTour;
import outdoor.SharedTourStop;

public class SubmitSharedTourAsyncTask extends AsyncTask<Void, Void, Void> {
    public interface SubmitSharedTourListener {
        void onComplete(boolean success);
    }

    private SharedTour sharedTour;
    private DaoSession daoSession;
    private SubmitSharedTourListener submitSharedTourListener;
    private String deviceId;

    public SubmitSharedTourAsyncTask(SharedTour sharedTour, DaoSession daoSession, SubmitSharedTourListener submitSharedTourListener, Context context) {
        this.sharedTour = sharedTour;
        this.daoSession = daoSession;
        this.submitSharedTourListener = submitSharedTourListener;
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // These flags are saved on the calling thread before any network work. If the upload later
        // fails, the tour stays shared and dirty in the database.
        sharedTour.setIsDirty(true);
        sharedTour.setIsShared(true);
        daoSession.update(sharedTour);
    }

    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();

        try {
            JSONObject jsonRequestObject = new JSONObject();
            jsonRequestObject.put("submitter_device_id", deviceId);
            // Request body: submitter_device_id, name and a stops array.
            jsonRequestObject.put("name", sharedTour.getName());

            JSONArray stopsJSONArray = new JSONArray();

            // Stops are sent in getOrderedTourStops() order. Each stop carries its POI id as
            // poi_pk and its own display_order.
            for (SharedTourStop stop : sharedTour.getOrderedTourStops()) {
                JSONObject stopJSON = new JSONObject();
                stopJSON.put("poi_pk", stop.getPoiId());
                stopJSON.put("display_order", stop.getDisplayOrder());

                stopsJSONArray.put(stopJSON);
            }

            jsonRequestObject.put("stops", stopsJSONArray);

            String requestJSONString = jsonRequestObject.toString();

            Response response = client.newCall(new Request.Builder()
                    .url(Constants.BASE_SERVER_STRING + "/api/community_tour/share")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJSONString))
                    .build()).execute();

            JSONObject responseJSON = new JSONObject(response.body().string());

            if (responseJSON.getBoolean("success")) {
                // getLong, unlike optLong, throws if the tour has no pk. That reaches the
                // JSONException branch and reports false without clearing the dirty flag.
                sharedTour.setServerId(responseJSON.getJSONObject("tour").getLong("pk"));
                sharedTour.setIsDirty(false);
                daoSession.update(sharedTour);
            }

            // A null listener is allowed; each callback checks for it.
            if (submitSharedTourListener != null)
                submitSharedTourListener.onComplete(responseJSON.getBoolean("success"));

        }  catch (IOException e) {
            e.printStackTrace();
            if (submitSharedTourListener != null)
                submitSharedTourListener.onComplete(false);
        } catch (JSONException e) {
            e.printStackTrace();
            if (submitSharedTourListener != null)
                submitSharedTourListener.onComplete(false);
        }

        return null;
    }
}
