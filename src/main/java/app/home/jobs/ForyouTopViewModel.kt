/*
 * Holds the state that the For You top loaders share: the news repository, a cache of top news and
 * the LiveData that results are posted to. Each load call builds a new loader around this view
 * model.
 */
package app.home.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

class ForyouTopViewModel : ViewModel() {
    @JvmField
    val repository = NewsRepository.instance
    val newsRepository get() = repository
    @JvmField
    var newsCache = LinkedHashMap<Int, List<News>>()
    @JvmField
    val topNewsLiveData = MutableLiveData<Pair<Long, List<News>>>()
    @JvmField
    val executorDispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()

    suspend fun loadTopNews(position: Int, requestId: Long) = TopNewsLoader(this, position, requestId).load()

    suspend fun loadMediaNews(position: Int, requestId: Long, item: MediaDetailModel.MediaHeaderItem) =
        ForyouMediaNewsLoader(this, position, requestId, item).load()
}
