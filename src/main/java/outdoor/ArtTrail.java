package outdoor;

import org.greenrobot.greendao.DaoException;

/**
 * Link row pairing one Art with one Trail through artId and trailId. The related objects are
 * loaded lazily and cached per key.
 */
public class ArtTrail {

    private Long id;
    private Long artId;
    private Long trailId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ArtTrailDao myDao;

    private Art art;
    /**
     * The artId value that art was last loaded or set for. A mismatch with artId forces a reload.
     */
    private transient Long art__resolvedKey;

    private Trail trail;
    private transient Long trail__resolvedKey;


    public ArtTrail() {
    }

    public ArtTrail(Long id) {
        this.id = id;
    }

    public ArtTrail(Long id, Long artId, Long trailId) {
        this.id = id;
        this.artId = artId;
        this.trailId = trailId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so delete, update, refresh and relation loading then
        // throw.
        myDao = daoSession != null ? daoSession.getArtTrailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getArtId() {
        return artId;
    }

    /**
     * Changing the id does not clear the cached art. getArt notices the key mismatch and reloads
     * on the next call.
     */
    public void setArtId(Long artId) {
        this.artId = artId;
    }

    public Long getTrailId() {
        return trailId;
    }

    public void setTrailId(Long trailId) {
        this.trailId = trailId;
    }

    /** To-one relationship, resolved on first access. */
    public Art getArt() {
        Long __key = this.artId;
        // Reloads when nothing is cached or artId changed since the last load. While artId is
        // null, the resolved key also stays null, so every call goes back to the DAO.
        if (art__resolvedKey == null || !art__resolvedKey.equals(__key)) {
            __throwIfDetached();
            ArtDao targetDao = daoSession.getArtDao();
            // The load runs outside the lock. Only the assignment of the object and its key is
            // done together under synchronization, so readers never see one updated without the
            // other.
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
            // The foreign key is taken from the given Art. An Art that has no id yet leaves artId
            // null.
            artId = art == null ? null : art.getId();
            // Marks the cache as valid for the new key, so the next getArt returns this object
            // without a database load.
            art__resolvedKey = artId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Trail getTrail() {
        Long __key = this.trailId;
        // Same rule as getArt: reload only when the cached key is missing or differs from trailId.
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
            // A Trail without an id, or a null Trail, leaves trailId null.
            trailId = trail == null ? null : trail.getId();
            trail__resolvedKey = trailId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException instead of a NullPointerException when the entity was never attached
        // or was detached.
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
        // myDao is set only through __setDaoSession with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
