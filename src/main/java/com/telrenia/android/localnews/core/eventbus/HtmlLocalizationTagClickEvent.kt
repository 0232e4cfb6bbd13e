package com.telrenia.android.localnews.core.eventbus

/**
 * html内容中的本地化标签被点击的事件
 */
class HtmlLocalizationTagClickEvent(

    /**
     * context对象的哈希值
     */
    val contextHashCode: Int,

    /**
     * 发生html内容中的本地化标签被点击的事件的新闻Id
     */
    val newsId: Long,

    /**
     * 本地化标签Id
     */
    val tagId: String
)
