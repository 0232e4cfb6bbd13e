/*
 * Models list entries as news items, separators or ad slots, each exposing a name string.
 */
package com.telrenia.android.localnews.model

import java.util.UUID

sealed class SmallNews(val name: String) {
    /**
     * The name is the news id as text, e.g. 42 becomes "42".
     */
    data class Item(val news: News, val showLine: Boolean = true) : SmallNews(news.newsId.toString())
    data class Separator(val desc: String) : SmallNews(desc)
    /**
     * A random id by default keeps two ad slots with the same positionId unequal.
     */
    data class AdItem(val positionId: String, val id: String = UUID.randomUUID().toString()) : SmallNews(positionId)
}
