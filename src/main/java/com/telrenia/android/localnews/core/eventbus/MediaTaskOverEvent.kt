package com.telrenia.android.localnews.core.eventbus

/**
 * 文章刷新，图片加载、缓存完成
 * 3图加载阶段，当全部缓存完成后，会占用网络 for 加载视频
 */
class MediaTaskOverEvent(val size: Int)
