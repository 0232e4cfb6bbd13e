/*
 * Suspend task that queries news for continued reading, limited to followed media ids, and hands
 * the result back through the shared AtomicReference.
 */
package dbnews.coroutines

import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import java.util.concurrent.atomic.AtomicReference

class ContinueReadDetailSecond(private val repository: NewsRepository, private val newsRef: AtomicReference<List<News>?>, private val parameter: ContinueNewsParameter, private val newsId: Long?) : suspend () -> Unit {
    override suspend fun invoke() {
        // Nothing is caught here, so if a query throws, the error propagates and newsRef keeps its
        // earlier value.
        val followList = repository.db.newsMediaDao().getFollowedNewsMedia()
        val followMediaIds = followList.map { it.mediaId }
        newsRef.set(repository.db.newsDao().queryNewsByFilter(
            parameter.fromNewsId,
            parameter.newsSaveType,
            newsId,
            followMediaIds
        ))
    }
}
