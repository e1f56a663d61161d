/*
 * Maps Photo entities to the PHOTO table for greenDAO, with fifteen columns in the fixed order
 * given by Properties. Writing goes through bindValues, which turns a null field into SQL NULL, a
 * Date into its epoch milliseconds and a Boolean into 1 or 0. Reading goes through the two
 * readEntity methods, which undo each conversion column by column. The local _id is the primary
 * key, assigned by SQLite on insert and copied back by updateKeyAfterInsert; serverId is an
 * ordinary nullable column. The column order in createTable, the binding indexes and the cursor
 * offsets must all agree.
 */
package outdoor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PHOTO".
*/
public class PhotoDao extends AbstractDao<Photo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "PHOTO";

    /**
     * Properties of entity Photo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset plus n and statement parameter n plus 1; only Id is
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The schema puts no unique constraint on this column, so two rows can hold the same
         * server id.
         */
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Caption = new Property(2, String.class, "caption", false, "CAPTION");
        public final static Property Who = new Property(3, String.class, "who", false, "WHO");
        /**
         * int.class makes this a required column: it is stored NOT NULL and read without a null
         * check.
         */
        public final static Property TotalLikes = new Property(4, int.class, "totalLikes", false, "TOTAL_LIKES");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ThumbnailSmallUrl = new Property(6, String.class, "thumbnailSmallUrl", false, "THUMBNAIL_SMALL_URL");
        /** Stored as INTEGER milliseconds. */
        public final static Property CreationDate = new Property(7, java.util.Date.class, "creationDate", false, "CREATION_DATE");
        /**
         * Integer.class makes this nullable, unlike TotalLikes.
         */
        public final static Property DisplayOrder = new Property(8, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property LastModifiedDate = new Property(9, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        /**
         * The four Boolean columns are INTEGER columns holding 1, 0 or NULL.
         */
        public final static Property IsMine = new Property(10, Boolean.class, "isMine", false, "IS_MINE");
        public final static Property IsShared = new Property(11, Boolean.class, "isShared", false, "IS_SHARED");
        public final static Property IsLiked = new Property(12, Boolean.class, "isLiked", false, "IS_LIKED");
        public final static Property IsFlagged = new Property(13, Boolean.class, "isFlagged", false, "IS_FLAGGED");
        public final static Property ImageFilePath = new Property(14, String.class, "imageFilePath", false, "IMAGE_FILE_PATH");
    }


    /**
     * This DAO keeps no session field and does not override attachEntity, so Photo objects are not
     * handed a session here.
     */
    public PhotoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this class stores no copy.
     */
    public PhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY is the rowid alias, so an insert with a null id lets
        // SQLite choose it. TOTAL_LIKES is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"CAPTION\" TEXT," + // 2: caption
                "\"WHO\" TEXT," + // 3: who
                "\"TOTAL_LIKES\" INTEGER NOT NULL ," + // 4: totalLikes
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"THUMBNAIL_SMALL_URL\" TEXT," + // 6: thumbnailSmallUrl
                "\"CREATION_DATE\" INTEGER," + // 7: creationDate
                "\"DISPLAY_ORDER\" INTEGER," + // 8: displayOrder
                "\"LAST_MODIFIED_DATE\" TEXT," + // 9: lastModifiedDate
                "\"IS_MINE\" INTEGER," + // 10: isMine
                "\"IS_SHARED\" INTEGER," + // 11: isShared
                "\"IS_LIKED\" INTEGER," + // 12: isLiked
                "\"IS_FLAGGED\" INTEGER," + // 13: isFlagged
                "\"IMAGE_FILE_PATH\" TEXT);"); // 14: imageFilePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Photo entity) {
        // Cleared first because the statement is reused: any field left unbound below must be
        // NULL, not the previous photo's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id. A null id leaves it NULL, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(3, caption);
        }
 
        String who = entity.getWho();
        if (who != null) {
            stmt.bindString(4, who);
        }
        // No null check: totalLikes is a primitive int and the column is NOT NULL.
        stmt.bindLong(5, entity.getTotalLikes());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String thumbnailSmallUrl = entity.getThumbnailSmallUrl();
        if (thumbnailSmallUrl != null) {
            stmt.bindString(7, thumbnailSmallUrl);
        }
 
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // Stored as milliseconds since the epoch. For example, a Date whose getTime() is 1000
            // is stored as 1000 and read back as new Date(1000).
            stmt.bindLong(8, creationDate.getTime());
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            // The Integer is widened to long for binding; SQLite keeps it as an INTEGER.
            stmt.bindLong(9, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            // The server's text is stored unchanged; it is not parsed here.
            stmt.bindString(10, lastModifiedDate);
        }
 
        Boolean isMine = entity.getIsMine();
        if (isMine != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(11, isMine ? 1L: 0L);
        }
 
        Boolean isShared = entity.getIsShared();
        if (isShared != null) {
            stmt.bindLong(12, isShared ? 1L: 0L);
        }
 
        Boolean isLiked = entity.getIsLiked();
        if (isLiked != null) {
            stmt.bindLong(13, isLiked ? 1L: 0L);
        }
 
        Boolean isFlagged = entity.getIsFlagged();
        if (isFlagged != null) {
            stmt.bindLong(14, isFlagged ? 1L: 0L);
        }
 
        String imageFilePath = entity.getImageFilePath();
        if (imageFilePath != null) {
            // Parameter 15 is column 14, the last one.
            stmt.bindString(15, imageFilePath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Photo entity) {
        // Same bindings as the DatabaseStatement overload above, for Android's raw statement type;
        // the two must be changed together when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(3, caption);
        }
 
        String who = entity.getWho();
        if (who != null) {
            stmt.bindString(4, who);
        }
        stmt.bindLong(5, entity.getTotalLikes());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String thumbnailSmallUrl = entity.getThumbnailSmallUrl();
        if (thumbnailSmallUrl != null) {
            stmt.bindString(7, thumbnailSmallUrl);
        }
 
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // Same millisecond conversion as in the overload above.
            stmt.bindLong(8, creationDate.getTime());
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(9, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(10, lastModifiedDate);
        }
 
        Boolean isMine = entity.getIsMine();
        if (isMine != null) {
            stmt.bindLong(11, isMine ? 1L: 0L);
        }
 
        Boolean isShared = entity.getIsShared();
        if (isShared != null) {
            stmt.bindLong(12, isShared ? 1L: 0L);
        }
 
        Boolean isLiked = entity.getIsLiked();
        if (isLiked != null) {
            stmt.bindLong(13, isLiked ? 1L: 0L);
        }
 
        Boolean isFlagged = entity.getIsFlagged();
        if (isFlagged != null) {
            stmt.bindLong(14, isFlagged ? 1L: 0L);
        }
 
        String imageFilePath = entity.getImageFilePath();
        if (imageFilePath != null) {
            stmt.bindString(15, imageFilePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Photo readEntity(Cursor cursor, int offset) {
        // Uses the all-fields constructor, so the argument order must match the constructor's
        // parameters as well as the column order.
        Photo entity = new Photo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // caption
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // who
            cursor.getInt(offset + 4), // totalLikes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailSmallUrl
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // creationDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // displayOrder
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifiedDate
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isMine
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isShared
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isLiked
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isFlagged
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // imageFilePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Photo entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor-based
        // reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCaption(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWho(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt with no isNull check, relying on the NOT NULL column.
        entity.setTotalLikes(cursor.getInt(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnailSmallUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A NULL column stays null rather than becoming new Date(0).
        entity.setCreationDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setDisplayOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLastModifiedDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort(...) != 0 maps 1 to true and 0 to false, and the isNull check keeps NULL as
        // null; for example, IS_MINE holding 1 gives Boolean.TRUE.
        entity.setIsMine(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsShared(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsLiked(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsFlagged(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setImageFilePath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Photo entity, long rowId) {
        // The rowid SQLite assigned becomes the local id. serverId is not touched, so a newly
        // inserted photo can still have serverId null.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Photo entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Photo entity) {
        // A null id means the photo has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for photos.
        return true;
    }
    
}
