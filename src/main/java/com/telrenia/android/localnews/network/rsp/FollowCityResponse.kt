package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

data class FollowCityResponse(
    val list: MutableList<FollowCityListItem>,
    @SerializedKey("history_list")
    val historyList: MutableList<FollowCityListItem>,
){
    constructor() : this(mutableListOf(), mutableListOf())
}
