package com.telrenia.android.localnews.network.req

import xe.SerializedKey

data class PreferenceReq(
    @SerializedKey("preference_list")
    val list: List<Int>,
)
