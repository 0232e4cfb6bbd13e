/*
 * Pairs a news id with a media id; equality compares both fields.
 */
package com.telrenia.android.localnews.model

data class MediaNews(
    val newsId: Long,
    val mediaId: Int
)
