/*
 * Holds a latitude and longitude pair read from lat and lon.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class GeoPoint(
    @SerializedKey("lat")
    val lat: Double,
    @SerializedKey("lon")
    val lon: Double
)
