/*
 * Activity detail payload: Gson fills data_table, geo_point and tags, and passes empty strings and
 * 0L to the inherited list fields until their own JSON keys arrive.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey
import java.util.HashMap

data class ActivityDetailInfo(
    @SerializedKey("data_table")
    val dataTable: HashMap<String, String>,
    @SerializedKey("geo_point")
    val geoPoint: GeoPoint,
    @SerializedKey("tags")
    val tags: List<String>
) : ActivityListInfo("", "", "", 0L, "", "", 0L, "", "")
