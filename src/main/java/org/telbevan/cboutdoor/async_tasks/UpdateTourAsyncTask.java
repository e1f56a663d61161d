/*
 * Sends the current stop list of an already-shared tour to the server as JSON and stores the
 * server's answer. The constructor marks the tour dirty and saves it at once. doInBackground
 * builds a body from the device id, the tour's server id and one entry per ordered stop, then
 * posts it. On a true success flag it stores the returned tour pk as the server id and clears the
 * dirty flag. Failures are only logged and there is no listener, so a tour left dirty waits for
 * the next dirty-tour sync.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outdoor.DaoSession;
import outdoor.SharedTour;
import outdoor.SharedTourStop;

/**
 * An AsyncTask to update a shared Tour on the server
 */
public class UpdateTourAsyncTask extends AsyncTask<Void, Void, Void> {
    private DaoSession daoSession;
    private SharedTour sharedTour;
    private String deviceId;


    /**
     * Creates a new UpdateTourAsyncTask
     * @param sharedTour the tour to update
     * @param daoSession the DaoSession
     * @param context any Context
     */
    public UpdateTourAsyncTask(SharedTour sharedTour, DaoSession daoSession, Context context) {
        this.sharedTour = sharedTour;
        this.daoSession = daoSession;

        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The pending update is saved before the request, so it stays recorded if the request
        // fails or the process ends.
        sharedTour.setIsDirty(true);
        daoSession.update(sharedTour);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("submitter_device_id", deviceId);
            jsonObject.put("tour_id", sharedTour.getServerId());

            JSONArray stops = new JSONArray();
            // Stops are sent in getOrderedTourStops order, each with its own display_order, e.g.
            // {"poi_pk": 7, "display_order": 0}.
            for (SharedTourStop stop : sharedTour.getOrderedTourStops()) {
                JSONObject jsonStop = new JSONObject();
                jsonStop.put("poi_pk", stop.getPoiId());
                jsonStop.put("display_order", stop.getDisplayOrder());

                stops.put(jsonStop);
            }

            jsonObject.put("stops", stops);

            String requestJson = jsonObject.toString();

            String jsonString = client.newCall(new Request.Builder()
                            .url(Constants.BASE_SERVER_STRING + "/api/community_tour/update")
                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                            requestJson))
                            .build())
                    .execute().body().string();

            // jsonObject is reused for the response, since the request object has already been
            // turned into a string.
            jsonObject = new JSONObject(jsonString);
            if (jsonObject.getBoolean("success")) {

                // The server id is replaced by the pk the server returns under "tour", not kept as
                // the tour_id that was sent.
                sharedTour.setServerId(jsonObject.getJSONObject("tour").getLong("pk"));
                sharedTour.setIsDirty(false);
                daoSession.update(sharedTour);
            }

        } catch (IOException e) {
            // On I/O or JSON errors the tour keeps its dirty flag and nothing else changes.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
