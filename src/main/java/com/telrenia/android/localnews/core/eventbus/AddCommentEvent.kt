/*
 * Event carrying one Comment, fixed when the event is built.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.Comment

class AddCommentEvent(
    val commentInfo: Comment,
){
}
