/*
 * Request body for city news. Gson writes city_id, city and token under their annotated names,
 * while scene keeps its property name.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CityNewsReq(
    @SerializedName("city_id") val cityId: String,
    @SerializedName("city") val city: String,
    @SerializedName("token") val token: String,
    val scene: Int,
)
