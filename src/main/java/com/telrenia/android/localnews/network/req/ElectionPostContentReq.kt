/*
 * Gson request body for posting content; each property is written under the snake_case key in its
 * annotation, so renaming a Kotlin property leaves the JSON key unchanged.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class ElectionPostContentReq(
    @SerializedKey("content")
    val content: String,
    @SerializedKey("admin_city_name")
    val adminCityName: String,
    @SerializedKey("city_name")
    val cityName: String,
    @SerializedKey("city_id")
    val cityId: String,
    @SerializedKey("support_part")
    val supportPart: String,
    @SerializedKey("lat")
    val lat: String,
    @SerializedKey("lon")
    val lon: String,
    @SerializedKey("client_id")
    val clientId: String
)
