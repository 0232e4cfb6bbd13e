/*
 * Links a news id to a numeric type; id starts at 0 and is set separately.
 */
package com.telrenia.android.localnews.model.election

class ElectionNews(
    val newsId: Long,
    val type: Int
) {
    var id: Long = 0
}
