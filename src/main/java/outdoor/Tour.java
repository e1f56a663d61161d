package outdoor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

/**
 * Tour whose local id is its server id, so setServerId and setId change the same field.
 */
public class Tour implements SyncableObject {

    private Long id;
    private Integer displayOrder;
    private String lastModifiedDate;
    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TourDao myDao;

    private List<TourStop> tourStopList;

    public Tour() {
    }

    public Tour(Long id) {
        this.id = id;
    }

    public Tour(Long id, Integer displayOrder, String lastModifiedDate, String name) {
        this.id = id;
        this.displayOrder = displayOrder;
        this.lastModifiedDate = lastModifiedDate;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTourDao() : null;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TourStop> getTourStopList() {
        if (tourStopList == null) {
            __throwIfDetached();
            TourStopDao targetDao = daoSession.getTourStopDao();
            // Loaded with the current id; if id is null the query runs with that null.
            List<TourStop> tourStopListNew = targetDao._queryTour_TourStopList(id);
            synchronized (this) {
                // Checked again inside the lock so a list set by another thread is kept and this
                // result discarded.
                if(tourStopList == null) {
                    tourStopList = tourStopListNew;
                }
            }
        }
        return tourStopList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTourStopList() {
        // Only the cache is cleared; stored stops are unaffected.
        tourStopList = null;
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
    public void update(JSONObject jsonObject, DaoSession daoSession) {
        // optLong returns 0 when pk is missing, so the tour id becomes 0.
        setId(jsonObject.optLong("pk"));
        setDisplayOrder(jsonObject.optInt("display_order"));
        // optString returns an empty string for missing keys, so these fields are never null after
        // an update.
        setLastModifiedDate(jsonObject.optString("lastModifiedDate"));
        setName(jsonObject.optString("name"));
    }

    public TourStop getFirstTourStop() {
        List<TourStop> tourStops = getOrderedTourStops();
        return (!tourStops.isEmpty()) ? tourStops.get(0) : null;

    }

    public List<TourStop> getOrderedTourStops() {
        // Sorts the cached list in place, so every holder of getTourStopList sees the new order. A
        // stop with a null display order throws NullPointerException.
        Collections.sort(getTourStopList(), new Comparator<TourStop>() {
            @Override
            public int compare(TourStop o1, TourStop o2) {
                return o1.getDisplayOrder().compareTo(o2.getDisplayOrder());
            }
        });
        return tourStopList;
    }

    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        this.setId(serverId);
    }
}
