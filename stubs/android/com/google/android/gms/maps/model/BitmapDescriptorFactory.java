/*
 * Stand-in for the Google Maps BitmapDescriptorFactory, because the maps library ships inside
 * Google Play services, which no machine here has.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
