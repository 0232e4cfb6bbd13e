/*
 * Gson-mapped pair of an obj_type code and the nested PostContent read from user_content.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class PostContentInfo(
    @SerializedKey("obj_type") val objType: Int,
    @SerializedKey("user_content") val userContent: PostContent
)
