package com.telrenia.android.localnews.model

import annotation.SerializedKey

data class NewUserMedia(
    @SerializedKey("media_id") val mediaId: Int,
    val name: String
)
