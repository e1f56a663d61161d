/*
 * Small helpers over org.json: one copies a JSONArray into a List of its objects, the other
 * supplies a Comparator that orders objects by their numeric "pk" value.
 */
package org.telbevan.cboutdoor.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    public static List<JSONObject> convertJSONArrayToList(JSONArray jsonArray) throws JSONException {
        int length = jsonArray.length();
        // Sized to the array up front; element order is kept, and a non-object element makes
        // getJSONObject throw JSONException.
        List<JSONObject> list = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
            list.add(jsonArray.getJSONObject(i));
        }

        return list;
    }

    public static Comparator<JSONObject> primaryKeyComparator() {
        return new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject t1, JSONObject t2) {
                Long t1PK = null;

                try {
                    t1PK = t1.getLong("pk");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A pk that is missing or not numeric makes the pair compare equal instead of
                    // throwing out of the sort.
                    return 0;
                }

                Long t2PK = null;

                try {
                    t2PK = t2.getLong("pk");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }

                // Ascending order: pk 2 against pk 10 gives a negative value.
                return t1PK.compareTo(t2PK);
            }
        };
    }

}
