/*
 * Gson-mapped category listing: the top-level groups under top_list, plus the flat category list.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoriesResponse(
    @SerializedName("top_list")
    val topList: List<NewsTopCategory>,
    val list: List<NewsCategory>
)
