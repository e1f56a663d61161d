/*
 * Maps Plant objects to and from rows of the PLANT SQLite table for greenDAO's AbstractDao.
 * Properties describes the 24 columns by position, Java type, property name and column name, and
 * createTable and dropTable issue the table DDL. On writes, bindValues fills statement slots 1 to
 * 24 from the entity; on reads, readEntity pulls cursor columns offset+0 to offset+23 back into a
 * Plant, so one column order must hold in Properties, the DDL, both bind methods and both read
 * methods. The session given to the two-argument constructor is kept and passed to each attached
 * entity, and each insert writes the new row id back into the entity.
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
 * DAO for table "PLANT".
 */
public class PlantDao extends AbstractDao<Plant, Long> {

    /**
     * The same quoted name is built into the createTable and dropTable SQL, so renaming the table
     * means changing those strings as well.
     */
    public static final String TABLENAME = "PLANT";

    /**
     * Properties of entity Plant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: it equals the cursor offset used
         * in readEntity and is one less than the 1-based slot used in bindValues. Here id is 0,
         * slot 1, and the true flag marks it as the primary key on column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0, or as NULL when the field is
         * null.
         */
        public final static Property AllowFacebook = new Property(1, Boolean.class, "allowFacebook", false, "ALLOW_FACEBOOK");
        public final static Property AllowInstagram = new Property(2, Boolean.class, "allowInstagram", false, "ALLOW_INSTAGRAM");
        public final static Property AllowPinterest = new Property(3, Boolean.class, "allowPinterest", false, "ALLOW_PINTEREST");
        public final static Property AllowTwitter = new Property(4, Boolean.class, "allowTwitter", false, "ALLOW_TWITTER");
        /**
         * Long properties keep their full 64-bit value, because they are bound with bindLong and
         * read with getLong.
         */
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
         * This is the only Integer property: it is bound through bindLong and read back with
         * getInt.
         */
        public final static Property BloomMonths = new Property(14, Integer.class, "bloomMonths", false, "BLOOM_MONTHS");
        public final static Property BotanicalName = new Property(15, String.class, "botanicalName", false, "BOTANICAL_NAME");
        public final static Property GardenUses = new Property(16, String.class, "gardenUses", false, "GARDEN_USES");
        public final static Property GrowingZone = new Property(17, String.class, "growingZone", false, "GROWING_ZONE");
        public final static Property Height = new Property(18, String.class, "height", false, "HEIGHT");
        public final static Property LeafType = new Property(19, String.class, "leafType", false, "LEAF_TYPE");
        public final static Property PlantFamily = new Property(20, String.class, "plantFamily", false, "PLANT_FAMILY");
        public final static Property Spread = new Property(21, String.class, "spread", false, "SPREAD");
        public final static Property BloomDescription = new Property(22, String.class, "bloomDescription", false, "BLOOM_DESCRIPTION");
        public final static Property WildlifeBenefits = new Property(23, String.class, "wildlifeBenefits", false, "WILDLIFE_BENEFITS");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached by this DAO get no session.
     */
    public PlantDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps a copy, which attachEntity uses.
     */
    public PlantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "PLANT" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, it acts as SQLite's rowid, so an insert
        // with a NULL id gets a key from SQLite. No column is NOT NULL, which matches the null
        // checks in bindValues. The column order here must follow the Property positions.
        db.execSQL("CREATE TABLE " + constraint + "\"PLANT\" (" +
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
                "\"BOTANICAL_NAME\" TEXT," + // 15: botanicalName
                "\"GARDEN_USES\" TEXT," + // 16: gardenUses
                "\"GROWING_ZONE\" TEXT," + // 17: growingZone
                "\"HEIGHT\" TEXT," + // 18: height
                "\"LEAF_TYPE\" TEXT," + // 19: leafType
                "\"PLANT_FAMILY\" TEXT," + // 20: plantFamily
                "\"SPREAD\" TEXT," + // 21: spread
                "\"BLOOM_DESCRIPTION\" TEXT," + // 22: bloomDescription
                "\"WILDLIFE_BENEFITS\" TEXT);"); // 23: wildlifeBenefits
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLANT\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into slot n = Property position + 1. Each field is bound only when it is
     * non-null, so a null field leaves its slot NULL. Example: an entity with id null and name
     * "Oak" leaves slot 1 NULL and binds "Oak" to slot 13.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Plant entity) {
        // The statement may be reused from an earlier entity. Clearing it first stops that
        // entity's value from staying in a slot whose field is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the rowid, and
        // updateKeyAfterInsert then copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean allowFacebook = entity.getAllowFacebook();
        if (allowFacebook != null) {
            // true binds 1, false binds 0, and null binds nothing, so all three states survive a
            // round trip through readEntity.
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
            // Beacon values are bound as whole longs with no range check.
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
            // Uses the same 1/0/NULL encoding as the allow flags, and is read back in readEntity
            // with getShort != 0.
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
            // The Integer is widened to long for bindLong; readEntity narrows it again with
            // getInt.
            stmt.bindLong(15, bloomMonths);
        }
 
        String botanicalName = entity.getBotanicalName();
        if (botanicalName != null) {
            stmt.bindString(16, botanicalName);
        }
 
        String gardenUses = entity.getGardenUses();
        if (gardenUses != null) {
            stmt.bindString(17, gardenUses);
        }
 
        String growingZone = entity.getGrowingZone();
        if (growingZone != null) {
            stmt.bindString(18, growingZone);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(19, height);
        }
 
        String leafType = entity.getLeafType();
        if (leafType != null) {
            stmt.bindString(20, leafType);
        }
 
        String plantFamily = entity.getPlantFamily();
        if (plantFamily != null) {
            stmt.bindString(21, plantFamily);
        }
 
        String spread = entity.getSpread();
        if (spread != null) {
            stmt.bindString(22, spread);
        }
 
        String bloomDescription = entity.getBloomDescription();
        if (bloomDescription != null) {
            stmt.bindString(23, bloomDescription);
        }
 
        String wildlifeBenefits = entity.getWildlifeBenefits();
        if (wildlifeBenefits != null) {
            // Slot 24 is the last one and matches WildlifeBenefits at position 23 and the last
            // column in createTable.
            stmt.bindString(24, wildlifeBenefits);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for the Android SQLiteStatement. When a
     * column is added or moved, both overloads must change the same way or the two write paths
     * will store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Plant entity) {
        // Clears bindings left over from an earlier use of a cached statement, as in the other
        // overload.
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
 
        String botanicalName = entity.getBotanicalName();
        if (botanicalName != null) {
            stmt.bindString(16, botanicalName);
        }
 
        String gardenUses = entity.getGardenUses();
        if (gardenUses != null) {
            stmt.bindString(17, gardenUses);
        }
 
        String growingZone = entity.getGrowingZone();
        if (growingZone != null) {
            stmt.bindString(18, growingZone);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(19, height);
        }
 
        String leafType = entity.getLeafType();
        if (leafType != null) {
            stmt.bindString(20, leafType);
        }
 
        String plantFamily = entity.getPlantFamily();
        if (plantFamily != null) {
            stmt.bindString(21, plantFamily);
        }
 
        String spread = entity.getSpread();
        if (spread != null) {
            stmt.bindString(22, spread);
        }
 
        String bloomDescription = entity.getBloomDescription();
        if (bloomDescription != null) {
            stmt.bindString(23, bloomDescription);
        }
 
        String wildlifeBenefits = entity.getWildlifeBenefits();
        if (wildlifeBenefits != null) {
            stmt.bindString(24, wildlifeBenefits);
        }
    }

    /**
     * Runs when the DAO links an entity to itself, for example after loading or inserting it.
     */
    @Override
    protected final void attachEntity(Plant entity) {
        super.attachEntity(entity);
        // The entity gets the stored session, and with it its own DAO handle for relation lookups
        // and delete, update and refresh. This handle is null when the one-argument constructor
        // was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Plant readEntity(Cursor cursor, int offset) {
        // The offset lets PLANT's columns start anywhere in a wider cursor, for example one with
        // other tables' columns before them. Booleans come back as getShort != 0: a stored 1 gives
        // true, 0 gives false, NULL gives null, and any other nonzero value such as 2 also gives
        // true.
        Plant entity = new Plant(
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
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // botanicalName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // gardenUses
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // growingZone
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // height
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // leafType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // plantFamily
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // spread
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // bloomDescription
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // wildlifeBenefits
        );
        // Returns a new, detached Plant; attaching it and giving it a session is left to the
        // caller.
        return entity;
    }
     
    /**
     * Fills an existing entity in place, for example when it is refreshed from the database.
     */
    @Override
    public void readEntity(Cursor cursor, Plant entity, int offset) {
        // Every setter runs, even for NULL columns, so a field is cleared to null when its column
        // is NULL instead of keeping its old value.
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
        entity.setBotanicalName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGardenUses(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGrowingZone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHeight(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLeafType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPlantFamily(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSpread(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBloomDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWildlifeBenefits(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Plant entity, long rowId) {
        // Because _id acts as the rowid, the rowid returned by the insert is the entity's key. It
        // is written back so that later updates and deletes by key find this row.
        entity.setId(rowId);
        // The Long returned here is the key that the base class uses for the newly inserted
        // entity.
        return rowId;
    }
    
    @Override
    public Long getKey(Plant entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Plant entity) {
        // True only when id is set. An entity with a null id has no stored key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes to existing rows, matched by their _id.
        return true;
    }
    
}
