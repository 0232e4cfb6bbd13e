/*
 * Pairs a keyword string with a mutable count, which Gson maps from "keywords" and "count".
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class KeywordReport(
    @field:SerializedKey("keywords") val keywords: String,
    @field:SerializedKey("count") var count: Int,
)
