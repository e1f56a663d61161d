/*
 * Stores the link rows between natural features and trails in NATURAL_FEATURE_TRAIL, each holding
 * two foreign ids. Besides greenDAO's usual binding and reading of its three columns, it offers
 * deep loading. One SELECT returns the link columns, then every NATURAL_FEATURE column, then every
 * TRAIL column through two LEFT JOINs, and loadCurrentDeep splits each row by column counts into
 * the link entity and its two related entities. The deep methods and attachEntity use daoSession,
 * which only the two-argument constructor sets, and the SELECT text is built once on first use and
 * then reused.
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

/**
 * DAO for table "NATURAL_FEATURE_TRAIL".
*/
public class NaturalFeatureTrailDao extends AbstractDao<NaturalFeatureTrail, Long> {

    public static final String TABLENAME = "NATURAL_FEATURE_TRAIL";

    /**
     * Properties of entity NaturalFeatureTrail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Id of a NATURAL_FEATURE row, matched against T0._id in the deep join; may be null.
         */
        public final static Property NaturalFeatureId = new Property(1, Long.class, "naturalFeatureId", false, "NATURAL_FEATURE_ID");
        /**
         * Id of a TRAIL row, matched against T1._id in the deep join; may be null.
         */
        public final static Property TrailId = new Property(2, Long.class, "trailId", false, "TRAIL_ID");
    }

    /**
     * Set only by the two-argument constructor; used to reach the related DAOs and passed to
     * loaded entities.
     */
    private DaoSession daoSession;

    /**
     * Cached deep SELECT text, null until getSelectDeep first builds it.
     */
    private String selectDeep;

    public NaturalFeatureTrailDao(DaoConfig config) {
        super(config);
    }
    
    public NaturalFeatureTrailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The foreign ids are plain nullable INTEGER columns with no REFERENCES clause; the deep
        // LEFT JOIN returns link rows even when an id matches no row.
        db.execSQL("CREATE TABLE " + constraint + "\"NATURAL_FEATURE_TRAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NATURAL_FEATURE_ID\" INTEGER," + // 1: naturalFeatureId
                "\"TRAIL_ID\" INTEGER);"); // 2: trailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NATURAL_FEATURE_TRAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NaturalFeatureTrail entity) {
        // Clearing first stores a null foreign id as NULL rather than a value left from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long naturalFeatureId = entity.getNaturalFeatureId();
        if (naturalFeatureId != null) {
            stmt.bindLong(2, naturalFeatureId);
        }
 
        Long trailId = entity.getTrailId();
        if (trailId != null) {
            stmt.bindLong(3, trailId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NaturalFeatureTrail entity) {
        // Same bindings for Android's SQLiteStatement; keep both methods in step when columns
        // change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long naturalFeatureId = entity.getNaturalFeatureId();
        if (naturalFeatureId != null) {
            stmt.bindLong(2, naturalFeatureId);
        }
 
        Long trailId = entity.getTrailId();
        if (trailId != null) {
            stmt.bindLong(3, trailId);
        }
    }

    @Override
    protected final void attachEntity(NaturalFeatureTrail entity) {
        // Gives the entity the session after the base class registers it; with the one-argument
        // constructor the value passed is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NaturalFeatureTrail readEntity(Cursor cursor, int offset) {
        // Reads the three link columns from offset; deep rows start them at 0.
        NaturalFeatureTrail entity = new NaturalFeatureTrail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // naturalFeatureId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // trailId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NaturalFeatureTrail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNaturalFeatureId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTrailId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NaturalFeatureTrail entity, long rowId) {
        // _id is the INTEGER PRIMARY KEY row id, so the generated id is written back into the
        // entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NaturalFeatureTrail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(NaturalFeatureTrail entity) {
        // A null id means no key; the entity itself must not be null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The column order here must match the offsets in loadCurrentDeep: link columns under
            // alias T, then natural feature columns under T0, then trail columns under T1.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getNaturalFeatureDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTrailDao().getAllColumns());
            builder.append(" FROM NATURAL_FEATURE_TRAIL T");
            // LEFT JOIN keeps link rows whose natural feature or trail is not found; those columns
            // come back NULL.
            builder.append(" LEFT JOIN NATURAL_FEATURE T0 ON T.\"NATURAL_FEATURE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN TRAIL T1 ON T.\"TRAIL_ID\"=T1.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected NaturalFeatureTrail loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock tells loadCurrent whether to take the identity scope lock itself;
        // loadAllDeepFromCursor passes false because it already holds that lock.
        NaturalFeatureTrail entity = loadCurrent(cursor, 0, lock);
        // Related columns start right after the link's own three, so natural feature columns begin
        // at offset 3 and trail columns at 3 plus the natural feature column count.
        int offset = getAllColumns().length;

        NaturalFeature naturalFeature = loadCurrentOther(daoSession.getNaturalFeatureDao(), cursor, offset);
        entity.setNaturalFeature(naturalFeature);
        offset += daoSession.getNaturalFeatureDao().getAllColumns().length;

        Trail trail = loadCurrentOther(daoSession.getTrailDao(), cursor, offset);
        entity.setTrail(trail);

        return entity;    
    }
    
    public NaturalFeatureTrail loadDeep(Long key) {
        // Key lookup works only with a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the equality on T's key column, whose ? is filled from keyArray as the key's string
        // form.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null; more than one row fails the unique lookup and reports the row
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no outer identity scope lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including when the exception is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new NaturalFeatureTrail objects. */
    public List<NaturalFeatureTrail> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the row count; an empty cursor returns this empty list without locking the
        // identity scope.
        List<NaturalFeatureTrail> list = new ArrayList<NaturalFeatureTrail>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and room is reserved for count entries,
            // which is why each loadCurrentDeep call passes lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps a failing row from leaving the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<NaturalFeatureTrail> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The finally block closes the cursor even when reading a row throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<NaturalFeatureTrail> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space, so it must begin with the WHERE
        // keyword and use the T, T0 and T1 aliases, for example WHERE T."TRAIL_ID"=? with
        // selectionArg 7; selectionArg fills the ? markers in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
