/*
 * Represents one link between a natural feature and a trail: it holds the two foreign-key ids and
 * lazily loads the matching NaturalFeature and Trail. Each to-one getter caches the loaded object
 * together with the key it was loaded for, and reloads through the session's DAO when the id field
 * no longer matches. Calling __setDaoSession with a non-null session is required before a lazy
 * load, delete, update or refresh; otherwise DaoException is thrown.
 */
package outdoor;

import org.greenrobot.greendao.DaoException;

public class NaturalFeatureTrail {

    private Long id;
    private Long naturalFeatureId;
    private Long trailId;
    /**
     * Marked transient, like the cached keys and myDao, so it is left out of Java serialization
     * and a deserialized instance starts detached.
     */
    private transient DaoSession daoSession;

    private transient NaturalFeatureTrailDao myDao;

    private NaturalFeature naturalFeature;
    /**
     * The naturalFeatureId value that the cached naturalFeature was loaded for; null means nothing
     * has been loaded yet.
     */
    private transient Long naturalFeature__resolvedKey;

    private Trail trail;
    private transient Long trail__resolvedKey;

    public NaturalFeatureTrail() {
    }

    public NaturalFeatureTrail(Long id) {
        this.id = id;
    }

    public NaturalFeatureTrail(Long id, Long naturalFeatureId, Long trailId) {
        this.id = id;
        this.naturalFeatureId = naturalFeatureId;
        this.trailId = trailId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes __throwIfDetached fail on later calls.
        myDao = daoSession != null ? daoSession.getNaturalFeatureTrailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNaturalFeatureId() {
        return naturalFeatureId;
    }

    public void setNaturalFeatureId(Long naturalFeatureId) {
        this.naturalFeatureId = naturalFeatureId;
    }

    public Long getTrailId() {
        return trailId;
    }

    public void setTrailId(Long trailId) {
        this.trailId = trailId;
    }

    /** To-one relationship, resolved on first access. */
    public NaturalFeature getNaturalFeature() {
        Long __key = this.naturalFeatureId;
        // A load happens when nothing is cached or when naturalFeatureId has changed since the
        // last load. For example, if the resolved key is 5 and the id is now 7, the feature is
        // reloaded. A null id never matches, so each call tries again.
        if (naturalFeature__resolvedKey == null || !naturalFeature__resolvedKey.equals(__key)) {
            __throwIfDetached();
            NaturalFeatureDao targetDao = daoSession.getNaturalFeatureDao();
            NaturalFeature naturalFeatureNew = targetDao.load(__key);
            // The load runs outside the lock, and only the paired update of the cached object and
            // its key is synchronized.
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
            // Keeps the id, the cached object and the resolved key in step, so the next
            // getNaturalFeature returns this object without a database load.
            naturalFeatureId = naturalFeature == null ? null : naturalFeature.getId();
            naturalFeature__resolvedKey = naturalFeatureId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Trail getTrail() {
        Long __key = this.trailId;
        // Same reload rule as getNaturalFeature, keyed on trailId.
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
     * Fails fast for entities that were built directly or given a null session, since myDao is set
     * only by __setDaoSession.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
