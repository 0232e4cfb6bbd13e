/*
 * Request body pairing a category id with a token for Gson serialization.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class PreferenceNewsReq(
    @SerializedKey("category_id")
    val categoryId: Int,
    @SerializedKey("token")
    val token: String,
)
