package com.telrenia.android.localnews.network.req

import json.SerializedKey

data class FollowCityItemReq(
    @SerializedKey("id")
    val id: String = "",
    @SerializedKey("name")
    val name: String,
    @SerializedKey("name_map")
    val nameMap: Map<String,String>
)
