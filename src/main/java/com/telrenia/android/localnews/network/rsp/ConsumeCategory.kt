/*
 * One category entry with a type, a name and an ordering number read from order_num.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class ConsumeCategory(
    val type: Int,
    val name: String,
    @SerializedName("order_num")
    val orderNum: Int
) {

}
