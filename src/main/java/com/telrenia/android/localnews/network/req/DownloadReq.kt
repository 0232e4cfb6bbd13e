/*
 * Request body that carries only a page size, sent under the JSON key page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class DownloadReq(
    @SerializedName("page_size")
    val pageSize: Int,
)
