package outdoor;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

/**
 * Stop of a featured tour. Like Tour, its local id is its server id. poiId may point at an Art,
 * Plant, NaturalFeature or Animal row; tourId is the Tour's id.
 */
public class TourStop implements SyncableObject {

    private Long id;
    private Integer displayOrder;
    private String lastModifiedDate;
    private Long poiId;
    private Long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TourStopDao myDao;

    private Art art;
    private transient Long art__resolvedKey;

    private Plant plant;
    private transient Long plant__resolvedKey;

    private NaturalFeature naturalFeature;
    private transient Long naturalFeature__resolvedKey;

    private Animal animal;
    private transient Long animal__resolvedKey;

    public TourStop() {
    }

    public TourStop(Long id) {
        this.id = id;
    }

    public TourStop(Long id, Integer displayOrder, String lastModifiedDate, Long poiId, Long tourId) {
        this.id = id;
        this.displayOrder = displayOrder;
        this.lastModifiedDate = lastModifiedDate;
        this.poiId = poiId;
        this.tourId = tourId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTourStopDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public Long getTourId() {
        return tourId;
    }

    public void setTourId(Long tourId) {
        this.tourId = tourId;
    }

    /** To-one relationship, resolved on first access. */
    public Art getArt() {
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

    /** To-one relationship, resolved on first access. */
    public Animal getAnimal() {
        Long __key = this.poiId;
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

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

    @Override
    public void update(JSONObject jsonObject, DaoSession daoSession) {
        setId(jsonObject.optLong("pk"));
        setLastModifiedDate(jsonObject.optString("last_modified_date"));
        setDisplayOrder(jsonObject.optInt("display_order"));
        setPoiId(jsonObject.optLong("poi_pk"));
        setTourId(jsonObject.optLong("tour_pk"));
    }

    /** Checks art, plant, natural feature, then animal; each getter may query the database. */
    public PointOfInterest getPointOfInterest() {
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
