/*
 * Event carrying one ReplyComment, fixed when the event is built.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class AddReplyEvent(
    val replyInfo: ReplyComment,
) {
}
