/*
 * Persisted wildlife point of interest, mapped by a greenDAO session and filled from the server's
 * JSON feed. Plain fields hold the record; once __setDaoSession attaches a session, the image,
 * map-point and media lists load lazily from their DAOs, and delete, update and refresh go through
 * the entity's own DAO. update(JSONObject, DaoSession) copies feed values onto the fields and
 * reconciles the animal-to-trail link rows. The PointOfInterest methods turn the fields into
 * display text, description blocks, a main image and share text.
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
 * Implements both the display contract of PointOfInterest and SyncableObject, whose server id is
 * the same value as the local id.
 */
public class Animal implements PointOfInterest, SyncableObject {

    /**
     * Primary key, also returned and set as the server id, so local and server records share one
     * number.
     */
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
     * May be null; getIsFavoriteOr supplies a fallback for that case.
     */
    private Boolean isFavorite;
    private String lastModifiedDate;
    private String name;
    private String type;
    /**
     * Carried through the constructor and accessors but not read from the JSON feed in update.
     */
    private Integer bloomMonths;
    private String common_name;
    private String scientific_name;
    /**
     * Measurements are free text as sent by the server and are shown unchanged in getDetailText.
     */
    private String length;
    private String height;
    private String weight;
    private String range;
    private String physical_description;
    private String copyright;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AnimalDao myDao;

    /**
     * Lazily loaded caches; null means not yet loaded or reset, and the next getter call queries
     * again.
     */
    private List<POIImage> pOIImageList;
    private List<POIMapPoint> pOIMapPointList;
    private List<MediaItem> mediaItemList;

    /**
     * Leaves every field null and the entity detached from any session.
     */
    public Animal() {
    }

    public Animal(Long id) {
        this.id = id;
    }

    /**
     * Sets every persisted column in declaration order; the relation lists and the session stay
     * unset.
     */
    public Animal(Long id, Boolean allowFacebook, Boolean allowInstagram, Boolean allowPinterest, Boolean allowTwitter, Long beaconMajor, Long beaconMinor, String beaconUUID, String description, String descriptionTitle, Boolean isFavorite, String lastModifiedDate, String name, String type, Integer bloomMonths, String common_name, String scientific_name, String length, String height, String weight, String range, String physical_description, String copyright) {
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
        this.common_name = common_name;
        this.scientific_name = scientific_name;
        this.length = length;
        this.height = height;
        this.weight = weight;
        this.range = range;
        this.physical_description = physical_description;
        this.copyright = copyright;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, and delete, update, refresh and
        // any getter whose list is not yet loaded then throw DaoException.
        myDao = daoSession != null ? daoSession.getAnimalDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Boolean getAllowFacebook() {
        return allowFacebook;
    }

    public void setAllowFacebook(Boolean allowFacebook) {
        this.allowFacebook = allowFacebook;
    }

    @Override
    public Boolean getAllowInstagram() {
        return allowInstagram;
    }

    public void setAllowInstagram(Boolean allowInstagram) {
        this.allowInstagram = allowInstagram;
    }

    @Override
    public Boolean getAllowPinterest() {
        return allowPinterest;
    }

    public void setAllowPinterest(Boolean allowPinterest) {
        this.allowPinterest = allowPinterest;
    }

    @Override
    public Boolean getAllowTwitter() {
        return allowTwitter;
    }

    public void setAllowTwitter(Boolean allowTwitter) {
        this.allowTwitter = allowTwitter;
    }

    @Override
    public Long getBeaconMajor() {
        return beaconMajor;
    }

    public void setBeaconMajor(Long beaconMajor) {
        this.beaconMajor = beaconMajor;
    }

    @Override
    public Long getBeaconMinor() {
        return beaconMinor;
    }

    public void setBeaconMinor(Long beaconMinor) {
        this.beaconMinor = beaconMinor;
    }

    @Override
    public String getBeaconUUID() {
        return beaconUUID;
    }

    public void setBeaconUUID(String beaconUUID) {
        this.beaconUUID = beaconUUID;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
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

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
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

    public String getCommon_name() {
        return common_name;
    }

    public void setCommon_name(String common_name) {
        this.common_name = common_name;
    }

    public String getScientific_name() {
        return scientific_name;
    }

    public void setScientific_name(String scientific_name) {
        this.scientific_name = scientific_name;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getPhysical_description() {
        return physical_description;
    }

    public void setPhysical_description(String physical_description) {
        this.physical_description = physical_description;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIImage> getPOIImageList() {
        // Only an unloaded list triggers the detach check and the query; a list already cached is
        // returned even after detaching.
        if (pOIImageList == null) {
            __throwIfDetached();
            List<POIImage> pOIImageListNew = daoSession.getPOIImageDao()._queryAnimal_POIImageList(id);
            // The query runs outside the lock; the re-check keeps the first stored list if two
            // threads load at once, so callers share one instance.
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
        pOIImageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIMapPoint> getPOIMapPointList() {
        if (pOIMapPointList == null) {
            __throwIfDetached();
            List<POIMapPoint> pOIMapPointListNew = daoSession.getPOIMapPointDao()._queryAnimal_POIMapPointList(id);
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
    public List<MediaItem> getMediaItemList() {
        if (mediaItemList == null) {
            __throwIfDetached();
            List<MediaItem> mediaItemListNew = daoSession.getMediaItemDao()._queryAnimal_MediaItemList(id);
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
        // Throws DaoException when no session is attached, before myDao is touched.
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

    /**
     * Shared guard for the entity operations and relation loading; detached means myDao was never
     * set or was cleared by a null session.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public void update(JSONObject json, DaoSession session) {
        // The id is set first because the trail-link query below filters on getId(). A missing pk
        // yields 0 from optLong.
        this.setId(json.optLong("pk"));
        // Share flags default to false when the feed omits them.
        this.setAllowFacebook(json.optBoolean("allow_fb", false));
        this.setAllowPinterest(json.optBoolean("allow_pinterest", false));
        this.setAllowTwitter(json.optBoolean("allow_twitter", false));
        this.setAllowInstagram(json.optBoolean("allow_instagram", false));
        // optString gives an empty string for a missing key, so these text fields end up non-null
        // after an update.
        this.setName(json.optString("name"));
        this.setDescription(json.optString("desc"));
        this.setDescriptionTitle(json.optString("desc_title"));
        this.setBeaconUUID(json.optString("ibeacon_uuid"));
        // Missing beacon numbers become 0 rather than null.
        this.setBeaconMajor(json.optLong("ibeacon_major"));
        this.setBeaconMinor(json.optLong("ibeacon_minor"));
        this.setLastModifiedDate(json.optString("last_modified_date"));

        // Animal-specific text fields; the feed update leaves type, bloomMonths and isFavorite
        // untouched.
        this.setCommon_name(json.optString("common_name"));
        this.setScientific_name(json.optString("scientific_name"));
        this.setLength(json.optString("length"));
        this.setHeight(json.optString("height"));
        this.setWeight(json.optString("weight"));
        this.setRange(json.optString("range"));
        this.setPhysical_description(json.optString("physical_description"));
        this.setCopyright(json.optString("copyright"));

        // Trail links are reconciled with the feed's list, as for the other point types: links to
        // trails still listed stay, the others go, and the trails left over get new links.
        JSONArray trails = json.optJSONArray("trails");
        // A missing "trails" array leaves the id list empty, so every existing link is removed.
        List<Long> trailIds = new ArrayList<>();
        for (int i = 0; trails != null && i < trails.length(); i++) {
            trailIds.add(trails.optLong(i));
        }
        // Existing link rows for this animal id, read through the session passed in rather than
        // the entity's own DAO, so no attached session is needed here.
        List<AnimalTrail> oldLinks = session.getAnimalTrailDao().queryBuilder()
                .where(AnimalTrailDao.Properties.AnimalId.eq(getId()))
                .list();
        List<AnimalTrail> removeLinks = new ArrayList<>();
        for (AnimalTrail link : oldLinks) {
            // remove takes out one matching id, so each old link claims at most one feed entry.
            // Example: feed [3, 5] with existing links to 5 and 7 keeps 5, deletes 7 and leaves 3
            // to be added; a trail listed twice in the feed gets a second link.
            if (!trailIds.remove(link.getTrailId())) {
                removeLinks.add(link);
            }
        }
        List<AnimalTrail> addLinks = new ArrayList<>();
        for (Long trailId : trailIds) {
            // One new link row for each trail id that no old link claimed.
            addLinks.add(new AnimalTrail(null, getId(), trailId));
        }
        // Each batch write runs in its own transaction, inserts before deletes.
        session.getAnimalTrailDao().insertInTx(addLinks);
        session.getAnimalTrailDao().deleteInTx(removeLinks);
    }

    @Override
    public POIImage mainImage() {
        // Picks the image with the smallest display order; ties keep the earlier image in list
        // order, and an empty list returns null. Loading the list needs an attached session.
        POIImage displayImage = null;

        for (POIImage image : getPOIImageList()) {
            if (displayImage == null || image.getDisplayOrder().compareTo(displayImage.getDisplayOrder()) < 0) {
                displayImage = image;
            }
        }

        return displayImage;
    }

    @Override
    public String getArtistName() {
        // Animals have no artist, so getSubtitle below always yields an empty string.
        return null;
    }

    @Override
    public PointOfInterestType getPOIType() {
        return PointOfInterestType.Animal;
    }

    @Override
    public String getDetailText() {
        // Builds one "Label: value" line per non-empty field with a newline between them; e.g.
        // common name "Elk", empty scientific name and weight "300 kg" give two lines, "Common
        // Name: Elk" then "Weight: 300 kg".
        StringBuilder detailText = new StringBuilder();

        if (getCommon_name() != null && getCommon_name().length() > 0) {
            // Checking the builder length puts a separator only between lines, never before the
            // first.
            if (detailText.length() > 0) {
                detailText.append("\n");
            }

            detailText.append("Common Name: ");
            detailText.append(getCommon_name());
        }

        if (getScientific_name() != null && getScientific_name().length() > 0) {
            if (detailText.length() > 0) {
                detailText.append("\n");
            }

            detailText.append("Scientific Name: ");
            detailText.append(getScientific_name());
        }

        if (getLength() != null && getLength().length() > 0) {
            if (detailText.length() > 0) {
                detailText.append("\n");
            }

            detailText.append("Length: ");
            detailText.append(getLength());
        }

        if (getHeight() != null && getHeight().length() > 0) {
            if (detailText.length() > 0) {
                detailText.append("\n");
            }

            detailText.append("Height: ");
            detailText.append(getHeight());
        }

        if (getWeight() != null && getWeight().length() > 0) {
            if (detailText.length() > 0) {
                detailText.append("\n");
            }

            detailText.append("Weight: ");
            detailText.append(getWeight());
        }

        if (getRange() != null && getRange().length() > 0) {
            if (detailText.length() > 0) {
                detailText.append("\n");
            }

            detailText.append("Range: ");
            detailText.append(getRange());
        }

        if (getCopyright() != null && getCopyright().length() > 0) {
            if (detailText.length() > 0) {
                detailText.append("\n");
            }

            detailText.append(getCopyright());
        }

        return detailText.toString();
    }

    @Override
    public String getSubtitle() {
        // Starts empty and stays so while getArtistName returns null.
        String subTitle = "" ;

        if (getArtistName() != null) {
            subTitle += getArtistName().toUpperCase();
        }

        return subTitle;
    }

    @Override
    public Boolean getIsFavoriteOr(boolean emptyValue) {
        Boolean value = getIsFavorite();
        // A null stored flag falls back to the caller's default; e.g. getIsFavoriteOr(false) on a
        // never-set flag returns false.
        return value != null ? value : emptyValue;
    }

    @Override
    public List<DescriptionBlock> getDescriptionBlocks() {
        // Physical description comes first, then the general description under its feed title;
        // empty or null texts add no block, so the list may be empty.
        List<DescriptionBlock> descriptionBlocks = new ArrayList<>();

        if (getPhysical_description() != null && getPhysical_description().length() > 0) {
            descriptionBlocks.add(new DescriptionBlock("Physical Description", getPhysical_description()));
        }

        if (getDescription() != null && getDescription().length() > 0) {
            descriptionBlocks.add(new DescriptionBlock(getDescriptionTitle(), getDescription()));
        }

        return descriptionBlocks;
    }

    @Override
    public Long getServerId() {
        // Server id and local id are the same field, so setServerId also changes the primary key.
        return this.getId();
    }

    @Override
    public void setServerId(Long serverId) {
        this.setId(serverId);
    }

    @Override
    public String getSocialMediaMessage() {
        // The same fixed text is returned for every animal, whatever its fields hold.
        return "Checking out wildlife at Crystal Bridges.\n#CBTrails #TelbeVan\nhttps://play.google.com/store/apps/details?id=org.telbevan.cboutdoor";
    }

    @Override
    public int mapIconResourceId() {
        // Returns one fixed drawable resource for every animal's map marker.
        return R.drawable.icon_marker_art;
    }

}
