// Stand-in for the Google Maps SDK (play-services-maps) com.google.android.gms.maps.CameraUpdate: a move of the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** The new target, null to keep the current one. */
    final LatLng target;
    /** The new zoom, NaN to keep the current one. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
