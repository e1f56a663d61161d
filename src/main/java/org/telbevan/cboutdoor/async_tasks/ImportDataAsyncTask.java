/*
 * Downloads each content feed from the server in a fixed order on a background thread and mirrors
 * it into the local greenDAO tables, then posts an ImportFinishedEvent. Each feed is parsed into
 * JSON objects and passed to importInfo. importInfo sorts them, loads the matching table in the
 * same key order and walks both lists once, sorting records into inserts, updates and deletes.
 * objectsForKey flattens nested children such as images, media and tour stops out of their
 * parents, and these are imported before the objects that hold them. All reads and writes go
 * through the one DaoSession given to the constructor.
 */
package org.telbevan.cboutdoor.async_tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.events.ImportFinishedEvent;
import org.telbevan.cboutdoor.util.JSONUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outdoor.Animal;
import outdoor.Art;
import outdoor.DaoSession;
import outdoor.HomeBanner;
import outdoor.InfoCredits;
import outdoor.MapAmenity;
import outdoor.MediaItem;
import outdoor.MenuItem;
import outdoor.NaturalFeature;
import outdoor.POIImage;
import outdoor.POIMapPoint;
import outdoor.Photo;
import outdoor.PhotoDao;
import outdoor.Plant;
import outdoor.SharedTour;
import outdoor.SharedTourDao;
import outdoor.SharedTourStop;
import outdoor.SharedTourStopDao;
import outdoor.SyncableObject;
import outdoor.Tour;
import outdoor.TourStop;
import outdoor.Trail;
import outdoor.TrailImage;

public class ImportDataAsyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Session shared by every importInfo call and handed to each object's update(), so all tables
     * are written through it.
     */
    private DaoSession daoSession;
    /**
     * Used only to read the isTablet resource when building the info request.
     */
    private Context context;

    public ImportDataAsyncTask(Context context, DaoSession daoSession) {
        this.context = context;
        this.daoSession = daoSession;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Any IOException or JSONException leaves the try block and skips every later feed. Feeds
        // already imported stay written, and ImportFinishedEvent is not posted.
        try {
            //*** Trails ***
            OkHttpClient client = new OkHttpClient();
            // Trails come first; each call below blocks on execute() before the next request is
            // made, so the feeds are fetched one at a time.
            Response response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/trails/").build()).execute();
            JSONObject trailsJSON = new JSONObject(response.body().string());
            parseTrailJSON(trailsJSON);

            //*** Map Points ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/map_points/").build()).execute();
            JSONArray mapPointsJSON = new JSONArray(response.body().string());
            importInfo(mapPointsJSON, POIMapPoint.class);

            //*** POI ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/points_of_interest/").build()).execute();
            JSONObject poiJSON = new JSONObject(response.body().string());
            parsePOIJSON(poiJSON);

            //*** Home Banner ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/home_banner/").build()).execute();
            List<JSONObject> homeBannerList = new ArrayList<>();
            // The banner endpoint returns a single object, so it is wrapped in a one-item list to
            // go through the same merge. Any stored banner row whose server id differs from it is
            // deleted.
            homeBannerList.add(new JSONObject(response.body().string()));
            importInfo(homeBannerList, HomeBanner.class);

            //*** Map Amenities ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/map_amenities/").build()).execute();
            JSONArray mapAmenitiesJSON = new JSONArray(response.body().string());
            importInfo(mapAmenitiesJSON, MapAmenity.class);

            //*** Photos ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/photos/").build()).execute();
            JSONObject photosJSON = new JSONObject(response.body().string());
            importInfo(photosJSON.getJSONArray("photos"), Photo.class, PhotoDao.Properties.ServerId);

            //*** Tours ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/tours/").build()).execute();
            JSONObject toursJSON = new JSONObject(response.body().string());
            parseToursJSON(toursJSON);

            //*** Shared Tours ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/community_tours/").build()).execute();
            JSONObject sharedToursJSON = new JSONObject(response.body().string());
            parseSharedToursJSON(sharedToursJSON);

            //*** Info Credits ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/info?is_phone=" + (context.getResources().getBoolean(R.bool.isTablet) ? "0" : "1")).build()).execute();
            JSONObject infoCreditsJSON = new JSONObject(response.body().string());
            parseInfoCreditsJSON(infoCreditsJSON);

            //*** App Settings ***
            response = client.newCall(new Request.Builder().url(Constants.BASE_SERVER_STRING + "/api/app_settings/").build()).execute();
            JSONObject appSettingsJSON = new JSONObject(response.body().string());
            parseAppSettingsJSON(appSettingsJSON);

            // Reached only after every feed above has been parsed and imported without an
            // exception.
            EventBus.getDefault().post(new ImportFinishedEvent());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void parseAppSettingsJSON(JSONObject appSettingsJSON) throws JSONException {
        importInfo(appSettingsJSON.getJSONArray("menu_items"), MenuItem.class);
    }

    private void parseInfoCreditsJSON(JSONObject infoCreditsJSON) throws JSONException {
        List<JSONObject> infoJSON = new ArrayList<>();
        // As with the banner, the single info_credits object becomes a one-item list, so only that
        // record survives the merge.
        infoJSON.add(infoCreditsJSON.getJSONObject("info_credits"));
        importInfo(infoJSON, InfoCredits.class);
    }

    /**
     * Collects the children under key from every element of jsonArray into one flat list. For
     * example, two tours with 2 and 3 stops give a list of 5 stop objects, in array order.
     */
    private List<JSONObject> objectsForKey(JSONArray jsonArray, String key) throws JSONException {
        List<JSONObject> externalList = new ArrayList<>();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            externalList.addAll(JSONUtil.convertJSONArrayToList(jsonObject.optJSONArray(key)));
        }

        return externalList;
    }

    private void parseToursJSON(JSONObject jsonObject) throws JSONException {
        JSONArray toursArray = jsonObject.getJSONArray("tours");
        // Stops are merged and written with insertInTx/updateInTx/deleteInTx before the tours'
        // merge starts, so they are already in the database when each Tour's update() runs.
        importInfo(objectsForKey(toursArray, "stops"), TourStop.class);
        importInfo(toursArray, Tour.class);
    }

    private void parseSharedToursJSON(JSONObject jsonObject) throws JSONException {
        JSONArray toursArray = jsonObject.getJSONArray("tours");
        // Merging by the ServerId property means only rows with a non-null ServerId take part. A
        // locally made shared tour that has no server id yet is neither matched nor deleted.
        importInfo(objectsForKey(toursArray, "stops"), SharedTourStop.class, SharedTourStopDao.Properties.ServerId);
        importInfo(toursArray, SharedTour.class, SharedTourDao.Properties.ServerId);
    }

    private void parsePOIJSON(JSONObject poiJSON) throws JSONException {
        JSONArray artArray = poiJSON.getJSONArray("art");
        JSONArray plantsArray = poiJSON.getJSONArray("plants");
        JSONArray naturalFeaturesArray = poiJSON.getJSONArray("natural_feature");
        JSONArray animalsArray = poiJSON.getJSONArray("animals");

        //POI Images
        List<JSONObject> allImagesJSON = objectsForKey(artArray, "images");
        allImagesJSON.addAll(objectsForKey(plantsArray, "images"));
        allImagesJSON.addAll(objectsForKey(naturalFeaturesArray, "images"));
        allImagesJSON.addAll(objectsForKey(animalsArray, "images"));
        // Images from all four POI types share one table, so they are pooled into one list.
        // Merging them per type would delete the other types' images as missing.
        importInfo(allImagesJSON, POIImage.class);

        //POI Media
        List<JSONObject> allMediaJSON = objectsForKey(artArray, "media");
        allMediaJSON.addAll(objectsForKey(plantsArray, "media"));
        allMediaJSON.addAll(objectsForKey(naturalFeaturesArray, "media"));
        allMediaJSON.addAll(objectsForKey(animalsArray, "media"));
        importInfo(allMediaJSON, MediaItem.class);

        // The POI objects themselves go in after their images and media have been written.
        importInfo(artArray, Art.class);
        importInfo(plantsArray, Plant.class);
        importInfo(naturalFeaturesArray, NaturalFeature.class);
        importInfo(animalsArray, Animal.class);
    }

    private void parseTrailJSON(JSONObject trailsJSON) throws JSONException {
        JSONArray trailArray = trailsJSON.getJSONArray("trails");
        List<JSONObject> trailImagesJSON = objectsForKey(trailArray, "images");
        importInfo(trailImagesJSON, TrailImage.class);

        importInfo(trailArray, Trail.class);
    }

    private void importInfo(JSONArray jsonArray, Class<? extends  SyncableObject> clazz) throws JSONException {
        // The overloads below only convert a JSONArray to a list and/or default pkProperty to
        // null, ending in the four-argument merge.
        importInfo(JSONUtil.convertJSONArrayToList(jsonArray), clazz);
    }

    private void importInfo(List<JSONObject> jsonObjects, Class<? extends  SyncableObject> clazz) throws JSONException {
        importInfo(jsonObjects, clazz, null);
    }

    private void importInfo(JSONArray jsonArray, Class<? extends SyncableObject> clazz, Property pkProperty) throws JSONException {
        importInfo(JSONUtil.convertJSONArrayToList(jsonArray), clazz, pkProperty);
    }

    /**
     * Makes the table match jsonObjects: inserts records whose pk is not stored, updates stored
     * ones whose last_modified_date differs, and deletes stored rows whose server id is absent. It
     * relies on the comparator putting jsonObjects in ascending pk order, to match the ascending
     * query. Example: JSON pks 1,3,4 and stored server ids 1,2,4,5 give 1 and 4 checked for
     * update, 3 added, and 2 and 5 removed.
     */
    private void importInfo(List<JSONObject> jsonObjects, Class<? extends SyncableObject> clazz, Property pkProperty) throws JSONException {
        Collections.sort(jsonObjects, JSONUtil.primaryKeyComparator());
        AbstractDao dao = daoSession.getDao(clazz);

        // With no explicit property the table's primary key is used. The merge still compares
        // against getServerId(), so that key must hold the server id for the two orderings to line
        // up.
        if (pkProperty == null)
            pkProperty = dao.getPkProperty();

        // Rows whose key is null are left out, so the merge never updates or deletes them.
        List daoObjects = dao.queryBuilder().where(pkProperty.isNotNull()).orderAsc(pkProperty).list();

        List<SyncableObject> addedObjects = new ArrayList();
        List<SyncableObject> updatedObjects = new ArrayList<>();
        List<SyncableObject> removedObjects = new ArrayList<>();

        Iterator<SyncableObject> daoObjectIterator = daoObjects.iterator();
        Iterator<JSONObject> jsonObjectIterator = jsonObjects.iterator();

        SyncableObject currentDaoObject = daoObjectIterator.hasNext() ? daoObjectIterator.next() : null;
        JSONObject currentJSONObject = jsonObjectIterator.hasNext() ? jsonObjectIterator.next() : null;

        // Both lists are sorted by server id, so they are merged in one pass
        while (currentJSONObject != null) {
            // A stored row with a smaller or equal server id is handled here. A larger one, or no
            // row left, means the JSON record is new and falls to the else branch.
            if (currentDaoObject != null && currentJSONObject.getLong("pk") >= currentDaoObject.getServerId()) {
                // The JSON pk has passed this row's id, so no record in the sorted feed can match
                // it. Only the DAO side advances, and the same JSON record is compared with the
                // next row.
                if (currentJSONObject.getLong("pk") != currentDaoObject.getServerId()) { //Dao object has been deleted
                    removedObjects.add(currentDaoObject);
                    currentDaoObject = daoObjectIterator.hasNext() ? daoObjectIterator.next() : null; //advance dao iterator
                } else {
                    // The dates are compared as strings for equality, so any difference triggers
                    // update. A row with no stored date is always refreshed.
                    if (currentDaoObject.getLastModifiedDate() == null || !currentDaoObject.getLastModifiedDate().equals(currentJSONObject.getString("last_modified_date"))) { //Dao object has been modified
                        currentDaoObject.update(currentJSONObject, daoSession);
                        updatedObjects.add(currentDaoObject);
                    }

                    currentDaoObject = daoObjectIterator.hasNext() ? daoObjectIterator.next() : null;
                    currentJSONObject = jsonObjectIterator.hasNext() ? jsonObjectIterator.next() : null;
                }
            } else {//Json object does not match any current db objects
                try {
                    // Needs a public no-argument constructor on clazz. If construction fails, the
                    // record is logged and skipped, and the loop still moves on.
                    SyncableObject newObject = clazz.newInstance();
                    newObject.update(currentJSONObject, daoSession);
                    addedObjects.add(newObject);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                currentJSONObject = jsonObjectIterator.hasNext() ? jsonObjectIterator.next() : null;
            }
        }

        //The current row and any remaining objects in the daoObjectIterator are gone from the feed
        if (currentDaoObject != null) {
            removedObjects.add(currentDaoObject);
        }
        while (daoObjectIterator.hasNext()) {
            removedObjects.add(daoObjectIterator.next());
        }

        // Each call is its own transaction, so a failure in a later one leaves the earlier writes
        // in place.
        dao.insertInTx(addedObjects);
        dao.updateInTx(updatedObjects);
        dao.deleteInTx(removedObjects);
    }
}
