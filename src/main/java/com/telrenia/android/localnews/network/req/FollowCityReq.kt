/*
 * Follow-change request listing cities to add and cities to remove, each as FollowCityItemReq
 * entries.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class FollowCityReq(
    @SerializedKey("add_list")
    val add_list: List<FollowCityItemReq>,
    @SerializedKey("reduce_list")
    val reduce_list: List<FollowCityItemReq>
)
