/*
 * Stand-in for the Google Maps GoogleMap, because the map is drawn by Google Play services, which
 * no machine here has. This map draws nothing: it keeps the markers and polylines added to it and
 * the latest camera update, and passes taps to the listeners set on it. A test reads what the map
 * holds with getMarkers, getPolylines and getCameraUpdate, and taps as a user would with
 * performMapClick, performMarkerClick and performInfoWindowClick.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate cameraUpdate;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;

    GoogleMap(GoogleMapOptions options) {
        if (options.getCamera() != null) {
            this.cameraUpdate = new CameraUpdate(options.getCamera(), null, 0);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    public void moveCamera(CameraUpdate update) {
        this.cameraUpdate = update;
    }

    public void animateCamera(CameraUpdate update) {
        this.cameraUpdate = update;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /**
     * The markers on the map now, in the order they were added, hidden ones included.
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The polylines on the map now, in the order they were added.
     */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * The latest update given to moveCamera or animateCamera, else the starting camera from the
     * options.
     */
    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }

    /**
     * A tap on the map at latLng away from any marker.
     */
    public void performMapClick(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    /**
     * A tap on marker. No marker click listener is set by the app, so the map does what it does
     * by default and shows the marker's info window.
     */
    public void performMarkerClick(Marker marker) {
        marker.showInfoWindow();
    }

    /**
     * A tap on the info window of marker, which must be showing it.
     */
    public void performInfoWindowClick(Marker marker) {
        if (!marker.isInfoWindowShown()) {
            throw new IllegalStateException("The marker's info window is not shown");
        }
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
