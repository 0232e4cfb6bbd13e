package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

/**
 * @desc NewsCategoriesLocal
 */
data class NewsCategoriesLocal(
    @SerializedKey("top_list")
    val topList: List<NewsCategoryLocal>,
    val list: List<NewsCategoryLocal>,
)
