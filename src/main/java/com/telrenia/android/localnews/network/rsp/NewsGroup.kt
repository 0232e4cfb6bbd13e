/*
 * Pairs a category with its loaded news and mutable paging and display state.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

data class NewsGroup(val category: NewsCategory, var news: List<News>) {
    var loadKey: Int = 1
    var notifyChange: Boolean = true
    var position = 0
    var hasNextPage = true
    var noNetWork = false
    var noData = false
    /**
     * Starts at PRIORITY_DEFAULT; PRIORITY_TOP_ONCE is the only other value defined beside it.
     */
    var priority = PRIORITY_DEFAULT
    override fun toString(): String {
        return "NewsGroup(category=$category, loadKey=$loadKey, notifyChange=$notifyChange, position=$position, news=${news.size} ) "
    }

}
