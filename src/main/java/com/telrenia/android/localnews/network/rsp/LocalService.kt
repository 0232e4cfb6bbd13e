/*
 * One service entry, where the JSON keys jump_url and order_num fill camelCase fields.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class LocalService(
    val id: Int,
    val name: String,
    val icon: String,
    @SerializedKey("jump_url")
    val jumpUrl: String,
    @SerializedKey("order_num")
    val orderNum: Int
)
