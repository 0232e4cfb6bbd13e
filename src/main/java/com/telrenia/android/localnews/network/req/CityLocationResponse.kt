package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.City
import xe.b_2

data class CityLocationResponse(
    @b_2("report_flag")
    val reportFlag: Int?,
    val city: City?
)
