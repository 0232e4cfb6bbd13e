// Stand-in for the Google Maps SDK (play-services-maps) com.google.android.gms.maps.model.MapStyleOptions: a JSON map
// style. The stand-in draws no map tiles, so there is nothing for a style to change.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    public MapStyleOptions(String json) {
    }
}
