/*
 * Event carrying a news id, a comment id and a reply id.
 */
package com.telrenia.android.localnews.core.eventbus

class DelCommentEvent(val newsId:Long, val commentId:Long, val replyId:Long) {
}
