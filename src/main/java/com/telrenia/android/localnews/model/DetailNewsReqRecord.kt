/*
 * Pairs a news id with a detail news id and a type.
 */
package com.telrenia.android.localnews.model

data class DetailNewsReqRecord(
    val newsId: Long,
    val detailNewsId: Long,
    val type: String
) {
    /**
     * Excluded from equals and hashCode, and starts at 0.
     */
    var id:Long = 0
}
