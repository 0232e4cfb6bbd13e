package com.telrenia.android.localnews.model

import serialization.SerializedKey

data class KeywordReport(
    @field:SerializedKey("keywords") val keywords: String,
    @field:SerializedKey("count") var count: Int,
)
