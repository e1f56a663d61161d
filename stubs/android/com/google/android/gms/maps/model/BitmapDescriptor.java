/*
 * Stand-in for the Google Maps BitmapDescriptor, because the maps library ships inside Google Play
 * services, which no machine here has. Nothing is drawn, so it only records the drawable resource
 * it was made from.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
