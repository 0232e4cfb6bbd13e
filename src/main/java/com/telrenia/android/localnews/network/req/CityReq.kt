/*
 * Request body holding a city name and id. Its unannotated fields are serialized under their own
 * snake_case names.
 */
package com.telrenia.android.localnews.network.req

data class CityReq(
    val city: String,
    val city_id: String
)
