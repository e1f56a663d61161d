/*
 * Stand-in for the Google Maps MapView, because the map is drawn by Google Play services, which no
 * machine here has. It is an empty FrameLayout that owns one GoogleMap made from its options. The
 * map needs nothing loaded, so getMapAsync hands it over at once, on the caller's (main) thread;
 * a test can read it as soon as the fragment has started. The lifecycle calls have no renderer to
 * start or stop.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap googleMap;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.googleMap = new GoogleMap(options);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(googleMap);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
