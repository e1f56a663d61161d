/*
 * Holds one map location, latitude and longitude, for a point of interest as a greenDAO entity,
 * with poiId pointing at the parent Art, Plant, NaturalFeature or Animal row. Each to-one getter
 * loads its parent by poiId through the session on demand and caches it together with the key it
 * used, reloading only when poiId has changed. Each setter stores the parent and copies its id
 * into poiId. The lazy getters and delete, update and refresh need __setDaoSession to have been
 * called with a session first, otherwise they throw DaoException. update(JSONObject, DaoSession)
 * fills the fields from a server record for syncing.
 */
package outdoor;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class POIMapPoint implements SyncableObject{

	/**
	 * Each holds the poiId its cached parent was loaded for, and null means not yet loaded;
	 * transient keeps them out of Java serialization.
	 */
	private transient Long art__resolvedKey;
    private transient Long plant__resolvedKey;
    private transient Long naturalFeature__resolvedKey;
    private transient Long animal__resolvedKey;

    public POIMapPoint() {
    }

    public POIMapPoint(Long id) {
        this.id = id;
    }
    
    public POIMapPoint(Long id, Double latitude, Double longitude,
			long poiId) {
		this.id = id;
		this.latitude = latitude;
		this.longitude = longitude;
		this.poiId = poiId;
	}

	/**
	 * Passing null detaches the entity: myDao becomes null and __throwIfDetached starts throwing.
	 */
	public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPOIMapPointDao() : null;
    }
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public long getPoiId() {
		return poiId;
	}

	public void setPoiId(long poiId) {
		this.poiId = poiId;
	}
	
    /** To-one relationship, resolved on first access. */
    public Art getArt() {
        // Example: after getArt loads for poiId 5, setPoiId(9) leaves the cached key 5 unequal to
        // 9, so the next call queries again.
        long __key = this.poiId;
        if (art__resolvedKey == null || !art__resolvedKey.equals(__key)) {
            __throwIfDetached();
            // load can return null when no Art has this id; that null is cached with the key, so
            // it is not requeried until poiId changes.
            Art artNew = daoSession.getArtDao().load(__key);
            synchronized (this) {
                art = artNew;
            	art__resolvedKey = __key;
            }
        }
        return art;
    }

    public void setArt(Art art) {
        if (art == null) {
            // poiId is a primitive long with no null state, so clearing the relation is refused.
            throw new DaoException("To-one property 'poiId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.art = art;
            // The Art must already have an id, since it is unboxed into the primitive poiId.
            poiId = art.getId();
            // Recording the key means the next getArt returns this object without a query.
            art__resolvedKey = poiId;
        }
    }
    
    /** To-one relationship, resolved on first access. */
    public Plant getPlant() {
        long __key = this.poiId;
        if (plant__resolvedKey == null || !plant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            Plant plantNew = daoSession.getPlantDao().load(__key);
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
            // All four relations share poiId, so setting one parent makes the other getters see a
            // key mismatch and reload.
            poiId = plant.getId();
            plant__resolvedKey = poiId;
        }
    }
    
    /** To-one relationship, resolved on first access. */
    public NaturalFeature getNaturalFeature() {
        long __key = this.poiId;
        if (naturalFeature__resolvedKey == null || !naturalFeature__resolvedKey.equals(__key)) {
            __throwIfDetached();
            NaturalFeature naturalFeatureNew = daoSession.getNaturalFeatureDao().load(__key);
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
            Animal animalNew = daoSession.getAnimalDao().load(__key);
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
    
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    private void __throwIfDetached() {
        // myDao is non-null only after __setDaoSession was given a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }
	
    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * A single key for all four to-one relations; which parent table it refers to is not stored
     * here.
     */
    private long poiId;
    private Art art;
    private Plant plant;
    private NaturalFeature naturalFeature;
    private Animal animal;

    private transient DaoSession daoSession;
    private transient POIMapPointDao myDao;

    @Override
	public void update(JSONObject json, DaoSession daoSession) {
		// org.json's opt methods return defaults for missing keys: 0 from optLong and optInt, NaN
		// from optDouble.
		setId(json.optLong("pk"));
		setLatitude(json.optDouble("lat"));
		setLongitude(json.optDouble("lng"));
		// The int from optInt is widened to long for poiId.
		setPoiId(json.optInt("poi_pk"));
	}

	@Override
	public Long getServerId() {
		// The server id and the local primary key are the same value.
		return getId();
	}

	@Override
	public void setServerId(Long serverId) {
		setId(serverId);
	}

	@Override
	public String getLastModifiedDate() {
		// Always null; this entity keeps no modification date.
		return null;
	}
}
