package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia

import xe.b_2

data class NewsMediaPageRsp(
    @b_2("media_info")
    val mediaInfo: NewsMedia?,
    val list: List<News>?,
    @b_2("next_page_no")
    val nextPage: Int,
)
