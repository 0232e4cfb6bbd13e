/*
 * Request body whose only JSON field, list, holds GcsFileSuccessListItemReq entries.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileSuccessReq(
    @SerializedName("list") val list: List<GcsFileSuccessListItemReq>
)
