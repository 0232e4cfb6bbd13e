/*
 * Carries the followed city list and the history list; the no-argument constructor gives Gson
 * empty lists when keys are absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class FollowCityResponse(
    val list: MutableList<FollowCityListItem>,
    @SerializedKey("history_list")
    val historyList: MutableList<FollowCityListItem>,
){
    constructor() : this(mutableListOf(), mutableListOf())
}
