package com.telrenia.android.localnews.core.eventbus

/**
 * 文章刷新，图片加载完成
 */
class MediaLoadedEvent
