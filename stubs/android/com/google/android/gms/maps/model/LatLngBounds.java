/*
 * Stand-in for the Google Maps LatLngBounds, because the maps library ships inside Google Play
 * services, which no machine here has. It holds the two corners it is given.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
