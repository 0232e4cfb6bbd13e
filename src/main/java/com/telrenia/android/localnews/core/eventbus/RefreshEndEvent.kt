package com.telrenia.android.localnews.core.eventbus

/**
 * 下拉刷新成功
 */
class RefreshEndEvent
