package outdoor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

/**
 * Community tour or one of the visitor's own tours (isMine). The local id is the row key for both;
 * serverId is the server's pk, set by the import for community tours and when an own tour is
 * shared. A stop's tourId holds the local id for own stops (isMine) and the tour's server pk for
 * stops from the server (SharedTourStop.update reads tour_pk), so the two kinds are told apart by
 * the stop's isMine, as a local id and a server pk may be equal.
 */
public class SharedTour implements SyncableObject {

    private Long id;
    private Long serverId;
    private String name;
    private String lastModifiedDate;
    private Boolean isMine;
    private Boolean isShared;
    private Boolean isDirty;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SharedTourDao myDao;

    private List<SharedTourStop> sharedTourStopList;

    public SharedTour() {
    }

    public SharedTour(Long id) {
        this.id = id;
    }

    public SharedTour(Long id, Long serverId, String name, String lastModifiedDate, Boolean isMine, Boolean isShared, Boolean isDirty) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.lastModifiedDate = lastModifiedDate;
        this.isMine = isMine;
        this.isShared = isShared;
        this.isDirty = isDirty;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSharedTourDao() : null;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Boolean getIsMine() {
        return isMine;
    }

    public void setIsMine(Boolean isMine) {
        this.isMine = isMine;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public boolean getIsSharedOrDefault() {
        return isShared != null && isShared;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public Boolean getIsDirty() {
        return isDirty;
    }

    public void setIsDirty(Boolean isDirty) {
        this.isDirty = isDirty;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SharedTourStop> getSharedTourStopList() {
        if (sharedTourStopList == null) {
            __throwIfDetached();
            SharedTourStopDao targetDao = daoSession.getSharedTourStopDao();
            boolean mine = isMine != null && isMine;
            List<SharedTourStop> sharedTourStopListNew = new ArrayList<>();
            for (SharedTourStop stop : targetDao._querySharedTour_SharedTourStopList(mine ? id : serverId)) {
                boolean stopIsMine = stop.getIsMine() != null && stop.getIsMine();
                if (stopIsMine == mine) {
                    sharedTourStopListNew.add(stop);
                }
            }
            synchronized (this) {
                if(sharedTourStopList == null) {
                    sharedTourStopList = sharedTourStopListNew;
                }
            }
        }
        return sharedTourStopList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSharedTourStopList() {
        sharedTourStopList = null;
    }

    /**
     * The stops not marked removed, by display order, in a new list. Queried afresh on each call,
     * since stops are added, removed and reordered through their own rows.
     */
    public List<SharedTourStop> getOrderedTourStops() {
        resetSharedTourStopList();
        List<SharedTourStop> tourStops = new ArrayList<>();
        for (SharedTourStop stop : getSharedTourStopList()) {
            if (stop.getIsRemoved() == null || !stop.getIsRemoved()) {
                tourStops.add(stop);
            }
        }
        Collections.sort(tourStops, new Comparator<SharedTourStop>() {
            @Override
            public int compare(SharedTourStop o1, SharedTourStop o2) {
                return o1.getDisplayOrder().compareTo(o2.getDisplayOrder());
            }
        });
        return tourStops;
    }

    public SharedTourStop getFirstTourStop() {
        List<SharedTourStop> tourStops = getOrderedTourStops();
        return (!tourStops.isEmpty()) ? tourStops.get(0) : null;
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
        setLastModifiedDate(jsonObject.optString("last_modified_date"));
        // An own tour that is shared comes back in the feed; its local name and state are kept.
        if (getIsMine() == null || !getIsMine()) {
            setIsMine(false);
            setServerId(jsonObject.optLong("pk"));
            setName(jsonObject.optString("name"));
        }
    }
}
