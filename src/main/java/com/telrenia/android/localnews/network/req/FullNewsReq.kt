/*
 * Request for one news item by id, with a scene code and a flag.
 */
package com.telrenia.android.localnews.network.req

import config.NativeConfig
import com.google.gson.annotations.SerializedName as SerializedKey

data class FullNewsReq(
    @SerializedKey("news_id")
    val newsId: Long
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and copy resets it
     * to 0.
     */
    @SerializedKey("scene")
    var scene: Int = 0

    /**
     * Set once per instance at construction: 1 unless NativeConfig.isDisabled() returns true,
     * otherwise 0.
     */
    @SerializedKey("native_flag")
    val nativeFlag: Int = if (!NativeConfig.isDisabled()) 1 else 0

}
