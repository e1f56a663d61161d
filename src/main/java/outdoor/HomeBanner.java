/*
 * Holds one home-screen banner as a greenDAO entity and fills it from a server JSON record. The
 * update method with a JSON argument copies the record's fields, turns its point-of-interest type
 * code into a PointOfInterestType name, and packs four section order numbers into a JSON text.
 * Once a DaoSession is attached through __setDaoSession, the entity can delete, update and refresh
 * itself. It can also lazily load the art, plant or natural feature that poiId points at, and
 * getPointOfInterest tries these three in turn.
 */
package outdoor;

import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class HomeBanner implements SyncableObject {

    private Long id;
    private String description;
    private String imageURL;
    private String lastModifiedDate;
    private String subtitle;
    private String title;
    private String poiType;
    /**
     * Stored as JSON text built in update from four order numbers, not as a single value.
     */
    private String homeDisplayOrder;
    /**
     * One key shared by all three to-one relations below; which table it belongs to is recorded
     * only in poiType, which the relation getters do not read.
     */
    private Long poiId;
    /**
     * Last poiId for which art was loaded; getArt reloads whenever poiId no longer equals it. The
     * two keys below do the same for plant and naturalFeature.
     */
    private transient Long art__resolvedKey;

    private transient Long plant__resolvedKey;

    private transient Long naturalFeature__resolvedKey;

    /**
      * Used for active entity operations.
     */
    private transient HomeBannerDao myDao;

    private Art art;
    private Plant plant;
    private NaturalFeature naturalFeature;

    public HomeBanner() {}

    public HomeBanner(Long id) {
        this.id = id;
    }

    public HomeBanner(Long id, String description, String imageURL, String lastModifiedDate, String subtitle, String title, String poiType, String homeDisplayOrder, Long poiId) {
        this.id = id;
        this.description = description;
        this.imageURL = imageURL;
        this.lastModifiedDate = lastModifiedDate;
        this.subtitle = subtitle;
        this.title = title;
        this.poiType = poiType;
        this.homeDisplayOrder = homeDisplayOrder;
        this.poiId = poiId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so delete, update, refresh and any
        // relation getter that needs a load throw DaoException until a session is set again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHomeBannerDao() : null;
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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getHomeDisplayOrder() {
        return homeDisplayOrder;
    }

    public void setHomeDisplayOrder(String homeDisplayOrder) {
        this.homeDisplayOrder = homeDisplayOrder;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    /** To-one relationship, resolved on first access. */
    public Art getArt() {
        // Reads poiId once so the load and the recorded key use the same value. With poiId 7 and
        // art__resolvedKey 7, the cached art is returned without a query; after setPoiId(9) the
        // keys differ, and the art with id 9 is loaded and cached. The load runs outside the lock,
        // and the lock only makes the object and its key get written together.
        Long __key = this.poiId;
        if (art__resolvedKey == null || !art__resolvedKey.equals(__key)) {
            __throwIfDetached();
            ArtDao targetDao = daoSession.getArtDao();
            Art artNew = targetDao.load(__key);
            synchronized (this) {
                art = artNew;
            	art__resolvedKey = __key;
            }
        }
        return art;
    }

    public void setArt(Art art) {
        synchronized (this) {
            this.art = art;
            // Keeps the key in step with the object and marks it resolved, so the next getArt
            // returns this object without a query. Because poiId is shared, this also makes
            // getPlant and getNaturalFeature load by the art's id on their next call.
            poiId = art == null ? null : art.getId();
            art__resolvedKey = poiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Plant getPlant() {
        Long __key = this.poiId;
        if (plant__resolvedKey == null || !plant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            PlantDao targetDao = daoSession.getPlantDao();
            Plant plantNew = targetDao.load(__key);
            synchronized (this) {
                plant = plantNew;
            	plant__resolvedKey = __key;
            }
        }
        return plant;
    }

    public void setPlant(Plant plant) {
        synchronized (this) {
            this.plant = plant;
            poiId = plant == null ? null : plant.getId();
            plant__resolvedKey = poiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public NaturalFeature getNaturalFeature() {
        Long __key = this.poiId;
        if (naturalFeature__resolvedKey == null || !naturalFeature__resolvedKey.equals(__key)) {
            __throwIfDetached();
            NaturalFeatureDao targetDao = daoSession.getNaturalFeatureDao();
            NaturalFeature naturalFeatureNew = targetDao.load(__key);
            synchronized (this) {
                naturalFeature = naturalFeatureNew;
            	naturalFeature__resolvedKey = __key;
            }
        }
        return naturalFeature;
    }

    public void setNaturalFeature(NaturalFeature naturalFeature) {
        synchronized (this) {
            this.naturalFeature = naturalFeature;
            poiId = naturalFeature == null ? null : naturalFeature.getId();
            naturalFeature__resolvedKey = poiId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Checked before any DAO use, so a detached banner fails with a DaoException naming the cause
     * rather than a NullPointerException on myDao.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /**
     * Only sets fields from the server record; nothing is written to the database until update()
     * is called on an attached entity or the record is inserted through a DAO. A missing pk or
     * poi_pk gives 0 as optLong's default, and missing text fields become empty strings.
     */
    @Override
    public void update(JSONObject json, DaoSession daoSession) {
        setId(json.optLong("pk"));
        setImageURL(json.optString("image_url"));
        setTitle(json.optString("title"));
        setDescription(json.optString("description"));
        setSubtitle(json.optString("subtitle"));
        setLastModifiedDate(json.optString("lastModifiedDate"));
        setPoiId(json.optLong("poi_pk"));
        // Maps the server code to a PointOfInterestType name: PLANT to Plant, ART to Art, NAT to
        // NaturalFeature, and any other code to null.
        String type = json.optString("poi_type");
        if (type != null) {
            if (type.equals("PLANT")) {
                setPoiType(PointOfInterestType.Plant.toString());
            } else if (type.equals("ART")) {
                setPoiType(PointOfInterestType.Art.toString());
            } else if (type.equals("NAT")) {
                setPoiType(PointOfInterestType.NaturalFeature.toString());
            } else {
                setPoiType(null);
            }
        } else {
            setPoiType(null);
        }

        // Each order defaults to its position, 1 to 4, when its key is absent. A non-numeric value
        // makes parseInt throw NumberFormatException out of update after the fields above are
        // already set. With only plant_display_order set to 1, the result is {"maps":1,
        // "trails":2, "plants":1, "photos":4}.
        int mapsDisplayOrder = Integer.parseInt(json.optString("map_display_order", "1"));
        int trailsDisplayOrder = Integer.parseInt(json.optString("trail_display_order", "2"));
        int plantsDisplayOrder = Integer.parseInt(json.optString("plant_display_order", "3"));
        int photosDisplayOrder = Integer.parseInt(json.optString("photo_display_order", "4"));
        setHomeDisplayOrder(String.format("{\"maps\":%d, \"trails\":%d, \"plants\":%d, \"photos\":%d}",
                mapsDisplayOrder, trailsDisplayOrder, plantsDisplayOrder, photosDisplayOrder));
    }

    /**
     * The local primary key doubles as the server's id, so sync code reading or setting the server
     * id works on id.
     */
    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

    public PointOfInterest getPointOfInterest() {
        if (daoSession != null) {
            // Checks art, then natural feature, then plant, and returns the first one found. If
            // rows of two of these types share poiId, the earlier one in that order is returned
            // whatever poiType says. The second getArt call returns the object cached by the first
            // without another query. Without a session, null is returned instead of an exception.
            if (getArt() != null) {
                return getArt();
            } else if (getNaturalFeature() != null) {
                return getNaturalFeature();
            } else if (getPlant() != null) {
                return getPlant();
            }
        }
        return null;
    }

}
