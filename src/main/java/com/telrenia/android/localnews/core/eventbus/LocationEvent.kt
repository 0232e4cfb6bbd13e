package com.telrenia.android.localnews.core.eventbus

/**
 * 定位事件
 */
class LocationEvent(val code: Int, val msg: String = "")
