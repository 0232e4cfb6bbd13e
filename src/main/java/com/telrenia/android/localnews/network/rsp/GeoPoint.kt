package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

data class GeoPoint(
    @SerializedKey("lat")
    val lat: Double,
    @SerializedKey("lon")
    val lon: Double
)
