/*
 * Sealed set of notice-list rows: a notice, a divider with an optional notice, a text
 * recommendation and a ban tip.
 */
package com.telrenia.android.localnews.model

sealed class NoticeModel {
    data class NoticeItem(var notice: Notice) : NoticeModel()
    data class NoticeDividerItem(var notice: Notice? = null) : NoticeModel()
    data class RecommendNewsNotice(val str: String) : NoticeModel()
    data class BannedTipItem(val blackType: Int?, val blackEndTime: Long?) : NoticeModel()
}
