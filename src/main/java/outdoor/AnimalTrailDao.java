/*
 * Maps AnimalTrail entities to rows of the ANIMAL_TRAIL link table, whose three nullable INTEGER
 * columns pair an animal id with a trail id. The bind and read methods convert between an entity
 * and the columns by fixed position: 0 is _id, 1 is ANIMAL_ID and 2 is TRAIL_ID. Deep loading
 * builds one SELECT that LEFT JOINs ANIMAL and TRAIL, then reads each joined row left to right:
 * the link's columns first, then the Animal's, then the Trail's. The deep methods and attachEntity
 * use the shared daoSession, which only the two-argument constructor sets.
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
 * DAO for table "ANIMAL_TRAIL".
*/
public class AnimalTrailDao extends AbstractDao<AnimalTrail, Long> {

    public static final String TABLENAME = "ANIMAL_TRAIL";

    /**
     * Properties of entity AnimalTrail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and it must match the column order in
         * createTable and the cursor offsets read below; only Id is the primary key, stored as
         * "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AnimalId = new Property(1, Long.class, "animalId", false, "ANIMAL_ID");
        public final static Property TrailId = new Property(2, Long.class, "trailId", false, "TRAIL_ID");
    }

    /**
     * Null when the one-argument constructor was used; getSelectDeep and loadCurrentDeep
     * dereference it, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to getSelectDeep and reused afterwards, since the joined column
     * lists do not change at runtime.
     */
    private String selectDeep;

    public AnimalTrailDao(DaoConfig config) {
        super(config);
    }
    
    public AnimalTrailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid alias, so an insert that leaves _id
        // unbound gets a generated id, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ANIMAL_TRAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ANIMAL_ID\" INTEGER," + // 1: animalId
                "\"TRAIL_ID\" INTEGER);"); // 2: trailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANIMAL_TRAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnimalTrail entity) {
        // Statements are reused, and null fields are skipped rather than bound, so clearing first
        // makes every skipped parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column 0 binds to parameter 1, column 1 to 2
            // and column 2 to 3.
            stmt.bindLong(1, id);
        }
 
        Long animalId = entity.getAnimalId();
        if (animalId != null) {
            stmt.bindLong(2, animalId);
        }
 
        Long trailId = entity.getTrailId();
        if (trailId != null) {
            stmt.bindLong(3, trailId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnimalTrail entity) {
        // The same binding for the platform statement type; keep it identical to the
        // DatabaseStatement version above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long animalId = entity.getAnimalId();
        if (animalId != null) {
            stmt.bindLong(2, animalId);
        }
 
        Long trailId = entity.getTrailId();
        if (trailId != null) {
            stmt.bindLong(3, trailId);
        }
    }

    @Override
    protected final void attachEntity(AnimalTrail entity) {
        super.attachEntity(entity);
        // Gives the entity its session so that it can resolve its relations after being loaded or
        // inserted.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read a key from a joined row whose link columns do not start at
        // index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AnimalTrail readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, animalId, trailId, and a SQL NULL becomes
        // a null Long.
        AnimalTrail entity = new AnimalTrail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // animalId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // trailId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AnimalTrail entity, int offset) {
        // Refills an existing instance in place, with the same column order and null handling as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnimalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTrailId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AnimalTrail entity, long rowId) {
        // rowId is the id that SQLite assigned on insert; it is stored in the entity so that later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AnimalTrail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(AnimalTrail entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing AnimalTrail rows.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces SELECT, then T's three columns, T0's Animal columns and T1's Trail columns,
            // then FROM with both joins; the trailing space lets callers append WHERE or any
            // clause directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAnimalDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTrailDao().getAllColumns());
            builder.append(" FROM ANIMAL_TRAIL T");
            // LEFT JOIN keeps link rows whose animal or trail row is missing; the joined columns
            // then come back NULL.
            builder.append(" LEFT JOIN ANIMAL T0 ON T.\"ANIMAL_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN TRAIL T1 ON T.\"TRAIL_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected AnimalTrail loadCurrentDeep(Cursor cursor, boolean lock) {
        AnimalTrail entity = loadCurrent(cursor, 0, lock);
        // Animal columns start right after the link's own columns; with 3 link columns, the Animal
        // data begins at index 3 and the Trail data at 3 plus the number of Animal columns.
        int offset = getAllColumns().length;

        Animal animal = loadCurrentOther(daoSession.getAnimalDao(), cursor, offset);
        entity.setAnimal(animal);
        offset += daoSession.getAnimalDao().getAllColumns().length;

        Trail trail = loadCurrentOther(daoSession.getTrailDao(), cursor, offset);
        entity.setTrail(trail);

        return entity;    
    }
    
    public AnimalTrail loadDeep(Long key) {
        // The WHERE clause built below assumes exactly one primary-key column, so tables with
        // composite keys are rejected here.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a selection argument and bound to the placeholder that
        // appendColumnsEqValue adds, not written into the SQL text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new AnimalTrail objects. */
    public List<AnimalTrail> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<AnimalTrail> list = new ArrayList<AnimalTrail>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity-scope lock is taken once for the whole loop, and room is reserved for
            // count entries, so each loadCurrentDeep call passes lock=false.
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
    
    protected List<AnimalTrail> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<AnimalTrail> queryDeep(String where, String... selectionArg) {
        // The caller's text is appended unchanged after the deep SELECT, so it must start with a
        // clause such as WHERE and refer to columns through the aliases T, T0 and T1; only
        // selectionArg values are bound.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
