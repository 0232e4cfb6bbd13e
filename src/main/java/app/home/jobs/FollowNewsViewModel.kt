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
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.PageReq
import hotkey.NewsHotKeyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import com.telrenia.android.localnews.model.CityNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import dbnews.coroutines.NewsRepository
import home.NewsViewModel
import kotlinx.coroutines.CoroutineDispatcher
import app.network.api2.ApiResponse
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.flow.Flow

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

    /** The page posted with the followed media row: the tab's FollowDataObserver shows them. */
    val localNewsPairLiveData = PairMediatorLiveData(localNewsLiveData, followMedia)

    /** The rows on show, reposted when an event updates one (a null page marks it consumed and is skipped). */
    val newsList = MediatorLiveData<List<NewsModel>>().apply {
        addSource(localNewsLiveData) { data -> data?.let { shown = it.news } }
    }
    private var shown: List<NewsModel> = emptyList()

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

    private fun rows(): List<NewsModel> = shown

    private fun updateNews(newsId: Long, update: (com.telrenia.android.localnews.model.News) -> Unit) {
        val hits = rows().filterIsInstance<NewsModel.CommonNewsItem>().filter { it.news.newsId == newsId }
        hits.forEach { update(it.news) }
        // Only a shown row's change is reposted: an empty list posted before the first page anchors the page at its footer.
        if (hits.isNotEmpty()) newsList.postValue(ArrayList(rows()))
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
                            // comes after onError returns. An empty cache posts the no-network state.
                            viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                                val newsList =
                                    viewModel.repository.cachedFollowedNews().filter { !BlockUserHelper.isNewsBlocked(it.news) }.map { cachedNews ->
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
                                    newsLiveData.noNetWork = true
                                    viewModel.localNewsLiveData.postValue(newsLiveData)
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
                                news.type = NewsModel.TYPE_FOLLOW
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

// The followed-city page's store (FollowCityNewsTask and its callbacks): the city_news rows name
// the news of a city in the order they came, the news rows themselves are saved with type "city".

val NewsRepository.dispatcher: CoroutineDispatcher get() = Dispatchers.IO

suspend fun NewsRepository.getCityNewsList(cityCode: String, limit: Int): List<CityNews> =
    db.cityNewsDao().getCityNews(cityCode, limit)

suspend fun NewsRepository.getNewsByIds(cityCode: String, ids: List<Long>): List<News> =
    getNewsByIds(ids).filter { it.newsType == cityCode }.sortedBy { ids.indexOf(it.newsId) }

suspend fun NewsRepository.saveCityNewsList(list: List<CityNews>) = db.cityNewsDao().insertCityNews(list)

suspend fun NewsRepository.saveNewsMetadata(news: News, isShouldDel: Boolean, isClickFeedback: Boolean) =
    saveNews(news, isShouldDel, isClickFeedback)

/** The stored news of the city in their order: the first page's 20 only, or all stored so far. */
suspend fun NewsRepository.fetchCityNews(cityCode: String, firstPage: Boolean): List<News> {
    val ids = getCityNewsList(cityCode, if (firstPage) 20 else Int.MAX_VALUE).map { it.newsId }.distinct()
    return getNewsByIds(cityCode, ids)
}

/** The first page failed: show what is stored for the city. */
suspend fun NewsViewModel.getNewsByLocalDatabase(cityCode: String, data: NewsLiveData) = FollowCityNewsLoad(this, cityCode, data)()

/** A later page failed: show the pages stored so far. */
suspend fun NewsViewModel.getCityNewsFromNetWork(cityCode: String, data: NewsLiveData) = FollowCityNewsRefresh(this, cityCode, data)()

// The Following tab's cache (FollowNewsTask in FollowNewsViewModel): the follow_news rows link each
// news to its followed media, the news rows themselves are saved with type "follow".

/** A cached followed news with its follow link. */
class FollowedNews(val news: News, val followNews: FollowNews)

suspend fun NewsRepository.clearFollowedCache() = db.followNewsDao().clearFollowNews()

suspend fun NewsRepository.cacheFollowNews(list: List<FollowNews>) = db.followNewsDao().insertFollowNews(list)

suspend fun NewsRepository.saveNewsItem(news: News, source: Boolean, list: Boolean) = saveNews(news, source, list)

/** The saved followed news, in the order their follow_news links were stored (another feed may store one under its type). */
suspend fun NewsRepository.cachedNews(): List<News> {
    val ids = db.query("SELECT news_id FROM follow_news ORDER BY id", null).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList().distinct() }
    val byId = db.newsDao().getNewsByIds(ids).associateBy { it.newsId }
    return ids.mapNotNull { byId[it] }
}

suspend fun NewsRepository.cachedFollowedNews(): List<FollowedNews> =
    cachedNews().map { FollowedNews(it, FollowNews(it.newsId, it.mediaId)) }

// The notice page's full-content jobs (NoticeFullContentJob, ElectionFullContentFetcher) read the
// stored news by id and store the fetched detail.
suspend fun NewsRepository.loadNews(newsId: Long): News? = getNewsById(newsId)

suspend fun NewsRepository.getCachedNews(newsId: Long): News? = getNewsById(newsId)

suspend fun NewsRepository.saveNewsDetail(news: News, fromFeed: Boolean, notify: Boolean) = saveNews(news, fromFeed, notify)

// For-you jobs: the top-news loader stores each fetched item, the fail loader shows the cached feed.
suspend fun NewsRepository.fillNewsInfo(news: News, isShouldDel: Boolean, isClickFeedback: Boolean) =
    saveNews(news, isShouldDel, isClickFeedback)

/** The cached For-you feed (foryou_news rows) in its stored order. */
suspend fun NewsRepository.loadCachedNews(): List<News> {
    val ids = db.foryouNewsDao().getForyouNews(Int.MAX_VALUE).map { it.newsId }
    return getNewsByIds(ids).sortedBy { ids.indexOf(it.newsId) }
}

suspend fun NewsRepository.cacheNews(news: News, updateRecord: Boolean, cleanDisLike: Boolean) =
    saveNews(news, updateRecord, cleanDisLike)

/** The number of read news (the "Me" page's read count). */
fun com.telrenia.android.localnews.db.NewsDao.count(): kotlinx.coroutines.flow.Flow<Int> =
    kotlinx.coroutines.flow.flow { emit(getReadNews().size) }

// A preference category's feed (PreferenceNewsLoader and its retry/fallback jobs): the
// preference_news rows name the news of a category, the news rows are saved with the category's
// name as their type.

/** The paged request of a category feed: collect under the name the loader calls. */
suspend fun <V> UserServiceProvider.getPageData(
    flow: Flow<ApiResponse<V>>,
    retryPolicy: RetryPolicy,
    onError: ((Throwable) -> Unit)?,
    onSuccess: (suspend (data: V) -> Unit)?,
) = collect(flow, retryPolicy, onError, onSuccess)

/** Whether the category feed has a further page (the loader's name for isLoadingMore). */
var NewsViewModel.hasMore: Boolean
    get() = isLoadingMore
    set(value) { isLoadingMore = value }

suspend fun NewsRepository.getPreferenceNews(categoryId: Int, limit: Int): List<PreferenceNews> =
    db.preferenceNewsDao().getPreferenceNews(categoryId, limit)

/** The stored preference records, as many as asked (a refresh counts the new ones against them). */
suspend fun NewsRepository.getPreferenceNewsRecords(limit: Int): List<PreferenceNews> =
    db.preferenceNewsDao().getPreferenceNewsPage(limit)

/** A refreshed category starts its records anew. */
suspend fun NewsRepository.markCategoryRefreshed(categoryId: Int) = db.preferenceNewsDao().deletePreferenceNews(categoryId)

suspend fun NewsRepository.saveNewsListToDb(list: List<PreferenceNews>) = db.preferenceNewsDao().insertPreferenceNews(list)

/** The stored news of the given ids, in the order of the ids. */
suspend fun NewsRepository.getNewsList(categoryId: String, newsIds: List<Long>): List<News> =
    getNewsByIds(newsIds).sortedBy { newsIds.indexOf(it.newsId) }

/** The category's stored news in their order: the first page's 20 only, or all stored so far. */
suspend fun NewsRepository.getNewsList(firstPage: Boolean, categoryName: String): List<News> {
    val all = ArrayList<News>()
    var lastId = 0L
    while (true) {
        val page = db.newsDao().queryNewsByTypeAndId(categoryName, lastId)
        if (page.isEmpty()) break
        all.addAll(page)
        if (firstPage) break
        lastId = page.last().id
    }
    return all
}

/** The stored-news fallback of a failed first page. */
internal class LoadPreferenceNewsCoroutine(
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
    private val liveData: NewsLiveData,
) {
    suspend fun load() = viewModel.loadPreferenceNews(category, liveData)
}
