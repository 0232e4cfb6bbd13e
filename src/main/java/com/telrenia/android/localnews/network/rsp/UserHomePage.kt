/*
 * Holds a user's profile as parsed by Gson, with a no-argument constructor that gives a blank
 * placeholder.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class UserHomePage(
    @SerializedKey("id") val id: Long,
    @SerializedKey("account_type") val accountType: Int,
    @SerializedKey("city") val city: String,
    @SerializedKey("city_show") val cityShow: String,
    @SerializedKey("city_id") val cityId: String,
    @SerializedKey("join_time") val joinTime: Long,
    @SerializedKey("name") val name: String,
    @SerializedKey("photo") val photo: String
) {
    /**
     * Fills id 0, accountType 99, joinTime 0L and empty strings.
     */
    constructor() : this(
        0, 99, "", "", "", 0L, "", ""
    )
}
