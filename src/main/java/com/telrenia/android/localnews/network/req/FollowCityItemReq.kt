/*
 * One city entry in a follow request, with a string-to-string name map.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * id defaults to an empty string when the caller omits it.
 */
data class FollowCityItemReq(
    @SerializedKey("id")
    val id: String = "",
    @SerializedKey("name")
    val name: String,
    @SerializedKey("name_map")
    val nameMap: Map<String,String>
)
