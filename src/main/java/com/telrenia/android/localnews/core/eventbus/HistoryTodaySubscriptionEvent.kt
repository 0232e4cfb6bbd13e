package com.telrenia.android.localnews.core.eventbus

/**
 * 历史上的今天
 *
 * 订阅状态变更
 */
class HistoryTodaySubscriptionEvent(val isSubscription: Boolean)
