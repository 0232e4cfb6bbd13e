package com.telrenia.android.localnews.network.req

import xe.b_2

data class CommonNewsIdReq(
    /**
     * 新闻唯一标识
     */
    @b_2("news_id") val newsId: Long,

    @b_2("obj_type") val type: Int
)
