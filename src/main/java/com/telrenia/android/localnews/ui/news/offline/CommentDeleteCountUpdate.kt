package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

// Lowers the comment count of the news item whose comment was deleted and refreshes its row.
class CommentDeleteCountUpdate(private val activity: OfflineNewsActivity, private val event: DelCommentEvent) {
    fun run() {
        activity.adapter?.let {
            for ((index, model) in it.currentList.withIndex()) {
                if (model is NewsModel.CommonNewsItem && event.newsId == model.news.newsId) {
                    model.news.commentCountAdd(-1)
                    activity.adapter?.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }
}
