package com.telrenia.android.localnews.core.eventbus

/**
 * 订阅城市Tab切换事件
 */
class ManageCityTabSwitchEvent(val cityId: String)
