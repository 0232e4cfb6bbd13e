/*
 * Pairs keywords with News items, and offers a joined keyword label and the first News that is not
 * blocked.
 */
package com.telrenia.android.localnews.network.rsp

import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class TimeTrendingNewsInfo(
    @SerializedName("keyword_list")
    val keywordList: List<String>?,
    @SerializedName("list")
    val list: List<News>?,
) {
    fun getKeywordString(): String {
        val styleString = StringBuffer()
        // A null or empty list gives an empty string; for example, [a, b, c] becomes a·b·c.
        keywordList?.forEachIndexed { index, keyword ->
            if (index == 0) {
                styleString.append(keyword)
            } else {
                styleString.append("·").append(keyword)
            }
        }
        return styleString.toString()
    }

    fun getNews(): News? {
        // Returns null when the list is null or when BlockUserHelper.isNewsBlocked is true for
        // every item.
        return list?.firstOrNull {
            !BlockUserHelper.isNewsBlocked(it)
        }
    }
}
