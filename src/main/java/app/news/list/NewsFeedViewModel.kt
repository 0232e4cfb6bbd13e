/*
 * Holds the news feed's state: a database handle, the repository, a LiveData list of news, the
 * running coroutine job and a paging cursor. resetPaging cancels that job and returns the cursor
 * to its starting values.
 */
package app.news.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsModel
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Job

open class NewsFeedViewModel : ViewModel() {

    val db = NewsDb.getInstance(NewsApplication.INSTANCE)
    val repository = NewsRepository.instance
    val news = MutableLiveData<List<NewsModel>>()

    var job: Job? = null

    var hasMore = true
    /**
     * Renames the generated setter so that it does not clash on the JVM with the explicit
     * setPageToken(String) function below.
     */
    @set:JvmName("setPageTokenValue")
    var pageToken = ""
    val logTag: String = "NewsFeed"

    /** 取消当前任务并重置分页状态 */
    fun resetPaging() {
        job?.cancel()
        hasMore = true
        pageToken = ""
    }

    fun setPageToken(token: String) {
        pageToken = token
    }
}
