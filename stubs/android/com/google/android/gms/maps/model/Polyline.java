/*
 * Stand-in for the Google Maps Polyline, because the maps library ships inside Google Play
 * services, which no machine here has. It keeps a copy of its PolylineOptions' points and style
 * and lives in its map's list of polylines until remove().
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> polylinesOnMap;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final float zIndex;

    /**
     * Called by GoogleMap.addPolyline with the map's own list, which this polyline joins.
     */
    public Polyline(PolylineOptions options, List<Polyline> polylinesOnMap) {
        this.polylinesOnMap = polylinesOnMap;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.zIndex = options.zIndex;
        polylinesOnMap.add(this);
    }

    public void remove() {
        polylinesOnMap.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }
}
