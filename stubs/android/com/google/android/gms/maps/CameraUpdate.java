/*
 * Stand-in for the Google Maps CameraUpdate, because the maps library ships inside Google Play
 * services, which no machine here has. No camera is drawn, so an update records where it was asked
 * to go: either a camera position, or bounds to fit with a padding in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition cameraPosition;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds, int padding) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Null for an update made from bounds.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Null for an update made from a camera position.
     */
    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}
