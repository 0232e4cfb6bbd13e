/*
 * Wraps a nullable list of News items, read from the list key.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

data class RelateRsp(
    val list: List<News>?,
)
