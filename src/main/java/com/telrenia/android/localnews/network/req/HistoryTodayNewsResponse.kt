/*
 * Gson response for a news list, holding the integers open_flag and is_today, a nullable News
 * list, and further integer flags that default to 0.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.News

import com.google.gson.annotations.SerializedName

data class HistoryTodayNewsResponse(
    @SerializedName("open_flag") var openFlag: Int,
    @SerializedName("is_today") var isToday: Int,
    @SerializedName("list") val list: List<News>?,

    @SerializedName("is_filter") val isFilter: Int = 0,
    @SerializedName("screen_status") val screenStatus: Int = 0,
    @SerializedName("light_screen") val lightScreen: Int = 0,
    @SerializedName("need_sound") val needSound: Int = 0,
    @SerializedName("need_vibrate") val needVivrate: Int = 0,
    @SerializedName("mask_return_key") val maskReturnKey: Int = 0,
    @SerializedName("close_pop_window") val closePopWindow: Int = 0,
    @SerializedName("use_ac") val useAc: Int = 0,
) {
    /**
     * Sets both flags to 0, the list to an empty ArrayList and every other flag to its default.
     * Gson uses a no-argument constructor when one exists, so keys missing from the JSON keep
     * these values, while an explicit null list still ends up null.
     */
    constructor() : this(0, 0, ArrayList())
}
