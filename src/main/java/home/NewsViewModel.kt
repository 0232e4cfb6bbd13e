package home

import android.app.ActivityManager
import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.ui.election.ElectionActivity
import bus.EventFlags
import app.election.ElectionStyleHelper
import app.bus.AppViewModelHolder
import city.location.CityLocator
import app.network.api2.ApiCallHelper
import tracker.ForYouTracker
import app.util.BlockUserHelper
import app.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class NewsViewModel {
    /**
     * Loads one page of the For You feed; page 0 also refreshes the side content and replaces the
     * stored first page.
     */
    private suspend fun CoroutineScope.forYouNews(page: Int) {
        val newsLiveData = NewsLiveData(ArrayList(), page)
        try {
            if (page == 0) {
                clearCurrentNews()
                val city =
                    CityLocator.currentCityName()
                if (selectedCityName != city) {
                    // A city change zeroes the timestamp so the 10-minute check below passes and
                    // recommendations are fetched again.
                    lastNewsId = 0
                    selectedCityName = city
                }
                // devices with 3 GB of RAM or less
                var heavyObj = false
                val am =
                    NewsApplication.appContext()
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (am != null) {
                    val memoryInfo = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(memoryInfo)
                    // The L on the last factor makes the product a Long: 3 * 1024 * 1024 =
                    // 3,145,728 still fits in an Int, and the final multiply gives 3,221,225,472
                    // bytes (3 GB).
                    heavyObj = memoryInfo.totalMem <= 3 * 1024 * 1024 * 1024L
                }
                // Low-memory devices fetch the top list on every first-page load instead of the
                // throttled recommendations.
                if (heavyObj) {
                    lastNewsId = System.currentTimeMillis()
                    async {
                        ForYouTopFetcher(this@NewsViewModel)
                    }.await()
                } else if (System.currentTimeMillis() - lastNewsId > 10 * 60 * 1000
                    || mediaDetailList.isEmpty()
                ) {
                    lastNewsId = System.currentTimeMillis()
                    async {
                        ForYouRecommendFetcher(this@NewsViewModel)
                    }.await()
                }
                if (ElectionStyleHelper.isUsElection() && electionScheduleItem == null) {
                    electionScheduleItem = loadElectionSchedule(ElectionActivity.Companion.From.Foryou_Calendar.code)
                }
                localActivityItem = loadActivityList()
                async {
                    HotKeyFetcher()
                }.await()
                async {
                    ForYouLoader()
                }.await()
                async {
                    ShortsVideoFetcher(this@NewsViewModel)
                }.await()
            }
            val newsData = ApiCallHelper.safeApiCall {
                ForYouRequest(this@NewsViewModel, page)
            }
            val data = newsData.response?.data
            val requestId = newsData.response?.requestId ?: ""
            if (newsData.error != null || data == null) {
                // When a retry is accepted, return without posting, so no failure is shown for
                // this attempt.
                if (retryIfAllowed(page)) {
                    return
                }
                resetRetryCount()
                postLoadFailed(page, newsLiveData)
                return
            }
            selectedCityId = data.token
            resetRetryCount()
            cityNewsLoaded = data.token.isNotEmpty()
            val newsList = data.list?.toMutableList()
            if (newsList.isNullOrEmpty()) {
                newsLiveData.news = mutableListOf()
            } else {
                val oldIds = ArrayList<Long>()
                // Request ids and news ids are set before favs is built, because favs reads
                // newsId.
                newsList.forEachIndexed { _, news ->
                    news.requestId = requestId
                    news.resetNewsId()
                }
                val favs = newsList.map {
                    it.requestId = requestId
                    oldIds.add(
                        it.newsId
                    )
                    ForyouNews(
                        it.newsId,
                        it.pushGroup
                    )
                }
                if (page == 0) {
                    val event = ForyouFirstPageNewsEvent()
                    val eventBus = AppViewModelHolder.eventViewModel
                    if (eventBus != null) {
                        if (EventFlags.isSticky(1)) {
                            eventBus.postSticky(
                                EventFlags.isMainThread(1),
                                ForyouFirstPageNewsEvent::class.java.name,
                                event
                            )
                        } else {
                            eventBus.post(
                                EventFlags.isMainThread(1),
                                ForyouFirstPageNewsEvent::class.java.name,
                                event
                            )
                        }
                    }
                    val list = newsList
                    val localNews = newsDao().getForyouNews(list.size)
                    val refreshCnt = if (localNews.isEmpty()) {
                        list.size
                    } else {
                        // Counts fetched ids not already in the stored cache, e.g. 10 fetched with
                        // 7 already stored gives 3 refreshed.
                        oldIds.size - localNews.count { news ->
                            oldIds.any { id ->
                                id == news.newsId
                            }
                        }
                    }
                    if (refreshCnt > 0) {
                        NewsRefreshEvent.onEvent(refreshCnt, "foryou")
                    }
                    // The cache is cleared only after refreshCnt is computed, because that count
                    // needs the previous cache, and before the insert, so page 0 replaces the
                    // cache while later pages append to it.
                    newsDao().clearForyouNews()
                }
                newsDao().insertForyouNews(favs)
                newsList.forEach {
                    it.newsType = it.mediaId.toString()
                    it.type = "foryou"
                    newsDao().insertNews(it)
                }
                val savedNews = newsDao().getForyouNewsList(page == 0)
                val newsModelList = ArrayList<NewsModel>()
                // Blocked items are removed before indexing, so the header uses the first ten
                // visible items.
                val notBlockedNewsList = savedNews.filter { news ->
                    !BlockUserHelper.isBlocked(news)
                }
                notBlockedNewsList.forEachIndexed { index, news ->
                    if (index < 10) {
                        addTopHeader(news)
                    }
                    val modelItem = if (news.objType == ObjTypeEnum.Post.type) {
                        NewsModel.NorPostItem(news)
                    } else {
                        NewsModel.CommonNewsItem(news)
                    }
                    newsModelList.add(modelItem)
                }
                val finalList = ArrayList<NewsModel>()
                finalList.addAll(newsModelList)
                var isAdded = false
                val currentNews = getCurrentNews()
                if (currentNews != null) {
                    val news = newsDao().getNews(currentNews.newsId)
                    if (news != null) {
                        if (!BlockUserHelper.isBlocked(news)) {
                            // The hot-comment item takes slot 0, which pushes the election item to
                            // slot 1; with no current news it goes to slot 0.
                            finalList.add(0, NewsModel.HotCommentNewsItem(news))
                        }
                    }
                    refreshKeyWordItems()
                    isAdded = false
                    electionScheduleItem?.let {
                        if (isAdded) {
                            finalList.add(2, it)
                        } else {
                            finalList.add(1, it)
                        }
                    }
                }
                if (getCurrentNews() == null) {
                    refreshKeyWordItems()
                    isAdded = false
                    electionScheduleItem?.let {
                        if (isAdded) {
                            finalList.add(1, it)
                        } else {
                            finalList.add(0, it)
                        }
                    }
                }
                shortsVideoItem?.let { item ->
                    // insert the shorts video right after the third news item
                    var newsCount = 0
                    // The predicate counts news items as indexOfFirst walks the list in order, so
                    // index is the position of the third news item; with fewer than three, nothing
                    // is inserted.
                    val index = finalList.indexOfFirst { model ->
                        if (model is NewsModel.NorPostItem || model is NewsModel.CommonNewsItem) {
                            newsCount++
                        }
                        newsCount == 3
                    }
                    if (index != -1) {
                        finalList.add(index + 1, item)
                    }
                }
                // The bottom item is added only when the response token is empty.
                if (!cityNewsLoaded) {
                    finalList.add(NewsModel.BottomItem(""))
                }
                newsLiveData.news = finalList
                if (page == 0) {
                    ForYouTracker.onFirstPageLoaded()
                }
            }
            forYouLiveData.postValue(newsLiveData)
        } catch (e: Throwable) {
            e.toString()
            Logger.d("forYouNews", e)
            showEmptyNewsList(page)
        }
    }

}
