/*
 * Reads collection_count into favorCount, which defaults to 0 when constructed without it.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FavorNewsResp(@SerializedName("collection_count") val favorCount: Int = 0)
