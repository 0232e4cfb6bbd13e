/*
 * Drops every CommonNewsItem, ElectionDiscussItem or NorPostItem whose news id matches the
 * event's. All other rows keep their order, and the rebuilt list is submitted to the adapter.
 */
package app.feed.follow

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun FollowNewsFragment.noInterestedUpdate(
   event: NoInterestedEvent,
) {
   val newList = ArrayList<NewsModel>()
   adapter.currentList.map { model ->
      when (model) {
         is NewsModel.CommonNewsItem -> {
            if (event.newsId != model.news.newsId) {
               newList.add(model)
            } else Unit
         }

         is NewsModel.ElectionDiscussItem -> if (event.newsId != model.news.newsId) {
            newList.add(model)
         } else Unit

         is NewsModel.NorPostItem -> if (event.newsId != model.news.newsId) {
            newList.add(model)
         } else Unit

         else -> newList.add(model)
      }
   }
   adapter.submitList(newList)
}
