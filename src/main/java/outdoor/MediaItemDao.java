/*
 * Maps MediaItem to the MEDIA_ITEM SQLite table for greenDAO. Properties, createTable, the two
 * bindValues methods and the two readEntity methods all share one column order, 0 to 9, so a
 * column change must be made in every one of them. The _id column is the entity id, and
 * updateKeyAfterInsert copies SQLite's row id into it after an insert. Four queries return the
 * media of a point of interest by poiId in display order. Each is built once under the DAO's lock,
 * cached in its own field, and then copied for the calling thread before its parameter is set.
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
 * DAO for table "MEDIA_ITEM".
*/
public class MediaItemDao extends AbstractDao<MediaItem, Long> {

    public static final String TABLENAME = "MEDIA_ITEM";

    /**
     * Properties of entity MediaItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset used in readEntity and one less than the bind index in
         * bindValues; the true flag marks _id as the only primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property FileURL = new Property(3, String.class, "fileURL", false, "FILE_URL");
        public final static Property AudioImageURL = new Property(4, String.class, "audioImageURL", false, "AUDIO_IMAGE_URL");
        public final static Property YoutubeVideoID = new Property(5, String.class, "youtubeVideoID", false, "YOUTUBE_VIDEO_ID");
        public final static Property MediaType = new Property(6, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property DisplayOrder = new Property(7, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property LastModifiedDate = new Property(8, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        /**
         * long.class rather than Long.class because poiId is primitive and its column is NOT NULL.
         */
        public final static Property PoiId = new Property(9, long.class, "poiId", false, "POI_ID");
    }

    /**
     * Built queries, null until the first call of the matching _query method; one field for each
     * owning entity type.
     */
    private Query<MediaItem> art_MediaItemListQuery;
    private Query<MediaItem> plant_MediaItemListQuery;
    private Query<MediaItem> naturalFeature_MediaItemListQuery;
    private Query<MediaItem> animal_MediaItemListQuery;

    public MediaItemDao(DaoConfig config) {
        super(config);
    }
    
    public MediaItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's row id alias, so inserting with a null id
        // makes SQLite generate one.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"FILE_URL\" TEXT," + // 3: fileURL
                "\"AUDIO_IMAGE_URL\" TEXT," + // 4: audioImageURL
                "\"YOUTUBE_VIDEO_ID\" TEXT," + // 5: youtubeVideoID
                "\"MEDIA_TYPE\" TEXT," + // 6: mediaType
                "\"DISPLAY_ORDER\" INTEGER," + // 7: displayOrder
                "\"LAST_MODIFIED_DATE\" TEXT," + // 8: lastModifiedDate
                "\"POI_ID\" INTEGER NOT NULL );"); // 9: poiId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaItem entity) {
        // Statements are reused, so clearing first means a null field is stored as NULL rather
        // than keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal: id with ordinal 0 goes
            // to index 1, and poiId with ordinal 9 goes to index 10.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String fileURL = entity.getFileURL();
        if (fileURL != null) {
            stmt.bindString(4, fileURL);
        }
 
        String audioImageURL = entity.getAudioImageURL();
        if (audioImageURL != null) {
            stmt.bindString(5, audioImageURL);
        }
 
        String youtubeVideoID = entity.getYoutubeVideoID();
        if (youtubeVideoID != null) {
            stmt.bindString(6, youtubeVideoID);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(7, mediaType);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(8, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(9, lastModifiedDate);
        }
 
        // Bound without a null check because the field is primitive and the column is NOT NULL.
        stmt.bindLong(10, entity.getPoiId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaItem entity) {
        // Same bindings as the DatabaseStatement version, for Android's SQLiteStatement; the two
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String fileURL = entity.getFileURL();
        if (fileURL != null) {
            stmt.bindString(4, fileURL);
        }
 
        String audioImageURL = entity.getAudioImageURL();
        if (audioImageURL != null) {
            stmt.bindString(5, audioImageURL);
        }
 
        String youtubeVideoID = entity.getYoutubeVideoID();
        if (youtubeVideoID != null) {
            stmt.bindString(6, youtubeVideoID);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(7, mediaType);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(8, displayOrder);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(9, lastModifiedDate);
        }
 
        stmt.bindLong(10, entity.getPoiId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // higher when the row also holds other tables' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MediaItem readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null instead of turning them into a number or
        // string from the cursor.
        MediaItem entity = new MediaItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileURL
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // audioImageURL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // youtubeVideoID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mediaType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // displayOrder
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastModifiedDate
            cursor.getLong(offset + 9) // poiId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MediaItem entity, int offset) {
        // Refills an existing instance in place, with the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAudioImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYoutubeVideoID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayOrder(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLastModifiedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Read without an isNull check because POI_ID is NOT NULL.
        entity.setPoiId(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MediaItem entity, long rowId) {
        // rowId equals _id because of the INTEGER PRIMARY KEY alias, so writing it back gives a
        // freshly inserted entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MediaItem entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MediaItem entity) {
        // A null id counts as no key; unlike getKey, the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refresh and update existing instances from the table.
        return true;
    }
    
    /** Internal query to resolve the "MediaItemList" to-many relationship of Art. */
    public List<MediaItem> _queryArt_MediaItemList(long poiId) {
        // The lock ensures that only one query is built and stored when several threads make the
        // first call at the same time.
        synchronized (this) {
            if (art_MediaItemListQuery == null) {
                QueryBuilder<MediaItem> queryBuilder = queryBuilder();
                // The value in this condition is parameter 0, which setParameter replaces with the
                // requested poiId on every call.
                queryBuilder.where(Properties.PoiId.eq(null));
                // Ascending display order; SQLite sorts rows with a NULL DISPLAY_ORDER first.
                queryBuilder.orderAsc(Properties.DisplayOrder);
                art_MediaItemListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for this thread, so setParameter here does not
        // affect another thread's copy of the shared query.
        Query<MediaItem> query = art_MediaItemListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        // Runs the query and returns a new list, which is empty when no row has this poiId.
        return query.list();
    }

    /** Internal query to resolve the "MediaItemList" to-many relationship of Plant. */
    public List<MediaItem> _queryPlant_MediaItemList(long poiId) {
        // Built the same way as the Art query but cached in its own field.
        synchronized (this) {
            if (plant_MediaItemListQuery == null) {
                QueryBuilder<MediaItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                queryBuilder.orderAsc(Properties.DisplayOrder);
                plant_MediaItemListQuery = queryBuilder.build();
            }
        }
        // Thread-bound copy, then parameter 0 is set to poiId as in the Art query.
        Query<MediaItem> query = plant_MediaItemListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

    /** Internal query to resolve the "MediaItemList" to-many relationship of NaturalFeature. */
    public List<MediaItem> _queryNaturalFeature_MediaItemList(long poiId) {
        // Built the same way as the Art query but cached in its own field.
        synchronized (this) {
            if (naturalFeature_MediaItemListQuery == null) {
                QueryBuilder<MediaItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                queryBuilder.orderAsc(Properties.DisplayOrder);
                naturalFeature_MediaItemListQuery = queryBuilder.build();
            }
        }
        // Thread-bound copy, then parameter 0 is set to poiId as in the Art query.
        Query<MediaItem> query = naturalFeature_MediaItemListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

    /** Internal query to resolve the "MediaItemList" to-many relationship of Animal. */
    public List<MediaItem> _queryAnimal_MediaItemList(long poiId) {
        // Built the same way as the Art query but cached in its own field.
        synchronized (this) {
            if (animal_MediaItemListQuery == null) {
                QueryBuilder<MediaItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                queryBuilder.orderAsc(Properties.DisplayOrder);
                animal_MediaItemListQuery = queryBuilder.build();
            }
        }
        // Thread-bound copy, then parameter 0 is set to poiId as in the Art query.
        Query<MediaItem> query = animal_MediaItemListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

}
