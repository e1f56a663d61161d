/*
 * Holds one image record for a point of interest, filled from a server JSON object by update(),
 * stored through greenDAO, and linked to its owner. The single poiId value is the foreign key for
 * four separate to-one relations: Art, Plant, NaturalFeature and Animal. Each getter loads its
 * target by that same key and caches the result together with the key it was loaded for, so a
 * later change to poiId makes the next get load again. Relation lookups on a stale cache, and
 * delete, update and refresh, need a session from __setDaoSession first; without one they throw
 * DaoException.
 */
package outdoor;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

/**
 * Image of a point of interest. poiId is the key of the Art, Plant, NaturalFeature or Animal it
 * belongs to.
 */
public class POIImage implements SyncableObject {

    /**
     * Row key and also the server's pk: getServerId and setServerId read and write this same
     * field, and update() copies the JSON pk into it.
     */
    private Long id;
    private String thumbnailURL;
    private String fullSizeURL;
    private Integer displayOrder;
    private String lastModifiedDate;
    /**
     * Primitive long, so it never holds null. Each of the four relation setters overwrites it with
     * the chosen owner's id.
     */
    private long poiId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient POIImageDao myDao;

    /**
     * Cached Art for a given key; art__resolvedKey records which poiId the cache was filled for,
     * and getArt reloads when the two differ. Plant, naturalFeature and animal below use the same
     * pair pattern.
     */
    private Art art;
    private transient Long art__resolvedKey;

    private Plant plant;
    private transient Long plant__resolvedKey;

    private NaturalFeature naturalFeature;
    private transient Long naturalFeature__resolvedKey;

    private Animal animal;
    private transient Long animal__resolvedKey;

    public POIImage() {
    }

    public POIImage(Long id) {
        this.id = id;
    }

    /**
     * Sets every stored column; the four relation caches stay empty until their first get.
     */
    public POIImage(Long id, String thumbnailURL, String fullSizeURL, Integer displayOrder, String lastModifiedDate, long poiId) {
        this.id = id;
        this.thumbnailURL = thumbnailURL;
        this.fullSizeURL = fullSizeURL;
        this.displayOrder = displayOrder;
        this.lastModifiedDate = lastModifiedDate;
        this.poiId = poiId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao comes from the session, so passing a null session also detaches the entity,
        // because __throwIfDetached checks only myDao.
        myDao = daoSession != null ? daoSession.getPOIImageDao() : null;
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

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    /** To-one relationship, resolved on first access. */
    public Art getArt() {
        // Read once into a local, so the key that is compared and the key that is loaded are the
        // same value even if poiId changes during the call.
        long __key = this.poiId;
        // Loads only when nothing has been resolved yet or the cache belongs to another key. For
        // example, a cache resolved for 5 with poiId now 7 leads to load(7); if both are 7, the
        // cached object is returned without a query.
        if (art__resolvedKey == null || !art__resolvedKey.equals(__key)) {
            __throwIfDetached();
            ArtDao targetDao = daoSession.getArtDao();
            // The load runs outside the lock. When no Art row has this key, load returns null, and
            // that null is cached for the key, so later calls return null without querying again.
            Art artNew = targetDao.load(__key);
            // Object and key are written together under the lock, so another thread does not see
            // one updated without the other.
            synchronized (this) {
                art = artNew;
                art__resolvedKey = __key;
            }
        }
        return art;
    }

    public void setArt(Art art) {
        // Clearing the link is refused, because poiId has no value that means "no owner".
        if (art == null) {
            throw new DaoException("To-one property 'poiId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.art = art;
            // Setting any relation rewrites the shared poiId. After setArt with an Art whose id is
            // 9, getPlant looks for Plant 9, not the plant it held before.
            poiId = art.getId();
            // Marks the cache as valid for the new key, so the next getArt returns the passed
            // object without a database load.
            art__resolvedKey = poiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Plant getPlant() {
        long __key = this.poiId;
        if (plant__resolvedKey == null || !plant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            PlantDao targetDao = daoSession.getPlantDao();
            // Uses the same key as the other three relations, so a Plant is found only when a
            // Plant row has an id equal to poiId.
            Plant plantNew = targetDao.load(__key);
            synchronized (this) {
                plant = plantNew;
                plant__resolvedKey = __key;
            }
        }
        return plant;
    }

    public void setPlant(Plant plant) {
        if (plant == null) {
            throw new DaoException("To-one property 'poiId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.plant = plant;
            poiId = plant.getId();
            plant__resolvedKey = poiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public NaturalFeature getNaturalFeature() {
        long __key = this.poiId;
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
        if (naturalFeature == null) {
            throw new DaoException("To-one property 'poiId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.naturalFeature = naturalFeature;
            poiId = naturalFeature.getId();
            naturalFeature__resolvedKey = poiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Animal getAnimal() {
        long __key = this.poiId;
        if (animal__resolvedKey == null || !animal__resolvedKey.equals(__key)) {
            __throwIfDetached();
            AnimalDao targetDao = daoSession.getAnimalDao();
            Animal animalNew = targetDao.load(__key);
            synchronized (this) {
                animal = animalNew;
                animal__resolvedKey = __key;
            }
        }
        return animal;
    }

    public void setAnimal(Animal animal) {
        if (animal == null) {
            throw new DaoException("To-one property 'poiId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.animal = animal;
            poiId = animal.getId();
            animal__resolvedKey = poiId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // Goes through myDao, so the entity must already be attached; the check before it raises
        // DaoException instead of failing on a null DAO.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public void update(JSONObject json, DaoSession session) {
        // optLong returns 0 when pk is missing or not numeric, so such an object gives id 0 rather
        // than an error.
        setId(json.optLong("pk"));
        // optString returns an empty string, never null, when the key is absent.
        setLastModifiedDate(json.optString("last_modified_date"));
        setThumbnailURL(json.optString("thumbnail_url"));
        setFullSizeURL(json.optString("full_size_url"));
        // A missing display_order becomes 0, never null, even though the field allows null.
        setDisplayOrder(json.optInt("display_order"));
        // Only the key changes. Cached relation objects stay in place, but unless the pk is
        // unchanged they are reloaded on the next get, because their resolved key no longer
        // matches.
        setPoiId(json.optLong("poi_pk"));
    }

    @Override
    public Long getServerId() {
        // Here the server identity is the local id itself, unlike Photo, which keeps a separate
        // serverId.
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

}
