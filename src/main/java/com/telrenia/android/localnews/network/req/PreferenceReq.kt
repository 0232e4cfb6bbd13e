/*
 * Request body sending integer preferences as a JSON preference_list array.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class PreferenceReq(
    @SerializedKey("preference_list")
    val list: List<Int>,
)
