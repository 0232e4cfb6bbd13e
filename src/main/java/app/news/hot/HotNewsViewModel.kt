/*
 * Fetches a page of hot news on the IO dispatcher, saves it to the local database, and posts the
 * stored top-news list through newsLiveData with blocked items removed. Scene 0 is a refresh: it
 * resets the paging token and clears the stored top news before saving. Any other scene continues
 * from the token returned with the previous page. The loading flag keeps one request in flight at
 * a time. Failed responses, null values and empty lists all post an empty list.
 */
package app.news.hot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.api2.RequestSource
import app.util.BlockUserHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopNews
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import dbnews.coroutines.ClearTopNews
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotNewsViewModel : ViewModel() {
    /**
     * Set before the launch and cleared in finally, so a later call can start again; the finally
     * also runs on the early return for a missing token.
     */
    private var loading = false
    private val repo = NewsRepository(NewsDb.getInstance(NewsApplication.appContext()))
    val newsLiveData: MutableLiveData<List<News>> = MutableLiveData()
    private val readIds = ArrayList<Long>()
    /**
     * Paging cursor from the last response; a response without one sets it to empty, after which
     * paging calls return without a request.
     */
    private var token = ""
    var hasMore = true
    fun loadTopNews(scene: Int) {
        if (loading) {
            // A refresh asked for while busy gets an empty list at once; paging calls made while
            // busy are dropped silently.
            if (scene == 0) newsLiveData.postValue(ArrayList())
            return
        }
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                readIds.clear()
                if (scene == 0) {
                    token = ""
                    hasMore = true
                } else {
                    // Paging needs the token of the previous page
                    if (token.isEmpty()) return@launch
                    // Paging clears hasMore, and in this method only a refresh sets it back to
                    // true.
                    hasMore = false
                }
                val result = UserServiceProvider.request {
                    getHotNews(hashMapOf<String, Any>("token" to token, "scene" to 0))
                }
                if (result.exception != null || result.value == null) {
                    newsLiveData.postValue(ArrayList())
                } else {
                    // The cast is unchecked; a value of another type throws and ends in the catch
                    // below.
                    val list = (result.value as BaseResponse<TopNewsResp>).data?.list
                    token = (result.value as BaseResponse<TopNewsResp>).data?.token ?: ""
                    if (list.isNullOrEmpty()) {
                        newsLiveData.postValue(ArrayList())
                    } else {
                        // Only a refresh clears stored top news, inside a Room transaction, so a
                        // paging load adds to the rows already stored.
                        if (scene == 0) repo.db.withTransaction(ClearTopNews(repo))
                        for (item in list) {
                            // Ids are reset first so the TopNews rows built below carry the reset
                            // ids.
                            item.resetNewsId()
                        }
                        val topNews = ArrayList<TopNews>()
                        for (item in list) {
                            topNews.add(TopNews(item.newsId))
                        }
                        repo.saveTopNews(topNews)
                        for (item in list) {
                            item.newsType = item.mediaId.toString()
                            item.type = NewsModel.TYPE_TOP
                            repo.saveNews(item, false, false)
                        }
                        // The list is read back from the database, so after paging it holds every
                        // stored top-news item, not just the new page.
                        newsLiveData.postValue(repo.db.newsDao().getTopNews().filter { !BlockUserHelper.isNewsBlocked(it) })
                    }
                }
            } catch (err: Throwable) {
                // A thrown error is only printed and posts no value, unlike a failed response,
                // which posts an empty list.
                err.printStackTrace()
            } finally {
                loading = false
            }
        }
    }
}
