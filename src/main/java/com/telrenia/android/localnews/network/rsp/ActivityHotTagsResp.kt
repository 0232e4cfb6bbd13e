/*
 * Gson maps admin_name and a list of strings, shaped like ActivityAdminListResp.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class ActivityHotTagsResp(
    @SerializedKey("admin_name")
    val adminName: String,
    @SerializedKey("list")
    val list: List<String>
)
