/*
 * Sets up the whole local SQLite schema and hands out sessions over it. createAllTables and
 * dropAllTables run each entity DAO's static createTable or dropTable in one fixed list. The
 * constructor registers the same DAO classes, so their configs land in daoConfigMap, which every
 * DaoSession from newSession shares along with the database. OpenHelper creates the tables when
 * Android first opens a database file at SCHEMA_VERSION. DevOpenHelper answers a version change by
 * dropping every table and creating it again, so all stored rows are lost. A new entity needs a
 * line in all three lists.
 */
package outdoor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both open helpers and to AbstractDaoMaster. Raising it makes Android call
     * onUpgrade on databases created at an older version, which for DevOpenHelper means wiping
     * them.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MenuItemDao.createTable(db, ifNotExists);
        ArtDao.createTable(db, ifNotExists);
        NaturalFeatureDao.createTable(db, ifNotExists);
        PlantDao.createTable(db, ifNotExists);
        AnimalDao.createTable(db, ifNotExists);
        POIImageDao.createTable(db, ifNotExists);
        POIMapPointDao.createTable(db, ifNotExists);
        TrailDao.createTable(db, ifNotExists);
        TrailImageDao.createTable(db, ifNotExists);
        ArtTrailDao.createTable(db, ifNotExists);
        PlantTrailDao.createTable(db, ifNotExists);
        NaturalFeatureTrailDao.createTable(db, ifNotExists);
        AnimalTrailDao.createTable(db, ifNotExists);
        MapAmenityDao.createTable(db, ifNotExists);
        MediaItemDao.createTable(db, ifNotExists);
        InfoCreditsDao.createTable(db, ifNotExists);
        TourDao.createTable(db, ifNotExists);
        TourStopDao.createTable(db, ifNotExists);
        SharedTourDao.createTable(db, ifNotExists);
        SharedTourStopDao.createTable(db, ifNotExists);
        HomeBannerDao.createTable(db, ifNotExists);
        PhotoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MenuItemDao.dropTable(db, ifExists);
        ArtDao.dropTable(db, ifExists);
        NaturalFeatureDao.dropTable(db, ifExists);
        PlantDao.dropTable(db, ifExists);
        AnimalDao.dropTable(db, ifExists);
        POIImageDao.dropTable(db, ifExists);
        POIMapPointDao.dropTable(db, ifExists);
        TrailDao.dropTable(db, ifExists);
        TrailImageDao.dropTable(db, ifExists);
        ArtTrailDao.dropTable(db, ifExists);
        PlantTrailDao.dropTable(db, ifExists);
        NaturalFeatureTrailDao.dropTable(db, ifExists);
        AnimalTrailDao.dropTable(db, ifExists);
        MapAmenityDao.dropTable(db, ifExists);
        MediaItemDao.dropTable(db, ifExists);
        InfoCreditsDao.dropTable(db, ifExists);
        TourDao.dropTable(db, ifExists);
        TourStopDao.dropTable(db, ifExists);
        SharedTourDao.dropTable(db, ifExists);
        SharedTourStopDao.dropTable(db, ifExists);
        HomeBannerDao.dropTable(db, ifExists);
        PhotoDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase, so both constructors end in the
     * same registration code below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call puts a DaoConfig for that DAO into daoConfigMap. DaoSession
     * builds its DAOs from this map, so this list has to cover every DAO a session is expected to
     * offer.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MenuItemDao.class);
        registerDaoClass(ArtDao.class);
        registerDaoClass(NaturalFeatureDao.class);
        registerDaoClass(PlantDao.class);
        registerDaoClass(AnimalDao.class);
        registerDaoClass(POIImageDao.class);
        registerDaoClass(POIMapPointDao.class);
        registerDaoClass(TrailDao.class);
        registerDaoClass(TrailImageDao.class);
        registerDaoClass(ArtTrailDao.class);
        registerDaoClass(PlantTrailDao.class);
        registerDaoClass(NaturalFeatureTrailDao.class);
        registerDaoClass(AnimalTrailDao.class);
        registerDaoClass(MapAmenityDao.class);
        registerDaoClass(MediaItemDao.class);
        registerDaoClass(InfoCreditsDao.class);
        registerDaoClass(TourDao.class);
        registerDaoClass(TourStopDao.class);
        registerDaoClass(SharedTourDao.class);
        registerDaoClass(SharedTourStopDao.class);
        registerDaoClass(HomeBannerDao.class);
        registerDaoClass(PhotoDao.class);
    }

    /**
     * Uses the Session identity scope: within one returned session, loading the same key twice
     * gives back the same cached object. Separate sessions keep separate caches over the shared
     * database.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None, so that every load
     * builds a fresh object instead of reusing a cached one.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Both constructors pin the version to SCHEMA_VERSION, so a database is always opened at
         * the version this schema describes.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * The CursorFactory is handed on to Android's open helper; null selects the default
         * cursors.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Android calls this only for a newly created database file, so tables are created without
         * IF NOT EXISTS. An already existing table here would raise an exception.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops with IF EXISTS so a database missing some tables still upgrades, then calls
         * onCreate to rebuild an empty schema at the new version. oldVersion and newVersion are
         * only logged, so an upgrade from 1 to 2 and one from 1 to 5 behave the same.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
