/*
 * Event for a comment like change; like is a read-only alias of isLike.
 */
package com.telrenia.android.localnews.core.eventbus

class CommentLikeChangeEvent(
    val newsId: Long,
    val commentId: Long,
    val replyId: Long,
    val isLike: Boolean,
) {
    val like: Boolean get() = isLike
}
