/*
 * Nullable item list plus the next page number and next step, read from JSON.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class PageStepResponse<T>(
    val list: List<T>?,
    @SerializedKey("next_page_no")
    val nextPage: Int,
    @SerializedKey("next_step")
    val nextStep: Int
)
