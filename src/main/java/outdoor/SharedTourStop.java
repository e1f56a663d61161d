/*
 * Persistent tour stop that links one point of interest and one shared tour, and loads the linked
 * objects lazily through the attached DaoSession. The single poiId key is looked up in four tables
 * (art, plant, natural feature, animal), each with its own cached object and resolved key, and
 * getPointOfInterest returns the first that exists. Relation getters and delete, update and
 * refresh need a session from __setDaoSession, which SharedTourStopDao.attachEntity supplies;
 * without one they throw DaoException. Server JSON is copied in through update(JSONObject,
 * DaoSession), but only for stops not marked as mine.
 */
package outdoor;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class SharedTourStop implements SyncableObject {

    /**
     * Local primary key; null until the row is inserted, then set from the SQLite row id.
     */
    private Long id;
    /**
     * Key of this stop on the server, filled from the "pk" field in update(JSONObject,
     * DaoSession).
     */
    private Long serverId;
    private Integer displayOrder;
    /**
     * When true, update(JSONObject, DaoSession) leaves every field untouched; null is treated the
     * same as false.
     */
    private Boolean isMine;
    private Boolean isRemoved;
    /**
     * One key shared by the art, plant, natural feature and animal relations; its column is NOT
     * NULL, hence the primitive type.
     */
    private long poiId;
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SharedTourStopDao myDao;

    private Art art;
    /**
     * The poiId value that art was last loaded or set for; null means never resolved, and a
     * mismatch with poiId makes getArt load again.
     */
    private transient Long art__resolvedKey;

    private Plant plant;
    private transient Long plant__resolvedKey;

    private NaturalFeature naturalFeature;
    private transient Long naturalFeature__resolvedKey;

    private Animal animal;
    private transient Long animal__resolvedKey;

    private SharedTour sharedTour;
    /**
     * Same resolved-key scheme as the POI relations, but tracking tourId.
     */
    private transient Long sharedTour__resolvedKey;


    public SharedTourStop() {
    }

    public SharedTourStop(Long id) {
        this.id = id;
    }

    public SharedTourStop(Long id, Long serverId, Integer displayOrder, Boolean isMine, Boolean isRemoved, long poiId, long tourId) {
        this.id = id;
        this.serverId = serverId;
        this.displayOrder = displayOrder;
        this.isMine = isMine;
        this.isRemoved = isRemoved;
        this.poiId = poiId;
        this.tourId = tourId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, so relation getters and delete, update and refresh
        // then throw DaoException.
        myDao = daoSession != null ? daoSession.getSharedTourStopDao() : null;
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

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Boolean getIsMine() {
        return isMine;
    }

    public void setIsMine(Boolean isMine) {
        this.isMine = isMine;
    }

    public Boolean getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(Boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public long getTourId() {
        return tourId;
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
    }

    /** To-one relationship, resolved on first access. */
    public Art getArt() {
        // The current key is read first: if poiId went from 5 to 7 since the last load, the
        // resolved key 5 no longer matches and key 7 is loaded. A missing row loads as null and
        // that null is cached with its key, so repeated calls for the same poiId do not query
        // again.
        long __key = this.poiId;
        if (art__resolvedKey == null || !art__resolvedKey.equals(__key)) {
            __throwIfDetached();
            ArtDao targetDao = daoSession.getArtDao();
            Art artNew = targetDao.load(__key);
            // Only the two assignments are locked, so the object and its key change together; the
            // load itself runs unlocked, and two threads may both query.
            synchronized (this) {
                art = artNew;
            	art__resolvedKey = __key;
            }
        }
        return art;
    }

    public void setArt(Art art) {
        if (art == null) {
            throw new DaoException("To-one property 'poiId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.art = art;
            // Setting a relation rewrites poiId from the object's id, which must be non-null for
            // the unboxing; the other three POI relations keep their old resolved keys and reload
            // by the new poiId on their next get.
            poiId = art.getId();
            art__resolvedKey = poiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Plant getPlant() {
        long __key = this.poiId;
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

    /** To-one relationship, resolved on first access. */
    public SharedTour getSharedTour() {
        // Same lazy pattern as the POI getters, but keyed by tourId.
        long __key = this.tourId;
        if (sharedTour__resolvedKey == null || !sharedTour__resolvedKey.equals(__key)) {
            __throwIfDetached();
            SharedTourDao targetDao = daoSession.getSharedTourDao();
            SharedTour sharedTourNew = targetDao.load(__key);
            synchronized (this) {
                sharedTour = sharedTourNew;
            	sharedTour__resolvedKey = __key;
            }
        }
        return sharedTour;
    }

    public void setSharedTour(SharedTour sharedTour) {
        if (sharedTour == null) {
            throw new DaoException("To-one property 'tourId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.sharedTour = sharedTour;
            // Keeps tourId in step with the object, so getSharedTour returns it without a query.
            tourId = sharedTour.getId();
            sharedTour__resolvedKey = tourId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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
     * Detached means myDao is null: __setDaoSession was never called, or was given null.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public String getLastModifiedDate() {
        // Stops carry no modification date of their own, so this always returns null.
        return null;
    }

    @Override
    public void update(JSONObject jsonObject, DaoSession daoSession) {
        // optLong and optInt return 0 when a key is absent, so a missing "poi_pk" sets poiId to 0.
        // isMine and isRemoved are not changed here, and cached relation objects are not cleared;
        // their getters reload on next access if the key changed.
        if (getIsMine() == null || !getIsMine()) {
            setServerId(jsonObject.optLong("pk"));
            setDisplayOrder(jsonObject.optInt("display_order"));
            setPoiId(jsonObject.optLong("poi_pk"));
            setTourId(jsonObject.optLong("tour_pk"));
        }
    }

    /**
     * Checks in the order art, plant, natural feature, animal. Each getter may query the database.
     */
    public PointOfInterest getPointOfInterest() {
        // Each getter that finds an object is called twice, but the first call resolves the key,
        // so the second returns the cached object. If one id exists in several tables, the earlier
        // type wins; null when none of the four has it.
        if (getArt() != null) {
            return getArt();
        } else if (getPlant() != null) {
            return getPlant();
        } else if (getNaturalFeature() != null) {
            return getNaturalFeature();
        } else if (getAnimal() != null) {
            return getAnimal();
        }
        return null;
    }
}
