/*
 * Stores TourStop objects in the TOUR_STOP table through greenDAO's AbstractDao. bindValues copies
 * the five fields into statement slots and the readEntity methods copy cursor columns back, both
 * in the order set by Properties and the CREATE TABLE statement, so those three change together.
 * attachEntity hands each TourStop the session, which its lazy relation getters and its delete,
 * update and refresh calls need. _queryTour_TourStopList lists the rows with a given TOUR_ID
 * through a query built once and reused.
 */
package outdoor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TOUR_STOP".
*/
public class TourStopDao extends AbstractDao<TourStop, Long> {

    public static final String TABLENAME = "TOUR_STOP";

    /**
     * Properties of entity TourStop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the 0-based column index that readEntity adds to its offset;
         * the last argument is the SQL column name, and only Id is marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DisplayOrder = new Property(1, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property LastModifiedDate = new Property(2, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property PoiId = new Property(3, Long.class, "poiId", false, "POI_ID");
        public final static Property TourId = new Property(4, Long.class, "tourId", false, "TOUR_ID");
    }

    private DaoSession daoSession;

    /**
     * Built on first use by _queryTour_TourStopList and then kept for this DAO's lifetime.
     */
    private Query<TourStop> tour_TourStopListQuery;

    public TourStopDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Kept so attachEntity can pass it to each TourStop; with the one-argument constructor it
     * stays null, and the entity's relation getters then throw as detached.
     */
    public TourStopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TOUR_STOP", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOUR_STOP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISPLAY_ORDER\" INTEGER," + // 1: displayOrder
                "\"LAST_MODIFIED_DATE\" TEXT," + // 2: lastModifiedDate
                "\"POI_ID\" INTEGER," + // 3: poiId
                "\"TOUR_ID\" INTEGER);"); // 4: tourId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOUR_STOP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TourStop entity) {
        // The statement is reused across rows, so old bindings are cleared first; a field left
        // null below is then not bound and is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, one above the Property ordinal: id (ordinal 0) goes in slot 1,
            // tourId (ordinal 4) in slot 5.
            stmt.bindLong(1, id);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(2, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(3, lastModifiedDate);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(4, poiId);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(5, tourId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TourStop entity) {
        // Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(2, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(3, lastModifiedDate);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(4, poiId);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(5, tourId);
        }
    }

    @Override
    protected final void attachEntity(TourStop entity) {
        super.attachEntity(entity);
        // Without this the entity's DAO reference stays null, and getArt, getPlant and the other
        // relation getters throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TourStop readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 3 the id comes from column 3 and
        // tourId from column 7; SQL NULL becomes Java null.
        TourStop entity = new TourStop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // displayOrder
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastModifiedDate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // poiId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // tourId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TourStop entity, int offset) {
        // Overwrites every field of an existing instance from the row, with the same mapping used
        // to build a new one above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastModifiedDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoiId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTourId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TourStop entity, long rowId) {
        // The inserted row's rowid becomes the id; since _id is an INTEGER PRIMARY KEY, SQLite
        // uses the bound id as rowid, so an id of 42 comes back as 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TourStop entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TourStop entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "tourStopList" to-many relationship of Tour. */
    public List<TourStop> _queryTour_TourStopList(Long tourId) {
        // The lock makes concurrent first calls build the shared query only once.
        synchronized (this) {
            if (tour_TourStopListQuery == null) {
                QueryBuilder<TourStop> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder that becomes parameter 0, set on each call below;
                // no ORDER BY is added, so displayOrder is not applied.
                queryBuilder.where(Properties.TourId.eq(null));
                tour_TourStopListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // does not disturb the same query on another thread.
        Query<TourStop> query = tour_TourStopListQuery.forCurrentThread();
        query.setParameter(0, tourId);
        return query.list();
    }

}
