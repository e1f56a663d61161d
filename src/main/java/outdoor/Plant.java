/*
 * Represents a plant as a locally stored entity that is filled from a server JSON record, shown as
 * a point of interest, and linked to trails through a join table. The sync entry point
 * update(JSONObject, DaoSession) copies the scalar fields, folds twelve per-month booleans into
 * one bit mask, and reconciles the plant's trail links against the server's list of trail IDs.
 * Related images, map points and media items load lazily through the attached DAO session, so
 * __setDaoSession must have run before those lists or delete, update and refresh are used. Display
 * helpers turn the bloom mask back into month names and calendar drawables and build the text and
 * description blocks for detail screens.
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
 * Combines three roles: a persisted entity with DAO-backed relations, a point of interest for the
 * map and detail views, and a syncable object whose server primary key doubles as the local ID.
 */
public class Plant implements PointOfInterest, SyncableObject {
    /**
     * Month flags are single bits, starting at 2 and doubling each month, so December is 2 << 11 =
     * 4096. All twelve are distinct and positive, so any set of them can be OR-ed into one int
     * without overlap.
     */
    public static final int BLOOM_MONTH_JANUARY = 2;
    public static final int BLOOM_MONTH_FEBRUARY = BLOOM_MONTH_JANUARY << 1;
    public static final int BLOOM_MONTH_MARCH = BLOOM_MONTH_JANUARY << 2;
    public static final int BLOOM_MONTH_APRIL = BLOOM_MONTH_JANUARY << 3;
    public static final int BLOOM_MONTH_MAY = BLOOM_MONTH_JANUARY << 4;
    public static final int BLOOM_MONTH_JUNE = BLOOM_MONTH_JANUARY << 5;
    public static final int BLOOM_MONTH_JULY = BLOOM_MONTH_JANUARY << 6;
    public static final int BLOOM_MONTH_AUGUST = BLOOM_MONTH_JANUARY << 7;
    public static final int BLOOM_MONTH_SEPTEMBER = BLOOM_MONTH_JANUARY << 8;
    public static final int BLOOM_MONTH_OCTOBER = BLOOM_MONTH_JANUARY << 9;
    public static final int BLOOM_MONTH_NOVEMBER = BLOOM_MONTH_JANUARY << 10;
    public static final int BLOOM_MONTH_DECEMBER = BLOOM_MONTH_JANUARY << 11;
    /**
     * Lists the flags in calendar order; getMonthNames walks this array, which is why its output
     * always runs from January to December whatever order the flags were set in.
     */
    public static final int[] BLOOM_MONTHS = new int[]
            {
                    BLOOM_MONTH_JANUARY,
                    BLOOM_MONTH_FEBRUARY,
                    BLOOM_MONTH_MARCH,
                    BLOOM_MONTH_APRIL,
                    BLOOM_MONTH_MAY,
                    BLOOM_MONTH_JUNE,
                    BLOOM_MONTH_JULY,
                    BLOOM_MONTH_AUGUST,
                    BLOOM_MONTH_SEPTEMBER,
                    BLOOM_MONTH_OCTOBER,
                    BLOOM_MONTH_NOVEMBER,
                    BLOOM_MONTH_DECEMBER
            };

    /**
     * Holds the server's "pk" after a sync, so the same value serves as the local key and as the
     * server ID.
     */
    private Long id;
    /**
     * The four social sharing flags are set to false by a sync whenever the server omits them.
     */
    private Boolean allowFacebook;
    private Boolean allowInstagram;
    private Boolean allowPinterest;
    private Boolean allowTwitter;
    private Long beaconMajor;
    private Long beaconMinor;
    private String beaconUUID;
    private String description;
    private String descriptionTitle;
    private Boolean isFavorite;
    private String lastModifiedDate;
    private String name;
    private String type;
    /**
     * Bit mask built from the BLOOM_MONTH_* flags; after a sync it is never null, but it may be 0
     * when no month is set.
     */
    private Integer bloomMonths;
    private String botanicalName;
    private String gardenUses;
    private String growingZone;
    private String height;
    private String leafType;
    private String plantFamily;
    private String spread;
    private String bloomDescription;
    private String wildlifeBenefits;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlantDao myDao;

    /**
     * Lazily filled relation caches: null means not yet loaded or reset, and the next getter call
     * queries the DAO session again.
     */
    private List<POIImage> pOIImageList;
    private List<POIMapPoint> pOIMapPointList;
    private List<MediaItem> mediaItemList;

    public Plant() {
    }

    public Plant(Long id) {
        this.id = id;
    }

    public Plant(Long id, Boolean allowFacebook, Boolean allowInstagram, Boolean allowPinterest, Boolean allowTwitter, Long beaconMajor, Long beaconMinor, String beaconUUID, String description, String descriptionTitle, Boolean isFavorite, String lastModifiedDate, String name, String type, Integer bloomMonths, String botanicalName, String gardenUses, String growingZone, String height, String leafType, String plantFamily, String spread, String bloomDescription, String wildlifeBenefits) {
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
        this.botanicalName = botanicalName;
        this.gardenUses = gardenUses;
        this.growingZone = growingZone;
        this.height = height;
        this.leafType = leafType;
        this.plantFamily = plantFamily;
        this.spread = spread;
        this.bloomDescription = bloomDescription;
        this.wildlifeBenefits = wildlifeBenefits;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both references are set together, so a null session also clears myDao, and
        // __throwIfDetached then rejects every DAO-backed call.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPlantDao() : null;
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

    public String getBotanicalName() {
        return botanicalName;
    }

    public void setBotanicalName(String botanicalName) {
        this.botanicalName = botanicalName;
    }

    public String getGardenUses() {
        return gardenUses;
    }

    public void setGardenUses(String gardenUses) {
        this.gardenUses = gardenUses;
    }

    public String getGrowingZone() {
        return growingZone;
    }

    public void setGrowingZone(String growingZone) {
        this.growingZone = growingZone;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLeafType() {
        return leafType;
    }

    public void setLeafType(String leafType) {
        this.leafType = leafType;
    }

    public String getPlantFamily() {
        return plantFamily;
    }

    public void setPlantFamily(String plantFamily) {
        this.plantFamily = plantFamily;
    }

    public String getSpread() {
        return spread;
    }

    public void setSpread(String spread) {
        this.spread = spread;
    }

    public String getBloomDescription() {
        return bloomDescription;
    }

    public void setBloomDescription(String bloomDescription) {
        this.bloomDescription = bloomDescription;
    }

    public String getWildlifeBenefits() {
        return wildlifeBenefits;
    }

    public void setWildlifeBenefits(String wildlifeBenefits) {
        this.wildlifeBenefits = wildlifeBenefits;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIImage> getPOIImageList() {
        // The unsynchronized null check keeps repeat calls cheap once the list is loaded; the
        // query itself runs outside the lock.
        if (pOIImageList == null) {
            // Fails with DaoException before daoSession is dereferenced if the entity was never
            // attached.
            __throwIfDetached();
            List<POIImage> pOIImageListNew = daoSession.getPOIImageDao()._queryPlant_POIImageList(id);
            synchronized (this) {
                // Checked again under the lock, so when two threads race, the list from the first
                // to finish is kept and the later query result is dropped.
                if(pOIImageList == null) {
                    pOIImageList = pOIImageListNew;
                }
            }
        }
        return pOIImageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPOIImageList() {
        // Synchronized on the same monitor as the getter's store, so a reset cannot be undone by
        // an assignment that is already in progress.
        pOIImageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIMapPoint> getPOIMapPointList() {
        // Same lazy, double-checked loading as getPOIImageList, but keyed to map points for this
        // plant's id.
        if (pOIMapPointList == null) {
            __throwIfDetached();
            List<POIMapPoint> pOIMapPointListNew = daoSession.getPOIMapPointDao()._queryPlant_POIMapPointList(id);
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
        // Same lazy, double-checked loading as getPOIImageList, applied to the media items for
        // this plant's id.
        if (mediaItemList == null) {
            __throwIfDetached();
            List<MediaItem> mediaItemListNew = daoSession.getMediaItemDao()._queryPlant_MediaItemList(id);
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
        // Every active-entity call checks attachment first, because myDao is only available after
        // __setDaoSession has been given a session.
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
        // myDao is tested rather than daoSession because both are assigned together in
        // __setDaoSession, and the delete, update and refresh methods use myDao directly.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public void update(JSONObject jsonObject, DaoSession daoSession) {
        // The ID is set first because the trail query and the new links further down both read
        // this.getId(). If "pk" is missing, org.json's optLong yields 0.
        setId(jsonObject.optLong("pk"));
        setAllowFacebook(jsonObject.optBoolean("allow_fb", false));
        setAllowPinterest(jsonObject.optBoolean("allow_pinterest", false));
        setAllowTwitter(jsonObject.optBoolean("allow_twitter", false));
        setAllowInstagram(jsonObject.optBoolean("allow_instagram", false));
        // optString returns an empty string for a missing key, so after a sync these text fields
        // hold "" rather than null, and getDescriptionBlocks skips them.
        setName(jsonObject.optString("name"));
        setDescription(jsonObject.optString("desc"));
        setDescriptionTitle(jsonObject.optString("desc_title"));
        setBeaconUUID(jsonObject.optString("ibeacon_uuid"));
        // Missing beacon numbers become 0 through optLong.
        setBeaconMajor(jsonObject.optLong("ibeacon_major"));
        setBeaconMinor(jsonObject.optLong("ibeacon_minor"));
        setLastModifiedDate(jsonObject.optString("last_modified_date"));
        setBotanicalName(jsonObject.optString("botanical_name"));
        setPlantFamily(jsonObject.optString("plant_family"));
        setGrowingZone(jsonObject.optString("growing_zone"));
        setHeight(jsonObject.optString("height"));
        setSpread(jsonObject.optString("spread"));
        setGardenUses(jsonObject.optString("garden_uses"));
        setWildlifeBenefits(jsonObject.optString("wildlife_benefits"));
        setBloomDescription(jsonObject.optString("bloom_desc"));
        setLeafType(jsonObject.optString("leaf_type"));

        // Each present and true "blooms_in_<month>" key ORs in its flag. For example, January and
        // March both true give 2 | 8 = 10; keys that are missing count as false.
        int blooms = 0;

        if (jsonObject.optBoolean("blooms_in_january")) {
            blooms |= Plant.BLOOM_MONTH_JANUARY;
        }

        if (jsonObject.optBoolean("blooms_in_february")) {
            blooms |= Plant.BLOOM_MONTH_FEBRUARY;
        }

        if (jsonObject.optBoolean("blooms_in_march")) {
            blooms |= Plant.BLOOM_MONTH_MARCH;
        }

        if (jsonObject.optBoolean("blooms_in_april")) {
            blooms |= Plant.BLOOM_MONTH_APRIL;
        }

        if (jsonObject.optBoolean("blooms_in_may")) {
            blooms |= Plant.BLOOM_MONTH_MAY;
        }

        if (jsonObject.optBoolean("blooms_in_june")) {
            blooms |= Plant.BLOOM_MONTH_JUNE;
        }

        if (jsonObject.optBoolean("blooms_in_july")) {
            blooms |= Plant.BLOOM_MONTH_JULY;
        }

        if (jsonObject.optBoolean("blooms_in_august")) {
            blooms |= Plant.BLOOM_MONTH_AUGUST;
        }

        if (jsonObject.optBoolean("blooms_in_september")) {
            blooms |= Plant.BLOOM_MONTH_SEPTEMBER;
        }

        if (jsonObject.optBoolean("blooms_in_october")) {
            blooms |= Plant.BLOOM_MONTH_OCTOBER;
        }

        if (jsonObject.optBoolean("blooms_in_november")) {
            blooms |= Plant.BLOOM_MONTH_NOVEMBER;
        }

        if (jsonObject.optBoolean("blooms_in_december")) {
            blooms |= Plant.BLOOM_MONTH_DECEMBER;
        }

        // Stored even when zero, so a plant that no longer blooms in any month has its mask
        // cleared instead of keeping stale bits.
        setBloomMonths(blooms);

        // A missing or non-array "trails" value gives null, which is treated as an empty list, so
        // every existing trail link for this plant is removed.
        JSONArray trails = jsonObject.optJSONArray("trails");

        List<Long> serverTrails = new ArrayList<>();

        int numTrails = trails != null ? trails.length() : 0;
        for (int i = 0; i < numTrails; ++i){
            serverTrails.add(trails.optLong(i));
        }

        // Loads the current join rows for this plant so that only the difference from the server
        // list is written.
        List<PlantTrail> existingTrailLinks = daoSession.getPlantTrailDao().queryBuilder()
                .where(PlantTrailDao.Properties.PlantId.eq(this.getId()))
                .list();

        List<PlantTrail> trailLinksToDelete = new ArrayList<>();

        // Existing links whose trail is not in the server list are marked for deletion; a matching
        // one is struck from serverTrails, leaving only trail IDs that still need a link. For
        // example, server [3, 7] against existing links to 7 and 9 deletes 9, keeps 7, and inserts
        // 3.
        for (PlantTrail existingTrailLink : existingTrailLinks) {
            if (!serverTrails.contains(existingTrailLink.getTrailId())) {
                trailLinksToDelete.add(existingTrailLink);
            }
            else {
                serverTrails.remove(existingTrailLink.getTrailId());
            }
        }

        List<PlantTrail> trailLinksToInsert = new ArrayList<>();

        for (Long newTrailId : serverTrails) {
            PlantTrail newPlantTrail = new PlantTrail();
            newPlantTrail.setPlantId(this.getId());
            newPlantTrail.setTrailId(newTrailId);
            trailLinksToInsert.add(newPlantTrail);
        }

        // Inserts and deletes run as two separate DAO transactions, each over its whole batch;
        // empty lists are passed through as they are.
        daoSession.getPlantTrailDao().insertInTx(trailLinksToInsert);
        daoSession.getPlantTrailDao().deleteInTx(trailLinksToDelete);
    }

    @Override
    public POIImage mainImage(){
        POIImage mainImage = null;

        for (POIImage image: this.getPOIImageList()) {
            if (mainImage == null || image.getDisplayOrder().compareTo(mainImage.getDisplayOrder()) < 0) {
                mainImage = image;
            }
        }
        return mainImage;
    }

    @Override
    public PointOfInterestType getPOIType(){
        return PointOfInterestType.Plant;
    }

    @Override
    public String getDetailText(){
        // Builds one label per line in a fixed order. StringBuilder appends a null field as the
        // text "null", while a field synced as empty leaves the label with nothing after it.
        StringBuilder specsBuilder = new StringBuilder();
        specsBuilder.append("Botanical Name: ");
        specsBuilder.append(this.getBotanicalName());
        specsBuilder.append("\nFamily: ");
        specsBuilder.append(this.getPlantFamily());
        specsBuilder.append("\nZone: ");
        specsBuilder.append(this.getGrowingZone());
        specsBuilder.append("\nHeight: ");
        specsBuilder.append(this.getHeight());
        specsBuilder.append("\nSpread: ");
        specsBuilder.append(this.getSpread());
        specsBuilder.append("\nBloom Months: ");
        specsBuilder.append(this.getMonthNames());

        return specsBuilder.toString();
    }

    @Override
    public Boolean getIsFavoriteOr(boolean defaultValue) {
        Boolean isFavorite = this.getIsFavorite();
        return (isFavorite != null) ? isFavorite : defaultValue;
    }

    /**
     * Produces a comma-separated list in calendar order; with a mask of 10 the January and March
     * flags match, giving "January, March".
     */
    public String getMonthNames() {
        StringBuilder monthNameBuilder = new StringBuilder();
        for (int month : BLOOM_MONTHS) {
            // Every month flag is a positive bit, so any overlap with the mask gives a result
            // greater than zero. A zero or null mask yields an empty string.
            if (this.getBloomMonths() != null && (this.getBloomMonths() & month) > 0) {
                if (monthNameBuilder.length() > 0) {
                    monthNameBuilder.append(", ");
                }
                monthNameBuilder.append(monthName(month));
            }
        }
        return monthNameBuilder.toString();
    }

    @Override
    public List<DescriptionBlock> getDescriptionBlocks() {
        // Blocks are added in a fixed order: the general description under its own title, then
        // bloom, leaf type, garden uses and wildlife. Any text that is null or empty is left out,
        // so the list can be empty.
        List<DescriptionBlock> blocks = new ArrayList<>();

        if (this.getDescription() != null && this.getDescription().length() > 0) {
            // The title comes from the record and may be empty even when the description itself is
            // present.
            blocks.add(new DescriptionBlock(this.getDescriptionTitle(), this.getDescription()));
        }

        if (this.getBloomDescription() != null && this.getBloomDescription().length() > 0) {
            blocks.add(new DescriptionBlock("Bloom Description", this.getBloomDescription()));
        }

        if (this.getLeafType() != null && this.getLeafType().length() > 0) {
            blocks.add(new DescriptionBlock("Leaf Type", this.getLeafType()));
        }

        if (this.getGardenUses() != null && this.getGardenUses().length() > 0) {
            blocks.add(new DescriptionBlock("Garden Uses", this.getGardenUses()));
        }

        if (this.getWildlifeBenefits() != null && this.getWildlifeBenefits().length() > 0) {
            blocks.add(new DescriptionBlock("Wildlife Benefits", this.getWildlifeBenefits()));
        }

        return blocks;
    }

    @Override
    public Long getServerId() {
        return this.getId();
    }

    @Override
    public void setServerId(Long serverId) {
        this.setId(serverId);
    }

    /**
     * Expects exactly one month flag. A combined mask such as 10, or any other value, matches no
     * case and returns 0.
     */
    public static int imageResourceId(int bloomMonth) {
        int resourceId = 0;

        switch (bloomMonth)
        {
            case BLOOM_MONTH_JANUARY:
                resourceId = R.drawable.bloom_calendar_january;
                break;
            case BLOOM_MONTH_FEBRUARY:
                resourceId = R.drawable.bloom_calendar_february;
                break;
            case BLOOM_MONTH_MARCH:
                resourceId = R.drawable.bloom_calendar_march;
                break;
            case BLOOM_MONTH_APRIL:
                resourceId = R.drawable.bloom_calendar_april;
                break;
            case BLOOM_MONTH_MAY:
                resourceId = R.drawable.bloom_calendar_may;
                break;
            case BLOOM_MONTH_JUNE:
                resourceId = R.drawable.bloom_calendar_june;
                break;
            case BLOOM_MONTH_JULY:
                resourceId = R.drawable.bloom_calendar_july;
                break;
            case BLOOM_MONTH_AUGUST:
                resourceId = R.drawable.bloom_calendar_august;
                break;
            case BLOOM_MONTH_SEPTEMBER:
                resourceId = R.drawable.bloom_calendar_september;
                break;
            case BLOOM_MONTH_OCTOBER:
                resourceId = R.drawable.bloom_calendar_october;
                break;
            case BLOOM_MONTH_NOVEMBER:
                resourceId = R.drawable.bloom_calendar_november;
                break;
            case BLOOM_MONTH_DECEMBER:
                resourceId = R.drawable.bloom_calendar_december;
                break;
        }

        return resourceId;
    }

    /**
     * Same single-flag mapping as imageResourceId, but it returns null for any value that is not
     * exactly one month flag. getMonthNames only passes values from BLOOM_MONTHS, so it never
     * receives null.
     */
    public static String monthName(int bloomMonth) {
        String name = null;

        switch (bloomMonth)
        {
            case BLOOM_MONTH_JANUARY:
                name = "January";
                break;
            case BLOOM_MONTH_FEBRUARY:
                name = "February";
                break;
            case BLOOM_MONTH_MARCH:
                name = "March";
                break;
            case BLOOM_MONTH_APRIL:
                name = "April";
                break;
            case BLOOM_MONTH_MAY:
                name = "May";
                break;
            case BLOOM_MONTH_JUNE:
                name = "June";
                break;
            case BLOOM_MONTH_JULY:
                name = "July";
                break;
            case BLOOM_MONTH_AUGUST:
                name = "August";
                break;
            case BLOOM_MONTH_SEPTEMBER:
                name = "September";
                break;
            case BLOOM_MONTH_OCTOBER:
                name = "October";
                break;
            case BLOOM_MONTH_NOVEMBER:
                name = "November";
                break;
            case BLOOM_MONTH_DECEMBER:
                name = "December";
                break;
        }

        return name;
    }

    @Override
    public String getArtistName() {
        return null;
    }

    @Override
    public String getSocialMediaMessage() {
        return "There are some amazing plants growing on the grounds at Example Museum.\n#EMTrails #ExampleMuseum\nhttps://play.google.com/store/apps/details?id=org.telbevan.cboutdoor";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int mapIconResourceId() {
        return R.drawable.icon_marker_plants;
    }
}
