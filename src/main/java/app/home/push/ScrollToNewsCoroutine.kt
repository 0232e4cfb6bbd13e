/*
 * Scrolls the push news fragment to a news id, calling scrollTo on the main thread when its topic
 * list is null or empty, otherwise scrollToNewsId.
 */
package app.home.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScrollToNewsCoroutine
(private val fragment: PushNewsFragment, private val newsId: Long) {
    suspend fun invokeSuspend() {
         if (fragment.topicList?.items.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                fragment.scrollTo(newsId)
            }
        } else {
            fragment.scrollToNewsId(newsId)
        }
    }
}
