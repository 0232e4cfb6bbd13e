package com.telrenia.android.localnews.core.eventbus

/**
 * 属性修改后, 通知到相关页面进行UI的更新
 */
class PreferenceEvent(val userLoaded: Boolean = false)
