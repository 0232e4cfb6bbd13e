package app.home.jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.localization.LocalizationContentTagHelper
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.AppDispatchers
import app.util.BlockUserHelper
import app.util.Logger
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.PageReq
import hotkey.NewsHotKeyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class FollowNewsViewModel : ViewModel() {

    class FollowNewsTask(
        private val page: Int,
        private val viewModel: home.NewsViewModel,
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
                                    viewModel.repository.cachedFollowedNews.map { cachedNews ->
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
