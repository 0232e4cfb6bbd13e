package com.telrenia.android.localnews.core.eventbus

/**
 * 隐藏该条评论/回复评论, 通知到评论列表页面进行UI的更新
 */
class HiddenCommentEvent(
    val newsId: Long,
    val commentId: Long,
    val replyId: Long
)
