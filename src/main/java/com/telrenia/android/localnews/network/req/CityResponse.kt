package com.telrenia.android.localnews.network.req

import xe.b_2

data class CityResponse<T>(
    @b_2("next_page_no")
    val nextPage: Int?,
    val list: List<T>?,
    val city: T?
)
