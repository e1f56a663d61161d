package outdoor;

import org.greenrobot.greendao.DaoException;

/**
 * Link row pairing one Animal with one Trail through animalId and trailId.
 */
public class AnimalTrail {

    private Long id;
    private Long animalId;
    private Long trailId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AnimalTrailDao myDao;

    private Animal animal;
    private transient Long animal__resolvedKey;

    private Trail trail;
    private transient Long trail__resolvedKey;


    public AnimalTrail() {
    }

    public AnimalTrail(Long id) {
        this.id = id;
    }

    public AnimalTrail(Long id, Long animalId, Long trailId) {
        this.id = id;
        this.animalId = animalId;
        this.trailId = trailId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAnimalTrailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAnimalId() {
        return animalId;
    }

    public void setAnimalId(Long animalId) {
        this.animalId = animalId;
    }

    public Long getTrailId() {
        return trailId;
    }

    public void setTrailId(Long trailId) {
        this.trailId = trailId;
    }

    /** To-one relationship, resolved on first access. */
    public Animal getAnimal() {
        Long __key = this.animalId;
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
        synchronized (this) {
            this.animal = animal;
            animalId = animal == null ? null : animal.getId();
            animal__resolvedKey = animalId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Trail getTrail() {
        Long __key = this.trailId;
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

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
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

}
