/*
 * Maps POIMapPoint entities to the POIMAP_POINT table for greenDAO. It creates and drops the
 * table, binds entity fields to statement parameters in column order, rebuilds entities from
 * cursor rows, and writes the new row id back after an insert. Id, latitude and longitude are
 * nullable and are written as SQL NULL when null; poiId is bound without a null check into a NOT
 * NULL column. Four lazily built queries return every map point whose POI_ID equals a given key,
 * one query per owner type. Each query is built once under the DAO lock and then reused through a
 * per-thread copy.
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
 * DAO for table "POIMAP_POINT".
*/
public class POIMapPointDao extends AbstractDao<POIMapPoint, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "POIMAP_POINT";

    /**
     * Properties of entity POIMapPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions used by bindValues (ordinal plus 1) and by
         * readEntity (offset plus ordinal). Only _id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        /**
         * long.class marks the column as required: it is bound and read without null checks.
         */
        public final static Property PoiId = new Property(3, long.class, "poiId", false, "POI_ID");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity then hands null to each
     * entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by the matching _query method and kept for the DAO's lifetime; null until
     * then.
     */
    private Query<POIMapPoint> art_POIMapPointListQuery;
    private Query<POIMapPoint> plant_POIMapPointListQuery;
    private Query<POIMapPoint> naturalFeature_POIMapPointListQuery;
    private Query<POIMapPoint> animal_POIMapPointListQuery;

    public POIMapPointDao(DaoConfig config) {
        super(config);
    }
    
    public POIMapPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY is SQLite's rowid alias. An insert with no bound id
        // therefore gets a new id, which updateKeyAfterInsert writes back to the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"POIMAP_POINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LATITUDE\" REAL," + // 1: latitude
                "\"LONGITUDE\" REAL," + // 2: longitude
                "\"POI_ID\" INTEGER NOT NULL );"); // 3: poiId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POIMAP_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, POIMapPoint entity) {
        // Cleared first because the statement is reused: a null field must end up as NULL, not as
        // the value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so index 1 is column 0 (_id).
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        // No null check here, matching the NOT NULL POI_ID column.
        stmt.bindLong(4, entity.getPoiId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, POIMapPoint entity) {
        // Same bindings as the DatabaseStatement overload above, for Android's raw statement type;
        // the two must be changed together when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        stmt.bindLong(4, entity.getPoiId());
    }

    @Override
    protected final void attachEntity(POIMapPoint entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, so the entity's own relation lookups can use it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when they do not start at the first column; the entity's first column is the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public POIMapPoint readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL coordinate or id becomes a
        // null field rather than a number.
        POIMapPoint entity = new POIMapPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.getLong(offset + 3) // poiId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, POIMapPoint entity, int offset) {
        // Refills an existing instance in place, reading columns in the same order as the
        // constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setPoiId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(POIMapPoint entity, long rowId) {
        // Copies the new rowid into the entity, so later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(POIMapPoint entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(POIMapPoint entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for this entity.
        return true;
    }
    
    /** Internal query to resolve the "POIMapPointList" to-many relationship of Art. */
    public List<POIMapPoint> _queryArt_POIMapPointList(long poiId) {
        // The lock stops two threads from both building the query the first time. Only the build
        // is locked; running the query is not.
        synchronized (this) {
            if (art_POIMapPointListQuery == null) {
                QueryBuilder<POIMapPoint> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter placeholder, which setParameter(0, ...) fills with
                // the real poiId on each call.
                queryBuilder.where(Properties.PoiId.eq(null));
                art_POIMapPointListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter does not disturb a query running on another thread.
        Query<POIMapPoint> query = art_POIMapPointListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        // Returns every point whose POI_ID equals the argument; an unknown key gives an empty
        // list.
        return query.list();
    }

    /** Internal query to resolve the "POIMapPointList" to-many relationship of Plant. */
    public List<POIMapPoint> _queryPlant_POIMapPointList(long poiId) {
        synchronized (this) {
            if (plant_POIMapPointListQuery == null) {
                QueryBuilder<POIMapPoint> queryBuilder = queryBuilder();
                // Same WHERE POI_ID = ? as the Art query. The four queries differ only in which
                // field caches them, so an Art and a Plant that share an id get the same points.
                queryBuilder.where(Properties.PoiId.eq(null));
                plant_POIMapPointListQuery = queryBuilder.build();
            }
        }
        Query<POIMapPoint> query = plant_POIMapPointListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

    /** Internal query to resolve the "POIMapPointList" to-many relationship of NaturalFeature. */
    public List<POIMapPoint> _queryNaturalFeature_POIMapPointList(long poiId) {
        synchronized (this) {
            if (naturalFeature_POIMapPointListQuery == null) {
                QueryBuilder<POIMapPoint> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                naturalFeature_POIMapPointListQuery = queryBuilder.build();
            }
        }
        Query<POIMapPoint> query = naturalFeature_POIMapPointListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

    /** Internal query to resolve the "POIMapPointList" to-many relationship of Animal. */
    public List<POIMapPoint> _queryAnimal_POIMapPointList(long poiId) {
        synchronized (this) {
            if (animal_POIMapPointListQuery == null) {
                QueryBuilder<POIMapPoint> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                animal_POIMapPointListQuery = queryBuilder.build();
            }
        }
        Query<POIMapPoint> query = animal_POIMapPointListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

}
