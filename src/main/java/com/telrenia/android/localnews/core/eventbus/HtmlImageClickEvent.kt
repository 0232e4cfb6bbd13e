package com.telrenia.android.localnews.core.eventbus

/**
 * html内容中的图片被点击的事件
 */
class HtmlImageClickEvent(
    /**
     * 发生html内容中的图片被点击的事件的新闻Id
     */
    val newsId: Long,

    /**
     * 被点击的图片在新闻的媒体中的位置, 从 0 开始
     */
    val index: Int,

    /**
     * 新闻的所有大图图集(包括被点击的图片)
     */
    val imageUrls: List<String>
)
