package com.telrenia.android.localnews.network.req

import xe.b_2

data class GcsFileTokenListItemReq(
    @b_2("file_key") val fileKey: String,
    @b_2("name") val name: String,
    @b_2("file_type") val fileType: Int
)
