/*
 * One page of coupons, where recommend_list and list both hold CouponModel items and next_page_no
 * carries the next page number.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class ConsumeResp(
    @SerializedName("recommend_list")
    val recommendList: List<CouponModel>,
    @SerializedName("list")
    val list: List<CouponModel>,
    @SerializedName("next_page_no")
    val nextPageNo: Int
)
