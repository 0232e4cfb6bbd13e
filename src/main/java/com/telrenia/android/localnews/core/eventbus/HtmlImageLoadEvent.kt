package com.telrenia.android.localnews.core.eventbus

/**
 * html内容中的图片加载事件
 */
class HtmlImageLoadEvent(
    /**
     * 发生html内容中的图片加载事件的新闻Id
     */
    val newsId: Long,

    /**
     * 加载完成的图片在新闻的媒体中的位置, 从 0 开始
     */
    val index: Int
)
