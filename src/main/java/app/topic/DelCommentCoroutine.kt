/*
 * Mirror of the add-comment handler. Every common news item whose news id matches the deleted
 * comment's news id loses one from its comment count, and its row is rebound.
 */
package app.topic

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun TopicFragment.delComment(event: DelCommentEvent) {
    adapter?.let { adapter ->
        adapter.currentList.mapIndexed { index, any ->
            val item = any as NewsModel
            if (item is NewsModel.CommonNewsItem &&
                event.newsId == item.news.newsId
            ) {
                item.news.commentCountAdd(-1)
                adapter.notifyItemChanged(index)
            }
        }
    }
}
