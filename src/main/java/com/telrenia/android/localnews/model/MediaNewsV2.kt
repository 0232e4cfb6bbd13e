/*
 * Links a news item to a media id with a type code.
 */
package com.telrenia.android.localnews.model

data class MediaNewsV2(
    val newsId: Long,
    val mediaId: Int,
    val type: Int //新闻类型 0是新闻,1是新闻视频
) {
    /**
     * Declared in the body, so id is left out of equals, hashCode and copy.
     */
    var id: Long = 0
}
