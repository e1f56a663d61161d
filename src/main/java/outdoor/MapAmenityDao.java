/*
 * Maps MapAmenity objects to rows of MAP_AMENITY for greenDAO's AbstractDao. bindValues writes the
 * six fields into statement positions 1 to 6, binding latitude and longitude as doubles into REAL
 * columns. readKey and the two readEntity forms read the same columns back from a cursor starting
 * at a given offset, and Properties gives the column names and order for queries. After an insert
 * with no id, updateKeyAfterInsert stores SQLite's chosen row id on the entity. No session is
 * attached to entities.
 */
package outdoor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MAP_AMENITY".
*/
public class MapAmenityDao extends AbstractDao<MapAmenity, Long> {

    public static final String TABLENAME = "MAP_AMENITY";

    /**
     * Properties of entity MapAmenity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each index is the column's place in the row: bindValues uses it plus one and readEntity
         * reads offset plus it. A new field needs its own index in both methods, here and in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Latitude and Longitude are Double properties over REAL columns, so queries on them
         * compare numbers, for example Latitude.between(44.0, 45.0).
         */
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property AmenityType = new Property(4, String.class, "amenityType", false, "AMENITY_TYPE");
        public final static Property LastModifiedDate = new Property(5, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
    }


    public MapAmenityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; MapAmenity has no field to receive it.
     */
    public MapAmenityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement throws when MAP_AMENITY already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so SQLite's row id; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_AMENITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"AMENITY_TYPE\" TEXT," + // 4: amenityType
                "\"LAST_MODIFIED_DATE\" TEXT);"); // 5: lastModifiedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_AMENITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapAmenity entity) {
        // Clearing matters because greenDAO reuses statements: a null name would otherwise keep
        // the previous amenity's name.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Double latitude = entity.getLatitude();
        // A null coordinate is left unbound and stored as NULL, which readEntity turns back into
        // null rather than 0.0.
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        String amenityType = entity.getAmenityType();
        if (amenityType != null) {
            stmt.bindString(5, amenityType);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(6, lastModifiedDate);
        }
    }

    /**
     * Same bindings for a raw SQLiteStatement, used when the wrapped statement is one. Keep both
     * lists in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MapAmenity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        String amenityType = entity.getAmenityType();
        if (amenityType != null) {
            stmt.bindString(5, amenityType);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(6, lastModifiedDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null for a NULL key, instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MapAmenity readEntity(Cursor cursor, int offset) {
        // Reads six columns from offset onward. With an offset of 3, for example, id comes from
        // cursor column 3 and lastModifiedDate from column 8.
        MapAmenity entity = new MapAmenity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amenityType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // lastModifiedDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MapAmenity entity, int offset) {
        // Rewrites every field in place, setting it to null for a NULL column, so a refreshed
        // object keeps no stale coordinates.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setAmenityType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastModifiedDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MapAmenity entity, long rowId) {
        // Stores the row id SQLite assigned, so an amenity inserted with a null id gets its key,
        // for example 12, and later updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MapAmenity entity) {
        // Tolerates a null entity, unlike hasKey below, which calls getId directly and would throw
        // NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MapAmenity entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao write the new key back into the entity after an insert.
        return true;
    }
    
}
