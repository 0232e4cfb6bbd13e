package com.telrenia.android.localnews.core.eventbus

/**
 * 文章刷新，图片全部加载、缓存完成
 */
class MediaOfflineEvent
