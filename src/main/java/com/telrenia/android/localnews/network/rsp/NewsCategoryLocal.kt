package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class NewsCategoryLocal(
    @b_2("category_top_id")
    val categoryTopId: Int = 0,
    @b_2("category_id")
    val id: Int = 0,
    val names: ArrayList<CategoryName>,
    @b_2("countrys")
    val countries: ArrayList<String>,
    @b_2("order_num")
    val orderNum: Int = 0
)
