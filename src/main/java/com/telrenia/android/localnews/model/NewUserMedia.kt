/*
 * A media entry parsed by Gson; JSON key media_id fills mediaId, while name matches by field name.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class NewUserMedia(
    @SerializedKey("media_id") val mediaId: Int,
    val name: String
)
