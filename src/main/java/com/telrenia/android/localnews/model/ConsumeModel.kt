/*
 * Sealed set of consume list rows: one coupon, a recommended coupon group, or a bottom row.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.CouponModel

sealed class ConsumeModel {

    data class CouponItem(val coupon: CouponModel) : ConsumeModel()
    data class RecommendItem(val list: List<CouponModel>) : ConsumeModel()

    /**
     * The bottom row's text defaults to empty.
     */
    data class BottomItem(
        val desc: String = ""
    ) : ConsumeModel()
}
