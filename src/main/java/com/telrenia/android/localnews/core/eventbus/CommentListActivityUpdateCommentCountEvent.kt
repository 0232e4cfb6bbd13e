/*
 * Event pairing a news id with a comment count for that news.
 */
package com.telrenia.android.localnews.core.eventbus

class CommentListActivityUpdateCommentCountEvent(val newsId:Long, val commentCount:Int) {
}
