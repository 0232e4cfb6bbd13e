/*
 * Runs PopNewsManager.fillNewsDetails on a mutable copy of the given list under a mutex, so
 * concurrent suspending callers take turns; a null list is passed as null.
 */
package app.retain

import app.popup.PopNewsManager
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object RetainNewsManager {
    private val retainStore = Mutex()

    suspend fun getRetainNews(newsList: List<News>?, from: String, newsId: String):News? {
        return retainStore.withLock {
            PopNewsManager.fillNewsDetails(newsList?.toMutableList(), newsId, "RetainNewsManager")
        }
    }

}
