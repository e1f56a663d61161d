/*
 * Holds one visitor photo as a local row and as a copy of the server's record. update() overwrites
 * the fields that come from the server, turning the creation_date text into a Date; if the text
 * does not parse, the previous date is kept. The three OrDefault getters treat a null flag as
 * false, so callers get a plain boolean.
 */
package outdoor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Visitor photo. The local id is the row key, since a photo taken on this device exists before it
 * has a server id; serverId holds the server's pk once the photo is on the server. isMine,
 * isShared, isLiked, isFlagged and imageFilePath are local state that update() leaves alone.
 */
public class Photo implements SyncableObject {

    private Long id;
    private Long serverId;
    private String caption;
    private String who;
    /**
     * Primitive int, so it is 0, never null, when unset, matching the NOT NULL column.
     */
    private int totalLikes;
    private String imageUrl;
    private String thumbnailSmallUrl;
    /**
     * Filled by update() from the server's text or by the DAO from stored milliseconds.
     */
    private Date creationDate;
    private Integer displayOrder;
    private String lastModifiedDate;
    /**
     * Boxed, so an unset flag (null) can be told apart from false; the database keeps null as SQL
     * NULL.
     */
    private Boolean isMine;
    private Boolean isShared;
    private Boolean isLiked;
    private Boolean isFlagged;
    private String imageFilePath;

    public Photo() {
    }

    public Photo(Long id) {
        this.id = id;
    }

    public Photo(Long id, Long serverId, String caption, String who, int totalLikes, String imageUrl, String thumbnailSmallUrl, Date creationDate, Integer displayOrder, String lastModifiedDate, Boolean isMine, Boolean isShared, Boolean isLiked, Boolean isFlagged, String imageFilePath) {
        this.id = id;
        this.serverId = serverId;
        this.caption = caption;
        this.who = who;
        this.totalLikes = totalLikes;
        this.imageUrl = imageUrl;
        this.thumbnailSmallUrl = thumbnailSmallUrl;
        this.creationDate = creationDate;
        this.displayOrder = displayOrder;
        this.lastModifiedDate = lastModifiedDate;
        this.isMine = isMine;
        this.isShared = isShared;
        this.isLiked = isLiked;
        this.isFlagged = isFlagged;
        this.imageFilePath = imageFilePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getServerId() {
        return serverId;
    }

    @Override
    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailSmallUrl() {
        return thumbnailSmallUrl;
    }

    public void setThumbnailSmallUrl(String thumbnailSmallUrl) {
        this.thumbnailSmallUrl = thumbnailSmallUrl;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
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

    public Boolean getIsMine() {
        return isMine;
    }

    public void setIsMine(Boolean isMine) {
        this.isMine = isMine;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public boolean getIsSharedOrDefault() {
        // null counts as false: null and FALSE both give false, and only TRUE gives true.
        return isShared != null && isShared;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public boolean getIsLikedOrDefault() {
        return isLiked != null && isLiked;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    public Boolean getIsFlagged() {
        return isFlagged;
    }

    public boolean getIsFlaggedOrDefault() {
        return isFlagged != null && isFlagged;
    }

    public void setIsFlagged(Boolean isFlagged) {
        this.isFlagged = isFlagged;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    @Override
    public void update(JSONObject jsonObject, DaoSession daoSession) {
        // optLong returns 0 when pk is missing, so such a photo gets serverId 0 rather than null.
        setServerId(jsonObject.optLong("pk"));
        setLastModifiedDate(jsonObject.optString("last_modified_date"));
        setCaption(jsonObject.optString("caption"));
        // optString yields an empty string, not null, for an absent key, so caption and who are
        // never null after update().
        setWho(jsonObject.optString("who"));
        setTotalLikes(jsonObject.optInt("total_likes"));
        setImageUrl(jsonObject.optString("image_url"));
        setThumbnailSmallUrl(jsonObject.optString("thumbnail_small_url"));
        // A missing display_order becomes 0, not null.
        setDisplayOrder(jsonObject.optInt("display_order"));
        // Only the date parse can throw, so it runs last: every field above is already set when
        // parsing fails.
        try {
            // A new SimpleDateFormat is made on each call, so no formatter is shared between
            // threads. parse reads only as far as the pattern, so extra trailing text such as a
            // zone suffix is ignored. An absent creation_date arrives as an empty string and
            // throws ParseException.
            setCreationDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(jsonObject.optString("creation_date")));
        } catch (ParseException e) {
            // The previous date is kept.
            e.printStackTrace();
        }
    }
}
