/*
 * Suspend task that loads the news of the parameter's save type for the given news id and stores
 * the list in the shared reference; errors propagate.
 */
package dbnews.coroutines

import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import java.util.concurrent.atomic.AtomicReference

class ContinueReadLocalFirst(private val newsRef: AtomicReference<List<News>?>, private val repository: NewsRepository, private val parameter: ContinueNewsParameter, private val news: News) : suspend () -> Unit {
    override suspend fun invoke() {
        newsRef.set(repository.db.newsDao().queryNewsByTypeAndId(parameter.newsSaveType, news.id))
    }
}
