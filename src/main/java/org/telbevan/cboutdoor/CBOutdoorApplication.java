/*
 * Sets up the app's process: it opens the local SQLite store through greenDAO, sets a default font
 * and Facebook logging, and configures beacon scanning. Every art, plant and natural feature row
 * with a beacon UUID, major and minor becomes a monitored region whose unique id is the row's id.
 * When the library reports entering a region, that id is looked up again across the three tables
 * and a notification opens the point's detail screen. The region set is rebuilt at start and again
 * whenever an ImportFinishedEvent arrives on the default EventBus, and both the lookup and the
 * rebuild read the shared daoSession.
 */
package org.telbevan.cboutdoor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.events.ImportFinishedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import outdoor.Art;
import outdoor.ArtDao;
import outdoor.DaoMaster;
import outdoor.DaoSession;
import outdoor.NaturalFeature;
import outdoor.NaturalFeatureDao;
import outdoor.Plant;
import outdoor.PlantDao;
import outdoor.PointOfInterest;

public class CBOutdoorApplication extends Application implements BootstrapNotifier {
	/**
	 * Created in setupDatabase at the start of onCreate; getDaoSession, the region queries and the
	 * region lookup all read it, so it must exist before updateMonitoredRegions runs.
	 */
	private DaoSession daoSession;
	/**
	 * Holds the current monitoring set; updateMonitoredRegions replaces it, disabling the old one
	 * first.
	 */
	private RegionBootstrap regionBootstrap;
	/**
	 * Only kept as a reference; the library object follows the app's lifecycle to switch scanning
	 * between foreground and background modes.
	 */
	private BackgroundPowerSaver backgroundPowerSaver;

	@Override public void onCreate() {
		super.onCreate();

		// Runs first because updateMonitoredRegions below queries the database.
		setupDatabase();

		ViewPump.init(ViewPump.builder()
				.addInterceptor(new CalligraphyInterceptor(
						new CalligraphyConfig.Builder()
								.setDefaultFontPath("fonts/Roboto-RobotoRegular.ttf")
								.setFontAttrId(R.attr.fontPath)
								.build()))
				.build());

        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.getApplicationSignature(getApplicationContext());
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);

		// Set here too, so a process that the beacon library started without any screen has it.
		Constants.AppFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);
		// Also recognise beacons advertising in the iBeacon byte layout.
		beaconManager.getBeaconParsers().add(new BeaconParser().
				setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"));
        beaconManager.setBackgroundBetweenScanPeriod(1100l);


		// One minute (1000 * 60 ms) between background scan cycles; as the later call, this is the
		// value in effect.
		beaconManager.setBackgroundBetweenScanPeriod(1000 * 60);

		backgroundPowerSaver = new BackgroundPowerSaver(this);

		// Builds the first region set from the rows already stored.
		updateMonitoredRegions();

		// Registration lets onEvent receive ImportFinishedEvent; it comes after the first region
		// set exists.
		EventBus.getDefault().register(this);
	}

	@Override protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	/**
	 * After an import the stored beacon fields may have changed, so the whole region set is
	 * rebuilt.
	 */
	@Subscribe public void onEvent(ImportFinishedEvent event) {
		updateMonitoredRegions();
	}

	private void setupDatabase() {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "outdoor", null);
		SQLiteDatabase db = helper.getWritableDatabase();
		daoSession = new DaoMaster(db).newSession();
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	/**
	 * Disabling and dropping the previous bootstrap first stops the regions it was monitoring
	 * before a new bootstrap takes the fresh list.
	 */
	public void updateMonitoredRegions() {
		if (regionBootstrap != null) {
			regionBootstrap.disable();
			regionBootstrap = null;
		}

		List<Region> regions = new ArrayList<>();
		List<PointOfInterest> pointsOfInterest = pointsOfInterestToMonitor();
		for (PointOfInterest pointOfInterest : pointsOfInterest) {
			// The row id as a string is the region's unique id, which pointOfInterestFromRegion
			// later uses to find the row again. Major and minor go through toString, so a major of
			// 7 is parsed from "7".
			Region region = new Region(
					String.valueOf(pointOfInterest.getId()),
					Identifier.parse(pointOfInterest.getBeaconUUID()),
					Identifier.parse(pointOfInterest.getBeaconMajor().toString()),
					Identifier.parse(pointOfInterest.getBeaconMinor().toString()));

			regions.add(region);
		}
		regionBootstrap = new RegionBootstrap(this, regions);
	}

	private List<PointOfInterest> pointsOfInterestToMonitor() {
		List<PointOfInterest> pointsOfInterest = new ArrayList<>();

		// Each table keeps only rows whose UUID differs from the empty string and whose major and
		// minor are set; in SQL a NULL UUID also fails the <> test, so such rows drop out too.
		List<Art> artInterests = daoSession.getArtDao().queryBuilder().where(
				ArtDao.Properties.BeaconUUID.notEq(""),
				ArtDao.Properties.BeaconMajor.isNotNull(),
				ArtDao.Properties.BeaconMinor.isNotNull()).list();

		List<Plant> plantInterests = daoSession.getPlantDao().queryBuilder().where(
				PlantDao.Properties.BeaconUUID.notEq(""),
				PlantDao.Properties.BeaconMajor.isNotNull(),
				PlantDao.Properties.BeaconMinor.isNotNull()).list();

		List<NaturalFeature> naturalFeaturesInterests = daoSession.getNaturalFeatureDao().queryBuilder().where(
				NaturalFeatureDao.Properties.BeaconUUID.notEq(""),
				NaturalFeatureDao.Properties.BeaconMajor.isNotNull(),
				NaturalFeatureDao.Properties.BeaconMinor.isNotNull()).list();

		// Art rows come first, then plants, then natural features; this is also the order of the
		// regions.
		pointsOfInterest.addAll(artInterests);
		pointsOfInterest.addAll(plantInterests);
		pointsOfInterest.addAll(naturalFeaturesInterests);

		return pointsOfInterest;
	}

	/**
	 * Searches art, then plants, then natural features for a row whose id equals the region's
	 * unique id, returning the first hit, or null if no table has one.
	 */
	private PointOfInterest pointOfInterestFromRegion(Region region) {
		PointOfInterest pointOfInterest = null;
		List<Art> artInterests = daoSession.getArtDao().queryBuilder().where(
				ArtDao.Properties.Id.eq(region.getUniqueId())).list();
		if (!artInterests.isEmpty()) {
			pointOfInterest = artInterests.get(0);
		} else {
			List<Plant> plantInterests = daoSession.getPlantDao().queryBuilder().where(
					PlantDao.Properties.Id.eq(region.getUniqueId())).list();
			if (!plantInterests.isEmpty()) {
				pointOfInterest = plantInterests.get(0);
			} else {
				List<NaturalFeature> naturalFeaturesInterests = daoSession.getNaturalFeatureDao().queryBuilder().where(
						NaturalFeatureDao.Properties.Id.eq(region.getUniqueId())).list();
				if (!naturalFeaturesInterests.isEmpty()) {
					pointOfInterest = naturalFeaturesInterests.get(0);
				}
			}
		}

		return pointOfInterest;
	}

	@Override
	public void didEnterRegion(Region region) {
		PointOfInterest pointOfInterest = pointOfInterestFromRegion(region);
		if (pointOfInterest != null) {
            // Logged only when the region maps to a stored point; relies on AppFirebaseAnalytics
            // having been set in onCreate.
            Constants.AppFirebaseAnalytics.logEvent("iBeaconTriggered", null);
			Intent intent = PointOfInterestDetailActivity.getIntent(this, pointOfInterest);

			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			stackBuilder.addNextIntent(intent);
			// The point's id is the request code, so each point's notification keeps its own pending
			// intent; FLAG_UPDATE_CURRENT refreshes the extras of that point's earlier one. From
			// Android 12 a pending intent must say whether it is mutable; this one is not.
			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(pointOfInterest.getId().intValue(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
			bigStyle.bigText("You're near " + pointOfInterest.getName() + ". Click to learn more.");
			Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			// From Android 8 a notification shows only in a channel that exists.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Creating a channel with an id that already exists keeps the existing channel, so
				// this can run on every entry.
				notificationManager.createNotificationChannel(new NotificationChannel("nearby_points", "Nearby points", NotificationManager.IMPORTANCE_DEFAULT));
			}
			Notification notification = new NotificationCompat.Builder(this, "nearby_points")
					.setSound(notificationSound)
					.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle("CB Outdoors")
					.setContentText("You're near " + pointOfInterest.getName() + ". Click to learn more.")
					.setContentIntent(resultPendingIntent)
					.setStyle(bigStyle)
					.build();
			// The point's id is also the notification id, so entering the same point again
			// replaces its earlier notification instead of adding another.
			notificationManager.notify(pointOfInterest.getId().intValue(), notification);
		}
	}

	@Override
	public void didExitRegion(Region region) {

	}

	@Override
	public void didDetermineStateForRegion(int state, Region region) {
		Log.d("APP", "Did determine state.");
	}
}
