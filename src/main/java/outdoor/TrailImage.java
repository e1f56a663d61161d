/*
 * Holds one trail image as synced from the server: two image URLs, a display order, a modification
 * stamp and the owning trail's key, with the local id doubling as the server id.
 */
package outdoor;

import org.json.JSONObject;

/**
 * Image of a trail; trailId is the key of its Trail.
 */
public class TrailImage implements SyncableObject {

    private Long id;
    private String thumbnailURL;
    private String fullSizeURL;
    private Integer displayOrder;
    private String lastModifiedDate;
    /**
     * A primitive, so it is never null and reads 0 until set; TrailImageDao stores it in a NOT
     * NULL column.
     */
    private long trailId;

    public TrailImage() {
    }

    public TrailImage(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order in which TrailImageDao.readEntity passes a row's
     * values.
     */
    public TrailImage(Long id, String thumbnailURL, String fullSizeURL, Integer displayOrder, String lastModifiedDate, long trailId) {
        this.id = id;
        this.thumbnailURL = thumbnailURL;
        this.fullSizeURL = fullSizeURL;
        this.displayOrder = displayOrder;
        this.lastModifiedDate = lastModifiedDate;
        this.trailId = trailId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getFullSizeURL() {
        return fullSizeURL;
    }

    public void setFullSizeURL(String fullSizeURL) {
        this.fullSizeURL = fullSizeURL;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public long getTrailId() {
        return trailId;
    }

    public void setTrailId(long trailId) {
        this.trailId = trailId;
    }

    @Override
    public void update(JSONObject json, DaoSession session) {
        // The opt getters do not throw on a missing key: an absent pk or trail_pk gives 0, an
        // absent display_order 0, and an absent string field an empty string.
        setId(json.optLong("pk"));
        setLastModifiedDate(json.optString("last_modified_date"));
        setThumbnailURL(json.optString("thumbnail_url"));
        setFullSizeURL(json.optString("full_size_url"));
        setDisplayOrder(json.optInt("display_order"));
        setTrailId(json.optLong("trail_pk"));
    }

    /**
     * Server id and local id are one field, so setServerId(7) also makes getId() return 7.
     */
    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

}
