package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * @desc NewsCategoriesLocal
 */
data class NewsCategoriesLocal(
    @SerializedKey("top_list")
    val topList: List<NewsCategoryLocal>,
    val list: List<NewsCategoryLocal>,
)
