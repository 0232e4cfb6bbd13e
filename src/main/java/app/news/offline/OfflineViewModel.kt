/*
 * Loads the stored offline news on the view model's coroutine scope and drops items that
 * BlockUserHelper reports as blocked. Each remaining item is wrapped as a common list entry, and
 * the list is posted to newsLiveData for observers. deleteNews uses the same repository but posts
 * nothing, so the shown list changes only after getOfflineNews runs again.
 */
package app.news.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.launch

class OfflineViewModel : ViewModel() {

    val newsRepository = NewsRepository.instance

    val newsLiveData = MutableLiveData<NewsLiveData?>()

    fun getOfflineNews() {
        viewModelScope.launch {
            val newsList = newsRepository.getOfflineNews().filter {
                !BlockUserHelper.isNewsBlocked(it)
            }
            val newsModelList = newsList.map { news ->
                news.newsId
                news.content
                NewsModel.CommonNewsItem(news)
            }
            val newsLiveData = NewsLiveData(ArrayList(), 0).apply {
                news = mutableListOf<NewsModel>().apply {
                    addAll(newsModelList)
                    // An empty result gets no trailing item, so observers receive an empty list
                    // rather than a lone marker.
                    if (isNotEmpty()) {
                        // 写到最后，作为结束标志
                        add(NewsModel.BottomMoreItem(""))
                    }
                }
            }
            this@OfflineViewModel.newsLiveData.postValue(newsLiveData)
        }
    }

    fun deleteNews(newsId: Long) {
        viewModelScope.launch {
            newsRepository.deleteOfflineNews(newsId)
        }
    }
}
