package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class ConsumeCategory(
    val type: Int,
    val name: String,
    @b_2("order_num")
    val orderNum: Int
) {

}
