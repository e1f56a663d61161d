/*
 * Stores Tour entities in the TOUR table, in the four columns of the Properties order, and reads
 * them back for the greenDAO base class, which calls bindValues on writes and readEntity on loads.
 * A null field binds as NULL, and a NULL column reads as null. Unlike SHARED_TOUR, the key has no
 * AUTOINCREMENT. The caller may supply an id; when it is null on insert, SQLite assigns one and
 * updateKeyAfterInsert writes it back.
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
 * DAO for table "TOUR".
*/
public class TourDao extends AbstractDao<Tour, Long> {

    public static final String TABLENAME = "TOUR";

    /**
     * Properties of entity Tour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * displayOrder is an Integer in the entity and an INTEGER column, read with getInt and
         * bound with bindLong, which widens it without loss.
         */
        public final static Property DisplayOrder = new Property(1, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property LastModifiedDate = new Property(2, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    private DaoSession daoSession;


    public TourDao(DaoConfig config) {
        super(config);
    }
    
    public TourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, an insert with a null id can get the id of the highest row if
        // that row was deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISPLAY_ORDER\" INTEGER," + // 1: displayOrder
                "\"LAST_MODIFIED_DATE\" TEXT," + // 2: lastModifiedDate
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOUR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tour entity) {
        // Clears earlier values so that each null field skipped below binds as NULL on the reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A present id inserts the row under that id; a null id leaves the choice to SQLite.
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Same bindings for the Android statement type; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tour entity) {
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void attachEntity(Tour entity) {
        super.attachEntity(entity);
        // Gives the entity the session held here, which is null when the one-argument constructor
        // was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row, 0 for a plain query on
        // TOUR.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tour readEntity(Cursor cursor, int offset) {
        Tour entity = new Tour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // displayOrder
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastModifiedDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tour entity, int offset) {
        // Refills an existing instance, for example on refresh, using the same column positions as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastModifiedDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Tour entity, long rowId) {
        // Writes the assigned row id back so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tour entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Tour entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
