/*
 * Gives one category's count and change flag in a city report, defaulting to zero or empty.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class SafetyCityReport(
    @SerializedName("top_category")
    val topCategory: String = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("change_flag")
    val changeFlag: Int = 0,
)
