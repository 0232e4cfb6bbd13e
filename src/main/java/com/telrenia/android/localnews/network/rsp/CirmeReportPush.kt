package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class CirmeReportPush(
    @b_2("country")
    val country: String = "",
    @b_2("admin_name")
    val adminName: String = "",
    @b_2("city_name")
    val cityName: String = "",
    @b_2("postal_code")
    val postalCode: String = "",
    @b_2("count1")
    val count1: Int = 0,
    @b_2("count2")
    val count2: Int = 0,
    @b_2("list")
    val list: List<SafetyCityReport> = emptyList()
)
