/*
 * Builds one database session that holds a data access object for each of its 22 entity types and
 * keeps them for the life of the session. The constructor runs in three fixed passes. First it
 * clones and prepares each entity's configuration from the shared map, then it builds each DAO
 * from its prepared configuration and this session, and last it registers each DAO under its
 * entity class. The clear method empties the identity scope of every one of those configurations.
 * The getters hand out the same DAO instances that were built at construction.
 */
package outdoor;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends the greenDAO session base class, whose generic insert, load and query methods find the
 * right DAO through the class-to-DAO registrations made at the end of the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configuration of each entity, kept as fields so clear can reach every identity
     * scope after construction; each holds the clone made in the constructor, not the entry held
     * in the shared map.
     */
    private final DaoConfig menuItemDaoConfig;
    private final DaoConfig artDaoConfig;
    private final DaoConfig naturalFeatureDaoConfig;
    private final DaoConfig plantDaoConfig;
    private final DaoConfig animalDaoConfig;
    private final DaoConfig pOIImageDaoConfig;
    private final DaoConfig pOIMapPointDaoConfig;
    private final DaoConfig trailDaoConfig;
    private final DaoConfig trailImageDaoConfig;
    private final DaoConfig artTrailDaoConfig;
    private final DaoConfig plantTrailDaoConfig;
    private final DaoConfig naturalFeatureTrailDaoConfig;
    private final DaoConfig animalTrailDaoConfig;
    private final DaoConfig mapAmenityDaoConfig;
    private final DaoConfig mediaItemDaoConfig;
    private final DaoConfig infoCreditsDaoConfig;
    private final DaoConfig tourDaoConfig;
    private final DaoConfig tourStopDaoConfig;
    private final DaoConfig sharedTourDaoConfig;
    private final DaoConfig sharedTourStopDaoConfig;
    private final DaoConfig homeBannerDaoConfig;
    private final DaoConfig photoDaoConfig;

    /**
     * One DAO per entity type, final and built once, so every caller of a getter on the same
     * session gets the same instance and shares its identity scope.
     */
    private final MenuItemDao menuItemDao;
    private final ArtDao artDao;
    private final NaturalFeatureDao naturalFeatureDao;
    private final PlantDao plantDao;
    private final AnimalDao animalDao;
    private final POIImageDao pOIImageDao;
    private final POIMapPointDao pOIMapPointDao;
    private final TrailDao trailDao;
    private final TrailImageDao trailImageDao;
    private final ArtTrailDao artTrailDao;
    private final PlantTrailDao plantTrailDao;
    private final NaturalFeatureTrailDao naturalFeatureTrailDao;
    private final AnimalTrailDao animalTrailDao;
    private final MapAmenityDao mapAmenityDao;
    private final MediaItemDao mediaItemDao;
    private final InfoCreditsDao infoCreditsDao;
    private final TourDao tourDao;
    private final TourStopDao tourStopDao;
    private final SharedTourDao sharedTourDao;
    private final SharedTourStopDao sharedTourStopDao;
    private final HomeBannerDao homeBannerDao;
    private final PhotoDao photoDao;

    /**
     * The map must hold an entry for every DAO class read below; a missing key makes get return
     * null, and the following clone call then throws NullPointerException, so the session is never
     * built. The same type is applied to all 22 identity scopes, so entity caching is decided once
     * for every entity of this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Works on a clone so that initIdentityScope sets up a scope in this session's copy,
        // leaving as it was the map entry that other sessions built from the same map may also
        // read. Each of the following pairs repeats this clone-then-init step for one entity.
        menuItemDaoConfig = daoConfigMap.get(MenuItemDao.class).clone();
        menuItemDaoConfig.initIdentityScope(type);

        artDaoConfig = daoConfigMap.get(ArtDao.class).clone();
        artDaoConfig.initIdentityScope(type);

        naturalFeatureDaoConfig = daoConfigMap.get(NaturalFeatureDao.class).clone();
        naturalFeatureDaoConfig.initIdentityScope(type);

        plantDaoConfig = daoConfigMap.get(PlantDao.class).clone();
        plantDaoConfig.initIdentityScope(type);

        animalDaoConfig = daoConfigMap.get(AnimalDao.class).clone();
        animalDaoConfig.initIdentityScope(type);

        pOIImageDaoConfig = daoConfigMap.get(POIImageDao.class).clone();
        pOIImageDaoConfig.initIdentityScope(type);

        pOIMapPointDaoConfig = daoConfigMap.get(POIMapPointDao.class).clone();
        pOIMapPointDaoConfig.initIdentityScope(type);

        trailDaoConfig = daoConfigMap.get(TrailDao.class).clone();
        trailDaoConfig.initIdentityScope(type);

        trailImageDaoConfig = daoConfigMap.get(TrailImageDao.class).clone();
        trailImageDaoConfig.initIdentityScope(type);

        artTrailDaoConfig = daoConfigMap.get(ArtTrailDao.class).clone();
        artTrailDaoConfig.initIdentityScope(type);

        plantTrailDaoConfig = daoConfigMap.get(PlantTrailDao.class).clone();
        plantTrailDaoConfig.initIdentityScope(type);

        naturalFeatureTrailDaoConfig = daoConfigMap.get(NaturalFeatureTrailDao.class).clone();
        naturalFeatureTrailDaoConfig.initIdentityScope(type);

        animalTrailDaoConfig = daoConfigMap.get(AnimalTrailDao.class).clone();
        animalTrailDaoConfig.initIdentityScope(type);

        mapAmenityDaoConfig = daoConfigMap.get(MapAmenityDao.class).clone();
        mapAmenityDaoConfig.initIdentityScope(type);

        mediaItemDaoConfig = daoConfigMap.get(MediaItemDao.class).clone();
        mediaItemDaoConfig.initIdentityScope(type);

        infoCreditsDaoConfig = daoConfigMap.get(InfoCreditsDao.class).clone();
        infoCreditsDaoConfig.initIdentityScope(type);

        tourDaoConfig = daoConfigMap.get(TourDao.class).clone();
        tourDaoConfig.initIdentityScope(type);

        tourStopDaoConfig = daoConfigMap.get(TourStopDao.class).clone();
        tourStopDaoConfig.initIdentityScope(type);

        sharedTourDaoConfig = daoConfigMap.get(SharedTourDao.class).clone();
        sharedTourDaoConfig.initIdentityScope(type);

        sharedTourStopDaoConfig = daoConfigMap.get(SharedTourStopDao.class).clone();
        sharedTourStopDaoConfig.initIdentityScope(type);

        homeBannerDaoConfig = daoConfigMap.get(HomeBannerDao.class).clone();
        homeBannerDaoConfig.initIdentityScope(type);

        photoDaoConfig = daoConfigMap.get(PhotoDao.class).clone();
        photoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every configuration above has its identity scope, since each
        // DAO takes that prepared configuration; passing this gives each DAO the session that
        // entities such as HomeBanner receive through __setDaoSession, so their lazy relations can
        // reach sibling DAOs.
        menuItemDao = new MenuItemDao(menuItemDaoConfig, this);
        artDao = new ArtDao(artDaoConfig, this);
        naturalFeatureDao = new NaturalFeatureDao(naturalFeatureDaoConfig, this);
        plantDao = new PlantDao(plantDaoConfig, this);
        animalDao = new AnimalDao(animalDaoConfig, this);
        pOIImageDao = new POIImageDao(pOIImageDaoConfig, this);
        pOIMapPointDao = new POIMapPointDao(pOIMapPointDaoConfig, this);
        trailDao = new TrailDao(trailDaoConfig, this);
        trailImageDao = new TrailImageDao(trailImageDaoConfig, this);
        artTrailDao = new ArtTrailDao(artTrailDaoConfig, this);
        plantTrailDao = new PlantTrailDao(plantTrailDaoConfig, this);
        naturalFeatureTrailDao = new NaturalFeatureTrailDao(naturalFeatureTrailDaoConfig, this);
        animalTrailDao = new AnimalTrailDao(animalTrailDaoConfig, this);
        mapAmenityDao = new MapAmenityDao(mapAmenityDaoConfig, this);
        mediaItemDao = new MediaItemDao(mediaItemDaoConfig, this);
        infoCreditsDao = new InfoCreditsDao(infoCreditsDaoConfig, this);
        tourDao = new TourDao(tourDaoConfig, this);
        tourStopDao = new TourStopDao(tourStopDaoConfig, this);
        sharedTourDao = new SharedTourDao(sharedTourDaoConfig, this);
        sharedTourStopDao = new SharedTourStopDao(sharedTourStopDaoConfig, this);
        homeBannerDao = new HomeBannerDao(homeBannerDaoConfig, this);
        photoDao = new PhotoDao(photoDaoConfig, this);

        // Registration comes last because it needs the finished DAOs; it maps each entity class to
        // its DAO so the base-class generic methods, given an entity object or class, dispatch to
        // the matching DAO.
        registerDao(MenuItem.class, menuItemDao);
        registerDao(Art.class, artDao);
        registerDao(NaturalFeature.class, naturalFeatureDao);
        registerDao(Plant.class, plantDao);
        registerDao(Animal.class, animalDao);
        registerDao(POIImage.class, pOIImageDao);
        registerDao(POIMapPoint.class, pOIMapPointDao);
        registerDao(Trail.class, trailDao);
        registerDao(TrailImage.class, trailImageDao);
        registerDao(ArtTrail.class, artTrailDao);
        registerDao(PlantTrail.class, plantTrailDao);
        registerDao(NaturalFeatureTrail.class, naturalFeatureTrailDao);
        registerDao(AnimalTrail.class, animalTrailDao);
        registerDao(MapAmenity.class, mapAmenityDao);
        registerDao(MediaItem.class, mediaItemDao);
        registerDao(InfoCredits.class, infoCreditsDao);
        registerDao(Tour.class, tourDao);
        registerDao(TourStop.class, tourStopDao);
        registerDao(SharedTour.class, sharedTourDao);
        registerDao(SharedTourStop.class, sharedTourStopDao);
        registerDao(HomeBanner.class, homeBannerDao);
        registerDao(Photo.class, photoDao);
    }
    
    /**
     * Empties the identity scope of each configuration, so entity objects cached in this session
     * are forgotten and later loads read fresh rows from the database; stored rows are not touched
     * and the DAOs stay usable. Without this, changes made to the database outside these DAOs can
     * stay hidden behind cached objects.
     */
    public void clear() {
        menuItemDaoConfig.clearIdentityScope();
        artDaoConfig.clearIdentityScope();
        naturalFeatureDaoConfig.clearIdentityScope();
        plantDaoConfig.clearIdentityScope();
        animalDaoConfig.clearIdentityScope();
        pOIImageDaoConfig.clearIdentityScope();
        pOIMapPointDaoConfig.clearIdentityScope();
        trailDaoConfig.clearIdentityScope();
        trailImageDaoConfig.clearIdentityScope();
        artTrailDaoConfig.clearIdentityScope();
        plantTrailDaoConfig.clearIdentityScope();
        naturalFeatureTrailDaoConfig.clearIdentityScope();
        animalTrailDaoConfig.clearIdentityScope();
        mapAmenityDaoConfig.clearIdentityScope();
        mediaItemDaoConfig.clearIdentityScope();
        infoCreditsDaoConfig.clearIdentityScope();
        tourDaoConfig.clearIdentityScope();
        tourStopDaoConfig.clearIdentityScope();
        sharedTourDaoConfig.clearIdentityScope();
        sharedTourStopDaoConfig.clearIdentityScope();
        homeBannerDaoConfig.clearIdentityScope();
        photoDaoConfig.clearIdentityScope();
    }

    /**
     * The getters only return fields set in the constructor, so they never return null and never
     * build a new DAO.
     */
    public MenuItemDao getMenuItemDao() {
        return menuItemDao;
    }

    /**
     * HomeBanner.getArt, getPlant and getNaturalFeature go through this getter and the ones for
     * PlantDao and NaturalFeatureDao to load a banner's point of interest by its poiId.
     */
    public ArtDao getArtDao() {
        return artDao;
    }

    public NaturalFeatureDao getNaturalFeatureDao() {
        return naturalFeatureDao;
    }

    public PlantDao getPlantDao() {
        return plantDao;
    }

    public AnimalDao getAnimalDao() {
        return animalDao;
    }

    public POIImageDao getPOIImageDao() {
        return pOIImageDao;
    }

    public POIMapPointDao getPOIMapPointDao() {
        return pOIMapPointDao;
    }

    public TrailDao getTrailDao() {
        return trailDao;
    }

    public TrailImageDao getTrailImageDao() {
        return trailImageDao;
    }

    public ArtTrailDao getArtTrailDao() {
        return artTrailDao;
    }

    public PlantTrailDao getPlantTrailDao() {
        return plantTrailDao;
    }

    public NaturalFeatureTrailDao getNaturalFeatureTrailDao() {
        return naturalFeatureTrailDao;
    }

    public AnimalTrailDao getAnimalTrailDao() {
        return animalTrailDao;
    }

    public MapAmenityDao getMapAmenityDao() {
        return mapAmenityDao;
    }

    public MediaItemDao getMediaItemDao() {
        return mediaItemDao;
    }

    public InfoCreditsDao getInfoCreditsDao() {
        return infoCreditsDao;
    }

    public TourDao getTourDao() {
        return tourDao;
    }

    public TourStopDao getTourStopDao() {
        return tourStopDao;
    }

    public SharedTourDao getSharedTourDao() {
        return sharedTourDao;
    }

    public SharedTourStopDao getSharedTourStopDao() {
        return sharedTourStopDao;
    }

    /**
     * HomeBanner.__setDaoSession stores this DAO as the entity's own, and its delete, update and
     * refresh calls then use it.
     */
    public HomeBannerDao getHomeBannerDao() {
        return homeBannerDao;
    }

    public PhotoDao getPhotoDao() {
        return photoDao;
    }

}
