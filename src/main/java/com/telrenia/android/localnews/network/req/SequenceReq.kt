/*
 * Paging request serialized with keys sequence and page_size, where sequence is a mutable Int.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class SequenceReq(
    @SerializedName("sequence")
    var sequence: Int,
    @SerializedName("page_size")
    val pageSize: Int,
)
