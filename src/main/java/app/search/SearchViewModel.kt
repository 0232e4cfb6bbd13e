/*
 * Keeps the search state for posts, videos and media, and publishes each kind of result through
 * its own LiveData. Each kind pages separately: posts use a token, media use a page number, and
 * videos use the canLoadVideos flag. Requests run in viewModelScope on Dispatchers.IO with a
 * shared exception handler, so results are sent with postValue. For posts, resetAndSearch clears
 * the paging state and then calls loadPostPage. appendPosts stores each returned page in the
 * database and republishes every post loaded so far.
 */
package app.search

import com.telrenia.android.localnews.NewsApplication
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import app.network.api.UserServiceProvider
import app.util.BlockUserHelper
import app.util.AppDispatchers.errorHandler as coroutineExceptionHandler
import ki.PendingRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.network.api2.RetryPolicy
import app.network.api2.CancellationPredicate
import app.home.jobs.FollowViewModel
import java.util.ArrayList
import java.util.concurrent.CancellationException

class SearchViewModel : FollowViewModel() {
    val mPending = PendingRequests()
    val keywordHistory = MutableLiveData<List<String>>()

    fun searchHistory() = SearchHistoryLoader(this).load()

    fun addSearchHistory(keyword: String) {
        viewModelScope.launch(block = AddSearchHistoryTask(this, keyword))
    }
    val searchKeyword = MutableLiveData<String>()

    val keywordState = MutableStateFlow("")
    val loading = MutableLiveData<Boolean>()
    var canLoadPosts = true
    fun searchPosts(searchKey: String, refresh: Boolean, parsePosts: Boolean) {
        // A blank or whitespace-only key returns at once, so nothing is launched and nothing is
        // posted.
        if (searchKey.trim().isEmpty()) {
            return
        }
        // A refresh clears currentSearchKey and reopens canLoadPosts, so a new search starts even
        // after the last one stopped paging.
        if (refresh) {
            currentSearchKey = ""
            canLoadPosts = true
        }
        // If canLoadPosts is false and refresh is not set, the call does nothing.
        if (canLoadPosts) {
            viewModelScope.launch(
                Dispatchers.IO + coroutineExceptionHandler,
                block = GetSearchNewsCoroutine(parsePosts, this, searchKey, refresh)
            )
        }
    }

    val newsLiveData = MutableLiveData<NewsLiveData>()
    val mediaResults = MutableLiveData<List<NewsMedia>>()
    var canLoadVideos = true
    val videoResults = MutableLiveData<List<NewsModel>>()

    var hasNextPage = true
    var pageNo = 1
    var isFirstPage = true
    fun loadMoreMedias() {
        if (!hasNextPage) return
        // The key is read again when the request is built, so the request sends whatever
        // keywordState holds at that moment.
        if (keywordState.value.isEmpty()) return
        val flow = UserServiceProvider.requestFlow {
            val params = HashMap<String, Any?>()
            params["key_word"] = keywordState.value
            params["page_no"] = pageNo
            params["page_size"] = 20
            searchMedia(params)
        }
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // The predicate answers true only for a CancellationException. The lambda after the
            // policy posts an empty media list.
            UserServiceProvider.collect(flow, RetryPolicy(true, object : CancellationPredicate {
                override fun shouldRetry(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }), { mediaResults.postValue(ArrayList()) }) { resp: PageResponse<NewsMedia> ->
                isFirstPage = pageNo == 1
                // A nextPage equal to the current page ends paging. For example, pageNo 2 with
                // nextPage 3 moves to page 3, while nextPage 2 sets hasNextPage to false.
                if (resp.nextPage != pageNo) {
                    hasNextPage = true
                    pageNo = resp.nextPage
                } else {
                    hasNextPage = false
                }
                if (resp.list.isNullOrEmpty()) {
                    mediaResults.postValue(ArrayList())
                } else {
                    // Media whose ids are in the local followed list get follow = 1. map is used
                    // only for this side effect, and the items are changed in place.
                    val followMids = repository.db.newsMediaDao().getNewsMediaIdList()
                    resp.list.map {
                        if (it.mediaId in followMids) it.follow = 1
                    }
                    // Blocked media are dropped after the follow marking, so a page of 20 can post
                    // fewer items or none.
                    mediaResults.postValue(resp.list.filter { //filter out if blocked
                        !BlockUserHelper.isMediaBlocked(it.mediaId)
                    })
                }
            }
        }
    }

    fun searchMedias(keyword: String?) {
        // A null or empty keyword turns loading off and returns without searching.
        if (TextUtils.isEmpty(keyword)) {
            loading.postValue(false)
            return
        }
        viewModelScope.launch(
            Dispatchers.IO + coroutineExceptionHandler,
            block = SubmitRecommendMedia(keyword, this)
        )
    }

    fun loadMoreVideos(searchKey: String, refresh: Boolean) {
        if (searchKey.trim().isEmpty()) {
            return
        }
        // A refresh clears currentVideoKey and reopens canLoadVideos, so a new video search can
        // start.
        if (refresh) {
            currentVideoKey = ""
            canLoadVideos = true
        }
        if (canLoadVideos) {
            viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                val flow = UserServiceProvider.requestFlow(
                    request = SearchVideoRequestBuilder(this@SearchViewModel, searchKey)
                )
                UserServiceProvider.collect(
                    flow,
                    RetryPolicy(true, SearchVideoCancelFilter()),
                    SearchVideoErrorHandler(this@SearchViewModel),
                    SearchVideoPageCollector(this@SearchViewModel, refresh, searchKey)
                )
            }
        }
    }

    /**
     * Lazy, so the database instance is fetched from the application only on first use in
     * appendPosts.
     */
    val newsDb2 = lazy { NewsDb.getInstance(NewsApplication.INSTANCE) }

    fun resetAndSearch(searchKey: String) {
        // The old job is cancelled first. A cancelled job is no longer active, so loadPostPage's
        // guard does not skip the new search.
        searchJob?.cancel()
        hasMorePosts = true
        nextToken = ""
        searchResults.clear()
        loadPostPage(searchKey)
    }

    fun setSearchKey(key: String, refresh: Boolean) {
        isRefresh = refresh
        searchKeyword.value = key
    }

    var searchJob: Job? = null
    var isRefresh = false
    val searchResults = ArrayList<News>()
    var hasMorePosts = true
    var currentSearchKey = ""
    val postResults = MutableLiveData<List<NewsModel>>()
    fun loadPostPage(searchKey: String) {

        // Once a page has come back without a token, no more requests are made until
        // resetAndSearch sets hasMorePosts again.
        if (!hasMorePosts) return

        // While a page request is still running, further calls are dropped, so the same page is
        // not fetched twice.
        if (searchJob?.isActive == true) return

        searchJob = viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val flow = UserServiceProvider.requestFlow(
                request = SearchPostRequestBuilder(this@SearchViewModel,
                    searchKey)
            )
            // Errors from the request go to SearchPostErrorHandler through catch before the flow
            // is collected.
            val safeFlow =
                flow.catch(SearchPostErrorHandler(this@SearchViewModel))
            UserServiceProvider.collect(safeFlow, onSuccess = SearchPostPageCoroutine(this@SearchViewModel))
        }
    }

    var nextToken = ""

    /**
     * Saves the posts of a search page, skipping those of blocked users, and publishes
     * them together with the results already loaded.
     */
    suspend fun appendPosts(response: PageResponse<News>?) {
        // The list starts with every post already loaded, so each publish carries the whole result
        // list, not just the new page.
        val nextItems = ArrayList<NewsModel>().apply {
            for (p in searchResults)
                add(NewsModel.NorPostItem(p))
        }

        // A null response republishes the current list and leaves the paging state as it was.
        if (response == null) {
            postResults.postValue(nextItems)
            return
        }
        // An empty token ends paging. Otherwise the token is kept for the next request.
        if (TextUtils.isEmpty(response.token)) {
            hasMorePosts = false
        } else {
            hasMorePosts = true
            nextToken = response.token
        }
        // An empty page still updates the token state before the current list is republished.
        if (response.list.isNullOrEmpty()) {
            postResults.postValue(nextItems)
            return
        }

        for (item in response.list) {
            val electionContent = item.realElectionContent
            // The owner is the election content's user if that content is present, else the post
            // content's user, else 0.
            val uid = if (electionContent != null) {
                electionContent.userId
            } else {
                item.realPostContent?.userId ?: 0L
            }
            if (BlockUserHelper.isUserBlocked(uid)) continue
            // The item is given its search type and stored. It is then read back by id, so the
            // list holds the stored row. If the read returns null, the item is skipped.
            item.resetNewsId()
            item.type = NewsModel.TYPE_SEARCH
            newsDb2.value.newsDao().insertOrUpdate(item, false, false)
            newsDb2.value.newsDao().getNewsById(item.newsId)?.let {
                searchResults.add(it)
                it.realPostContent

                NewsModel.NorPostItem(it).run {
                    nextItems.add(this)
                }
            }
        }
        postResults.postValue(nextItems)
    }

    /**
     * Cleared by loadMoreVideos on refresh.
     */
    var currentVideoKey = ""
}
