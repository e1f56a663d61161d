/*
 * Maps SharedTourStop entities to the SHARED_TOUR_STOP table through greenDAO's AbstractDao.
 * bindValues writes an entity's fields into statement slots 1 to 7, readEntity reads them back
 * from cursor columns in the same order, and Properties records that order. The deep methods build
 * one SELECT that left-joins the art, plant, natural feature, animal and shared tour tables, then
 * walk the joined row by column offsets to fill the entity and its relations in one pass. The
 * column order in Properties, createTable, bindValues, readEntity, getSelectDeep and
 * loadCurrentDeep must agree; changing one alone misreads data.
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
 * DAO for table "SHARED_TOUR_STOP".
*/
public class SharedTourStopDao extends AbstractDao<SharedTourStop, Long> {

    public static final String TABLENAME = "SHARED_TOUR_STOP";

    /**
     * Properties of entity SharedTourStop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: the bind slot is this plus one, and the cursor
         * column is offset plus this.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property DisplayOrder = new Property(2, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property IsMine = new Property(3, Boolean.class, "isMine", false, "IS_MINE");
        public final static Property IsRemoved = new Property(4, Boolean.class, "isRemoved", false, "IS_REMOVED");
        /**
         * Primitive long with NOT NULL columns, matching the entity's long fields; all other
         * columns may hold NULL.
         */
        public final static Property PoiId = new Property(5, long.class, "poiId", false, "POI_ID");
        public final static Property TourId = new Property(6, long.class, "tourId", false, "TOUR_ID");
    }

    /**
     * Only the two-argument constructor sets this; attachEntity and the deep-load methods read it
     * to reach the other DAOs.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared by all callers of
     * _querySharedTour_SharedTourStopList.
     */
    private Query<SharedTourStop> sharedTour_SharedTourStopListQuery;

    public SharedTourStopDao(DaoConfig config) {
        super(config);
    }
    
    public SharedTourStopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARED_TOUR_STOP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"DISPLAY_ORDER\" INTEGER," + // 2: displayOrder
                "\"IS_MINE\" INTEGER," + // 3: isMine
                "\"IS_REMOVED\" INTEGER," + // 4: isRemoved
                "\"POI_ID\" INTEGER NOT NULL ," + // 5: poiId
                "\"TOUR_ID\" INTEGER NOT NULL );"); // 6: tourId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARED_TOUR_STOP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SharedTourStop entity) {
        // The statement is reused, and a null field is skipped below; without clearing, that slot
        // would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so an insert gives the INTEGER PRIMARY KEY NULL and
        // SQLite assigns a new row id, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(3, displayOrder);
        }
 
        Boolean isMine = entity.getIsMine();
        if (isMine != null) {
            // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, isMine ? 1L: 0L);
        }
 
        Boolean isRemoved = entity.getIsRemoved();
        if (isRemoved != null) {
            stmt.bindLong(5, isRemoved ? 1L: 0L);
        }
        // poiId and tourId are primitives, so they are always bound; a value of 0 is stored as 0,
        // not NULL.
        stmt.bindLong(6, entity.getPoiId());
        stmt.bindLong(7, entity.getTourId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SharedTourStop entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(3, displayOrder);
        }
 
        Boolean isMine = entity.getIsMine();
        if (isMine != null) {
            stmt.bindLong(4, isMine ? 1L: 0L);
        }
 
        Boolean isRemoved = entity.getIsRemoved();
        if (isRemoved != null) {
            stmt.bindLong(5, isRemoved ? 1L: 0L);
        }
        stmt.bindLong(6, entity.getPoiId());
        stmt.bindLong(7, entity.getTourId());
    }

    @Override
    protected final void attachEntity(SharedTourStop entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so its lazy relation getters and delete, update and
        // refresh work; with the one-argument constructor the session is null and the entity stays
        // detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset in a joined
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SharedTourStop readEntity(Cursor cursor, int offset) {
        // offset lets the entity's seven columns start partway into a row; in the deep select they
        // come first, at offset 0. A NULL boolean column becomes null, not false.
        SharedTourStop entity = new SharedTourStop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // displayOrder
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isMine
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isRemoved
            cursor.getLong(offset + 5), // poiId
            cursor.getLong(offset + 6) // tourId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SharedTourStop entity, int offset) {
        // Refreshes an existing object in place with the same column mapping; cached relation
        // objects are kept and reload only if poiId or tourId changed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDisplayOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsMine(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsRemoved(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPoiId(cursor.getLong(offset + 5));
        entity.setTourId(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SharedTourStop entity, long rowId) {
        // rowId is the SQLite row id from the insert, which for an INTEGER PRIMARY KEY column is
        // the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SharedTourStop entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SharedTourStop entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on rows of this table.
        return true;
    }
    
    /** Internal query to resolve the "sharedTourStopList" to-many relationship of SharedTour. */
    public List<SharedTourStop> _querySharedTour_SharedTourStopList(long tourId) {
        // The query is built once under this DAO's lock; eq(null) only reserves parameter 0, which
        // is filled on each call below.
        synchronized (this) {
            if (sharedTour_SharedTourStopListQuery == null) {
                QueryBuilder<SharedTourStop> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TourId.eq(null));
                sharedTour_SharedTourStopListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy of the query for the calling thread, so setting the
        // parameter here does not disturb other threads. Example: tourId 12 lists every stop whose
        // TOUR_ID is 12, with no ORDER BY and so in no set order.
        Query<SharedTourStop> query = sharedTour_SharedTourStopListQuery.forCurrentThread();
        query.setParameter(0, tourId);
        return query.list();
    }

    /**
     * Cached SQL prefix for deep loads, built lazily by getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Columns are listed as all of T, then T0 to T4 in the same order as the joins;
            // loadCurrentDeep relies on this order to find each block by offset.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getArtDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPlantDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getNaturalFeatureDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getAnimalDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getSharedTourDao().getAllColumns());
            builder.append(" FROM SHARED_TOUR_STOP T");
            // All four POI tables are joined on the same POI_ID, so each one with a row of that
            // _id contributes its columns; the others yield NULLs.
            builder.append(" LEFT JOIN ART T0 ON T.\"POI_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PLANT T1 ON T.\"POI_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN NATURAL_FEATURE T2 ON T.\"POI_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN ANIMAL T3 ON T.\"POI_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN SHARED_TOUR T4 ON T.\"TOUR_ID\"=T4.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected SharedTourStop loadCurrentDeep(Cursor cursor, boolean lock) {
        // The stop's own columns come first, at offset 0; lock is passed through to greenDAO's
        // identity-scope handling.
        SharedTourStop entity = loadCurrent(cursor, 0, lock);
        // Offset then advances by each joined DAO's column count. Example: with the stop's 7
        // columns and an art table of n columns, the plant block starts at 7 + n.
        int offset = getAllColumns().length;

        // loadCurrentOther gives null when the left join found no row, and only found objects are
        // set. Setting one writes its id into poiId, which equals the joined key anyway, and marks
        // it resolved so its getter skips the query; relations not found stay unresolved and query
        // later.
        Art art = loadCurrentOther(daoSession.getArtDao(), cursor, offset);
         if(art != null) {
            entity.setArt(art);
        }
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
        offset += daoSession.getAnimalDao().getAllColumns().length;

        SharedTour sharedTour = loadCurrentOther(daoSession.getSharedTourDao(), cursor, offset);
         if(sharedTour != null) {
            entity.setSharedTour(sharedTour);
        }

        return entity;    
    }

    public SharedTourStop loadDeep(Long key) {
        // Deep load by key needs a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key goes in as a string argument for the primary-key placeholder appended above.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The cursor is closed in finally, whether a stop, null or an exception comes out.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SharedTourStop objects. */
    public List<SharedTourStop> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<SharedTourStop> list = new ArrayList<SharedTourStop>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch, so loadCurrentDeep runs with lock
                // false below; unlock sits in finally so a failing row does not leave it locked.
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
    
    protected List<SharedTourStop> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SharedTourStop> queryDeep(String where, String... selectionArg) {
        // where is appended right after the joined select, so it must supply its own WHERE
        // keyword. Columns should be qualified with the T alias because the joined tables also
        // have an _id column. The cursor is closed after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
