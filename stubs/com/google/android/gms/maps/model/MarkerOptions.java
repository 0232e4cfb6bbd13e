// Stand-in for the Google Maps SDK (play-services-maps) com.google.android.gms.maps.model.MarkerOptions.
package com.google.android.gms.maps.model;

/**
 * Lacks the SDK's other setters, such as snippet and anchor.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
