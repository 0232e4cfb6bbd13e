/*
 * Carries the same fields as NewsReq, plus a city_list of strings and a drop_down_mode integer.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * Shares no supertype with NewsReq, so the common fields are declared again.
 */
data class NewsReqExt(
    val city: String,
    @SerializedName("page_no")
    val pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("city_list")
    val cityList: List<String>,
    val step: Int,
    val city2: String?,
    @SerializedName("drop_down_mode")
    val dropDownMode : Int,

)
