/*
 * Wraps the id of a headline news item.
 */
package com.telrenia.android.localnews.model

data class HeadlinesNews(
    val newsId: Long,
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}
