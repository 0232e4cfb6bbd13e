/*
 * Maps unread_count to count and max_sequence to seq; the annotations, not the property names, fix
 * the JSON keys.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CheckRemindResponse(
    @SerializedName("unread_count")
    val count: Long,
    @SerializedName("max_sequence")
    val seq: Long
)
