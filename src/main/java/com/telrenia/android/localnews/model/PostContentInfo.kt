package com.telrenia.android.localnews.model

import serialization.SerializedKey

data class PostContentInfo(
    @SerializedKey("obj_type") val objType: Int,
    @SerializedKey("user_content") val userContent: PostContent
)
