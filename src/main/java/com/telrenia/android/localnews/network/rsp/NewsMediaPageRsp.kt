/*
 * One page of a media source's news: its info, its articles and next_page_no, where info and list
 * may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia

import com.google.gson.annotations.SerializedName

data class NewsMediaPageRsp(
    @SerializedName("media_info")
    val mediaInfo: NewsMedia?,
    val list: List<News>?,
    @SerializedName("next_page_no")
    val nextPage: Int,
)
