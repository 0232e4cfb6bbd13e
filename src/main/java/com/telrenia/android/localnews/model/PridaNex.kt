/*
 * Wraps newsId; id is declared in the body, so it stays out of equals, hashCode and copy.
 */
package com.telrenia.android.localnews.model

data class PridaNex(
    val newsId: Long,
) {
    var id: Long = 0
}
