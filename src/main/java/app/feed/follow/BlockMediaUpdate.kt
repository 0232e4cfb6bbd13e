/*
 * Rebuilds the adapter's rows without any CommonNewsItem whose media id matches the event's, keeps
 * every other row type in order, and submits the filtered copy.
 */
package app.feed.follow

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun FollowNewsFragment.blockMediaUpdate(
   event: BlockMediaEvent,
) {
   val newList = ArrayList<NewsModel>()
   adapter.currentList.map { model ->
      when (model) {
         is NewsModel.CommonNewsItem -> {
            if (event.mediaId != model.news.mediaId) {
               newList.add(model)
            } else Unit
         }

         else -> {
            newList.add(model)
         }
      }
   }
   adapter.submitList(newList)
}
