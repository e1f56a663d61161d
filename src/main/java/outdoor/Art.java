/*
 * Represents an art point of interest that can be stored locally and synced from the server. Its
 * fields hold the stored columns, and three to-many lists (images, map points and media items) are
 * queried through the DaoSession on first access and then cached until reset. Delete, update and
 * refresh go through myDao, which __setDaoSession sets; without it these calls throw.
 * update(JSONObject, DaoSession) copies server fields into memory and makes the ArtTrail link rows
 * match the server's trail list, while the display helpers build the detail text, subtitle, main
 * image and description blocks from the fields.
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
 * The id field also serves as the server id through getServerId and setServerId, so the local key
 * and the server key are the same value.
 */
public class Art implements PointOfInterest, SyncableObject {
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
     * A Boolean rather than a boolean, so null can mean "never set"; getIsFavoriteOr depends on
     * that distinction.
     */
    private Boolean isFavorite;
    private String lastModifiedDate;
    private String name;
    private String type;
    /**
     * update(JSONObject, DaoSession) never sets this field, so a sync leaves its current value as
     * it is.
     */
    private Integer bloomMonths;
    private String artistName;
    private String copyright;
    private String dateOfWork;
    private String dimensions;
    private String materials;
    private String museumCredit;
    /**
     * Set from "is_architecture" during sync, and false when that key is absent.
     */
    private Boolean isArchitecture;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ArtDao myDao;

    /**
     * Null means the list has not been loaded yet, or was cleared by its reset method; the getter
     * then queries again.
     */
    private List<POIImage> pOIImageList;
    private List<POIMapPoint> pOIMapPointList;
    private List<MediaItem> mediaItemList;

    /**
     * Leaves every field null, including id, so hasKey-style checks see the entity as unsaved
     * until an id is assigned.
     */
    public Art() {
    }

    public Art(Long id) {
        this.id = id;
    }

    /**
     * Sets every stored field in one call; the relation lists stay null and load lazily on first
     * access.
     */
    public Art(Long id, Boolean allowFacebook, Boolean allowInstagram, Boolean allowPinterest, Boolean allowTwitter, Long beaconMajor, Long beaconMinor, String beaconUUID, String description, String descriptionTitle, Boolean isFavorite, String lastModifiedDate, String name, String type, Integer bloomMonths, String artistName, String copyright, String dateOfWork, String dimensions, String materials, String museumCredit, Boolean isArchitecture) {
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
        this.artistName = artistName;
        this.copyright = copyright;
        this.dateOfWork = dateOfWork;
        this.dimensions = dimensions;
        this.materials = materials;
        this.museumCredit = museumCredit;
        this.isArchitecture = isArchitecture;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears myDao, so delete, update, refresh and the lazy list getters
        // then throw DaoException.
        myDao = daoSession != null ? daoSession.getArtDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Boolean getAllowFacebook() {
        return allowFacebook;
    }

    @Override
    public void setAllowFacebook(Boolean allowFacebook) {
        this.allowFacebook = allowFacebook;
    }

    @Override
    public Boolean getAllowInstagram() {
        return allowInstagram;
    }

    @Override
    public void setAllowInstagram(Boolean allowInstagram) {
        this.allowInstagram = allowInstagram;
    }

    @Override
    public Boolean getAllowPinterest() {
        return allowPinterest;
    }

    @Override
    public void setAllowPinterest(Boolean allowPinterest) {
        this.allowPinterest = allowPinterest;
    }

    @Override
    public Boolean getAllowTwitter() {
        return allowTwitter;
    }

    @Override
    public void setAllowTwitter(Boolean allowTwitter) {
        this.allowTwitter = allowTwitter;
    }

    @Override
    public Long getBeaconMajor() {
        return beaconMajor;
    }

    @Override
    public void setBeaconMajor(Long beaconMajor) {
        this.beaconMajor = beaconMajor;
    }

    @Override
    public Long getBeaconMinor() {
        return beaconMinor;
    }

    @Override
    public void setBeaconMinor(Long beaconMinor) {
        this.beaconMinor = beaconMinor;
    }

    @Override
    public String getBeaconUUID() {
        return beaconUUID;
    }

    @Override
    public void setBeaconUUID(String beaconUUID) {
        this.beaconUUID = beaconUUID;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    @Override
    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    /**
     * Can return null; callers that need a definite value use getIsFavoriteOr instead.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    @Override
    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Override
    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public Integer getBloomMonths() {
        return bloomMonths;
    }

    public void setBloomMonths(Integer bloomMonths) {
        this.bloomMonths = bloomMonths;
    }

    @Override
    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getDateOfWork() {
        return dateOfWork;
    }

    public void setDateOfWork(String dateOfWork) {
        this.dateOfWork = dateOfWork;
    }

    public String getDimensions() {
        return dimensions;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getMuseumCredit() {
        return museumCredit;
    }

    public void setMuseumCredit(String museumCredit) {
        this.museumCredit = museumCredit;
    }

    public Boolean getIsArchitecture() {
        return isArchitecture;
    }

    public void setIsArchitecture(Boolean isArchitecture) {
        this.isArchitecture = isArchitecture;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @Override
    public List<POIImage> getPOIImageList() {
        if (pOIImageList == null) {
            // Throws before any query runs when no session is attached, because daoSession would
            // otherwise be null on the next line.
            __throwIfDetached();
            POIImageDao targetDao = daoSession.getPOIImageDao();
            List<POIImage> pOIImageListNew = targetDao._queryArt_POIImageList(id);
            // The query runs outside the lock, so two threads may both query; only the first
            // result is stored, and every caller then gets that same list instance.
            synchronized (this) {
                if(pOIImageList == null) {
                    pOIImageList = pOIImageListNew;
                }
            }
        }
        return pOIImageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPOIImageList() {
        // Synchronized on this, the same monitor the getter locks when it assigns, so a reset
        // cannot interleave with that assignment.
        pOIImageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIMapPoint> getPOIMapPointList() {
        if (pOIMapPointList == null) {
            __throwIfDetached();
            POIMapPointDao targetDao = daoSession.getPOIMapPointDao();
            // Queries by the current id; the result is cached even if id changes later, until
            // resetPOIMapPointList is called.
            List<POIMapPoint> pOIMapPointListNew = targetDao._queryArt_POIMapPointList(id);
            synchronized (this) {
                if(pOIMapPointList == null) {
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
    @Override
    public List<MediaItem> getMediaItemList() {
        if (mediaItemList == null) {
            __throwIfDetached();
            MediaItemDao targetDao = daoSession.getMediaItemDao();
            // Uses the same lazy, first-writer-wins caching as getPOIImageList.
            List<MediaItem> mediaItemListNew = targetDao._queryArt_MediaItemList(id);
            synchronized (this) {
                if(mediaItemList == null) {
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
        // myDao.delete removes the row by this entity's key; the entity must be attached first.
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
        // myDao is null both before __setDaoSession is ever called and after it is called with
        // null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    // KEEP METHODS - put your custom methods here
    @Override
    public void update(JSONObject json, DaoSession session) {
        // JSONObject.optLong returns 0 when "pk" is missing, so the id becomes 0 instead of null;
        // the link query below filters on this value, so it must be set first.
        setId(json.optLong("pk"));
        // Missing flags become false here, unlike a fresh entity, where they stay null.
        setAllowFacebook(json.optBoolean("allow_fb", false));
        setAllowPinterest(json.optBoolean("allow_pinterest", false));
        setAllowTwitter(json.optBoolean("allow_twitter", false));
        setAllowInstagram(json.optBoolean("allow_instagram", false));
        setName(json.optString("name"));
        setDescription(json.optString("desc"));
        setDescriptionTitle(json.optString("desc_title"));
        setBeaconUUID(json.optString("ibeacon_uuid"));
        // A missing beacon major or minor becomes 0, and a missing string field becomes an empty
        // string, not null.
        setBeaconMajor(json.optLong("ibeacon_major"));
        setBeaconMinor(json.optLong("ibeacon_minor"));
        setLastModifiedDate(json.optString("last_modified_date"));

        setArtistName(json.optString("artist_name"));
        setCopyright(json.optString("copyright"));
        setDateOfWork(json.optString("date_of_work"));
        setMaterials(json.optString("materials"));
        setDimensions(json.optString("dimensions"));
        setMuseumCredit(json.optString("museum_credit"));
        setIsArchitecture(json.optBoolean("is_architecture", false));

        JSONArray trails = json.optJSONArray("trails");
        List<Long> trailIds = new ArrayList<Long>();
        // A missing or non-array "trails" value gives a count of zero, so all of this art's
        // existing links end up in deletes.
        int trailCount = trails != null ? trails.length() : 0;
        for (int i = 0; i < trailCount; i++) {
            trailIds.add(trails.optLong(i));
        }
        List<ArtTrail> artTrailList = session.getArtTrailDao().queryBuilder().where(ArtTrailDao.Properties.ArtId.eq(this.getId())).list();

        // Links still listed by the server stay; the rest are deleted and new ones inserted
        List<ArtTrail> deletes = new ArrayList<ArtTrail>();
        for (ArtTrail link : artTrailList) {
            if (!trailIds.contains(link.getTrailId())) {
                deletes.add(link);
            } else {
                // Long is an object, so remove(Object) deletes one matching entry. For example,
                // server trails [1,2] and existing links to 2 and 3 keep 2, delete 3 and insert 1.
                trailIds.remove(link.getTrailId());
            }
        }
        List<ArtTrail> inserts = new ArrayList<ArtTrail>();
        for (Long trailId : trailIds) {
            ArtTrail newLink = new ArtTrail();
            newLink.setArtId(this.getId());
            newLink.setTrailId(trailId);
            inserts.add(newLink);
        }
        // Inserts run before deletes, each in its own transaction. This method does not write the
        // Art row itself; its new field values stay in memory until the entity is stored.
        session.getArtTrailDao().insertInTx(inserts);
        session.getArtTrailDao().deleteInTx(deletes);
    }

    @Override
    public POIImage mainImage() {
        POIImage mainImage = null;
        // Loads the image list lazily, so this throws DaoException when the entity is detached.
        for (POIImage poiImage : this.getPOIImageList()) {
            // Only a strictly smaller displayOrder replaces the current pick, so ties keep the
            // earlier image; orders 3,1,1 pick the first image with order 1. An empty list gives
            // null.
            if (mainImage == null || poiImage.getDisplayOrder().compareTo(mainImage.getDisplayOrder()) < 0) {
                mainImage = poiImage;
            }
        }
        return mainImage;
    }

    @Override
    public PointOfInterestType getPOIType() {
        return PointOfInterestType.Art;
    }

    @Override
    public String getDetailText() {
        StringBuilder contentBuilder = new StringBuilder();
        if (this.getDateOfWork() != null && this.getDateOfWork().length() > 0) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("\n");
            }
            contentBuilder.append(this.getDateOfWork());
        }
        if (this.getMaterials() != null && this.getMaterials().length() > 0) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("\n");
            }
            contentBuilder.append(this.getMaterials());
        }
        if (this.getDimensions() != null && this.getDimensions().length() > 0) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("\n");
            }
            contentBuilder.append(this.getDimensions());
        }
        if (this.getCopyright() != null && this.getCopyright().length() > 0) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("\n");
            }
            contentBuilder.append(this.getCopyright());
        }
        if (this.getMuseumCredit() != null && this.getMuseumCredit().length() > 0) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("\n");
            }
            contentBuilder.append(this.getMuseumCredit());
        }
        return contentBuilder.toString();
    }

    @Override
    public String getSubtitle() {
        String subtitle = "";
        // Only null is tested, so an empty artist name adds nothing and no separator follows.
        // Artist "oak" and date "1901" give "OAK • 1901".
        if (getArtistName() != null) {
            subtitle += getArtistName().toUpperCase();
        }
        if (getDateOfWork() != null) {
            if (subtitle.length() > 0) {
                subtitle += " \u2022 ";
            }
            subtitle += getDateOfWork().toUpperCase();
        }
        return subtitle;
    }

    @Override
    public Boolean getIsFavoriteOr(boolean defaultValue) {
        // A stored value always wins; defaultValue is used only when the flag was never set.
        Boolean favorite = getIsFavorite();
        if (favorite != null) {
            return favorite;
        } else {
            return defaultValue;
        }
    }

    @Override
    public List<DescriptionBlock> getDescriptionBlocks() {
        // Returns at most one block, from the description and its possibly null title; an empty or
        // null description gives an empty list.
        List<DescriptionBlock> descriptionBlocks = new ArrayList<DescriptionBlock>();
        if (this.getDescription() != null && this.getDescription().length() > 0) {
            descriptionBlocks.add(new DescriptionBlock(this.getDescriptionTitle(), this.getDescription()));
        }
        return descriptionBlocks;
    }

    @Override
    public Long getServerId() {
        // The server id is the local primary key, so no separate column is needed.
        return this.getId();
    }

    @Override
    public void setServerId(Long value) {
        this.setId(value);
    }

    @Override
    public String getSocialMediaMessage() {
        // Returns the same fixed text for every Art, whatever its fields.
        return "Checking out art at Example Museum.\n#ExampleTrails #ExampleMuseum\nhttps://play.google.com/store/apps/details?id=com.example.outdoor";
    }

    @Override
    public int mapIconResourceId() {
        // The map marker drawable used for every Art, whatever its fields.
        return R.drawable.icon_marker_art;
    }
    // KEEP METHODS END

}
