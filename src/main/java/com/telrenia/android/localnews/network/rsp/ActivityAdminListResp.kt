/*
 * Gson maps the JSON keys admin_name and list into a name and a list of strings.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class ActivityAdminListResp(
    @SerializedKey("admin_name")
    val adminName: String,
    @SerializedKey("list")
    val list: List<String>
)
