/*
 * Adds one to the comment count of every common news item in the adapter's list whose news id
 * matches the new comment's news id, then rebinds each such row so the new count is drawn.
 */
package app.topic

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun TopicFragment.addComment(event: AddCommentEvent) {
    adapter?.let { adapter ->
        adapter.currentList.mapIndexed { index, any ->
            val item = any as NewsModel
            if (item is NewsModel.CommonNewsItem &&
                event.commentInfo.newId == item.news.newsId
            ) {
                item.news.commentCountAdd(1)
                adapter.notifyItemChanged(index)
            }
        }
    }
}
