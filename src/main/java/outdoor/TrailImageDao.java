/*
 * Stores TrailImage objects in the TRAIL_IMAGE table through greenDAO's AbstractDao. bindValues
 * puts fields into statement slots 1 to 6 and readEntity takes them back from cursor columns, in
 * the order of Properties and the CREATE TABLE statement, so all three change together. TRAIL_ID
 * is NOT NULL and mapped to a primitive long, so it is always bound and read without a null check.
 * _queryTrail_TrailImageList returns one trail's images by ascending display order through a query
 * built once.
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
 * DAO for table "TRAIL_IMAGE".
*/
public class TrailImageDao extends AbstractDao<TrailImage, Long> {

    public static final String TABLENAME = "TRAIL_IMAGE";

    /**
     * Properties of entity TrailImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ThumbnailURL = new Property(1, String.class, "thumbnailURL", false, "THUMBNAIL_URL");
        public final static Property FullSizeURL = new Property(2, String.class, "fullSizeURL", false, "FULL_SIZE_URL");
        public final static Property DisplayOrder = new Property(3, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property LastModifiedDate = new Property(4, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        /**
         * long.class rather than Long.class makes this the one non-nullable property, matching
         * TRAIL_ID INTEGER NOT NULL.
         */
        public final static Property TrailId = new Property(5, long.class, "trailId", false, "TRAIL_ID");
    }

    /**
     * Built on first use by _queryTrail_TrailImageList and then reused.
     */
    private Query<TrailImage> trail_TrailImageListQuery;

    public TrailImageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass: TrailImage has no relations, so no attachEntity
     * override passes it on.
     */
    public TrailImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, which leaves an existing
        // table alone instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAIL_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"THUMBNAIL_URL\" TEXT," + // 1: thumbnailURL
                "\"FULL_SIZE_URL\" TEXT," + // 2: fullSizeURL
                "\"DISPLAY_ORDER\" INTEGER," + // 3: displayOrder
                "\"LAST_MODIFIED_DATE\" TEXT," + // 4: lastModifiedDate
                "\"TRAIL_ID\" INTEGER NOT NULL );"); // 5: trailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAIL_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrailImage entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below
        // and must end up as SQL NULL, not the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String thumbnailURL = entity.getThumbnailURL();
        if (thumbnailURL != null) {
            stmt.bindString(2, thumbnailURL);
        }
 
        String fullSizeURL = entity.getFullSizeURL();
        if (fullSizeURL != null) {
            stmt.bindString(3, fullSizeURL);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            // The Integer is widened and bound as a long in slot 4, one above its ordinal 3.
            stmt.bindLong(4, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(5, lastModifiedDate);
        }
 
        // Bound without a null check since the field is a primitive; an image whose trail key was
        // never set is stored with TRAIL_ID 0.
        stmt.bindLong(6, entity.getTrailId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrailImage entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; keep both
        // in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String thumbnailURL = entity.getThumbnailURL();
        if (thumbnailURL != null) {
            stmt.bindString(2, thumbnailURL);
        }
 
        String fullSizeURL = entity.getFullSizeURL();
        if (fullSizeURL != null) {
            stmt.bindString(3, fullSizeURL);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(4, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(5, lastModifiedDate);
        }
 
        stmt.bindLong(6, entity.getTrailId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, null when _id is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrailImage readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 2 the id is column 2 and trailId
        // column 7; nullable columns map SQL NULL to null.
        TrailImage entity = new TrailImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbnailURL
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullSizeURL
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // displayOrder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastModifiedDate
            cursor.getLong(offset + 5) // trailId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrailImage entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThumbnailURL(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullSizeURL(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLastModifiedDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrailId(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrailImage entity, long rowId) {
        // The rowid SQLite returns becomes the id, because _id is an INTEGER PRIMARY KEY and so
        // holds the same value as the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrailImage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TrailImage entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "TrailImageList" to-many relationship of Trail. */
    public List<TrailImage> _queryTrail_TrailImageList(long trailId) {
        // Guards the one-time build so concurrent first calls share a single query.
        synchronized (this) {
            if (trail_TrailImageListQuery == null) {
                QueryBuilder<TrailImage> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, filled with the trail key on each call.
                queryBuilder.where(Properties.TrailId.eq(null));
                // Ascending display order, so images with orders 3, 1, 2 come back as 1, 2, 3;
                // SQLite sorts NULL display orders before all numbers.
                queryBuilder.orderAsc(Properties.DisplayOrder);
                trail_TrailImageListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so the parameter set next cannot leak
        // into a call on another thread.
        Query<TrailImage> query = trail_TrailImageListQuery.forCurrentThread();
        query.setParameter(0, trailId);
        return query.list();
    }

}
