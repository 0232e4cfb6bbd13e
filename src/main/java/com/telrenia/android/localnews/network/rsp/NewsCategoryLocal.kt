/*
 * Gson model of a category in local form, adding the list of country strings it applies to, with
 * no name lookup.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoryLocal(
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    @SerializedName("category_id")
    val id: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("countrys")
    val countries: ArrayList<String>,
    @SerializedName("order_num")
    val orderNum: Int = 0
)
