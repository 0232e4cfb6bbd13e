package com.telrenia.android.localnews.network.req

import xe.b_2

data class GcsFileTokenListItemResp(
    @b_2("file_key") val fileKey: String,
    @b_2("exist") val exist: Int,
    @b_2("path") val path: String
)
