/*
 * Holds the trending groups read from the keywords_list key, each one a TimeTrendingNewsInfo.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class TimeTrendingNewsResp(
    @SerializedName("keywords_list")
    val keywordsList: List<TimeTrendingNewsInfo>?,
)
