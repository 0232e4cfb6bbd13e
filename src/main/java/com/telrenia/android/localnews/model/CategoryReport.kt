package com.telrenia.android.localnews.model

import serialization.SerializedKey

data class CategoryReport(
    @SerializedKey("category_id")
    val categoryId:Int,
    @SerializedKey("count")
    var count:Int
)
