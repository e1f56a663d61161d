/*
 * Maps Trail entities to the TRAIL SQLite table for greenDAO. It creates and drops the table,
 * binds an entity's fields into insert and update statements, and rebuilds entities from cursor
 * rows. One column order ties these together: the Property ordinals, the createTable column list,
 * the 1-based bind indexes and the cursor offsets all count the same sixteen columns in the same
 * order. When built with a DaoSession, it hands that session to each entity it attaches, so the
 * entity can load relations and persist itself.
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
 * DAO for table "TRAIL".
*/
public class TrailDao extends AbstractDao<Trail, Long> {

    /**
     * Table name used by greenDAO. createTable and dropTable spell the name out again in their
     * SQL, so a rename must change all three.
     */
    public static final String TABLENAME = "TRAIL";

    /**
     * Properties of entity Trail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: bindValues binds it at ordinal + 1, and
         * readEntity reads it at offset + ordinal. Id is the only primary key and maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionTitle = new Property(2, String.class, "descriptionTitle", false, "DESCRIPTION_TITLE");
        public final static Property DisplayColor = new Property(3, String.class, "displayColor", false, "DISPLAY_COLOR");
        public final static Property EstimatedTime = new Property(4, String.class, "estimatedTime", false, "ESTIMATED_TIME");
        public final static Property ExertionDescription = new Property(5, String.class, "exertionDescription", false, "EXERTION_DESCRIPTION");
        /**
         * The Boolean properties live in INTEGER columns as 1 or 0, with NULL for an unset value.
         */
        public final static Property IsBikeAllowed = new Property(6, Boolean.class, "isBikeAllowed", false, "IS_BIKE_ALLOWED");
        public final static Property IsFavorite = new Property(7, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsPetAllowed = new Property(8, Boolean.class, "isPetAllowed", false, "IS_PET_ALLOWED");
        public final static Property IsWalkable = new Property(9, Boolean.class, "isWalkable", false, "IS_WALKABLE");
        public final static Property IsWheelChairAccessible = new Property(10, Boolean.class, "isWheelChairAccessible", false, "IS_WHEEL_CHAIR_ACCESSIBLE");
        public final static Property LastModifiedDate = new Property(11, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property LengthDescription = new Property(12, String.class, "lengthDescription", false, "LENGTH_DESCRIPTION");
        public final static Property MapPoints = new Property(13, String.class, "mapPoints", false, "MAP_POINTS");
        public final static Property MonthsOpen = new Property(14, String.class, "monthsOpen", false, "MONTHS_OPEN");
        public final static Property Name = new Property(15, String.class, "name", false, "NAME");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then hands null to each
     * entity, which leaves it detached.
     */
    private DaoSession daoSession;


    public TrailDao(DaoConfig config) {
        super(config);
    }
    
    public TrailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated setup calls succeed when the table already exists. With
        // false, creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without an id gets a
        // generated key. The column order here must match the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"DESCRIPTION_TITLE\" TEXT," + // 2: descriptionTitle
                "\"DISPLAY_COLOR\" TEXT," + // 3: displayColor
                "\"ESTIMATED_TIME\" TEXT," + // 4: estimatedTime
                "\"EXERTION_DESCRIPTION\" TEXT," + // 5: exertionDescription
                "\"IS_BIKE_ALLOWED\" INTEGER," + // 6: isBikeAllowed
                "\"IS_FAVORITE\" INTEGER," + // 7: isFavorite
                "\"IS_PET_ALLOWED\" INTEGER," + // 8: isPetAllowed
                "\"IS_WALKABLE\" INTEGER," + // 9: isWalkable
                "\"IS_WHEEL_CHAIR_ACCESSIBLE\" INTEGER," + // 10: isWheelChairAccessible
                "\"LAST_MODIFIED_DATE\" TEXT," + // 11: lastModifiedDate
                "\"LENGTH_DESCRIPTION\" TEXT," + // 12: lengthDescription
                "\"MAP_POINTS\" TEXT," + // 13: mapPoints
                "\"MONTHS_OPEN\" TEXT," + // 14: monthsOpen
                "\"NAME\" TEXT);"); // 15: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Trail entity) {
        // The statement is reused across rows, so old bindings are cleared first. A field skipped
        // below for being null then stays unbound, which SQLite treats as NULL, instead of keeping
        // the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, one more than the Property ordinal, so index 1 is
            // _id. A null id leaves it unbound on insert, letting SQLite pick the rowid.
            stmt.bindLong(1, id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String descriptionTitle = entity.getDescriptionTitle();
        if (descriptionTitle != null) {
            stmt.bindString(3, descriptionTitle);
        }
 
        String displayColor = entity.getDisplayColor();
        if (displayColor != null) {
            stmt.bindString(4, displayColor);
        }
 
        String estimatedTime = entity.getEstimatedTime();
        if (estimatedTime != null) {
            stmt.bindString(5, estimatedTime);
        }
 
        String exertionDescription = entity.getExertionDescription();
        if (exertionDescription != null) {
            stmt.bindString(6, exertionDescription);
        }
 
        Boolean isBikeAllowed = entity.getIsBikeAllowed();
        if (isBikeAllowed != null) {
            // True binds 1 and false binds 0. Null is left unbound and stored as NULL, which
            // readEntity turns back into null.
            stmt.bindLong(7, isBikeAllowed ? 1L: 0L);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(8, isFavorite ? 1L: 0L);
        }
 
        Boolean isPetAllowed = entity.getIsPetAllowed();
        if (isPetAllowed != null) {
            stmt.bindLong(9, isPetAllowed ? 1L: 0L);
        }
 
        Boolean isWalkable = entity.getIsWalkable();
        if (isWalkable != null) {
            stmt.bindLong(10, isWalkable ? 1L: 0L);
        }
 
        Boolean isWheelChairAccessible = entity.getIsWheelChairAccessible();
        if (isWheelChairAccessible != null) {
            stmt.bindLong(11, isWheelChairAccessible ? 1L: 0L);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(12, lastModifiedDate);
        }
 
        String lengthDescription = entity.getLengthDescription();
        if (lengthDescription != null) {
            stmt.bindString(13, lengthDescription);
        }
 
        String mapPoints = entity.getMapPoints();
        if (mapPoints != null) {
            stmt.bindString(14, mapPoints);
        }
 
        String monthsOpen = entity.getMonthsOpen();
        if (monthsOpen != null) {
            stmt.bindString(15, monthsOpen);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(16, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Trail entity) {
        // Performs the same bindings as the DatabaseStatement overload, for Android's
        // SQLiteStatement. The indexes in both must change together or the two paths would write
        // different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String descriptionTitle = entity.getDescriptionTitle();
        if (descriptionTitle != null) {
            stmt.bindString(3, descriptionTitle);
        }
 
        String displayColor = entity.getDisplayColor();
        if (displayColor != null) {
            stmt.bindString(4, displayColor);
        }
 
        String estimatedTime = entity.getEstimatedTime();
        if (estimatedTime != null) {
            stmt.bindString(5, estimatedTime);
        }
 
        String exertionDescription = entity.getExertionDescription();
        if (exertionDescription != null) {
            stmt.bindString(6, exertionDescription);
        }
 
        Boolean isBikeAllowed = entity.getIsBikeAllowed();
        if (isBikeAllowed != null) {
            stmt.bindLong(7, isBikeAllowed ? 1L: 0L);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(8, isFavorite ? 1L: 0L);
        }
 
        Boolean isPetAllowed = entity.getIsPetAllowed();
        if (isPetAllowed != null) {
            stmt.bindLong(9, isPetAllowed ? 1L: 0L);
        }
 
        Boolean isWalkable = entity.getIsWalkable();
        if (isWalkable != null) {
            stmt.bindLong(10, isWalkable ? 1L: 0L);
        }
 
        Boolean isWheelChairAccessible = entity.getIsWheelChairAccessible();
        if (isWheelChairAccessible != null) {
            stmt.bindLong(11, isWheelChairAccessible ? 1L: 0L);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(12, lastModifiedDate);
        }
 
        String lengthDescription = entity.getLengthDescription();
        if (lengthDescription != null) {
            stmt.bindString(13, lengthDescription);
        }
 
        String mapPoints = entity.getMapPoints();
        if (mapPoints != null) {
            stmt.bindString(14, mapPoints);
        }
 
        String monthsOpen = entity.getMonthsOpen();
        if (monthsOpen != null) {
            stmt.bindString(15, monthsOpen);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(16, name);
        }
    }

    @Override
    protected final void attachEntity(Trail entity) {
        // Calls the base first, then gives the entity this DAO's session so its relation and
        // self-persisting methods can work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset. The offset lets rows whose Trail columns start
        // partway into a cursor, as in a join, be read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Trail readEntity(Cursor cursor, int offset) {
        // Arguments follow the Trail constructor's order. Each column is null-checked so NULL
        // stays null, and flags use getShort != 0, so 1 or any other non-zero value reads as true.
        Trail entity = new Trail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descriptionTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // estimatedTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // exertionDescription
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isBikeAllowed
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isFavorite
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isPetAllowed
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isWalkable
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isWheelChairAccessible
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifiedDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lengthDescription
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mapPoints
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // monthsOpen
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Trail entity, int offset) {
        // Overwrites every field of an existing entity in place, nulls included, using the same
        // offsets as the constructor-based read. Unlike that read, it keeps the object's identity
        // and attached session.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescriptionTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEstimatedTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExertionDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsBikeAllowed(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsFavorite(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsPetAllowed(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsWalkable(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsWheelChairAccessible(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setLastModifiedDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLengthDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMapPoints(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMonthsOpen(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Trail entity, long rowId) {
        // Writes the SQLite row id back into the entity. For example, inserting a Trail with a
        // null id that SQLite stores as rowid 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Trail entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Trail entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null Trail. A Trail
        // whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations on this DAO, which Trail.update() relies on.
        return true;
    }
    
}
