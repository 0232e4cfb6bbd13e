/*
 * Topic record from JSON; special_id defaults to 0 and name to null.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class TopicInfoResp(
    @SerializedKey("special_id")
    val specialId: Long = 0,
    @SerializedKey("name")
    val name: String? = null
)
