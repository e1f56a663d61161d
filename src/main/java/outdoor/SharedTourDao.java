/*
 * Stores SharedTour entities in the SHARED_TOUR table and reads them back, with the greenDAO base
 * class calling bindValues on writes and readEntity on loads. The seven columns follow the
 * Properties order. The three Boolean flags are kept as INTEGER 1 or 0, and a null field is stored
 * as NULL and read back as null. attachEntity hands each entity the DAO session, which the
 * entity's own delete, update, refresh and stop-list methods need.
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
 * DAO for table "SHARED_TOUR".
*/
public class SharedTourDao extends AbstractDao<SharedTour, Long> {

    public static final String TABLENAME = "SHARED_TOUR";

    /**
     * Properties of entity SharedTour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the column positions readEntity reads from; the bind index is the ordinal
         * plus one, so IsDirty at 6 binds at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LastModifiedDate = new Property(3, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property IsMine = new Property(4, Boolean.class, "isMine", false, "IS_MINE");
        public final static Property IsShared = new Property(5, Boolean.class, "isShared", false, "IS_SHARED");
        public final static Property IsDirty = new Property(6, Boolean.class, "isDirty", false, "IS_DIRTY");
    }

    /**
     * Only the second constructor sets this; with the one-argument constructor, attachEntity
     * passes null to each entity, which then stays detached.
     */
    private DaoSession daoSession;


    public SharedTourDao(DaoConfig config) {
        super(config);
    }
    
    public SharedTourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from giving a new tour the id of a deleted row, so a local
        // tour id is not reused for a later tour. SERVER_ID is a separate, unconstrained column.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARED_TOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"NAME\" TEXT," + // 2: name
                "\"LAST_MODIFIED_DATE\" TEXT," + // 3: lastModifiedDate
                "\"IS_MINE\" INTEGER," + // 4: isMine
                "\"IS_SHARED\" INTEGER," + // 5: isShared
                "\"IS_DIRTY\" INTEGER);"); // 6: isDirty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARED_TOUR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SharedTour entity) {
        // Clearing first makes each null field below bind as NULL, instead of keeping a value from
        // an earlier entity on the same reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(4, lastModifiedDate);
        }
 
        Boolean isMine = entity.getIsMine();
        if (isMine != null) {
            // Booleans are written as 1 or 0; for example, isMine true binds 1L at index 5, while
            // a null isMine leaves the column NULL.
            stmt.bindLong(5, isMine ? 1L: 0L);
        }
 
        Boolean isShared = entity.getIsShared();
        if (isShared != null) {
            stmt.bindLong(6, isShared ? 1L: 0L);
        }
 
        Boolean isDirty = entity.getIsDirty();
        if (isDirty != null) {
            stmt.bindLong(7, isDirty ? 1L: 0L);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the Android statement type; both must list the
     * same columns in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SharedTour entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(4, lastModifiedDate);
        }
 
        Boolean isMine = entity.getIsMine();
        if (isMine != null) {
            stmt.bindLong(5, isMine ? 1L: 0L);
        }
 
        Boolean isShared = entity.getIsShared();
        if (isShared != null) {
            stmt.bindLong(6, isShared ? 1L: 0L);
        }
 
        Boolean isDirty = entity.getIsDirty();
        if (isDirty != null) {
            stmt.bindLong(7, isDirty ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(SharedTour entity) {
        super.attachEntity(entity);
        // Without a session the entity's myDao stays null, and its delete, update, refresh and
        // getSharedTourStopList throw DaoException as detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SharedTour readEntity(Cursor cursor, int offset) {
        // Any nonzero stored flag reads as true and 0 as false, while a NULL column gives null
        // rather than false; getIsSharedOrDefault on the entity turns a null isShared into false.
        SharedTour entity = new SharedTour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastModifiedDate
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isMine
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isShared
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isDirty
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SharedTour entity, int offset) {
        // Refills an existing entity in place, column by column, with the same null and flag rules
        // as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastModifiedDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsMine(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsShared(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsDirty(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SharedTour entity, long rowId) {
        // The SQLite row id becomes the local id; serverId is left as the entity holds it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SharedTour entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SharedTour entity) {
        // True once the entity has a local id, whether or not serverId is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
