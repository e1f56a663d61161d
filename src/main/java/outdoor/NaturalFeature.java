/*
 * Holds one natural-feature point of interest as a persisted greenDAO entity and fills it from a
 * server JSON object. The JSON update copies scalar fields and then reconciles the stored rows
 * that link this feature to trails, inserting new links and deleting stale ones through the
 * session it is given. Related images, map points and media items load lazily through the attached
 * session and stay cached until reset. delete, update and refresh also need the entity to be
 * attached, which __setDaoSession does, and the interface getters are answered from these fields.
 */
package outdoor;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.DescriptionBlock;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both as the local database row and as the target of server sync; id doubles as the server
 * key, since getServerId and setServerId read and write it directly.
 */
public class NaturalFeature implements PointOfInterest, SyncableObject {

    private Long id;
    private Boolean allowFacebook;
    private Boolean allowInstagram;
    private Boolean allowPinterest;
    private Boolean allowTwitter;
    private Long beaconMajor;
    private Long beaconMinor;
    private String beaconUUID;
    private String description;
    private String descriptionTitle;
    /**
     * Kept local: the JSON update never writes it, so a sync leaves the stored favourite flag as
     * it was.
     */
    private Boolean isFavorite;
    private String lastModifiedDate;
    private String name;
    private String type;
    /**
     * Also not set by the JSON update, so it keeps whatever value was stored or constructed
     * before.
     */
    private Integer bloomMonths;
    private String culturalConnection;
    private String wildlifeBenefits;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NaturalFeatureDao myDao;

    /**
     * Lazy caches of related rows; null means not yet loaded or reset, and the matching getter
     * queries the session to fill it.
     */
    private List<POIImage> pOIImageList;
    private List<POIMapPoint> pOIMapPointList;
    private List<MediaItem> mediaItemList;

    public NaturalFeature() {
    }

    /**
     * Builds an entity with only its key set; every other field and related list stays null.
     */
    public NaturalFeature(Long id) {
        this.id = id;
    }

    /**
     * Sets every persisted column in declaration order; the related lists stay null and load on
     * first access.
     */
    public NaturalFeature(Long id, Boolean allowFacebook, Boolean allowInstagram, Boolean allowPinterest, Boolean allowTwitter, Long beaconMajor, Long beaconMinor, String beaconUUID, String description, String descriptionTitle, Boolean isFavorite, String lastModifiedDate, String name, String type, Integer bloomMonths, String culturalConnection, String wildlifeBenefits) {
        this.id = id;
        this.allowFacebook = allowFacebook;
        this.allowInstagram = allowInstagram;
        this.allowPinterest = allowPinterest;
        this.allowTwitter = allowTwitter;
        this.beaconMajor = beaconMajor;
        this.beaconMinor = beaconMinor;
        this.beaconUUID = beaconUUID;
        this.description = description;
        this.descriptionTitle = descriptionTitle;
        this.isFavorite = isFavorite;
        this.lastModifiedDate = lastModifiedDate;
        this.name = name;
        this.type = type;
        this.bloomMonths = bloomMonths;
        this.culturalConnection = culturalConnection;
        this.wildlifeBenefits = wildlifeBenefits;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update, refresh and any
        // getter whose list is not yet cached will throw.
        myDao = daoSession != null ? daoSession.getNaturalFeatureDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getAllowFacebook() {
        return allowFacebook;
    }

    public void setAllowFacebook(Boolean allowFacebook) {
        this.allowFacebook = allowFacebook;
    }

    public Boolean getAllowInstagram() {
        return allowInstagram;
    }

    public void setAllowInstagram(Boolean allowInstagram) {
        this.allowInstagram = allowInstagram;
    }

    public Boolean getAllowPinterest() {
        return allowPinterest;
    }

    public void setAllowPinterest(Boolean allowPinterest) {
        this.allowPinterest = allowPinterest;
    }

    public Boolean getAllowTwitter() {
        return allowTwitter;
    }

    public void setAllowTwitter(Boolean allowTwitter) {
        this.allowTwitter = allowTwitter;
    }

    public Long getBeaconMajor() {
        return beaconMajor;
    }

    public void setBeaconMajor(Long beaconMajor) {
        this.beaconMajor = beaconMajor;
    }

    public Long getBeaconMinor() {
        return beaconMinor;
    }

    public void setBeaconMinor(Long beaconMinor) {
        this.beaconMinor = beaconMinor;
    }

    public String getBeaconUUID() {
        return beaconUUID;
    }

    public void setBeaconUUID(String beaconUUID) {
        this.beaconUUID = beaconUUID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getBloomMonths() {
        return bloomMonths;
    }

    public void setBloomMonths(Integer bloomMonths) {
        this.bloomMonths = bloomMonths;
    }

    public String getCulturalConnection() {
        return culturalConnection;
    }

    public void setCulturalConnection(String culturalConnection) {
        this.culturalConnection = culturalConnection;
    }

    public String getWildlifeBenefits() {
        return wildlifeBenefits;
    }

    public void setWildlifeBenefits(String wildlifeBenefits) {
        this.wildlifeBenefits = wildlifeBenefits;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIImage> getPOIImageList() {
        if (pOIImageList == null) {
            // Throws before daoSession is dereferenced when the entity is detached.
            __throwIfDetached();
            POIImageDao targetDao = daoSession.getPOIImageDao();
            // The result is a snapshot keyed on id, so later changes to image rows show up only
            // after resetPOIImageList.
            List<POIImage> pOIImageListNew = targetDao._queryNaturalFeature_POIImageList(id);
            // Re-checked under the lock: if two threads query at once, the first list stored wins
            // and the other result is dropped.
            synchronized (this) {
                if (pOIImageList == null) {
                    pOIImageList = pOIImageListNew;
                }
            }
        }
        return pOIImageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPOIImageList() {
        // Clearing under the same lock the getters use makes the next getter call run a fresh
        // query.
        pOIImageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIMapPoint> getPOIMapPointList() {
        if (pOIMapPointList == null) {
            __throwIfDetached();
            POIMapPointDao targetDao = daoSession.getPOIMapPointDao();
            // Same lazy pattern as the image list, keyed on id through the map point DAO.
            List<POIMapPoint> pOIMapPointListNew = targetDao._queryNaturalFeature_POIMapPointList(id);
            synchronized (this) {
                if (pOIMapPointList == null) {
                    pOIMapPointList = pOIMapPointListNew;
                }
            }
        }
        return pOIMapPointList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPOIMapPointList() {
        pOIMapPointList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MediaItem> getMediaItemList() {
        if (mediaItemList == null) {
            __throwIfDetached();
            MediaItemDao targetDao = daoSession.getMediaItemDao();
            // Same lazy pattern again, through the media item DAO.
            List<MediaItem> mediaItemListNew = targetDao._queryNaturalFeature_MediaItemList(id);
            synchronized (this) {
                if (mediaItemList == null) {
                    mediaItemList = mediaItemListNew;
                }
            }
        }
        return mediaItemList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMediaItemList() {
        mediaItemList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A detached entity throws DaoException here instead of failing with a null pointer on
        // myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Tests myDao only; __setDaoSession sets it together with daoSession, so a non-null myDao
        // implies a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Uses the daoSession passed in rather than the attached one, so it works on a detached
     * entity. Scalar fields are only set on this object and are not saved here, while the trail
     * links are written through the given session.
     */
    @Override
    public void update(JSONObject jsonObject, DaoSession daoSession) {
        // optLong gives 0 when pk is absent or not numeric, so a missing key yields id 0, and the
        // trail rows below are then linked to id 0.
        setId(jsonObject.optLong("pk"));
        setAllowFacebook(jsonObject.optBoolean("allow_fb", false));
        setAllowPinterest(jsonObject.optBoolean("allow_pinterest", false));
        setAllowTwitter(jsonObject.optBoolean("allow_twitter", false));
        setAllowInstagram(jsonObject.optBoolean("allow_instagram", false));
        // optString returns an empty string for a missing key, never null, so absent text fields
        // become empty and getDescriptionBlocks later skips them.
        setName(jsonObject.optString("name"));
        setDescription(jsonObject.optString("desc"));
        setDescriptionTitle(jsonObject.optString("desc_title"));
        setBeaconUUID(jsonObject.optString("ibeacon_uuid"));
        // Missing beacon numbers become 0 rather than null.
        setBeaconMajor(jsonObject.optLong("ibeacon_major"));
        setBeaconMinor(jsonObject.optLong("ibeacon_minor"));
        setLastModifiedDate(jsonObject.optString("last_modified_date"));
        setCulturalConnection(jsonObject.optString("cultural_connection"));
        setWildlifeBenefits(jsonObject.optString("wildlife_benefits"));

        // trails
        JSONArray trails = jsonObject.optJSONArray("trails");
        List<Long> serverTrailIds = new ArrayList<>();
        // A missing or non-array trails value gives a count of 0, so every stored trail link is
        // removed. Duplicate ids in the array stay as separate entries.
        for (int i = 0, c = trails != null ? trails.length() : 0; i < c; i++) {
            serverTrailIds.add(trails.optLong(i));
        }
        // Loads every stored link row for this id before any insert, so the new rows are never
        // compared against themselves.
        List<NaturalFeatureTrail> oldTrails = daoSession.getNaturalFeatureTrailDao().queryBuilder()
                .where(NaturalFeatureTrailDao.Properties.NaturalFeatureId.eq(getId()))
                .list();
        List<NaturalFeatureTrail> removeTrails = new ArrayList<NaturalFeatureTrail>();
        for (NaturalFeatureTrail t: oldTrails) {
            // A stored trail missing from the server list is marked for deletion. A matched one
            // removes a single occurrence from serverTrailIds, so it is not inserted again.
            if (!serverTrailIds.contains(t.getTrailId())) {
                removeTrails.add(t);
            } else {
                serverTrailIds.remove(t.getTrailId());
            }
        }
        // Whatever remains in serverTrailIds has no stored row. With stored trails 3 and 5 and a
        // server list of [5, 7], 3 goes to removeTrails, 5 is consumed, and a row for 7 is built
        // here.
        List<NaturalFeatureTrail> addTrails = new ArrayList<NaturalFeatureTrail>();
        for (Long trailId: serverTrailIds) {
            NaturalFeatureTrail newTrail = new NaturalFeatureTrail();
            newTrail.setNaturalFeatureId(getId());
            newTrail.setTrailId(trailId);
            addTrails.add(newTrail);
        }
        // Inserts and deletes run as two separate transactions, with the inserts first.
        daoSession.getNaturalFeatureTrailDao().insertInTx(addTrails);
        daoSession.getNaturalFeatureTrailDao().deleteInTx(removeTrails);
    }

    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

    @Override
    public PointOfInterestType getPOIType() {
        return PointOfInterestType.NaturalFeature;
    }

    @Override
    public Boolean getIsFavoriteOr(boolean defaultValue) {
        // A null flag, as on a row whose favourite was never set, falls back to defaultValue.
        Boolean value = getIsFavorite();
        return value != null ? value : defaultValue;
    }

    @Override
    public POIImage mainImage() {
        // Returns the image with the smallest display order, keeping the earlier one on ties, or
        // null when there are no images. Loading the list requires an attached entity unless it is
        // already cached.
        POIImage mainImage = null;
        for (POIImage image: getPOIImageList()) {
            if (mainImage == null || image.getDisplayOrder().compareTo(mainImage.getDisplayOrder()) < 0) {
                mainImage = image;
            }
        }
        return mainImage;
    }

    @Override
    public List<DescriptionBlock> getDescriptionBlocks() {
        // Blocks come in a fixed order: the main description under its own title, then cultural
        // connection, then wildlife benefits, each added only when non-empty.
        List<DescriptionBlock> result = new ArrayList<DescriptionBlock>();
        if (getDescription() != null && getDescription().length() > 0) {
            result.add(new DescriptionBlock(getDescriptionTitle(), getDescription()));
        }
        if (getCulturalConnection() != null && getCulturalConnection().length() > 0) {
            result.add(new DescriptionBlock("Cultural Connection", getCulturalConnection()));
        }
        if (getWildlifeBenefits() != null && getWildlifeBenefits().length() > 0) {
            result.add(new DescriptionBlock("Wildlife Benefits", getWildlifeBenefits()));
        }
        return result;
    }

    @Override
    public String getSubtitle() {
        // This type has no subtitle, detail text or artist, so these three getters return null.
        return null;
    }

    @Override
    public String getDetailText() {
        return null;
    }

    @Override
    public String getArtistName() {
        return null;
    }

    @Override
    public int mapIconResourceId() {
        // The same map marker drawable is used for every natural feature.
        return R.drawable.icon_marker_natural_features;
    }

    @Override
    public String getSocialMediaMessage() {
        // A fixed share message with hashtags and a store link, identical for every natural
        // feature regardless of its name.
        return "Look what I discovered at Maple Hollow.\n#MHTrails #MapleHollow\nhttps://play.google.com/store/apps/details?id=com.example.trailsapp";
    }

}
