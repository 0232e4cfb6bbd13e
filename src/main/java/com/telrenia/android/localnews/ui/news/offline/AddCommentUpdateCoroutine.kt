/*
 * Adds one to the comment count of each news row whose id matches the event, then redraws that row
 * with an "add_comment" payload.
 */
package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

fun OfflineNewsActivity.addCommentUpdate(event: AddCommentEvent) {
    adapter?.currentList?.mapIndexed { index, model ->
        if (model is NewsModel.CommonNewsItem && event.commentInfo.newId == model.news.newsId) {
            model.news.commentCountAdd(1)
            adapter?.notifyItemChanged(index, "add_comment")
        }
    }
}
