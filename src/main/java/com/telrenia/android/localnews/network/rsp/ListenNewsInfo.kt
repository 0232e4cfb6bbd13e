/*
 * Groups news items under a data id, a day time and a type.
 */
package com.telrenia.android.localnews.network.rsp

import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as SerializedKey

data class ListenNewsInfo(
    @SerializedKey("data_id")
    val dataId: String,
    @SerializedKey("day_time")
    val dayTime: Long,
    @SerializedKey("type")
    val type: Int,
    @SerializedKey("list")
    var list: List<News>?
) {
    /**
     * Returns the first item BlockUserHelper does not block, or null when the list is null, empty
     * or fully blocked.
     */
    fun getNews(): News? {
        return list?.firstOrNull { BlockUserHelper.isNewsBlocked(it).not() }
    }
}
