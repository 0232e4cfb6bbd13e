/*
 * Paging request serialized with keys sequence and page_size, where sequence is a mutable Long.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class SequenceFollowReq(
    @SerializedName("sequence")
    var sequence: Long,
    @SerializedName("page_size")
    val pageSize: Int,
)
