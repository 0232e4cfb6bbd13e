// Stand-in for the Google Maps SDK (play-services-maps) com.google.android.gms.maps.MapsInitializer. The real SDK
// draws through Google Play services, which this host lacks; the stand-in draws itself, so it is always ready.
package com.google.android.gms.maps;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Readies the maps: ConnectionResult.SUCCESS, or the error that keeps maps from being shown. */
    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
