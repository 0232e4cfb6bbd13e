/*
 * Wraps a list of SessionReadNews records, which Gson writes under the read_list key.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.SessionReadNews
import com.google.gson.annotations.SerializedName

data class NewsReportReq(
    @SerializedName("read_list")
    val readList: List<SessionReadNews>,
)
