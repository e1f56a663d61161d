/*
 * Stand-in for the Google Maps GoogleMapOptions, because the maps library ships inside Google Play
 * services, which no machine here has. MapView starts its map's camera from camera().
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions {
    private CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }
}
