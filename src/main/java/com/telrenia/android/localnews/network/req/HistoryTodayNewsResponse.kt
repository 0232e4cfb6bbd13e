package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.News

import xe.b_2

data class HistoryTodayNewsResponse(
    @b_2("open_flag") var openFlag: Int,
    @b_2("is_today") var isToday: Int,
    @b_2("list") val list: List<News>?,

    @b_2("is_filter") val isFilter: Int = 0,
    @b_2("screen_status") val screenStatus: Int = 0,
    @b_2("light_screen") val lightScreen: Int = 0,
    @b_2("need_sound") val needSound: Int = 0,
    @b_2("need_vibrate") val needVivrate: Int = 0,
    @b_2("mask_return_key") val maskReturnKey: Int = 0,
    @b_2("close_pop_window") val closePopWindow: Int = 0,
    @b_2("use_ac") val useAc: Int = 0,
) {
    constructor() : this(0, 0, ArrayList())
}
