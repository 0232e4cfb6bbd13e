/*
 * Holds one image's URLs and dimensions as Gson reads them from JSON, each property bound to its
 * snake_case key through the SerializedKey alias of SerializedName.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class PostContentImage(@SerializedKey("src_url")val srcUrl:String,
                            @SerializedKey("big_url")val bigUrl:String,
                            @SerializedKey("thumb_url")val thumbUrl:String,
                            @SerializedKey("weight")val weight:Int,
                            @SerializedKey("height")val height:Int)
