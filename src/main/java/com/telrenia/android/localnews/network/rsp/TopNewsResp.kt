/*
 * Holds a nullable list of News items and a nullable token string.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

data class TopNewsResp(
    val list: List<News>?,
    val token: String?
)
