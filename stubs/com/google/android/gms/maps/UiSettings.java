// Stand-in for the Google Maps SDK (play-services-maps) com.google.android.gms.maps.UiSettings: the map's controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private final MapSurface surface;
    private boolean mapToolbarEnabled = true;
    private boolean rotateGesturesEnabled = true;

    UiSettings(MapSurface surface) {
        this.surface = surface;
    }

    /** Shows or hides the map's + and - buttons. */
    public void setZoomControlsEnabled(boolean enabled) {
        surface.showZoomControls(enabled);
    }

    public boolean isZoomControlsEnabled() {
        return surface.zoomControlsShown();
    }

    /** The stand-in has no toolbar (no maps app to hand a marker to); the setting is kept. */
    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    /** The stand-in's map does not rotate; the setting is kept. */
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
