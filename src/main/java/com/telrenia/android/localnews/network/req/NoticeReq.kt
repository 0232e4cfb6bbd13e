/*
 * Pairs a Long sequence with an integer is_content value.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NoticeReq(
    @SerializedName("sequence") var sequence: Long,
    @SerializedName("is_content") var isContent: Int,
)
