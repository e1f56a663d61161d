package org.telbevan.cboutdoor;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Constants {
    /**
     * This static field holds null until it is assigned outside this class.
     */
    public static FirebaseAnalytics AppFirebaseAnalytics;

    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=org.telbevan.cboutdoor";
    /** The app's web server; the system property outdoor.server points runs and tests elsewhere. */
    public static final String BASE_SERVER_STRING = System.getProperty("outdoor.server", "https://api.outdoor-app.example");
}
