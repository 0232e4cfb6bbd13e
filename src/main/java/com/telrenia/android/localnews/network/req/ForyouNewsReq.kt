/*
 * Feed request where only refreshMode is renamed, to refresh_mode; city and token keep their
 * names.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class ForyouNewsReq(
    val city: String,
    @SerializedKey("refresh_mode")
    val refreshMode: Int,
    val token: String
)
