package com.telrenia.android.localnews.network.req

import xe.b_2

data class GcsFileTokenResp(
    @b_2("bucket") val bucket: String,
    @b_2("expire") val expire: Long,
    @b_2("domain") val domain: String,
    @b_2("list") val list: List<GcsFileTokenListItemResp>,
    @b_2("token") val token: String?
)
