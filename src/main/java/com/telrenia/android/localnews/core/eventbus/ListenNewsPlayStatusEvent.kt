package com.telrenia.android.localnews.core.eventbus

/**
 * 听新闻播放状态变更事件
 */
class ListenNewsPlayStatusEvent(val status: Int)
