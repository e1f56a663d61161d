/*
 * Robolectric tests of the greenDAO data layer on the application's session. Each test fills
 * entities from JSON strings through update, inserts them, then reads through a session made fresh
 * on the same database. The tests check stored fields, the trail join rows that update writes, and
 * the relation getters for images, media, trail points and ordered tour stops. The JSON strings
 * use unquoted keys and single quotes, which the org.json parser accepts.
 */
package outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telbevan.cboutdoor.CBOutdoorApplication;

/**
 * The database the application opens in onCreate stores each entity and resolves the relations
 * the screens walk. Reads go through a fresh session so they hit the database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Set before each test and used for all writes, and as the source of the Database for fresh().
     */
    private DaoSession session;

    @Before
    public void openDatabase() {
        session = ((CBOutdoorApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Fills the entity from server JSON, as the import does, and inserts it. */
    private <T extends SyncableObject> T sync(AbstractDao<T, Long> dao, T entity, String json) throws Exception {
        entity.update(new JSONObject(json), session);
        dao.insert(entity);
        return entity;
    }

    private DaoSession fresh() {
        // A new DaoMaster on the same Database gives a session with an empty entity cache.
        return new DaoMaster(session.getDatabase()).newSession();
    }

    /**
     * Keeps the input order, so the assertions on its result also check the order a getter
     * returns.
     */
    private static List<String> names(List<? extends PointOfInterest> points) {
        List<String> names = new ArrayList<>();
        for (PointOfInterest point : points) {
            names.add(point.getName());
        }
        return names;
    }

    @Test
    public void storesAndReadsBackEachEntity() throws Exception {
        // One record of each synced type. The POI-side records use poi_pk 1 and the trail-side
        // records trail_pk 7 to point at rows inserted here.
        sync(session.getMenuItemDao(), new MenuItem(), "{pk:1, label:'Visit', url:'u', display_order:2, last_modified_date:'m1'}");
        sync(session.getArtDao(), new Art(), "{pk:1, name:'Arch', ibeacon_major:5, museum_credit:'Gift', is_architecture:true, trails:[7]}");
        sync(session.getPlantDao(), new Plant(), "{pk:2, name:'Oak', blooms_in_march:true, wildlife_benefits:'Birds', trails:[7]}");
        sync(session.getNaturalFeatureDao(), new NaturalFeature(), "{pk:3, name:'Pond', wildlife_benefits:'Frogs', trails:[7]}");
        sync(session.getAnimalDao(), new Animal(), "{pk:4, name:'Heron', common_name:'Great heron', copyright:'c4', trails:[7]}");
        sync(session.getPOIImageDao(), new POIImage(), "{pk:5, thumbnail_url:'t5', display_order:3, poi_pk:1}");
        sync(session.getPOIMapPointDao(), new POIMapPoint(), "{pk:6, lat:39.5, lng:-86.25, poi_pk:1}");
        // The JSON has no walkable key, and the trail reads back with getIsWalkable false.
        sync(session.getTrailDao(), new Trail(), "{pk:7, name:'Loop', is_pet_allowed:true, desc:'d7'}");
        sync(session.getTrailImageDao(), new TrailImage(), "{pk:8, full_size_url:'f8', trail_pk:7}");
        sync(session.getMapAmenityDao(), new MapAmenity(), "{pk:9, name:'Cafe', latitude:39.25, amenity_type:'food', last_modified_date:'m9'}");
        sync(session.getMediaItemDao(), new MediaItem(), "{pk:10, title:'Talk', display_order:1, poi_pk:1}");
        sync(session.getInfoCreditsDao(), new InfoCredits(), "{pk:11, html:'<p>h</p>', last_modified_date:'m11'}");
        sync(session.getTourDao(), new Tour(), "{pk:12, name:'Highlights', display_order:4}");
        sync(session.getTourStopDao(), new TourStop(), "{pk:13, display_order:0, poi_pk:1, tour_pk:12}");
        sync(session.getHomeBannerDao(), new HomeBanner(), "{pk:14, title:'Spring', poi_type:'ART', poi_pk:1}");
        // Photo's pk is stored as ServerId, not as the row id, so the photo is read back with a
        // ServerId query.
        sync(session.getPhotoDao(), new Photo(), "{pk:15, caption:'Sunset', total_likes:3, creation_date:'2020-05-01T10:00:00'}");
        // The shared tour and its stop are built locally, not from JSON. The tour must be inserted
        // first, because the stop takes the tour's id, which insert assigns.
        SharedTour tour = new SharedTour();
        tour.setIsMine(true);
        tour.setName("Mine");
        session.insert(tour);
        SharedTourStop stop = new SharedTourStop();
        stop.setTourId(tour.getId());
        stop.setIsMine(true);
        stop.setPoiId(2);
        stop.setDisplayOrder(0);
        session.insert(stop);

        DaoSession db = fresh();
        assertEquals("m1", db.getMenuItemDao().load(1L).getLastModifiedDate());
        Art art = db.getArtDao().load(1L);
        // ibeacon_major is stored as the beacon major and compared as the Long 5L.
        assertEquals(Arrays.asList("Arch", 5L, true), Arrays.asList(art.getName(), art.getBeaconMajor(), art.getIsArchitecture()));
        Plant plant = db.getPlantDao().load(2L);
        // blooms_in_march:true reads back as bloom months equal to Plant.BLOOM_MONTH_MARCH.
        assertEquals(Arrays.asList("Birds", Plant.BLOOM_MONTH_MARCH), Arrays.asList(plant.getWildlifeBenefits(), plant.getBloomMonths()));
        assertEquals("Frogs", db.getNaturalFeatureDao().load(3L).getWildlifeBenefits());
        assertEquals("c4", db.getAnimalDao().load(4L).getCopyright());
        assertEquals(1L, db.getPOIImageDao().load(5L).getPoiId());
        assertEquals(-86.25, db.getPOIMapPointDao().load(6L).getLongitude(), 0);
        Trail trail = db.getTrailDao().load(7L);
        assertEquals(Arrays.asList("Loop", true, false), Arrays.asList(trail.getName(), trail.getIsPetAllowed(), trail.getIsWalkable()));
        assertEquals(7L, db.getTrailImageDao().load(8L).getTrailId());
        // unique() returns one row and throws if more than one matches, so this also checks that
        // there is a single link from art 1.
        assertEquals(7L, (long) db.getArtTrailDao().queryBuilder().where(ArtTrailDao.Properties.ArtId.eq(1)).unique().getTrailId());
        assertEquals(7L, (long) db.getPlantTrailDao().queryBuilder().where(PlantTrailDao.Properties.PlantId.eq(2)).unique().getTrailId());
        assertEquals(7L, (long) db.getNaturalFeatureTrailDao().queryBuilder().where(NaturalFeatureTrailDao.Properties.NaturalFeatureId.eq(3)).unique().getTrailId());
        assertEquals(7L, (long) db.getAnimalTrailDao().queryBuilder().where(AnimalTrailDao.Properties.AnimalId.eq(4)).unique().getTrailId());
        assertEquals("m9", db.getMapAmenityDao().load(9L).getLastModifiedDate());
        assertEquals(1L, db.getMediaItemDao().load(10L).getPoiId());
        assertEquals("m11", db.getInfoCreditsDao().load(11L).getLastModifiedDate());
        assertEquals("Highlights", db.getTourDao().load(12L).getName());
        assertEquals(12L, (long) db.getTourStopDao().load(13L).getTourId());
        HomeBanner banner = db.getHomeBannerDao().load(14L);
        assertEquals(Arrays.asList("Spring", 1L), Arrays.asList(banner.getTitle(), banner.getPoiId()));
        Photo photo = db.getPhotoDao().queryBuilder().where(PhotoDao.Properties.ServerId.eq(15)).unique();
        // The creation date has no zone, so the expected Date is parsed with the same pattern in
        // the default time zone to compare equal.
        assertEquals(Arrays.asList("Sunset", 3, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse("2020-05-01T10:00:00")),
                Arrays.asList(photo.getCaption(), photo.getTotalLikes(), photo.getCreationDate()));
        SharedTour readTour = db.getSharedTourDao().load(tour.getId());
        assertEquals(Arrays.asList("Mine", true), Arrays.asList(readTour.getName(), readTour.getIsMine()));
        SharedTourStop readStop = db.getSharedTourStopDao().load(stop.getId());
        assertEquals(Arrays.asList(tour.getId(), 2L, true), Arrays.asList(readStop.getTourId(), readStop.getPoiId(), readStop.getIsMine()));
    }

    /** A record without a trails list, or with a null one, stores its point on no trail. */
    @Test
    public void recordsWithoutTrailsStoreTheirPointOnNoTrail() throws Exception {
        sync(session.getArtDao(), new Art(), "{pk:11, name:'Arch'}");
        sync(session.getPlantDao(), new Plant(), "{pk:12, name:'Oak', trails:null}");
        sync(session.getNaturalFeatureDao(), new NaturalFeature(), "{pk:13, name:'Pond'}");
        sync(session.getAnimalDao(), new Animal(), "{pk:14, name:'Heron', trails:null}");

        DaoSession db = fresh();
        assertEquals(Arrays.asList("Arch", "Oak", "Pond", "Heron"), names(Arrays.asList(db.getArtDao().load(11L),
                db.getPlantDao().load(12L), db.getNaturalFeatureDao().load(13L), db.getAnimalDao().load(14L))));
        // The sum of all four join tables' counts is zero, so no type wrote a link.
        assertEquals(0, db.getArtTrailDao().count() + db.getPlantTrailDao().count()
                + db.getNaturalFeatureTrailDao().count() + db.getAnimalTrailDao().count());
    }

    @Test
    public void pointResolvesItsImagesAndMedia() throws Exception {
        sync(session.getArtDao(), new Art(), "{pk:1, name:'Arch', trails:[]}");
        sync(session.getPlantDao(), new Plant(), "{pk:2, name:'Oak', trails:[]}");
        sync(session.getNaturalFeatureDao(), new NaturalFeature(), "{pk:3, name:'Pond', trails:[]}");
        sync(session.getAnimalDao(), new Animal(), "{pk:4, name:'Heron', trails:[]}");
        // Ids 10*poi, 10*poi+1 and 10*poi+2 stay distinct across points: for example 30, 31 and 32
        // for point 3.
        for (long poi = 1; poi <= 4; poi++) {
            // Two images, the second one first by display order, and one media item per point.
            sync(session.getPOIImageDao(), new POIImage(), "{pk:" + (10 * poi) + ", display_order:2, poi_pk:" + poi + "}");
            sync(session.getPOIImageDao(), new POIImage(), "{pk:" + (10 * poi + 1) + ", display_order:1, poi_pk:" + poi + "}");
            sync(session.getMediaItemDao(), new MediaItem(), "{pk:" + (10 * poi + 2) + ", title:'m" + poi + "', poi_pk:" + poi + "}");
        }

        DaoSession db = fresh();
        List<PointOfInterest> points = Arrays.<PointOfInterest>asList(db.getArtDao().load(1L),
                db.getPlantDao().load(2L), db.getNaturalFeatureDao().load(3L), db.getAnimalDao().load(4L));
        for (PointOfInterest point : points) {
            // Each point's id is its pk (1 to 4), so one loop variable names both the point and
            // its image ids.
            long poi = point.getId();
            assertEquals(2, point.getPOIImageList().size());
            // The main image is the one with the lower display order. For point 2 that is image 21
            // (order 1), not image 20 (order 2).
            assertEquals(10 * poi + 1, (long) point.mainImage().getId());
            assertEquals(1, point.getMediaItemList().size());
            assertEquals("m" + poi, point.getMediaItemList().get(0).getTitle());
        }
    }

    @Test
    public void trailResolvesItsImagesAndPoints() throws Exception {
        // Trail 8 has its own image and art so the assertions show that they are left out of trail
        // 7. Art 2 is on both trails.
        sync(session.getTrailDao(), new Trail(), "{pk:7, name:'Loop'}");
        sync(session.getTrailDao(), new Trail(), "{pk:8, name:'Other'}");
        sync(session.getTrailImageDao(), new TrailImage(), "{pk:1, display_order:2, trail_pk:7}");
        sync(session.getTrailImageDao(), new TrailImage(), "{pk:2, display_order:1, trail_pk:7}");
        sync(session.getTrailImageDao(), new TrailImage(), "{pk:3, display_order:0, trail_pk:8}");
        sync(session.getArtDao(), new Art(), "{pk:1, name:'Zigzag', trails:[7]}");
        sync(session.getArtDao(), new Art(), "{pk:2, name:'Arch', trails:[7, 8]}");
        sync(session.getArtDao(), new Art(), "{pk:3, name:'Elsewhere', trails:[8]}");
        sync(session.getPlantDao(), new Plant(), "{pk:4, name:'Oak', trails:[7]}");
        sync(session.getNaturalFeatureDao(), new NaturalFeature(), "{pk:5, name:'Pond', trails:[7]}");
        sync(session.getAnimalDao(), new Animal(), "{pk:6, name:'Heron', trails:[7]}");

        Trail trail = fresh().getTrailDao().load(7L);
        assertEquals(2, trail.getTrailImageList().size());
        // Image 2 (order 1) is chosen over image 1 (order 2).
        assertEquals(2L, (long) trail.getMainImage().getId());
        // "Arch" (pk 2) comes before "Zigzag" (pk 1), so this order follows the names, not pk or
        // insert order. "Elsewhere" is only on trail 8 and is excluded.
        assertEquals(Arrays.asList("Arch", "Zigzag"), names(trail.getArt()));
        assertEquals(Arrays.asList("Oak"), names(trail.getPlants()));
        assertEquals(Arrays.asList("Pond"), names(trail.getNaturalFeatures()));
        assertEquals(Arrays.asList("Heron"), names(trail.getAnimalFeatures()));
    }

    @Test
    public void featuredTourResolvesItsOrderedStops() throws Exception {
        sync(session.getArtDao(), new Art(), "{pk:1, name:'Arch', trails:[]}");
        sync(session.getPlantDao(), new Plant(), "{pk:2, name:'Oak', trails:[]}");
        sync(session.getNaturalFeatureDao(), new NaturalFeature(), "{pk:3, name:'Pond', trails:[]}");
        sync(session.getAnimalDao(), new Animal(), "{pk:4, name:'Heron', trails:[]}");
        sync(session.getTourDao(), new Tour(), "{pk:1, name:'Highlights'}");
        sync(session.getTourDao(), new Tour(), "{pk:2, name:'Other'}");
        // Display orders 2, 0, 3 and 1 for points 1 to 4 sort to Oak, Heron, Arch and Pond. Stop 5
        // belongs to tour 2 and must not appear.
        sync(session.getTourStopDao(), new TourStop(), "{pk:1, display_order:2, poi_pk:1, tour_pk:1}");
        sync(session.getTourStopDao(), new TourStop(), "{pk:2, display_order:0, poi_pk:2, tour_pk:1}");
        sync(session.getTourStopDao(), new TourStop(), "{pk:3, display_order:3, poi_pk:3, tour_pk:1}");
        sync(session.getTourStopDao(), new TourStop(), "{pk:4, display_order:1, poi_pk:4, tour_pk:1}");
        sync(session.getTourStopDao(), new TourStop(), "{pk:5, display_order:0, poi_pk:1, tour_pk:2}");

        List<PointOfInterest> points = new ArrayList<>();
        for (TourStop stop : fresh().getTourDao().load(1L).getOrderedTourStops()) {
            // getPointOfInterest resolves a stop to whichever of the four point types owns the id.
            points.add(stop.getPointOfInterest());
        }
        assertEquals(Arrays.asList("Oak", "Heron", "Arch", "Pond"), names(points));
    }

    @Test
    public void sharedToursResolveTheirOwnStopsAndPoints() throws Exception {
        sync(session.getArtDao(), new Art(), "{pk:1, name:'Arch', trails:[]}");
        sync(session.getPlantDao(), new Plant(), "{pk:2, name:'Oak', trails:[]}");
        sync(session.getNaturalFeatureDao(), new NaturalFeature(), "{pk:3, name:'Pond', trails:[]}");
        // An own tour, built as the app builds it, and a community tour whose server pk equals
        // the own tour's local id.
        SharedTour mine = new SharedTour();
        mine.setIsMine(true);
        mine.setName("Mine");
        session.insert(mine);
        // The community tour's pk is set to the own tour's local id, so a lookup that confused
        // server pk with local id would mix the two tours.
        SharedTour community = sync(session.getSharedTourDao(), new SharedTour(),
                "{pk:" + mine.getId() + ", name:'Community', last_modified_date:'m'}");
        // The synced tour gets its own local id, distinct from its pk.
        assertTrue(!community.getId().equals(mine.getId()));
        // The own stops are Arch at order 0, Pond at order 1 and Oak at order 2 marked removed, so
        // the ordered list should be Arch then Pond.
        long[][] ownStops = {{3, 1, 0}, {1, 0, 0}, {2, 2, 1}};  // poi, display order, removed
        for (long[] own : ownStops) {
            SharedTourStop stop = new SharedTourStop();
            stop.setTourId(mine.getId());
            stop.setIsMine(true);
            stop.setPoiId(own[0]);
            stop.setDisplayOrder((int) own[1]);
            stop.setIsRemoved(own[2] == 1);
            session.insert(stop);
        }
        // These stops name mine's id as tour_pk, yet they are expected under the community tour:
        // pk 41 (Oak, order 0) and then pk 40 (Arch, order 1). This shows that tour_pk is matched
        // against the server pk.
        sync(session.getSharedTourStopDao(), new SharedTourStop(), "{pk:40, display_order:1, poi_pk:1, tour_pk:" + mine.getId() + "}");
        sync(session.getSharedTourStopDao(), new SharedTourStop(), "{pk:41, display_order:0, poi_pk:2, tour_pk:" + mine.getId() + "}");

        DaoSession db = fresh();
        List<PointOfInterest> points = new ArrayList<>();
        // The own tour's list holds neither synced stop and drops the removed Oak stop.
        for (SharedTourStop stop : db.getSharedTourDao().load(mine.getId()).getOrderedTourStops()) {
            points.add(stop.getPointOfInterest());
        }
        assertEquals(Arrays.asList("Arch", "Pond"), names(points));
        points.clear();
        for (SharedTourStop stop : db.getSharedTourDao().load(community.getId()).getOrderedTourStops()) {
            points.add(stop.getPointOfInterest());
        }
        assertEquals(Arrays.asList("Oak", "Arch"), names(points));
    }
}
