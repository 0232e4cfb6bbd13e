package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/**
 * 听新闻播放的新闻更新事件
 */
class ListenNewsPlayUpdateEvent(val news: News)
