/*
 * Loads the lists of read news and read videos from the shared news repository, publishes them
 * through LiveData and clears read state on request. Loads run on the IO dispatcher with the app's
 * handler, so observers get a list, empty when the repository returns null or nothing. The two
 * Boolean LiveData carry no data: posting true after a mark-unread call tells observers to reload.
 */
package ui.me.read

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppDispatchers
import app.util.BlockUserHelper
import dbnews.coroutines.NewsRepository
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadNewsViewModel : ViewModel() {
    private val repository = NewsRepository.instance

    val readNewsData = MutableLiveData<List<News>>()
    val readVideoData = MutableLiveData<List<News>>()

    val readNewsList = MutableLiveData<Boolean>()
    val readVideoList = MutableLiveData<Boolean>()

    fun getReadNewList() {
        // postValue is needed rather than setting value directly because this coroutine runs off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.handler) {
            val news = repository.getReadNews()
            if (news.isNullOrEmpty()) {
                readNewsData.postValue(arrayListOf())
            } else {
                // Hide posts written by blocked users
                readNewsData.postValue(news.filterNot {
                    // An item with neither election nor post content is checked as user id 0L.
                    BlockUserHelper.isUserBlocked(
                        it.realElectionContent?.userId ?: it.realPostContent?.userId ?: 0L
                    )
                })
            }
        }

    }

    fun getReadVideoNewList() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.handler) {
            val videos = repository.getReadVideos()
            if (videos.isNullOrEmpty()) {
                readVideoData.postValue(arrayListOf())
            } else {
                readVideoData.postValue(videos)
            }
        }
    }

    fun markUnRead() {
        viewModelScope.launch {
            repository.markUnRead()
            readNewsList.postValue(true)
        }
    }

    fun markUnVideoRead() {
        viewModelScope.launch {
            repository.markUnVideoRead()
            readVideoList.postValue(true)
        }
    }

}
