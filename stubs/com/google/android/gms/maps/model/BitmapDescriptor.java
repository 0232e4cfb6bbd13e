// Stand-in for the Google Maps SDK (play-services-maps) com.google.android.gms.maps.model.BitmapDescriptor: a marker's image.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    /** The drawable resource of the image. */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
