package com.telrenia.android.localnews.network.req

import xe.b_2

data class CityNewsReq(
    @b_2("city_id") val cityId: String,
    @b_2("city") val city: String,
    @b_2("token") val token: String,
    val scene: Int,
)
