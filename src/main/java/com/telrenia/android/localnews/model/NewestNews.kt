/*
 * A newest news entry; isShow is mutable, defaults to false and still counts in equals.
 */
package com.telrenia.android.localnews.model

data class NewestNews(
    val newsId: Long,
    val isHot: Int,
    var isShow: Boolean = false
)
