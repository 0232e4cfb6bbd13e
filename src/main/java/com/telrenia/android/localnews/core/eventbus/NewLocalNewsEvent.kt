package com.telrenia.android.localnews.core.eventbus

/**
 * 新的Local新闻到来
 */
class NewLocalNewsEvent(val count: Int)
