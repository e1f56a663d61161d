/*
 * Maps NaturalFeature objects to rows of the NATURAL_FEATURE SQLite table through greenDAO's
 * AbstractDao, with a Long key stored in column _id. One column order, indexes 0 to 16, is shared
 * by four places: the Properties ordinals, the CREATE TABLE column list, the 1-based bind
 * positions in both bindValues methods (position = index + 1), and the cursor offsets in
 * readEntity (offset + index). Adding, removing or reordering a column means changing all four
 * together. Booleans are written as INTEGER 1 or 0, and null fields are left unbound, so they are
 * stored as NULL and read back as null. The DaoSession given to the two-argument constructor is
 * handed to each entity in attachEntity, and each insert writes the new row id back into the
 * entity's id.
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
 * DAO for table "NATURAL_FEATURE".
*/
public class NaturalFeatureDao extends AbstractDao<NaturalFeature, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "NATURAL_FEATURE";

    /**
     * Properties of entity NaturalFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that readEntity uses as a cursor offset, true
         * marks the primary key, and the last argument is the SQL column name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The four Allow* flags and IsFavorite are Boolean in Java but INTEGER in SQL, holding 1
         * for true and 0 for false.
         */
        public final static Property AllowFacebook = new Property(1, Boolean.class, "allowFacebook", false, "ALLOW_FACEBOOK");
        public final static Property AllowInstagram = new Property(2, Boolean.class, "allowInstagram", false, "ALLOW_INSTAGRAM");
        public final static Property AllowPinterest = new Property(3, Boolean.class, "allowPinterest", false, "ALLOW_PINTEREST");
        public final static Property AllowTwitter = new Property(4, Boolean.class, "allowTwitter", false, "ALLOW_TWITTER");
        public final static Property BeaconMajor = new Property(5, Long.class, "beaconMajor", false, "BEACON_MAJOR");
        public final static Property BeaconMinor = new Property(6, Long.class, "beaconMinor", false, "BEACON_MINOR");
        public final static Property BeaconUUID = new Property(7, String.class, "beaconUUID", false, "BEACON_UUID");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionTitle = new Property(9, String.class, "descriptionTitle", false, "DESCRIPTION_TITLE");
        public final static Property IsFavorite = new Property(10, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property LastModifiedDate = new Property(11, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        /**
         * Integer column bound with bindLong and read back with getInt.
         */
        public final static Property BloomMonths = new Property(14, Integer.class, "bloomMonths", false, "BLOOM_MONTHS");
        public final static Property CulturalConnection = new Property(15, String.class, "culturalConnection", false, "CULTURAL_CONNECTION");
        public final static Property WildlifeBenefits = new Property(16, String.class, "wildlifeBenefits", false, "WILDLIFE_BENEFITS");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * on to every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO without a session, so daoSession is not set.
     */
    public NaturalFeatureDao(DaoConfig config) {
        super(config);
    }
    
    public NaturalFeatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists; with true,
        // creating an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite treats it as the rowid: an insert with no id
        // bound gets a new rowid, and updateKeyAfterInsert copies that value back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"NATURAL_FEATURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ALLOW_FACEBOOK\" INTEGER," + // 1: allowFacebook
                "\"ALLOW_INSTAGRAM\" INTEGER," + // 2: allowInstagram
                "\"ALLOW_PINTEREST\" INTEGER," + // 3: allowPinterest
                "\"ALLOW_TWITTER\" INTEGER," + // 4: allowTwitter
                "\"BEACON_MAJOR\" INTEGER," + // 5: beaconMajor
                "\"BEACON_MINOR\" INTEGER," + // 6: beaconMinor
                "\"BEACON_UUID\" TEXT," + // 7: beaconUUID
                "\"DESCRIPTION\" TEXT," + // 8: description
                "\"DESCRIPTION_TITLE\" TEXT," + // 9: descriptionTitle
                "\"IS_FAVORITE\" INTEGER," + // 10: isFavorite
                "\"LAST_MODIFIED_DATE\" TEXT," + // 11: lastModifiedDate
                "\"NAME\" TEXT," + // 12: name
                "\"TYPE\" TEXT," + // 13: type
                "\"BLOOM_MONTHS\" INTEGER," + // 14: bloomMonths
                "\"CULTURAL_CONNECTION\" TEXT," + // 15: culturalConnection
                "\"WILDLIFE_BENEFITS\" TEXT);"); // 16: wildlifeBenefits
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error; with true, it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NATURAL_FEATURE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameters from the entity, using bind position = property index + 1.
     * For example, description (index 8) goes to position 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NaturalFeature entity) {
        // Clearing first matters when a compiled statement is run more than once: a null field
        // skips its bind, so without this it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, which lets SQLite assign the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean allowFacebook = entity.getAllowFacebook();
        if (allowFacebook != null) {
            // true binds as 1 and false as 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(2, allowFacebook ? 1L: 0L);
        }
 
        Boolean allowInstagram = entity.getAllowInstagram();
        if (allowInstagram != null) {
            stmt.bindLong(3, allowInstagram ? 1L: 0L);
        }
 
        Boolean allowPinterest = entity.getAllowPinterest();
        if (allowPinterest != null) {
            stmt.bindLong(4, allowPinterest ? 1L: 0L);
        }
 
        Boolean allowTwitter = entity.getAllowTwitter();
        if (allowTwitter != null) {
            stmt.bindLong(5, allowTwitter ? 1L: 0L);
        }
 
        Long beaconMajor = entity.getBeaconMajor();
        if (beaconMajor != null) {
            // beaconMajor and beaconMinor are Long and bound as-is, so their full 64-bit range is
            // kept.
            stmt.bindLong(6, beaconMajor);
        }
 
        Long beaconMinor = entity.getBeaconMinor();
        if (beaconMinor != null) {
            stmt.bindLong(7, beaconMinor);
        }
 
        String beaconUUID = entity.getBeaconUUID();
        if (beaconUUID != null) {
            stmt.bindString(8, beaconUUID);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String descriptionTitle = entity.getDescriptionTitle();
        if (descriptionTitle != null) {
            stmt.bindString(10, descriptionTitle);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(11, isFavorite ? 1L: 0L);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(12, lastModifiedDate);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        Integer bloomMonths = entity.getBloomMonths();
        if (bloomMonths != null) {
            // The Integer is widened to long for binding. Reading it back with getInt returns only
            // the low 32 bits if the column holds a larger number.
            stmt.bindLong(15, bloomMonths);
        }
 
        String culturalConnection = entity.getCulturalConnection();
        if (culturalConnection != null) {
            stmt.bindString(16, culturalConnection);
        }
 
        String wildlifeBenefits = entity.getWildlifeBenefits();
        if (wildlifeBenefits != null) {
            // Position 17 is the last one and matches index 16, the last column in createTable.
            stmt.bindString(17, wildlifeBenefits);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
     * overloads must keep the same positions and conversions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NaturalFeature entity) {
        // Cleared for the same reason as the other overload: a skipped null bind must not keep a
        // value from an earlier execution.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean allowFacebook = entity.getAllowFacebook();
        if (allowFacebook != null) {
            stmt.bindLong(2, allowFacebook ? 1L: 0L);
        }
 
        Boolean allowInstagram = entity.getAllowInstagram();
        if (allowInstagram != null) {
            stmt.bindLong(3, allowInstagram ? 1L: 0L);
        }
 
        Boolean allowPinterest = entity.getAllowPinterest();
        if (allowPinterest != null) {
            stmt.bindLong(4, allowPinterest ? 1L: 0L);
        }
 
        Boolean allowTwitter = entity.getAllowTwitter();
        if (allowTwitter != null) {
            stmt.bindLong(5, allowTwitter ? 1L: 0L);
        }
 
        Long beaconMajor = entity.getBeaconMajor();
        if (beaconMajor != null) {
            stmt.bindLong(6, beaconMajor);
        }
 
        Long beaconMinor = entity.getBeaconMinor();
        if (beaconMinor != null) {
            stmt.bindLong(7, beaconMinor);
        }
 
        String beaconUUID = entity.getBeaconUUID();
        if (beaconUUID != null) {
            stmt.bindString(8, beaconUUID);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String descriptionTitle = entity.getDescriptionTitle();
        if (descriptionTitle != null) {
            stmt.bindString(10, descriptionTitle);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(11, isFavorite ? 1L: 0L);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(12, lastModifiedDate);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        Integer bloomMonths = entity.getBloomMonths();
        if (bloomMonths != null) {
            stmt.bindLong(15, bloomMonths);
        }
 
        String culturalConnection = entity.getCulturalConnection();
        if (culturalConnection != null) {
            stmt.bindString(16, culturalConnection);
        }
 
        String wildlifeBenefits = entity.getWildlifeBenefits();
        if (wildlifeBenefits != null) {
            stmt.bindString(17, wildlifeBenefits);
        }
    }

    /**
     * After the base class has done its own attach work, the entity receives this DAO's session,
     * which may be null.
     */
    @Override
    protected final void attachEntity(NaturalFeature entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the first column of the entity's block, at offset + 0. A NULL column gives null,
     * not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor index of this entity's _id column, and column i is read at offset + i.
     * For example, with offset 3, name (index 12) is read from cursor column 15. A NULL column
     * gives null for every type.
     */
    @Override
    public NaturalFeature readEntity(Cursor cursor, int offset) {
        NaturalFeature entity = new NaturalFeature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // allowFacebook
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // allowInstagram
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // allowPinterest
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // allowTwitter
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // beaconMajor
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // beaconMinor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // beaconUUID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // descriptionTitle
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isFavorite
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifiedDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // bloomMonths
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // culturalConnection
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // wildlifeBenefits
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance in place, using the same offsets and
     * conversions as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, NaturalFeature entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAllowFacebook(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setAllowInstagram(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setAllowPinterest(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setAllowTwitter(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setBeaconMajor(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBeaconMinor(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setBeaconUUID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescriptionTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsFavorite(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setLastModifiedDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBloomMonths(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCulturalConnection(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWildlifeBenefits(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /**
     * rowId comes from the insert. Since _id is the rowid, the id stored here equals the row's
     * primary key.
     */
    @Override
    protected final Long updateKeyAfterInsert(NaturalFeature entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and also for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(NaturalFeature entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, a null entity here throws NullPointerException.
     */
    @Override
    public boolean hasKey(NaturalFeature entity) {
        return entity.getId() != null;
    }

    /**
     * true, so the base class can run updates on existing rows of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
