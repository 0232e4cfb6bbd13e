package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/**
 * 选举发帖成功
 */
class PostElectionContentEvent(val news: News)
