// Stand-in for the Google Maps SDK (play-services-maps) com.google.android.gms.maps.GoogleMap. The real map is drawn
// by Google Play services, which this host lacks; the stand-in keeps the camera, markers and listeners and shows the
// markers on a plain MapSurface (no tiles): taps, drags and the zoom buttons move the camera and call the listeners.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MAX_ZOOM = 21f;

    private final MapSurface surface;
    private final UiSettings uiSettings;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2f;
    private float minZoom = 2f;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private boolean idlePending;

    GoogleMap(MapSurface surface) {
        this.surface = surface;
        uiSettings = new UiSettings(surface);
        surface.attach(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
        if (zoom < minZoom) moveCamera(CameraUpdateFactory.zoomTo(minZoom));
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** True: the style is taken (the stand-in draws no tiles for it to change). */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    /** Kept; the stand-in opens no info windows. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void clear() {
        markers.clear();
        surface.showMarkers();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        surface.showMarkers();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = Math.max(minZoom, Math.min(MAX_ZOOM, update.zoom));
        surface.relayout();
        cameraMoved();
    }

    /** Moves at once (the stand-in does not animate). */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /** As the real map: once the camera stops, the idle listener is told (once for moves in a row). */
    void cameraMoved() {
        if (idlePending) return;
        idlePending = true;
        surface.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    void mapTapped(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** The listener handles the tap; unhandled, the camera centres on the marker as the real map does. */
    void markerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }
}
