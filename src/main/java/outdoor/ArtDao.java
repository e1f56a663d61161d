/*
 * Maps Art entities to and from the ART table in SQLite through greenDAO's AbstractDao. The nested
 * Properties list gives each entity field a column ordinal and a name. createTable declares the
 * columns in that same order, the two bindValues methods fill statement parameters at ordinal plus
 * one, and both readEntity methods read cursor columns at offset plus ordinal. All of these places
 * must keep one column order, since nothing here checks that they agree. Null fields round-trip as
 * SQL NULL, booleans are stored as integer 0 or 1, and attached entities receive the shared
 * DaoSession so their own relation lookups work.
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
 * DAO for table "ART".
*/
public class ArtDao extends AbstractDao<Art, Long> {

    /**
     * Table name without quotes; createTable and dropTable spell it out again in quoted form, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "ART";

    /**
     * Properties of entity Art.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor column read by readEntity and, plus one, the statement
         * parameter bound in bindValues. Id is the only one flagged as primary key, and it maps to
         * the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AllowFacebook = new Property(1, Boolean.class, "allowFacebook", false, "ALLOW_FACEBOOK");
        public final static Property AllowInstagram = new Property(2, Boolean.class, "allowInstagram", false, "ALLOW_INSTAGRAM");
        public final static Property AllowPinterest = new Property(3, Boolean.class, "allowPinterest", false, "ALLOW_PINTEREST");
        public final static Property AllowTwitter = new Property(4, Boolean.class, "allowTwitter", false, "ALLOW_TWITTER");
        public final static Property BeaconMajor = new Property(5, Long.class, "beaconMajor", false, "BEACON_MAJOR");
        public final static Property BeaconMinor = new Property(6, Long.class, "beaconMinor", false, "BEACON_MINOR");
        /**
         * beaconUUID is kept as TEXT exactly as given; nothing in this DAO parses or checks its
         * format.
         */
        public final static Property BeaconUUID = new Property(7, String.class, "beaconUUID", false, "BEACON_UUID");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionTitle = new Property(9, String.class, "descriptionTitle", false, "DESCRIPTION_TITLE");
        /**
         * isFavorite, like the other Boolean properties, lives in an INTEGER column as 0 or 1, or
         * as NULL when unset.
         */
        public final static Property IsFavorite = new Property(10, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property LastModifiedDate = new Property(11, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        /**
         * BloomMonths is an Integer field in an INTEGER column: bindValues widens it with bindLong
         * and readEntity reads it back with getInt.
         */
        public final static Property BloomMonths = new Property(14, Integer.class, "bloomMonths", false, "BLOOM_MONTHS");
        public final static Property ArtistName = new Property(15, String.class, "artistName", false, "ARTIST_NAME");
        public final static Property Copyright = new Property(16, String.class, "copyright", false, "COPYRIGHT");
        public final static Property DateOfWork = new Property(17, String.class, "dateOfWork", false, "DATE_OF_WORK");
        public final static Property Dimensions = new Property(18, String.class, "dimensions", false, "DIMENSIONS");
        public final static Property Materials = new Property(19, String.class, "materials", false, "MATERIALS");
        public final static Property MuseumCredit = new Property(20, String.class, "museumCredit", false, "MUSEUM_CREDIT");
        /**
         * Last ordinal, 21. A new column appended here would take ordinal 22 and statement
         * parameter 23, and would have to be added at the same position in createTable, both
         * bindValues overloads and both readEntity methods.
         */
        public final static Property IsArchitecture = new Property(21, Boolean.class, "isArchitecture", false, "IS_ARCHITECTURE");
    }

    /**
     * Session handed to each entity in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public ArtDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session besides passing it to the superclass, because
     * attachEntity needs it.
     */
    public ArtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ART" (...), so
        // calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid:
        // inserting a NULL id lets SQLite pick the row number. No other column has a NOT NULL
        // constraint, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ART\" (" +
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
                "\"ARTIST_NAME\" TEXT," + // 15: artistName
                "\"COPYRIGHT\" TEXT," + // 16: copyright
                "\"DATE_OF_WORK\" TEXT," + // 17: dateOfWork
                "\"DIMENSIONS\" TEXT," + // 18: dimensions
                "\"MATERIALS\" TEXT," + // 19: materials
                "\"MUSEUM_CREDIT\" TEXT," + // 20: museumCredit
                "\"IS_ARCHITECTURE\" INTEGER);"); // 21: isArchitecture
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "ART", which fails if the table is absent;
        // true adds IF EXISTS so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ART\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of an ART statement from the entity through greenDAO's Database
     * statement wrapper; the SQLiteStatement overload below must bind the same values at the same
     * positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Art entity) {
        // Clearing first matters because statements are reused: a parameter left unbound for a
        // null field must read as NULL, not as the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so on insert _id gets NULL and SQLite assigns a row id, which
        // updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter positions are 1-based, one above the Property ordinal: allowFacebook has
        // ordinal 1 and binds to position 2. True is stored as 1 and false as 0.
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
 
        // Strings are bound as given; an empty string is stored as an empty TEXT value, which
        // stays distinct from the NULL left for a null field.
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
 
        // The Integer unboxes and widens to long for bindLong; for example 5 is bound as 5L.
        Integer bloomMonths = entity.getBloomMonths();
        if (bloomMonths != null) {
            stmt.bindLong(15, bloomMonths);
        }
 
        String artistName = entity.getArtistName();
        if (artistName != null) {
            stmt.bindString(16, artistName);
        }
 
        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(17, copyright);
        }
 
        String dateOfWork = entity.getDateOfWork();
        if (dateOfWork != null) {
            stmt.bindString(18, dateOfWork);
        }
 
        String dimensions = entity.getDimensions();
        if (dimensions != null) {
            stmt.bindString(19, dimensions);
        }
 
        String materials = entity.getMaterials();
        if (materials != null) {
            stmt.bindString(20, materials);
        }
 
        String museumCredit = entity.getMuseumCredit();
        if (museumCredit != null) {
            stmt.bindString(21, museumCredit);
        }
 
        // Last parameter, 22, matching the 22 columns declared in createTable.
        Boolean isArchitecture = entity.getIsArchitecture();
        if (isArchitecture != null) {
            stmt.bindLong(22, isArchitecture ? 1L: 0L);
        }
    }

    /**
     * Same binding as the Database overload, but for a raw Android SQLiteStatement. A change to
     * one overload has to be repeated in the other, or the two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Art entity) {
        // Reset for the same reason as in the other overload: stale values from a reused statement
        // would otherwise fill the columns of null fields.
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
 
        String artistName = entity.getArtistName();
        if (artistName != null) {
            stmt.bindString(16, artistName);
        }
 
        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(17, copyright);
        }
 
        String dateOfWork = entity.getDateOfWork();
        if (dateOfWork != null) {
            stmt.bindString(18, dateOfWork);
        }
 
        String dimensions = entity.getDimensions();
        if (dimensions != null) {
            stmt.bindString(19, dimensions);
        }
 
        String materials = entity.getMaterials();
        if (materials != null) {
            stmt.bindString(20, materials);
        }
 
        String museumCredit = entity.getMuseumCredit();
        if (museumCredit != null) {
            stmt.bindString(21, museumCredit);
        }
 
        Boolean isArchitecture = entity.getIsArchitecture();
        if (isArchitecture != null) {
            stmt.bindLong(22, isArchitecture ? 1L: 0L);
        }
    }

    /**
     * Runs when an entity is attached to this DAO. After the superclass does its part, the entity
     * receives the session so it can reach other DAOs.
     */
    @Override
    protected final void attachEntity(Art entity) {
        super.attachEntity(entity);
        // Passes null when this DAO was built without a session.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key, from the first column of the entity's block at the given offset;
     * checking isNull first keeps a NULL _id as null instead of depending on what getLong returns
     * for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Art readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset through offset plus 21, passed to the
        // constructor in Property order. With offset 5, for example, id comes from column 5 and
        // isArchitecture from column 26. Booleans are read as getShort != 0, so any nonzero stored
        // value reads as true, and every NULL column becomes a null field.
        Art entity = new Art( //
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
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // artistName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // copyright
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // dateOfWork
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dimensions
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // materials
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // museumCredit
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0 // isArchitecture
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Art entity, int offset) {
        // Overwrites every field of an existing entity using the same column layout as the
        // constructor-based readEntity. A NULL column sets its field to null, so no earlier value
        // survives the read.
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
        // bloomMonths is read with getInt to match its Integer field; the other numeric fields use
        // getLong.
        entity.setBloomMonths(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setArtistName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCopyright(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDateOfWork(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDimensions(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMaterials(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMuseumCredit(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // As with the other boolean columns, any nonzero value reads as true.
        entity.setIsArchitecture(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Art entity, long rowId) {
        // After an insert, the row id SQLite returned is written into the entity, so an Art
        // inserted with a null id gets its generated key. Since _id aliases the rowid, the two are
        // the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Art entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Art entity) {
        // True only when the entity already has an id; a freshly built Art with no id reports no
        // key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the superclass that Art instances can be changed after construction; the
        // three-argument readEntity relies on this by writing each field through its setter.
        return true;
    }
    
}
