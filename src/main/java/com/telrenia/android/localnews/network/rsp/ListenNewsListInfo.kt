/*
 * Groups news items under a day time and a type.
 */
package com.telrenia.android.localnews.network.rsp

import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as SerializedKey

data class ListenNewsListInfo(
        @SerializedKey("day_time")
        val dayTime: Long,
        @SerializedKey("type")
        val type: Int,
        @SerializedKey("list")
        val list: List<News>?
) {
    /**
     * Returns the first item not blocked by BlockUserHelper; null for a null or empty list or when
     * every item is blocked.
     */
    fun getNews(): News? {
        return list?.firstOrNull { BlockUserHelper.isNewsBlocked(it).not() }
    }
}
