package outdoor;

import org.greenrobot.greendao.DaoException;

public class PlantTrail {

    /**
     * Foreign keys. The cached plant and trail objects are reloaded when these differ from the
     * resolved keys.
     */
    private Long plantId;
    private Long trailId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlantTrailDao myDao;

    private Plant plant;
    /**
     * Key the cached plant was loaded for. null means not yet resolved.
     */
    private transient Long plant__resolvedKey;

    private Trail trail;
    private transient Long trail__resolvedKey;

    private Long id;

    public PlantTrail() {
    }

    public PlantTrail(Long id) {
        this.id = id;
    }

    public PlantTrail(Long id, Long plantId, Long trailId) {
        this.id = id;
        this.plantId = plantId;
        this.trailId = trailId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, so the entity counts as detached.
        myDao = daoSession != null ? daoSession.getPlantTrailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlantId() {
        return plantId;
    }

    public void setPlantId(Long plantId) {
        this.plantId = plantId;
    }

    public Long getTrailId() {
        return trailId;
    }

    public void setTrailId(Long trailId) {
        this.trailId = trailId;
    }

    /** To-one relationship, resolved on first access. */
    public Plant getPlant() {
        Long __key = this.plantId;
        // A load happens when nothing is cached or plantId has changed since the last resolve. A
        // null plantId with nothing cached still loads, passing a null key.
        if (plant__resolvedKey == null || !plant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            PlantDao targetDao = daoSession.getPlantDao();
            Plant plantNew = targetDao.load(__key);
            // Only the assignment is synchronized. Two threads can both load, and the last one to
            // finish wins.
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
            // Keeps plantId in step with the object. A Plant that has not been saved yet gives a
            // null id, so the link is stored as null.
            plantId = plant == null ? null : plant.getId();
            // Marks the cache current so the next getPlant does not reload and replace the object
            // set here.
            plant__resolvedKey = plantId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Trail getTrail() {
        Long __key = this.trailId;
        // Same rule as getPlant: reload when the cache is empty or trailId has changed.
        if (trail__resolvedKey == null || !trail__resolvedKey.equals(__key)) {
            __throwIfDetached();
            TrailDao targetDao = daoSession.getTrailDao();
            Trail trailNew = targetDao.load(__key);
            synchronized (this) {
                trail = trailNew;
            	trail__resolvedKey = __key;
            }
        }
        return trail;
    }

    public void setTrail(Trail trail) {
        synchronized (this) {
            this.trail = trail;
            trailId = trail == null ? null : trail.getId();
            trail__resolvedKey = trailId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Called before any DAO use, so a detached entity fails with DaoException rather than
     * NullPointerException.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
