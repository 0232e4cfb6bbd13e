/*
 * Lowers by one the comment count of each CommonNewsItem matching the event's news id, and
 * refreshes that row with a "del_comment" payload.
 */
package app.feed.follow

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun FollowNewsFragment.delCommentUpdate(event: DelCommentEvent) {
   adapter.currentList.forEachIndexed { index, model ->
      if (model is NewsModel.CommonNewsItem && event.newsId == model.news.newsId) {
         model.news.commentCountAdd(-1)
         adapter.notifyItemChanged(index, "del_comment")
      }
   }
}
