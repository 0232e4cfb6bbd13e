/*
 * Gson-mapped safety event with category, count, position and level.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class SubSafetyEvent(
    @SerializedKey("category") val category: String,
    @SerializedKey("count") val count: String,
    @SerializedKey("lat") val lat: Double,
    @SerializedKey("lon") val lng: Double,
    @SerializedKey("level") val level: Int
)
