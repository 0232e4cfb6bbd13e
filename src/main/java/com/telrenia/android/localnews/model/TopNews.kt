/*
 * Marks a news id as a top item.
 */
package com.telrenia.android.localnews.model

data class TopNews(
    val newsId: Long,
) {
    /**
     * Outside the constructor, so equality depends on newsId alone.
     */
    var id: Long = 0
}
