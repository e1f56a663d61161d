/*
 * Holds one map amenity: its name, position, type and server change stamp. update fills it from a
 * server JSON object, and MapAmenityDao stores it. The local id is used as the server id.
 * getImageResourceId turns the type string into the marker drawable shown for it.
 */
package outdoor;

import org.telbevan.cboutdoor.R;
import org.json.JSONObject;

/**
 * Amenity shown on the map (restroom, parking, food, ...).
 */
public class MapAmenity implements SyncableObject {

    private Long id;
    private String name;
    private Double latitude;
    private Double longitude;
    private String amenityType;
    private String lastModifiedDate;

    public MapAmenity() {
    }

    public MapAmenity(Long id) {
        this.id = id;
    }

    public MapAmenity(Long id, String name, Double latitude, Double longitude, String amenityType, String lastModifiedDate) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.amenityType = amenityType;
        this.lastModifiedDate = lastModifiedDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAmenityType() {
        return amenityType;
    }

    public void setAmenityType(String amenityType) {
        this.amenityType = amenityType;
    }

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public void update(JSONObject json, DaoSession session) {
        // optLong yields 0 for a missing pk, and optDouble yields NaN for a missing or non-numeric
        // latitude or longitude, so these fields then hold NaN rather than null. The session
        // argument is not used.
        setId(json.optLong("pk"));
        setLastModifiedDate(json.optString("last_modified_date"));
        setName(json.optString("name"));
        setLatitude(json.optDouble("latitude"));
        setLongitude(json.optDouble("longitude"));
        setAmenityType(json.optString("amenity_type"));
    }

    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

    /** Map marker drawable for the amenity type; unknown types get the information marker. */
    public int getImageResourceId() {
        // Matches only these exact lowercase strings. "Restroom", null or any other value falls
        // through to the information marker.
        if ("restroom".equals(amenityType)) {
            return R.drawable.icon_amenity_restroom;
        } else if ("parking".equals(amenityType)) {
            return R.drawable.icon_amenity_parking;
        } else if ("food".equals(amenityType)) {
            return R.drawable.icon_amenity_food;
        }
        return R.drawable.icon_amenity_info;
    }

}
