package com.telrenia.android.localnews.network.rsp

import xe.b_2

class ConsumeCategoryResp(
    @b_2("inlet_image")
    val inletImage: String,
    @b_2("list")
    var list: List<ConsumeCategory>?
)
