package app.home.jobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.localization.LocalizationContentTagHelper
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.AppDispatchers
import app.util.BlockUserHelper
import app.util.Logger
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.PageReq
import hotkey.NewsHotKeyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The Following tab's model: FollowNewsTask pages the followed media's news into localNewsLiveData
 * (the whole cached list so far each time), newsList is what the tab shows.
 */
class FollowNewsViewModel : FollowViewModel() {

    var page = 1
    var localNewsFirstLoad = true
    val localNewsLiveData = MutableLiveData<NewsLiveData?>()
    val followNewsData: MutableLiveData<NewsLiveData?> get() = localNewsLiveData
    val followMedia = MutableLiveData<NewsModel.FollowMediaItem?>()

    /** The rows on show: each posted page (a null marks it consumed and is skipped). */
    val newsList = MediatorLiveData<List<NewsModel>>().apply {
        addSource(localNewsLiveData) { data -> data?.let { value = it.news } }
    }

    /** A media followed from the empty state: the tab hides it and reloads. */
    val emptyVisible: LiveData<Boolean> get() = followResult

    fun loadNews(page: Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            FollowNewsTask(page, this@FollowNewsViewModel).run()
        }
    }

    /** The followed media row: the count of all followed media, and the first 4 of them. */
    fun loadFollowMedia() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            val mediaList = newsDb.newsMediaDao().getFollowedNewsMedia()
            followMedia.postValue(NewsModel.FollowMediaItem(mediaList.take(4), mediaList.size))
        }
    }

    fun refresh() {
        loadFollowMedia()
        loadNews(page)
    }

    fun refreshEmpty() = refresh()

    private fun rows(): List<NewsModel> = newsList.value.orEmpty()

    private fun updateNews(newsId: Long, update: (com.telrenia.android.localnews.model.News) -> Unit) {
        rows().forEach { if (it is NewsModel.CommonNewsItem && it.news.newsId == newsId) update(it.news) }
        newsList.postValue(ArrayList(rows()))
    }

    suspend fun handleLikeShare(event: LikeShareEvent) = updateNews(event.news.newsId) {
        it.likeCount = event.news.likeCount
        it.shareCount = event.news.shareCount
        it.isLiked = event.news.isLiked
        it.readCount = event.news.readCount
    }

    suspend fun handleAddComment(event: AddCommentEvent) =
        updateNews(event.commentInfo.newId) { it.commentCountAdd(1) }

    suspend fun handleAddReply(event: AddReplyEvent) =
        updateNews(event.replyInfo.newId) { it.commentCountAdd(1) }

    suspend fun handleDelComment(event: DelCommentEvent) =
        updateNews(event.newsId) { it.commentCount = maxOf(0, it.commentCount - 1) }

    suspend fun handleNoInterested(event: NoInterestedEvent) =
        newsList.postValue(rows().filterNot { it is NewsModel.CommonNewsItem && it.news.newsId == event.newsId })

    suspend fun handleBlockMedia(event: BlockMediaEvent) =
        newsList.postValue(rows().filterNot { it is NewsModel.CommonNewsItem && it.news.mediaId == event.mediaId })

    /** Followed media changed elsewhere (MediaTaskOverEvent): reload the media row. */
    suspend fun handleMediaTaskOver(event: MediaTaskOverEvent) {
        if (event.size != 0) loadFollowMedia()
    }

    class FollowNewsTask(
        private val page: Int,
        private val viewModel: FollowNewsViewModel,
    ) {
        suspend fun run() {
            try {
                val newsLiveData = NewsLiveData(mutableListOf(), page)
                val apiService = UserServiceProvider
                // Pages hold 20 items, and page 1 is the first.
                val request =
                    apiService.requestFlow { getFollowedNews(PageReq(page, 20)) }
                apiService.collect(
                    flow = request,
                    retryPolicy =
                        RetryPolicy(
                            true,
                            object : CancellationPredicate {
                                override fun shouldRetry(e: Throwable): Boolean {
                                    // Only java.util.concurrent.CancellationException yields true,
                                    // and any other error yields false.
                                    return e is CancellationException
                                }
                            },
                        ),
                    onError = {
                        if (page == 1) {
                            newsLiveData.notifyNoNetwork = true
                            // The cache fallback runs in its own coroutine on IO, so its post
                            // comes after onError returns. An empty cache posts nothing.
                            viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                                val newsList =
                                    viewModel.repository.cachedFollowedNews().map { cachedNews ->
                                        NewsModel.CommonNewsItem(
                                            cachedNews.news.apply {
                                                // Each cached item points back to the followed news
                                                // id it was stored under.
                                                parentNewsId = cachedNews.followNews.newsId
                                            },
                                        )
                                    }
                                if (newsList.isNotEmpty()) {
                                    newsLiveData.news = newsList
                                    viewModel.localNewsLiveData.postValue(newsLiveData)
                                } else {
                                    newsLiveData.notifyNoNetwork = true
                                }
                            }
                        } else {
                            // Later pages report failure by posting an empty list flagged
                            // noNetWork, and they reset localNewsFirstLoad to true.
                            newsLiveData.noNetWork = true
                            viewModel.localNewsFirstLoad = true
                            newsLiveData.news = mutableListOf()
                            viewModel.localNewsLiveData.postValue(newsLiveData)
                        }
                    },
                    onSuccess = { response ->
                        if (page == 1) {
                            // Page 1 wipes the followed cache, so later pages append to a fresh
                            // set.
                            viewModel.repository.clearFollowedCache()
                        }
                        viewModel.localNewsFirstLoad = response.nextPage != page
                        val list = response.list
                        if (list?.isNotEmpty() == true) {
                            val followNewsList =
                                list.map { news -> FollowNews(news.newsId, news.mediaId) }
                            // The follow links are cached before the news items themselves are
                            // saved.
                            viewModel.repository.cacheFollowNews(followNewsList)
                            list.forEach { news ->
                                news.newsType = news.mediaId.toString()
                                news.type = "follow"
                                viewModel.repository.saveNewsItem(news, source = false, list = false)
                            }
                            //从本地缓存中再次取出来，进行拼接
                            val newsList =
                                viewModel.repository.cachedNews().mapNotNull { news ->
                                    if (!BlockUserHelper.isNewsBlocked(news)) {
                                        NewsModel.CommonNewsItem(news)
                                    } else {
                                        null
                                    }
                                }
                            // The posted list holds every cached followed item so far, not only
                            // this page, with blocked items already dropped.
                            newsLiveData.news =
                                ArrayList<NewsModel>().apply {
                                    addAll(newsList)
                                    // BottomItem is added only when nextPage equals the page just
                                    // loaded. For example, page 3 with nextPage 3 gets it, while
                                    // nextPage 4 leaves it off.
                                    if (!viewModel.localNewsFirstLoad) {
                                        add(NewsModel.BottomItem(""))
                                    }
                                }
                            newsLiveData.loadKey = response.nextPage
                            viewModel.localNewsLiveData.postValue(newsLiveData)
                        } else {
                            // An empty page still posts, so loadKey advances to nextPage.
                            newsLiveData.news = mutableListOf()
                            newsLiveData.loadKey = response.nextPage
                            viewModel.localNewsLiveData.postValue(newsLiveData)
                        }
                    },
                )
            } catch (cause: Throwable) {
                // Every Throwable, cancellation included, ends here and is only logged, so run()
                // does not rethrow.
                Logger.logThrowable("followNews", cause)
            }
        }
    }

    class ForYouLoader {
        suspend fun load() = LocalizationContentTagHelper.loadContentTag()
    }

    class ShortsVideoFetcher(
        private val viewModel: home.NewsViewModel,
    ) {
        suspend fun fetch() {
            viewModel.shortsVideoItem = viewModel.loadShortsVideos()
        }
    }

    class ForYouTopFetcher(
        private val viewModel: home.NewsViewModel,
    ) {
        suspend fun fetch() {
            viewModel.loadTopNewsHeader()
        }
    }

    class ForYouRecommendFetcher(
        private val viewModel: home.NewsViewModel,
    ) {
        suspend fun fetch() {
            viewModel.loadMediaList()
        }
    }

    class HotKeyFetcher {
        suspend fun fetch() = NewsHotKeyRepository.loadHotKey(true)
    }

    class ForYouRequest(
        private val viewModel: home.NewsViewModel,
        private val page: Int,
    ) {
        suspend fun fetch(apiService: NewsApiService) =
            apiService.getForYouNews(
                ForyouNewsReq(
                    viewModel.selectedCityName,
                    page,
                    viewModel.selectedCityId,
                ),
            )
    }

    class CancellationFilter : CancellationPredicate {
        /**
         * This is the same rule as the inline predicate in FollowNewsTask.
         */
        override fun shouldRetry(cause: Throwable): Boolean = cause is CancellationException
    }
}
