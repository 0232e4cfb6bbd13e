/*
 * Event holding the Long id of a comment, with no behaviour.
 */
package com.telrenia.android.localnews.core.eventbus

class UpLoadCommentLikeSuccess(val commentId: Long)
