/*
 * Wraps a news id; id is outside the constructor, so equality ignores it.
 */
package com.telrenia.android.localnews.model

data class TopicNews(
    val newsId: Long
) {
    var id = 0L
}
