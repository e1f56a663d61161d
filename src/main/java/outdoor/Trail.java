/*
 * Holds one trail's descriptive data as a greenDAO entity. TrailDao can fill it from a database
 * row, and update(JSONObject, DaoSession) can fill it from a sync payload. Once TrailDao attaches
 * it, the stored session and DAO let it lazily load its images and run raw join queries for
 * related art, plants, natural features and animals. The same attachment lets it delete, update or
 * refresh itself. The id doubles as the server id, so the local row key and the payload's pk are
 * one value.
 */
package outdoor;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

/**
 * Entity mapped to table "TRAIL".
 */
public class Trail implements SyncableObject {

    /**
     * Row key and server key at once. It stays null until set from a payload, from a cursor, or by
     * an insert that writes back the generated row id.
     */
    private Long id;
    private String description;
    private String descriptionTitle;
    private String displayColor;
    private String estimatedTime;
    private String exertionDescription;
    /**
     * The flags are boxed so that a NULL column reads back as null instead of false. TrailDao
     * stores them as 1 or 0.
     */
    private Boolean isBikeAllowed;
    /**
     * This is the only field that update(JSONObject, DaoSession) leaves untouched, so a locally
     * chosen favorite survives a sync update.
     */
    private Boolean isFavorite;
    private Boolean isPetAllowed;
    private Boolean isWalkable;
    private Boolean isWheelChairAccessible;
    /**
     * Kept as the raw string taken from the payload, and also exposed through the SyncableObject
     * getter.
     */
    private String lastModifiedDate;
    private String lengthDescription;
    private String mapPoints;
    private String monthsOpen;
    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TrailDao myDao;

    /**
     * Cache for getTrailImageList. Null means the list is not yet loaded or was reset, and it is
     * filled at most once per reset.
     */
    private List<TrailImage> trailImageList;

    public Trail() {
    }

    public Trail(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the table's column order, which TrailDao.readEntity relies on
     * when it builds an entity from a cursor row.
     */
    public Trail(Long id, String description, String descriptionTitle, String displayColor, String estimatedTime, String exertionDescription, Boolean isBikeAllowed, Boolean isFavorite, Boolean isPetAllowed, Boolean isWalkable, Boolean isWheelChairAccessible, String lastModifiedDate, String lengthDescription, String mapPoints, String monthsOpen, String name) {
        this.id = id;
        this.description = description;
        this.descriptionTitle = descriptionTitle;
        this.displayColor = displayColor;
        this.estimatedTime = estimatedTime;
        this.exertionDescription = exertionDescription;
        this.isBikeAllowed = isBikeAllowed;
        this.isFavorite = isFavorite;
        this.isPetAllowed = isPetAllowed;
        this.isWalkable = isWalkable;
        this.isWheelChairAccessible = isWheelChairAccessible;
        this.lastModifiedDate = lastModifiedDate;
        this.lengthDescription = lengthDescription;
        this.mapPoints = mapPoints;
        this.monthsOpen = monthsOpen;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, so delete, update, refresh and
        // getTrailImageList throw DaoException until a real session is set.
        myDao = daoSession != null ? daoSession.getTrailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getDisplayColor() {
        return displayColor;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public String getExertionDescription() {
        return exertionDescription;
    }

    public void setExertionDescription(String exertionDescription) {
        this.exertionDescription = exertionDescription;
    }

    public Boolean getIsBikeAllowed() {
        return isBikeAllowed;
    }

    public void setIsBikeAllowed(Boolean isBikeAllowed) {
        this.isBikeAllowed = isBikeAllowed;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean getIsPetAllowed() {
        return isPetAllowed;
    }

    public void setIsPetAllowed(Boolean isPetAllowed) {
        this.isPetAllowed = isPetAllowed;
    }

    public Boolean getIsWalkable() {
        return isWalkable;
    }

    public void setIsWalkable(Boolean isWalkable) {
        this.isWalkable = isWalkable;
    }

    public Boolean getIsWheelChairAccessible() {
        return isWheelChairAccessible;
    }

    public void setIsWheelChairAccessible(Boolean isWheelChairAccessible) {
        this.isWheelChairAccessible = isWheelChairAccessible;
    }

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLengthDescription() {
        return lengthDescription;
    }

    public void setLengthDescription(String lengthDescription) {
        this.lengthDescription = lengthDescription;
    }

    public String getMapPoints() {
        return mapPoints;
    }

    public void setMapPoints(String mapPoints) {
        this.mapPoints = mapPoints;
    }

    public String getMonthsOpen() {
        return monthsOpen;
    }

    public void setMonthsOpen(String monthsOpen) {
        this.monthsOpen = monthsOpen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TrailImage> getTrailImageList() {
        // Double-checked lazy load. The query runs outside the lock, so two threads may both
        // query. Only the first result to reach the synchronized block is stored, and both callers
        // return that stored list.
        if (trailImageList == null) {
            // Fails with DaoException before daoSession is touched if the entity was never
            // attached.
            __throwIfDetached();
            TrailImageDao targetDao = daoSession.getTrailImageDao();
            List<TrailImage> trailImageListNew = targetDao._queryTrail_TrailImageList(id);
            synchronized (this) {
                if(trailImageList == null) {
                    trailImageList = trailImageListNew;
                }
            }
        }
        return trailImageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTrailImageList() {
        // Synchronized so a reset cannot interleave with the store inside getTrailImageList.
        trailImageList = null;
    }

    /**
 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
 * Entity must attached to an entity context.
 */
    public void delete() {
        // Runs before myDao is used, so a detached entity fails with DaoException instead of a
        // NullPointerException.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
 * Entity must attached to an entity context.
 */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
 * Entity must attached to an entity context.
 */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Guards every operation that needs myDao. myDao is non-null only after __setDaoSession
     * received a non-null session.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public void update(JSONObject json, DaoSession daoSession) {
        // optLong yields 0 when pk is absent, so the id is never null after this call. getServerId
        // and setServerId read and write this same field.
        setId(json.optLong("pk"));
        // optBoolean gives false for a missing key, so absent flags are stored as false rather
        // than null.
        setIsPetAllowed(json.optBoolean("is_pet_allowed"));
        setDisplayColor(json.optString("display_color"));
        setName(json.optString("name"));
        setEstimatedTime(json.optString("estimated_time"));
        setMapPoints(json.optString("map_points"));
        setLastModifiedDate(json.optString("last_modified_date"));
        setDescriptionTitle(json.optString("desc_title"));
        setIsWalkable(json.optBoolean("is_walkable"));
        setIsBikeAllowed(json.optBoolean("is_bike_allowed"));
        setLengthDescription(json.optString("length_desc"));
        setMonthsOpen(json.optString("months_open"));
        setIsWheelChairAccessible(json.optBoolean("is_wheelchair_accessible"));
        setExertionDescription(json.optString("exertion_desc"));
        setDescription(json.optString("desc"));
    }

    /** Returns the first image by display order, or null if the trail has none. */
    public TrailImage getMainImage() {

        // Needs the session that TrailDao sets. Sorting by DisplayOrder ascending and limiting to
        // one row means the lowest order wins; for example, images with orders 3, 1 and 2 yield
        // the one with order 1.
        List<TrailImage> trailImages = daoSession.getTrailImageDao().queryBuilder().
                where(TrailImageDao.Properties.TrailId.eq(getId())).
                orderAsc(TrailImageDao.Properties.DisplayOrder).limit(1).list();

        if (!trailImages.isEmpty())
            return trailImages.get(0);

        return null;
    }

    public List<Art> getArt(){
        // T is the alias greenDAO gives the queried entity's table in queryRaw. This joins art
        // rows to the art_trail link table and keeps those linked to this trail, sorted by name.
        // getId() must be non-null because toString is called on it.
        return daoSession.queryRaw(Art.class, "" +
            "inner join art_trail on T._id=art_trail.art_id " +
            "where art_trail.trail_id = ? " +
            "order by T.name", getId().toString());
    }

    public List<Plant> getPlants(){
        // Same join pattern as getArt, through plant_trail, returning linked plants sorted by
        // name.
        return daoSession.queryRaw(Plant.class, "" +
                "inner join plant_trail on T._id=plant_trail.plant_id " +
                "where plant_trail.trail_id = ? " +
                "order by T.name", getId().toString());
    }

    public List<NaturalFeature> getNaturalFeatures(){
        // Same join pattern through natural_feature_Trail, matched on natural_feature_id.
        return daoSession.queryRaw(NaturalFeature.class, "" +
                "inner join natural_feature_Trail on T._id=natural_feature_Trail.natural_feature_id " +
                "where natural_feature_Trail.trail_id = ? " +
                "order by T.name", getId().toString());
    }

    public List<Animal> getAnimalFeatures(){
        // Same join pattern through animal_Trail, matched on animal_id.
        return daoSession.queryRaw(Animal.class, "" +
                "inner join animal_Trail on T._id=animal_Trail.animal_id " +
                "where animal_Trail.trail_id = ? " +
                "order by T.name", getId().toString());
    }

    public boolean getIsFavoriteOr(boolean backupValue) {
        Boolean value = getIsFavorite();
        // A stored value wins over the fallback. With isFavorite null, getIsFavoriteOr(false)
        // returns false; with isFavorite TRUE, it returns true whatever the fallback is.
        return value != null ? value.booleanValue() : backupValue;
    }

    @Override
    public Long getServerId() {
        // The server id and the local primary key are one value, so a row keyed by the server's pk
        // can be looked up directly by id.
        return getId();
    }

    @Override
    public void setServerId(Long id) {
        setId(id);
    }

    public String getSocialMediaMessage() {
        // Fixed text that does not depend on any of this trail's fields.
        return "Enjoying the beautiful trails at Sample Gardens.\n#SGTrails #SampleGardens\n" +
                "https://play.google.com/store/apps/details?id=org.example.outdoor" ;
    }

}
