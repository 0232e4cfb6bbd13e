/*
 * Event holding the Long id of a reply, with no behaviour.
 */
package com.telrenia.android.localnews.core.eventbus

class UpLoadReplyLikeSuccess(val replyId: Long)
