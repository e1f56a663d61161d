/*
 * Stand-in for the Google Maps OnMapReadyCallback, because the maps library ships inside Google
 * Play services, which no machine here has.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
