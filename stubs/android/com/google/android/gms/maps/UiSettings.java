/*
 * Stand-in for the Google Maps UiSettings, because the maps library ships inside Google Play
 * services, which no machine here has. It records the settings; no controls are drawn.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }
}
