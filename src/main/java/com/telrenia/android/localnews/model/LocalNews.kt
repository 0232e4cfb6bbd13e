/*
 * Holds one news id, with a separate id that starts at zero.
 */
package com.telrenia.android.localnews.model

data class LocalNews constructor(
    val newsId: Long
) {
    var id: Long = 0
}
