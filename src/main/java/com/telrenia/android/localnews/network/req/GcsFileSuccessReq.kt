package com.telrenia.android.localnews.network.req

import xe.b_2

data class GcsFileSuccessReq(
    @b_2("list") val list: List<GcsFileSuccessListItemReq>
)
