/*
 * Maps HomeBanner objects to rows of the HOME_BANNER table for greenDAO's AbstractDao, which
 * drives every call here. Writes go through bindValues, which fills an insert or update statement
 * column by column. Reads go through readKey and the two readEntity forms, which pull the same
 * nine columns back from a cursor in the same order; Properties records that order and the column
 * names for queries. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity,
 * and attachEntity hands each banner the DaoSession this DAO was built with.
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
 * DAO for table "HOME_BANNER".
*/
public class HomeBannerDao extends AbstractDao<HomeBanner, Long> {

    public static final String TABLENAME = "HOME_BANNER";

    /**
     * Properties of entity HomeBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column index. bindValues binds it at that
         * index plus one, and readEntity reads it at offset plus that index, so reordering these
         * means changing both methods and createTable together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageURL = new Property(2, String.class, "imageURL", false, "IMAGE_URL");
        public final static Property LastModifiedDate = new Property(3, String.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property Subtitle = new Property(4, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property PoiType = new Property(6, String.class, "poiType", false, "POI_TYPE");
        public final static Property HomeDisplayOrder = new Property(7, String.class, "homeDisplayOrder", false, "HOME_DISPLAY_ORDER");
        /**
         * Stored as a plain INTEGER with no foreign key clause, so the table itself does not check
         * that the row it points to exists.
         */
        public final static Property PoiId = new Property(8, Long.class, "poiId", false, "POI_ID");
    }

    /**
     * Stays null when the one-argument constructor was used; attachEntity then passes null to each
     * entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so banners attached through it get no session either.
     */
    public HomeBannerDao(DaoConfig config) {
        super(config);
    }
    
    public HomeBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into a no-op when the table exists, instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert with no id
        // bound lets SQLite pick one. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"IMAGE_URL\" TEXT," + // 2: imageURL
                "\"LAST_MODIFIED_DATE\" TEXT," + // 3: lastModifiedDate
                "\"SUBTITLE\" TEXT," + // 4: subtitle
                "\"TITLE\" TEXT," + // 5: title
                "\"POI_TYPE\" TEXT," + // 6: poiType
                "\"HOME_DISPLAY_ORDER\" TEXT," + // 7: homeDisplayOrder
                "\"POI_ID\" INTEGER);"); // 8: poiId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_BANNER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeBanner entity) {
        // Bindings are cleared first because greenDAO reuses its statements. Without this, a null
        // field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so an insert stores NULL and SQLite assigns the next row id,
        // for example 8 when the highest existing id is 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(3, imageURL);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(4, lastModifiedDate);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(5, subtitle);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String poiType = entity.getPoiType();
        if (poiType != null) {
            stmt.bindString(7, poiType);
        }
 
        String homeDisplayOrder = entity.getHomeDisplayOrder();
        if (homeDisplayOrder != null) {
            stmt.bindString(8, homeDisplayOrder);
        }
 
        // poiId is bound as a long to match the INTEGER column. A null leaves it NULL, which
        // readEntity turns back into null rather than 0.
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(9, poiId);
        }
    }

    /**
     * Repeats the bindings for a raw SQLiteStatement. AbstractDao calls this overload when the
     * wrapped statement is one, so any column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeBanner entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(3, imageURL);
        }
 
        String lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindString(4, lastModifiedDate);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(5, subtitle);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String poiType = entity.getPoiType();
        if (poiType != null) {
            stmt.bindString(7, poiType);
        }
 
        String homeDisplayOrder = entity.getHomeDisplayOrder();
        if (homeDisplayOrder != null) {
            stmt.bindString(8, homeDisplayOrder);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(9, poiId);
        }
    }

    /**
     * Runs when greenDAO attaches a loaded or inserted banner. It gives the entity this DAO's
     * session, which is null if none was passed in.
     */
    @Override
    protected final void attachEntity(HomeBanner entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at offset, so greenDAO can look up its identity scope before
     * building a whole entity. A NULL key comes back as null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeBanner readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: 0 for a plain query on
        // this table, higher when these columns follow another table's in a joined row. Each NULL
        // column becomes a null field.
        HomeBanner entity = new HomeBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageURL
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastModifiedDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subtitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // poiType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // homeDisplayOrder
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // poiId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeBanner entity, int offset) {
        // Overwrites every field of an existing object from the row, setting a field to null where
        // its column is NULL, so a refreshed banner keeps none of its old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageURL(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastModifiedDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubtitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPoiType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHomeDisplayOrder(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoiId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HomeBanner entity, long rowId) {
        // rowId is the id SQLite reported for the insert. Writing it back means a banner inserted
        // with a null id afterwards carries its real key, for example 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HomeBanner entity) {
        // Accepts a null entity and returns null. hasKey below calls getId directly and would
        // throw NullPointerException for one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HomeBanner entity) {
        // False means the banner has no key yet, as before its first insert with a null id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the row id back through updateKeyAfterInsert and
        // attach the entity after an insert.
        return true;
    }
    
}
