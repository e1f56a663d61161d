/*
 * Maps Animal objects to rows of the ANIMAL table in SQLite through the hooks that greenDAO's
 * AbstractDao calls when it writes and reads entities. Three orders must line up: the Properties
 * ordinals 0 to 22, the column order in createTable, and the cursor offsets read back. Statement
 * bind indexes run one higher, 1 to 23. Writes go through one of the two bindValues overloads, and
 * reads go through readKey and the two readEntity methods. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity. The session kept by this DAO is handed to each entity
 * that attachEntity receives.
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
 * DAO for table "ANIMAL".
*/
public class AnimalDao extends AbstractDao<Animal, Long> {

    /**
     * This is the table name without quotes. The SQL strings in createTable and dropTable repeat
     * it literally, so a rename has to change them too.
     */
    public static final String TABLENAME = "ANIMAL";

    /**
     * Properties of entity Animal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is also the offset that readKey reads and the column behind bind index 1. The
         * true flag marks it as the primary key, and its SQL column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The four allow flags and isFavorite are Boolean in Java but INTEGER in SQL. They are
         * written as 1 or 0, and any non-zero value reads back as true.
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
        /**
         * The date is kept as TEXT, and this DAO stores and returns it unchanged, without parsing.
         */
        public final static Property LastModifiedDate = new Property(11, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        /**
         * This is Integer rather than Long. It is written with bindLong, which widens it, and read
         * back with getInt.
         */
        public final static Property BloomMonths = new Property(14, Integer.class, "bloomMonths", false, "BLOOM_MONTHS");
        public final static Property Common_name = new Property(15, String.class, "common_name", false, "COMMON_NAME");
        public final static Property Scientific_name = new Property(16, String.class, "scientific_name", false, "SCIENTIFIC_NAME");
        public final static Property Length = new Property(17, String.class, "length", false, "LENGTH");
        public final static Property Height = new Property(18, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(19, String.class, "weight", false, "WEIGHT");
        public final static Property Range = new Property(20, String.class, "range", false, "RANGE");
        public final static Property Physical_description = new Property(21, String.class, "physical_description", false, "PHYSICAL_DESCRIPTION");
        /**
         * This is the last ordinal, 22. A new column would take ordinal 23 and bind index 24, and
         * it would have to be added to createTable, to both bindValues overloads and to both
         * readEntity methods.
         */
        public final static Property Copyright = new Property(22, String.class, "copyright", false, "COPYRIGHT");
    }

    /**
     * This stays null when the single-argument constructor is used. In that case attachEntity
     * passes null to each entity.
     */
    private DaoSession daoSession;


    public AnimalDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor keeps the session so that attachEntity can pass it on.
     */
    public AnimalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "ANIMAL", so it
        // does nothing on a database that already has the table. With false, it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint. As INTEGER PRIMARY KEY it is SQLite's row id, so inserting a
        // NULL id makes SQLite choose one. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ANIMAL\" (" + //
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
                "\"COMMON_NAME\" TEXT," + // 15: common_name
                "\"SCIENTIFIC_NAME\" TEXT," + // 16: scientific_name
                "\"LENGTH\" TEXT," + // 17: length
                "\"HEIGHT\" TEXT," + // 18: height
                "\"WEIGHT\" TEXT," + // 19: weight
                "\"RANGE\" TEXT," + // 20: range
                "\"PHYSICAL_DESCRIPTION\" TEXT," + // 21: physical_description
                "\"COPYRIGHT\" TEXT);"); // 22: copyright
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANIMAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Animal entity) {
        // A statement can be bound again for another entity, and without this step the earlier
        // bindings would remain. Clearing resets every parameter to NULL, and that NULL is what
        // each null field skipped below stores.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so each field binds at its ordinal plus one. A null
            // id leaves _id NULL, so the insert gets a new row id.
            stmt.bindLong(1, id);
        }
 
        Boolean allowFacebook = entity.getAllowFacebook();
        if (allowFacebook != null) {
            // true is stored as 1 and false as 0. A null flag is skipped and stays NULL, so
            // readEntity returns null for it, not false.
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
            // The value is widened to long for binding. It comes back through getInt, so the
            // stored value fits in an int.
            stmt.bindLong(15, bloomMonths);
        }
 
        String common_name = entity.getCommon_name();
        if (common_name != null) {
            stmt.bindString(16, common_name);
        }
 
        String scientific_name = entity.getScientific_name();
        if (scientific_name != null) {
            stmt.bindString(17, scientific_name);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(18, length);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(19, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(20, weight);
        }
 
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(21, range);
        }
 
        String physical_description = entity.getPhysical_description();
        if (physical_description != null) {
            stmt.bindString(22, physical_description);
        }
 
        String copyright = entity.getCopyright();
        if (copyright != null) {
            // Index 23 matches ordinal 22, the last column in createTable.
            stmt.bindString(23, copyright);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Animal entity) {
        // These are the same bindings as the overload above, for Android's own statement type. The
        // two overloads have to change together.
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
 
        String common_name = entity.getCommon_name();
        if (common_name != null) {
            stmt.bindString(16, common_name);
        }
 
        String scientific_name = entity.getScientific_name();
        if (scientific_name != null) {
            stmt.bindString(17, scientific_name);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(18, length);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(19, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(20, weight);
        }
 
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(21, range);
        }
 
        String physical_description = entity.getPhysical_description();
        if (physical_description != null) {
            stmt.bindString(22, physical_description);
        }
 
        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(23, copyright);
        }
    }

    @Override
    protected final void attachEntity(Animal entity) {
        super.attachEntity(entity);
        // The base class registers the entity first. Then the entity receives the session kept by
        // this DAO, or null if none was given.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, at the offset itself. Returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Animal readEntity(Cursor cursor, int offset) {
        Animal entity = new Animal( //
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
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // common_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scientific_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // length
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // height
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weight
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // range
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // physical_description
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // copyright
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Animal entity, int offset) {
        // Fills an existing instance instead of creating one. Every field is overwritten, with
        // null where a column is NULL, so no earlier value survives.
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
        // getInt matches the Integer setter. Nothing is narrowed, because bindValues wrote an int
        // value.
        entity.setBloomMonths(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCommon_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScientific_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLength(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHeight(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeight(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRange(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPhysical_description(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCopyright(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Animal entity, long rowId) {
        // Writes the row id returned for the insert into the entity. For example, with a returned
        // row id of 42, getId then gives 42, and that value is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Animal entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Animal entity) {
        // An id of 0 still counts as a key; only a null id does not.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
