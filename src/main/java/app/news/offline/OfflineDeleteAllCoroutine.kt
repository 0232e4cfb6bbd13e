/*
 * Clears all offline news. DeleteOfflineNews runs inside a Room transaction, then the repository's
 * deleteAll follows, and an empty NewsLiveData is posted so observers show no items.
 */
package app.news.offline

import androidx.room.withTransaction
import dbnews.coroutines.DeleteOfflineNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class OfflineDeleteAllCoroutine(private val viewModel: OfflineViewModel) {
    suspend operator fun invoke() {
        viewModel.newsRepository.db.withTransaction(DeleteOfflineNews(viewModel.newsRepository))
        
        viewModel.newsRepository.deleteAll()
        
        val strategy = NewsLiveData(ArrayList<NewsModel>(), 0)
        viewModel.newsLiveData.postValue(strategy)
    }
}
