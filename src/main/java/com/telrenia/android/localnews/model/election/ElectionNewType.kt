/*
 * Lists election content types, each carrying a fixed integer code from 1 to 8.
 */
package com.telrenia.android.localnews.model.election

enum class ElectionNewType(val value: Int) {
    SCHEDULE(1),
    SUMMARY_CANDIDATE(2),
    SINGLE_CANDIDATE(3),
    POST_DISCUSS(4),
    POST_DISCUSS_REPUBLIC(5),
    POST_DISCUSS_DEMOCRAT(6),
    POST_DISCUSS_THIRD_PARTY(7),
    SCHEDULE_DETAIL(8)
}
