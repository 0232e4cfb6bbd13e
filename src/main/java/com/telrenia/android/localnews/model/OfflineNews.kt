/*
 * Wraps a news id; id, declared in the body, starts at 0 and is left out of equals and copy.
 */
package com.telrenia.android.localnews.model

data class OfflineNews(
    val newsId: Long,
) {
    var id: Long = 0
}
