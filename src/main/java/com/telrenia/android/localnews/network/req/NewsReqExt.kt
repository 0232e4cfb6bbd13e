package com.telrenia.android.localnews.network.req

import xe.b_2

data class NewsReqExt(
    val city: String,
    @b_2("page_no")
    val pageKey: Int,
    @b_2("page_size")
    val pageSize: Int,
    @b_2("city_list")
    val cityList: List<String>,
    val step: Int,
    val city2: String?,
    @b_2("drop_down_mode")
    val dropDownMode : Int,

)
