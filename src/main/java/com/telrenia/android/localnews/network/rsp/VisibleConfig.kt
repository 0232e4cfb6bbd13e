/*
 * Holds the default_limit number and the lang_limit map of string keys to integers from JSON.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class VisibleConfig(
    @SerializedKey("default_limit")
    val defaultLimit: Int,
    @SerializedKey("lang_limit")
    val langLimit: Map<String, Int>
)
