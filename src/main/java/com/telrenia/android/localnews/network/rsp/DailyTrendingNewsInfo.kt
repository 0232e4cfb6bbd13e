/*
 * One trending keyword entry with its hot count and related News, plus helpers that format the
 * count and pick the first item BlockUserHelper does not block.
 */
package com.telrenia.android.localnews.network.rsp

import app.util.BlockUserHelper
import app.util.CountFormatter
import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class DailyTrendingNewsInfo(
    @SerializedName("keywords")
    val keywords: String?,
    @SerializedName("hot")
    val hot: Long?,
    @SerializedName("list")
    val list: List<News>?
) {
    /**
     * A null hot is formatted as 0, and a plus sign is appended to CountFormatter's output.
     */
    fun formatHot() = "${CountFormatter.format(hot ?: 0L)}+"

    // First news in the list that is not blocked, or null
    fun getNews(): News? {
        list?.let {
            list.forEach { news ->
                val isBlockedNews = BlockUserHelper.isNewsBlocked(news)
                if (!isBlockedNews) {
                    // Because forEach is inline, this returns from getNews itself at the first
                    // unblocked item.
                    return news
                }
            }
        }
        return null
    }
}
