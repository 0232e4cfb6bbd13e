package com.telrenia.android.localnews.network.rsp

import xe.b_2

class ConsumeResp(
    @b_2("recommend_list")
    val recommendList: List<CouponModel>,
    @b_2("list")
    val list: List<CouponModel>,
    @b_2("next_page_no")
    val nextPageNo: Int
)
