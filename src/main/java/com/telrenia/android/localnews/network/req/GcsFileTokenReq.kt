package com.telrenia.android.localnews.network.req

import xe.b_2

data class GcsFileTokenReq(
    @b_2("apply_token") val applyToken: Int,
    @b_2("list") val list: List<GcsFileTokenListItemReq>
)
