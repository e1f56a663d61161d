/*
 * Maps POIImage entities to and from rows of the POIIMAGE SQLite table on top of greenDAO's
 * AbstractDao. Writes go through bindValues, which fills statement slots 1 to 6 in the column
 * order declared in Properties. Reads go through readKey and readEntity at a cursor offset, so
 * Properties, createTable, bindValues and readEntity must stay aligned. Four lazily built, cached
 * queries return a POI's images sorted by display order for the Art, Plant, NaturalFeature and
 * Animal relationships. The deep-load methods join all four parent tables in one SELECT and split
 * each row back into the image and its parents by counting columns.
 */
package outdoor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "POIIMAGE".
*/
public class POIImageDao extends AbstractDao<POIImage, Long> {

    public static final String TABLENAME = "POIIMAGE";

    /**
     * Properties of entity POIImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the zero-based column index that readEntity uses, and bindValues
         * uses it plus one; the true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ThumbnailURL = new Property(1, String.class, "thumbnailURL", false, "THUMBNAIL_URL");
        public final static Property FullSizeURL = new Property(2, String.class, "fullSizeURL", false, "FULL_SIZE_URL");
        public final static Property DisplayOrder = new Property(3, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property LastModifiedDate = new Property(4, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        /**
         * A primitive long matches the NOT NULL POI_ID column, so this value is bound and read
         * without a null check.
         */
        public final static Property PoiId = new Property(5, long.class, "poiId", false, "POI_ID");
    }

    /**
     * Set only by the two-argument constructor, and used by attachEntity, getSelectDeep and
     * loadCurrentDeep, so those paths need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Each relationship query is built once on first use while holding this DAO's monitor, then
     * reused through per-thread copies.
     */
    private Query<POIImage> art_POIImageListQuery;
    private Query<POIImage> plant_POIImageListQuery;
    private Query<POIImage> naturalFeature_POIImageListQuery;
    private Query<POIImage> animal_POIImageListQuery;

    public POIImageDao(DaoConfig config) {
        super(config);
    }
    
    public POIImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "POIIMAGE" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POIIMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"THUMBNAIL_URL\" TEXT," + // 1: thumbnailURL
                "\"FULL_SIZE_URL\" TEXT," + // 2: fullSizeURL
                "\"DISPLAY_ORDER\" INTEGER," + // 3: displayOrder
                "\"LAST_MODIFIED_DATE\" TEXT," + // 4: lastModifiedDate
                "\"POI_ID\" INTEGER NOT NULL );"); // 5: poiId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POIIMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, POIImage entity) {
        // Null fields are skipped rather than bound, so clearing first makes those slots NULL and
        // keeps a reused statement from carrying over the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite assigns the INTEGER PRIMARY KEY on insert
            // and updateKeyAfterInsert copies it back.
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
        // Slot 6 is always bound because poiId is primitive; an entity that never had it set
        // writes 0.
        stmt.bindLong(6, entity.getPoiId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, POIImage entity) {
        // Same binding as the DatabaseStatement overload but for Android's raw statement; the two
        // must change together.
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
        stmt.bindLong(6, entity.getPoiId());
    }

    @Override
    protected final void attachEntity(POIImage entity) {
        super.attachEntity(entity);
        // Gives each entity attached through this DAO the session, which entity-side relationship
        // code needs to reach other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Adding offset lets the same reader work when the image columns do not start at index 0,
        // as in the joined deep-load cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public POIImage readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow columns 0 to 5 from offset; every nullable column maps SQL
        // NULL to a Java null instead of 0.
        POIImage entity = new POIImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbnailURL
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullSizeURL
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // displayOrder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastModifiedDate
            cursor.getLong(offset + 5) // poiId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, POIImage entity, int offset) {
        // Overwrites every field of an existing instance in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThumbnailURL(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullSizeURL(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLastModifiedDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoiId(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(POIImage entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, SQLite's row id equals that key, so writing it
        // back gives the entity the id just assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(POIImage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(POIImage entity) {
        // Needs a non-null entity; true only when an id has been set or assigned.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls be used for this entity.
        return true;
    }
    
    /** Internal query to resolve the "POIImageList" to-many relationship of Art. */
    public List<POIImage> _queryArt_POIImageList(long poiId) {
        synchronized (this) {
            if (art_POIImageListQuery == null) {
                QueryBuilder<POIImage> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder as parameter 0, which setParameter fills with the
                // caller's poiId on each call.
                queryBuilder.where(Properties.PoiId.eq(null));
                queryBuilder.orderAsc(Properties.DisplayOrder);
                art_POIImageListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own copy, so setting the parameter here does not
        // disturb another thread using the shared cached query.
        Query<POIImage> query = art_POIImageListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        // Example: poiId 7 returns every POIIMAGE row whose POI_ID is 7, ordered by DISPLAY_ORDER
        // ascending; no matches give an empty list.
        return query.list();
    }

    /** Internal query to resolve the "POIImageList" to-many relationship of Plant. */
    public List<POIImage> _queryPlant_POIImageList(long poiId) {
        // Same steps as the Art query, with its own cached instance; the SQL is identical, so for
        // a given poiId the rows match the other three queries.
        synchronized (this) {
            if (plant_POIImageListQuery == null) {
                QueryBuilder<POIImage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                queryBuilder.orderAsc(Properties.DisplayOrder);
                plant_POIImageListQuery = queryBuilder.build();
            }
        }
        Query<POIImage> query = plant_POIImageListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

    /** Internal query to resolve the "POIImageList" to-many relationship of NaturalFeature. */
    public List<POIImage> _queryNaturalFeature_POIImageList(long poiId) {
        // Same pattern as the Art and Plant queries, with its own cached query.
        synchronized (this) {
            if (naturalFeature_POIImageListQuery == null) {
                QueryBuilder<POIImage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                queryBuilder.orderAsc(Properties.DisplayOrder);
                naturalFeature_POIImageListQuery = queryBuilder.build();
            }
        }
        Query<POIImage> query = naturalFeature_POIImageListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

    /** Internal query to resolve the "POIImageList" to-many relationship of Animal. */
    public List<POIImage> _queryAnimal_POIImageList(long poiId) {
        // Same pattern again, with its own cached query for the Animal relationship.
        synchronized (this) {
            if (animal_POIImageListQuery == null) {
                QueryBuilder<POIImage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                queryBuilder.orderAsc(Properties.DisplayOrder);
                animal_POIImageListQuery = queryBuilder.build();
            }
        }
        Query<POIImage> query = animal_POIImageListQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

    /**
     * SQL prefix for deep loads, built on first use and then reused.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column order T, T0, T1, T2, T3 fixes the cursor layout that loadCurrentDeep
            // walks by offset; changing one requires changing the other.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getArtDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPlantDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getNaturalFeatureDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getAnimalDao().getAllColumns());
            builder.append(" FROM POIIMAGE T");
            // All four joins compare the same POI_ID with each parent table's _id, so a parent is
            // found in every table that has a row with that id.
            builder.append(" LEFT JOIN ART T0 ON T.\"POI_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PLANT T1 ON T.\"POI_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN NATURAL_FEATURE T2 ON T.\"POI_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN ANIMAL T3 ON T.\"POI_ID\"=T3.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected POIImage loadCurrentDeep(Cursor cursor, boolean lock) {
        // The image's own columns come first, so it is read at offset 0.
        POIImage entity = loadCurrent(cursor, 0, lock);
        // Example: POIIMAGE has 6 columns, so the Art columns start at index 6, and each later
        // parent starts after the previous parent's column count.
        int offset = getAllColumns().length;

        // A null result means no parent row was joined, and the relation is left unset.
        Art art = loadCurrentOther(daoSession.getArtDao(), cursor, offset);
         if(art != null) {
            entity.setArt(art);
        }
        // The offset advances even when art is null, because the joined columns are present in
        // every row either way.
        offset += daoSession.getArtDao().getAllColumns().length;

        Plant plant = loadCurrentOther(daoSession.getPlantDao(), cursor, offset);
         if(plant != null) {
            entity.setPlant(plant);
        }
        offset += daoSession.getPlantDao().getAllColumns().length;

        NaturalFeature naturalFeature = loadCurrentOther(daoSession.getNaturalFeatureDao(), cursor, offset);
         if(naturalFeature != null) {
            entity.setNaturalFeature(naturalFeature);
        }
        offset += daoSession.getNaturalFeatureDao().getAllColumns().length;

        Animal animal = loadCurrentOther(daoSession.getAnimalDao(), cursor, offset);
         if(animal != null) {
            entity.setAnimal(animal);
        }

        return entity;    
    }

    public POIImage loadDeep(Long key) {
        // Throws unless the entity has exactly one primary key column, since the WHERE clause
        // binds a single key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // The resulting SQL is the deep prefix plus WHERE on T's _id with one placeholder, and the
        // key is passed as its string form.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row for a single key is treated as an error instead of quietly
                // taking the first.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single-row load does not hold the identity-scope lock that
            // the batch loader takes.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path: no row, too many rows, or success.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new POIImage objects. */
    public List<POIImage> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<POIImage> list = new ArrayList<POIImage>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch and reserves room for count
            // entities, which is why each row is then loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<POIImage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Takes ownership of the cursor and closes it even if reading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<POIImage> queryDeep(String where, String... selectionArg) {
        // where is appended right after the prefix's trailing space, so it must start with a
        // clause keyword, refer to the image table as T and the parents as T0 to T3, and use ?
        // placeholders filled from selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
