/*
 * Holds a news id and type; the mutable id stays outside equals.
 */
package com.telrenia.android.localnews.model

data class FavorNews(val newsId: Long, val type: Int) {

    var id: Long = 0
}
