/*
 * Generic paged response where next_page_no maps to nextPage, and both the list elements and city
 * share type T.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CityResponse<T>(
    @SerializedName("next_page_no")
    val nextPage: Int?,
    val list: List<T>?,
    val city: T?
)
