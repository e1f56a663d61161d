/*
 * Maps InfoCredits objects to the three-column INFO_CREDITS table for greenDAO's AbstractDao.
 * bindValues writes id, html and lastModifiedDate into a statement at positions 1 to 3. readKey
 * and the two readEntity forms read them back from a cursor at offset plus 0 to 2, and Properties
 * names those columns for queries. Because the server id is the local id, an id set by
 * InfoCredits.update is written as the row key; SQLite picks a key only when the id is null.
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
 * DAO for table "INFO_CREDITS".
*/
public class InfoCreditsDao extends AbstractDao<InfoCredits, Long> {

    public static final String TABLENAME = "INFO_CREDITS";

    /**
     * Properties of entity InfoCredits.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These indexes must equal the binding positions minus one and the cursor offsets used in
         * readEntity. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Html = new Property(1, String.class, "html", false, "HTML");
        public final static Property LastModifiedDate = new Property(2, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
    }


    public InfoCreditsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike HomeBannerDao, this keeps no session of its own and does not override attachEntity;
     * InfoCredits has nothing that receives a session.
     */
    public InfoCreditsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the row id. A second plain insert with the same server id
        // therefore fails on the key constraint, while insertOrReplace overwrites the row.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_CREDITS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HTML\" TEXT," + // 1: html
                "\"LAST_MODIFIED_DATE\" TEXT);"); // 2: lastModifiedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_CREDITS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoCredits entity) {
        // Cleared first so that a null html or date on a reused statement is written as NULL, not
        // left holding the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String html = entity.getHtml();
        if (html != null) {
            stmt.bindString(2, html);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(3, lastModifiedDate);
        }
    }

    /**
     * Same three bindings for a raw Android statement. Both overloads must change together when a
     * column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoCredits entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String html = entity.getHtml();
        if (html != null) {
            stmt.bindString(2, html);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(3, lastModifiedDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL key instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoCredits readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of _id; html and lastModifiedDate follow at offset plus 1 and
        // 2. NULL columns become null fields.
        InfoCredits entity = new InfoCredits( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // html
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lastModifiedDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoCredits entity, int offset) {
        // Refreshes all three fields in place, nulling any whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHtml(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastModifiedDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InfoCredits entity, long rowId) {
        // Writes SQLite's row id back onto the entity. For an entity inserted with its server id
        // already set, this is that same id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoCredits entity) {
        // Returns null for a null entity, whereas hasKey below would throw on one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InfoCredits entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
