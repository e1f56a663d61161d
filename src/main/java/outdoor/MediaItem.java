/*
 * Holds one media entry of a point of interest as a plain bean that MediaItemDao stores and that
 * the sync code fills from a server JSON object through update. The id is also the server id, so
 * getServerId and setServerId just forward to it. The media type is kept as the raw server string
 * for storage, and mediaType and imageResource work out the enum and its icon from that string on
 * every call.
 */
package outdoor;

import org.telbevan.cboutdoor.R;
import org.json.JSONObject;

/**
 * Audio or video item of a point of interest. poiId is the key of the Art, Plant, NaturalFeature
 * or Animal it belongs to.
 */
public class MediaItem implements SyncableObject {

    /** Kind of media, from the server's media_type. */
    public enum MediaType {
        Audio,
        Video
    }

    /**
     * Serves as both the local primary key and the server pk; null means MediaItemDao treats the
     * item as having no key yet.
     */
    private Long id;
    private String title;
    private String description;
    private String fileURL;
    private String audioImageURL;
    private String youtubeVideoID;
    /**
     * Raw media_type text; mediaType counts only the exact lowercase string video as Video.
     */
    private String mediaType;
    /**
     * Sort key for the per-point-of-interest lists in MediaItemDao, which order it ascending.
     */
    private Integer displayOrder;
    private String lastModifiedDate;
    /**
     * Primitive, so it is never null, matching the NOT NULL POI_ID column; it is 0 when the JSON
     * has no poi_pk.
     */
    private long poiId;

    public MediaItem() {
    }

    public MediaItem(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order that MediaItemDao.readEntity reads from the cursor.
     */
    public MediaItem(Long id, String title, String description, String fileURL, String audioImageURL, String youtubeVideoID, String mediaType, Integer displayOrder, String lastModifiedDate, long poiId) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.fileURL = fileURL;
        this.audioImageURL = audioImageURL;
        this.youtubeVideoID = youtubeVideoID;
        this.mediaType = mediaType;
        this.displayOrder = displayOrder;
        this.lastModifiedDate = lastModifiedDate;
        this.poiId = poiId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getAudioImageURL() {
        return audioImageURL;
    }

    public void setAudioImageURL(String audioImageURL) {
        this.audioImageURL = audioImageURL;
    }

    public String getYoutubeVideoID() {
        return youtubeVideoID;
    }

    public void setYoutubeVideoID(String youtubeVideoID) {
        this.youtubeVideoID = youtubeVideoID;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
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

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    @Override
    public void update(JSONObject json, DaoSession session) {
        // optLong, optInt and optString return 0 or an empty string for missing keys, so after
        // update the id, display order and poiId are 0 rather than null when the server leaves
        // them out.
        setId(json.optLong("pk"));
        setLastModifiedDate(json.optString("last_modified_date"));
        setTitle(json.optString("title"));
        setDescription(json.optString("description"));
        setFileURL(json.optString("file_url"));
        setAudioImageURL(json.optString("audio_image_url"));
        setYoutubeVideoID(json.optString("youtube_video_id"));
        setMediaType(json.optString("media_type"));
        setDisplayOrder(json.optInt("display_order"));
        setPoiId(json.optLong("poi_pk"));
    }

    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

    /** "video" is Video; anything else is played as Audio. */
    public MediaType mediaType() {
        // For example, null, "Audio" and "Video" all give Audio, because the comparison is exact
        // and case-sensitive.
        return "video".equals(mediaType) ? MediaType.Video : MediaType.Audio;
    }

    public int imageResource() {
        // Picks the drawable from the derived type, so any string other than video shows the audio
        // icon.
        return mediaType() == MediaType.Video ? R.drawable.icon_media_video : R.drawable.icon_media_audio;
    }

}
