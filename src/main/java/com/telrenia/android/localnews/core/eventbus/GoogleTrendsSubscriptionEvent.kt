package com.telrenia.android.localnews.core.eventbus

/**
 * Google Trends 订阅状态变更
 */
class GoogleTrendsSubscriptionEvent(val isSubscription: Boolean)
