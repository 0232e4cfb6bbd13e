/*
 * Gson model pairing a category_id with its count; only count is mutable.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class CategoryReport(
    @SerializedKey("category_id")
    val categoryId:Int,
    @SerializedKey("count")
    var count:Int
)
