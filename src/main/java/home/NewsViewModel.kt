/*
 * Builds the home screen's news feeds (For You, local, headlines, topic, city and category lists)
 * and publishes each result through its own LiveData for the UI to observe. Most loading entry
 * points launch a coroutine on viewModelScope with Dispatchers.IO. They then call the API through
 * ApiCallHelper or UserServiceProvider, and either post the page themselves or hand the response
 * to helper jobs that receive this view model and read or write its fields. The For You path
 * fetches a page, writes it into the local database, reads it back and decorates it with header
 * items that earlier loads stored in fields. Keyword, tag and category lists are filled while
 * pages are processed and later merged into the feed's keyword row.
 */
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
import app.election.ElectionStyleHelper
import app.bus.AppViewModelHolder
import city.location.CityLocator
import app.network.api2.ApiCallHelper
import tracker.ForYouTracker
import app.util.BlockUserHelper
import app.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken
import app.util.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.network.api2.RetryPolicy
import app.city.TagItem
import hotkey.CityRepository
import category.CategoryRepository
import app.home.jobs.ForyouNewsFailLoader
import app.callbacks.PopRecommendRequest
import com.telrenia.android.localnews.network.req.PopRecommendType
import app.home.jobs.loadActivityList
import app.home.jobs.DeepLinkRequestBuilder
import app.home.jobs.ForYouPopupHandler
import app.home.jobs.applyDeepLinkRecommend
import app.home.jobs.ForYouPopupRequest
import app.home.jobs.HeadlinesNewsLoader
import app.home.jobs.NewsLoadErrorHandler
import app.home.jobs.NoNetworkFallbackHandler
import app.home.jobs.TopicNewsListFetcher
import app.home.jobs.NewestNewsRequestBuilder
import app.home.jobs.LocalNewsRequestBuilder
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import kotlinx.coroutines.flow.first
import app.home.jobs.ShortsVideoCoroutine
import app.home.jobs.foryouNewsRequest
import app.home.jobs.requestLocalTopNews
import app.home.jobs.ElectionFetch
import app.home.jobs.FollowViewModel
import app.home.jobs.FollowNewsViewModel.ForYouLoader
import app.home.jobs.FollowNewsViewModel.ForYouRecommendFetcher
import app.home.jobs.FollowNewsViewModel.ForYouRequest
import app.home.jobs.FollowNewsViewModel.ForYouTopFetcher
import app.home.jobs.FollowNewsViewModel.HotKeyFetcher
import app.home.jobs.FollowNewsViewModel.ShortsVideoFetcher
import com.telrenia.android.localnews.db.NewsDb

/**
 * For You, local-page, city and category loads all post to the same newsListLiveData, so observers
 * tell them apart only by the page or request key carried in the posted NewsLiveData.
 */
class NewsViewModel : FollowViewModel() {
    /**
     * Page 0 first refreshes the header data, each fetch awaited before the next, so the
     * decorating step below sees what they stored. The page is then requested, cached in the
     * database, read back and posted. A failed request is retried up to three times before
     * ForyouNewsFailLoader takes over, and a throwable anywhere posts an empty page instead.
     */
    private suspend fun CoroutineScope.forYouNews(page: Int) {
        val newsLiveData = NewsLiveData(ArrayList(), page)
        try {
            if (page == 0) {
                currentNews = null
                val city =
                    CityLocator.getCityName2()
                // A changed city zeroes recommendRequestTime, so the ten-minute test below passes
                // at once on devices outside the low-memory branch.
                if (selectedCityName != city) {
                    recommendRequestTime = 0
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
                    // 3 * 1024 * 1024 * 1024L is 3,221,225,472 bytes. A device reporting
                    // 3,000,000,000 bytes of total memory takes the ForYouTopFetcher branch, and
                    // one with 4 GiB takes the recommendation branch. The L on the last factor
                    // makes the product a Long; as an Int it would overflow.
                    heavyObj = memoryInfo.totalMem <= 3 * 1024 * 1024 * 1024L
                }
                // Low-memory devices run the top fetch on every first page and never reach the
                // ten-minute check, though the timestamp is still stamped.
                if (heavyObj) {
                    recommendRequestTime = System.currentTimeMillis()
                    async {
                        ForYouTopFetcher(this@NewsViewModel).fetch()
                    }.await()
                } else if (System.currentTimeMillis() - recommendRequestTime > 10 * 60 * 1000
                    || mediaDetailList.isEmpty()
                ) {
                    // Reached when more than 600,000 ms (10 minutes) have passed since the last
                    // stamp, or mediaDetailList is empty. For example, a first page reloaded 5
                    // minutes after the last one, with a filled list, skips this fetch. The stamp
                    // is set before the call, so a failed fetch also waits out the ten minutes
                    // unless the list is still empty.
                    recommendRequestTime = System.currentTimeMillis()
                    async {
                        ForYouRecommendFetcher(this@NewsViewModel).fetch()
                    }.await()
                }
                // Loaded only while the field is null; a failed load returns null, so the next
                // first page tries again.
                if (ElectionStyleHelper.isUsElection() && electionScheduleItem == null) {
                    electionScheduleItem = loadElectionSchedule(ElectionActivity.Companion.From.Foryou_Calendar.code)
                }
                // Reloaded on every first page; null after any error, in which case no activity
                // item is kept.
                localActivityItem = loadActivityList()
                // Each async is awaited immediately, so these three fetches run one after another,
                // not in parallel.
                async {
                    HotKeyFetcher().fetch()
                }.await()
                async {
                    ForYouLoader().load()
                }.await()
                async {
                    ShortsVideoFetcher(this@NewsViewModel).fetch()
                }.await()
            }
            val newsData = UserServiceProvider.safeApiCall {
                ForYouRequest(this@NewsViewModel, page).fetch(it)
            }
            val data = newsData.value?.data
            val requestId = newsData.value?.requestId ?: ""
            // Worked run with the counter at 0: the first three failures each start a new load of
            // the same page and return without posting. The fourth finds the counter at 3, resets
            // it and lets ForyouNewsFailLoader build the page.
            if (newsData.exception != null || data == null) {
                if (retryIfAllowed(page)) {
                    return
                }
                resetRetryCount()
                ForyouNewsFailLoader(this@NewsViewModel, newsLiveData).run()
                return
            }
            // The response token becomes sourceTag. An empty token sets cityNewsLoaded to false,
            // which appends a BottomItem below and makes loadNewsPage with a non-zero key post an
            // empty list.
            selectedCityId = data.token
            resetRetryCount()
            cityNewsLoaded = data.token.isNotEmpty()
            val newsList = data.list?.toMutableList()
            if (newsList.isNullOrEmpty()) {
                newsLiveData.news = mutableListOf()
            } else {
                val oldIds = ArrayList<Long>()
                // resetNewsId runs on every item before newsId is read into oldIds and the
                // ForyouNews rows, so the cache and the news table use the same ids.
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
                // On page 0, refreshCnt counts this page's ids that are not among the stored rows
                // read with a limit of list.size, and the cache is cleared only afterwards.
                // Worked: 10 new ids against 10 stored rows, 7 sharing an id, reports 10 − 7 = 3;
                // an empty cache reports all 10; 0 sends no event.
                if (page == 0) {
                    val event = ForyouFirstPageNewsEvent()
                    // MainActivity observes it on the common (non-UI) bus.
                    AppViewModelHolder.eventViewModel?.post(false, ForyouFirstPageNewsEvent::class.java.name, event)
                    val list = newsList
                    val localNews = newsDb.foryouNewsDao().getForyouNews(list.size)
                    val refreshCnt = if (localNews.isEmpty()) {
                        list.size
                    } else {
                        oldIds.size - localNews.count { news ->
                            oldIds.any { id ->
                                id == news.newsId
                            }
                        }
                    }
                    if (refreshCnt > 0) {
                        NewsRefreshEvent.onEvent(refreshCnt, "foryou")
                    }
                    newsDb.foryouNewsDao().clearForyouNews()
                }
                // Page ids go into the For You cache first, then each news row is stored with type
                // TYPE_FORYOU and its mediaId as newsType.
                newsDb.foryouNewsDao().insertForyouNews(favs)
                newsList.forEach {
                    it.newsType = it.mediaId.toString()
                    it.type = NewsModel.TYPE_FORYOU
                    newsDb.newsDao().insertNews(it)
                }
                // The posted list comes from the cache, not from the response, so the block filter
                // and item kinds below apply to whatever rows the cache holds.
                val savedNews = newsDb.foryouNewsDao().getForyouNewsList(page == 0)
                val newsModelList = ArrayList<NewsModel>()
                val notBlockedNewsList = savedNews.filter { news ->
                    !BlockUserHelper.isNewsBlocked(news)
                }
                // Only the first ten unblocked rows of each page feed collectFeedMetadata, whose
                // own caps limit the lists further.
                notBlockedNewsList.forEachIndexed { index, news ->
                    if (index < 10) {
                        collectFeedMetadata(news)
                    }
                    // Rows whose objType is Post become NorPostItem and all others CommonNewsItem;
                    // both kinds count as news for the shorts placement below.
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
                val currentNews = this@NewsViewModel.currentNews
                // With currentNews set, its hot-comment item goes to index 0 when found and not
                // blocked, and the election schedule goes to index 1.
                if (currentNews != null) {
                    val news = repository.getNews(currentNews.newsId)
                    if (news != null) {
                        if (!BlockUserHelper.isNewsBlocked(news)) {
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
                // Without currentNews, the election schedule goes to index 0, above every news
                // item.
                if (currentNews == null) {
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
                    // Worked: for [Election, News, News, News, News] the count reaches 3 at index
                    // 3, so the shorts row lands at index 4. With fewer than three news items
                    // indexOfFirst returns -1 and no shorts row is added.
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
                // Set from an empty token above; the bottom item is always the last entry.
                if (!cityNewsLoaded) {
                    finalList.add(NewsModel.BottomItem(""))
                }
                newsLiveData.news = finalList
                if (page == 0) {
                    // Tracked only for a successful first page whose list was not empty.
                    ForYouTracker.onFirstPageLoaded()
                }
            }
            // Posted also when the page came back empty, with news set to an empty list.
            newsListLiveData.postValue(newsLiveData)
        } catch (e: Throwable) {
            e.toString()
            // Any throwable from the steps above, database work included, ends in an empty list
            // for this page.
            Logger.d("forYouNews", e)
            showEmptyNewsList(page)
        }
    }


/**
 * 新闻视图模型
 * 负责管理新闻列表的获取和分页
 */
    var feedType = 0
    var followCityIndex = 0
    /** 头条请求使用的时间戳，为0时取当前时间 */
    var lastRefreshTime = 0L
    private var pendingDeepLinkIndex: Int = 0
    
    /** 重试次数，小于3时才会重试 */
    var deepLinkRetryCount = 0

    var fetchCount = 0
    var requestCount = 0
    /**
     * Millis when the first-page top or recommendation fetch last started; 0 makes the next first
     * page on a normal-memory device fetch again.
     */
    private var recommendRequestTime = 0L
    
    /**
     * Receives the empty list from headLinesNews once headlinesFirstLoad is false.
     */
    val headlinesLiveData = MutableLiveData<NewsLiveData>()
    /** 弹窗新闻 */
    val popupNewsLiveData = MutableLiveData<News>()
    /** 新闻列表 */
    val newsListLiveData = MutableLiveData<NewsLiveData>()
    val videoLiveData = MutableLiveData<NewsLiveData>()
    /** 当前新闻项 */
    private var currentNews: News? = null
    /** 本地服务列表 */
    val localServices = ArrayList<LocalService>()
    
    val newsDetailLiveData = MutableLiveData<News>()
    
    val topicLiveData = MutableLiveData<NewsLiveData>()
    
    val localNewsLiveData = MutableLiveData<NewsLiveData>()
    
    /** 选举时间表项 */
    var electionScheduleItem: NewsModel.ForyouElectionScheduleItem? = null
    /** 关注的媒体项 */
    val followMediaLiveData = MutableLiveData<NewsModel.FollowMediaItem>()
    /** 本地新闻与关注媒体的组合LiveData */
    val localNewsPairLiveData = PairMediatorLiveData(localNewsLiveData, followMediaLiveData)
    /** MMKV中视频token的键 */
    private val videoTokenKey = "MMKV_VIDEO_TOKEN"
    val recommendNewsLiveData = MutableLiveData<News>()
    /** 短视频项 */
    var shortsVideoItem: NewsModel.ShortsVideoItem? = null
    /**
     * While true, loadLocalFeed loads the header items; once false it posts an empty list instead.
     */
    var localNewsFirstLoad = true
    /** 同城新闻加载标志 */
    var cityNewsLoaded = true
    var headlinesFirstLoad = true
    var shortsFirstLoad = true
    /** 媒体详情列表 */
    val mediaDetailList = ArrayList<MediaDetailModel>()
    /** 本地活动项 */
    var localActivityItem: NewsModel.LocalActivityItem? = null
    /** 本地热门头条项 */
    var localTopHeaderItem: NewsModel.LocalTopHeaderItem? = null
    /** Foryou 头部项 */
    var foryouTopHeaderItem: NewsModel.ForyouTopHeaderItem? = null
    val topicNewsLiveData = MutableLiveData<NewsLiveData>()
    var topicNewsFirstLoad = true
    val pollIntervalMs = 100L
    /** 深度链接新闻LiveData */
    val deepLinkNewsLiveData = MutableLiveData<News>()
    val newsSourceLiveData = MutableLiveData<News>()
    val followStateLiveData = MutableLiveData<Boolean>()
    val newsFollowPairLiveData = PairMediatorLiveData(newsSourceLiveData, followStateLiveData)
    /**
     * Held while a fallback recommendation is picked and posted, so loadFallbackNews and
     * getDeepLinkHotWordRecommendNews never pick at the same time.
     */
    val newsRepository = Mutex()
    var lastQuery = ""
    /**
     * Sent with city and category requests; resetPagingState clears it.
     */
    var lastRequestKey = ""
    var isInitialLoad = true
    var isRefreshing = true
    /** 关键词项列表 */
    val feedKeyWordItems = ArrayList<TagItem>()
    /** 区域关键词列表 */
    val areaKeyWords = ArrayList<AreaKeyWord>()
    /** 新闻标签列表 */
    val newsTags = ArrayList<String>()
    /** 分类标签列表 */
    val categoryTags = ArrayList<TagItem.KeywordTag>()
    /** 选择的城市ID */
    var selectedCityId = ""
    /** 选择的城市名称 */
    var selectedCityName = ""
    /** 最近区域关键词列表 */
    val recentAreaKeyWords = ArrayList<AreaKeyWord>()
    /** 最近新闻标签列表 */
    val recentNewsTags = ArrayList<String>()
    /** 最近分类标签列表 */
    val recentCategoryItems = ArrayList<TagItem.KeywordTag>()
    var currentTopic = ""
    val topicInfoLiveData = MutableLiveData<TopicInfoResp>()
    var deepLinkKeyword = ""
    var isLoadingMore = true
    val hotWordLiveData = MutableLiveData<NewsLiveData>()
    /** 关注城市列表 */
    val followCityListLiveData = MutableLiveData<List<FollowCityListItem>>()
    val recommendResultLiveData = MutableLiveData<Triple<Boolean, Boolean, News?>>()

    /** Failed For You requests so far; a page is requested again while it is below 3. */
    private var forYouRetryCount = 0

    /** Headline requests retried since the last answer (NoNetworkFallbackHandler retries below 3). */
    var pendingCount = 0

    /** Loads local news page [refreshMode] (0 = refresh) through LoadLocalNewsCoroutine. */
    fun loadMoreNews(refreshMode: Int) {
        // The work runs in LoadLocalNewsCoroutine, which receives this view model and the mode;
        // uncaught errors go to AppDispatchers.errorHandler.
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            with(app.home.jobs.LoadLocalNewsCoroutine(refreshMode, this@NewsViewModel)) { invoke() }
        }
    }

    /** The local feed from its first page (true) or its next one. */
    fun loadLocalFeed(refresh: Boolean) = loadLocalFeed(if (refresh) 0 else 1)

    /** Starts the For You feed's [page] (0 = first page); RefreshableHost and its refresh queue call it. */
    fun loadNews(page: Int) {
        // Each call launches its own coroutine; nothing here stops two loads of the same page from
        // running at once.
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) { forYouNews(page) }
    }

    fun requestNews(page: Int) = loadNews(page)

    /** The city changed: what the last requests keyed on is dropped before the feed reloads. */
    fun onLocationChanged() {
        // Setting cityNewsLoaded lets the next loadNewsPage with any key request news instead of
        // posting an empty list.
        resetPagingState()
        cityNewsLoaded = true
    }

    /** The For You feed's page token from the last response (a detail opened from the feed goes on from it). */
    val sourceTag: String
        get() = selectedCityId

    /**
     * Launches the retry in the caller's scope, so it runs as a child of the failed load. The
     * counter returns to 0 on a successful response or just before ForyouNewsFailLoader runs.
     */
    private fun CoroutineScope.retryIfAllowed(page: Int): Boolean {
        if (forYouRetryCount >= 3) {
            return false
        }
        forYouRetryCount++
        launch(Dispatchers.IO + AppDispatchers.errorHandler) { forYouNews(page) }
        return true
    }

    private fun resetRetryCount() {
        forYouRetryCount = 0
    }

    /**
     * 加载选举日程
     */
    suspend fun loadElectionSchedule(fetchCount: Int): NewsModel.ForyouElectionScheduleItem? {
        // Returns null on an exception, an API error or an empty list; [fetchCount] is only passed
        // into the item.
        var item: NewsModel.ForyouElectionScheduleItem? = null
        try {
            val result = ApiCallHelper.call(UserServiceProvider) { ElectionFetch()(it) }
            val resp = result.value?.data
            val error = result.exception
            if (error == null) {
                if (!resp?.list.isNullOrEmpty()) {
                    resp?.list.toString()
                    resp?.list?.let { list ->
                        item = NewsModel.ForyouElectionScheduleItem(list, fetchCount)
                    }
                }
            }
            error?.toString()
        } catch (t: Throwable) {
            t.toString()
        }
        return item
    }

    private fun loadNewsOrFallback(requestKey: Int, liveData: NewsLiveData) {
        // Key 0 marks the page as having no network and then tries one fallback recommendation.
        // Any other key posts an empty page and sets cityNewsLoaded so a later call requests
        // again.
        if (requestKey == 0) {
            liveData.notifyNoNetwork = true
            liveData.noNetWork = true
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                loadFallbackNews(liveData)
            }
        } else {
            cityNewsLoaded = true
            liveData.news = ArrayList()
            newsListLiveData.postValue(liveData)
        }
    }

    private suspend fun loadFallbackNews(liveData: NewsLiveData) {
        newsRepository.withLock {
            val fallbackNews = getRecommendWithCover(0)
            if (fallbackNews != null) {
                // Appends to the list the caller built; the page is posted whether or not a
                // fallback was found.
                liveData.news = liveData.news + NewsModel.CommonNewsItem(fallbackNews)
            }
            newsListLiveData.postValue(liveData)
        }
    }
    /**
     * 加载媒体列表
     */

    suspend fun loadMediaList() {
        // Cleared first, so a failed or empty response leaves the list empty.
        // refreshMediaList(false) and the first-page For You check both treat an empty list as
        // needing a reload.
        mediaDetailList.clear()
        val result = ApiCallHelper.call(UserServiceProvider) { it.getTopNewsMediaList() }
        val resp = result.value?.data
        val error = result.exception
        if (error == null) {
            if (!resp?.list.isNullOrEmpty()) {
                resp?.list.toString()
                resp?.list?.let { mediaList ->
                    val filterList = ArrayList<NewsMedia>()
                    for (media in mediaList) {
                        if (!BlockUserHelper.isMediaBlocked(media.mediaId)) {
                            filterList.add(media)
                        }
                    }
                    val mediaHeaderList = filterList.map { media ->
                        MediaDetailModel.MediaHeaderItem(media)
                    }
                    // The header leads whenever the response list was non-empty, even if every
                    // media was blocked; then the list holds the header alone.
                    mediaDetailList.add(MediaDetailModel.TopHeaderItem())
                    mediaDetailList.addAll(mediaHeaderList)
                }
            }
        }
        error?.toString()
    }
    /**
     * 加载头条新闻
     */

    suspend fun loadTopNewsHeader() {
        val resp = ApiCallHelper.call(UserServiceProvider) { foryouNewsRequest(it) }
        val baseResp = resp.value
        val error = resp.exception
        val requestId = baseResp?.requestId.orEmpty()
        // On failure the header is built from top news cached in the database, with blocked items
        // dropped.
        if (error != null || baseResp == null) {
            // 请求失败时使用本地缓存的头条新闻
            val cachedList = repository.db.newsDao().getTopNews()
            val filterList = ArrayList<News>()
            for (news in cachedList) {
                if (!BlockUserHelper.isNewsBlocked(news)) {
                    filterList.add(news)
                }
            }
            foryouTopHeaderItem = NewsModel.ForyouTopHeaderItem(filterList)
            return
        }
        // A response without data or list returns early and leaves the previous
        // foryouTopHeaderItem in place.
        val topNewsData = baseResp.data ?: return
        val newsList = topNewsData.list ?: return
        newsList.size
        // Caps the header at three: 5 items give 3, 2 give 2, 0 give 0.
        val limitCount = if (newsList.size > 2) 3 else newsList.size
        val limitList = newsList.subList(0, limitCount)
        val finalList = ArrayList<News>()
       
        limitList.forEach { item ->
            if (!BlockUserHelper.isNewsBlocked(item)) {
                item.requestId = requestId
                item.newsType = item.mediaId.toString()
                item.type = NewsModel.TYPE_TOP
                // Each kept item is saved, then read back through the repository. requestId is set
                // on the read-back object too, so the header carries this response's id.
                repository.saveNews(item, false, false)
                val news = repository.getNews(item.newsId)
                if (news != null) {
                    news.requestId = requestId
                    finalList.add(news)
                }
            }
        }
        foryouTopHeaderItem = NewsModel.ForyouTopHeaderItem(finalList)
    }

    /**
     * 加载活动列表
     */
    suspend fun loadActivityList(): NewsModel.LocalActivityItem? {
        var item: NewsModel.LocalActivityItem? = null
        try {
            val result = ApiCallHelper.call(UserServiceProvider) { it.loadActivityList() }
            val resp = result.value?.data
            val error = result.exception
            if (error == null) {
                // An item is made only when the list is non-null and non-empty; anything else
                // returns null.
                if (!resp?.list.isNullOrEmpty() && resp != null && resp.list != null) {
                    item = NewsModel.LocalActivityItem(resp)
                }
            }
            error?.toString()
        } catch (t: Throwable) {
            t.toString()
        }
        return item
    }
    /**
     * 加载本地头条新闻
     */
    suspend fun loadLocalTopNews(): NewsModel.LocalTopHeaderItem? {
        var item: NewsModel.LocalTopHeaderItem? = null
        try {
            // The current city name from CityLocator goes with the request; exceptions are logged
            // and give null.
            val locationName = CityLocator.getCityName2()
            val resp = ApiCallHelper.call(UserServiceProvider) { it.requestLocalTopNews(locationName) }
            val data = resp.value?.data
            val error = resp.exception
            if (error == null) {
                if (!data?.list.isNullOrEmpty() && data != null) {
                    data.list?.let { topNewsList ->
                        item = NewsModel.LocalTopHeaderItem(topNewsList)
                    }
                }
            }
            error?.toString()
        } catch (t: Throwable) {
            t.toString()
            Logger.logThrowable("getLocalTopNews", t)
        }
        return item
    }
    /**
     * 加载短视频列表
     */
    suspend fun loadShortsVideos(): NewsModel.ShortsVideoItem? {
        var item: NewsModel.ShortsVideoItem? = null
        try {
            // A failed read of the stored token turns into an empty token rather than failing the
            // load.
            val videoToken = try {
                MMKV.defaultMMKV()?.decodeString(videoTokenKey) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val resp = ApiCallHelper.call(UserServiceProvider) { ShortsVideoCoroutine(videoToken).run(it) }
            val data = resp.value?.data
            val error = resp.exception
            if (error == null) {
                if (!data?.list.isNullOrEmpty()) {
                    data?.list.toString()
                    data?.list?.size
                    // The first 8 entries are kept, then blocked ones are dropped. For example, 12
                    // returned with 2 blocked among the first 8 show 6. The item is still created
                    // when all 8 are blocked, holding an empty list.
                    val sub = data?.list?.take(8)
                    val shortsList = sub?.let { shortsList ->
                        val finalList = ArrayList<News>()
                        for (item in shortsList) {
                            if (!BlockUserHelper.isNewsBlocked(item)) {
                                finalList.add(item)
                            }
                        }
                        finalList
                    }
                    item = NewsModel.ShortsVideoItem(shortsList)
                }
            }
            error?.toString()
        } catch (t: Throwable) {
            t.toString()
        }
        return item
    }
    /**
     * 刷新关键词数据
     */

    fun refreshKeyWordItems() {
        areaKeyWords.size
        newsTags.size
        categoryTags.size
        // The row is rebuilt only while it has fewer than 10 entries; once it reaches 10, later
        // calls leave it unchanged. The order is area tags, then news tags, then category tags
        // filling the rest.
        if (feedKeyWordItems.size < 10) {
            feedKeyWordItems.clear()
            areaKeyWords.toList().forEach { areaKeyWord ->
                feedKeyWordItems.add(TagItem.AreaTag(areaKeyWord))
            }
            newsTags.toList().forEach { tag ->
                if (areaKeyWords.firstOrNull { keyword -> keyword.getShowName().trim() == tag.trim() } == null) {
                    feedKeyWordItems.add(TagItem.HeaderTag(tag))
                }
            }
            // For example, 3 area tags plus 2 news tags of which 1 matches an area leave 4
            // entries, so at most 6 category tags are appended. The index counts positions in the
            // list returned by toList().
            val remainingSlots = 10 - feedKeyWordItems.size
            categoryTags.toList().forEachIndexed { index, tag ->
                if (index < remainingSlots) {
                    feedKeyWordItems.add(tag)
                }
            }
        }
        feedKeyWordItems.size
    }

    /**
     * 重试次数小于3时重新加载，返回是否已发起重试
     */
    private fun retryLoadNews(requestKey: Int): Boolean {
        // Returns true as soon as a retry is launched; the counter is raised inside the launched
        // coroutine. It is reset to 0 by loadNewsPage on a non-empty list.
        var retried = false
        if (deepLinkRetryCount < 3) {
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                deepLinkRetryCount++
                loadNewsPage(requestKey)
            }
            retried = true
        }
        return retried
    }


    fun loadNewsPage(requestKey: Int) {
        // Key 0 always requests. Other keys request only while cityNewsLoaded is true, and
        // otherwise post an empty list.
        if (requestKey == 0) {
            cityNewsLoaded = true
        }
        if (cityNewsLoaded) {
            viewModelScope.launch(Dispatchers.IO) {
                val liveData = NewsLiveData(ArrayList(), requestKey)
                liveData.loadKey = requestKey
                // The request uses the current city name and the key; the first value emitted by
                // the returned flow is taken.
                val result = ApiCallHelper.call(UserServiceProvider) { LocalNewsRequestBuilder(CityLocator.getCityName2(), requestKey, this@NewsViewModel)(it).first() }
                val list = result.value?.data?.list
                if (list.isNullOrEmpty()) {
                    // An empty or failed result is retried while fewer than three retries have
                    // run. After that, loadNewsOrFallback decides what is posted.
                    if (!retryLoadNews(requestKey)) {
                        loadNewsOrFallback(requestKey, liveData)
                    }
                } else {
                    deepLinkRetryCount = 0
                    liveData.news = list.map { NewsModel.CommonNewsItem(it) }
                    newsListLiveData.postValue(liveData)
                }
            }
        } else {
            showEmptyNewsList(requestKey)
        }
    }

    fun getDeepLinkHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            newsRepository.withLock {
                // getRecommendWithCover returns only news with a cover or null, so either a news
                // item is posted to deepLinkNewsLiveData or nothing is.
                val fetchedNews = getRecommendWithCover(0)
                if (fetchedNews != null && !fetchedNews.hasCover()) {
                    fetchedNews.toString()
                }
                fetchedNews?.let {
                    it.newsId
                    deepLinkNewsLiveData.postValue(it)
                }
            }
        }
    }

    fun loadCityNews(cityId: String, cityName: String, requestKey: Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            val liveData = NewsLiveData(ArrayList(), requestKey)
            liveData.loadKey = requestKey
            // The city request carries lastRequestKey; the page key goes only into the posted
            // NewsLiveData.
            val result = ApiCallHelper.call(UserServiceProvider) { it.getCityNews(CityNewsReq(cityId, cityName, lastRequestKey, 0)).first() }
            val list = result.value?.data?.list
            if (list.isNullOrEmpty()) {
                loadNewsOrFallback(requestKey, liveData)
            } else {
                liveData.news = list.map { NewsModel.CommonNewsItem(it) }
                newsListLiveData.postValue(liveData)
            }
        }
    }

    fun getFollowingMedia() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            val mediaList = repository.getFollowingMedia()
            // The item holds the full follow count but at most 4 media. For example, 6 followed
            // media give 4 entries and a count of 6.
            val followMediaItem = NewsModel.FollowMediaItem(ArrayList(), mediaList.size)
            val individualItems = ArrayList<NewsMedia>()
            var count = 0
            for (media in mediaList) {
                if (count >= 4) {
                    break
                }
                individualItems.add(media)
                count++
            }
            followMediaItem.medias = individualItems
            followMediaLiveData.postValue(followMediaItem)
        }
    }
    private fun showEmptyNewsList(requestKey: Int) {
        val liveData = NewsLiveData(ArrayList(), requestKey)
        liveData.loadKey = requestKey
        liveData.news = ArrayList()
        newsListLiveData.postValue(liveData)
    }

    /**
     * 获取弹窗推荐新闻
     */
    fun getForyouPopupRecommendNews(forceLoad: Boolean) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            // A locally stored recommendation with a cover is preferred. It is posted only when
            // forceLoad is set; only when none is found does the network request run, handled by
            // ForYouPopupHandler.
            val news = getRecommendWithCover(0)
            if (news == null) {
                UserServiceProvider.collect(
                    UserServiceProvider.requestFlow { ForYouPopupRequest(this) },
                    RetryPolicy(true, null),
                    { },
                    ForYouPopupHandler(this@NewsViewModel, forceLoad),
                )
            } else {
                news.toString()
                if (forceLoad) {
                    popupNewsLiveData.postValue(news)
                }
            }
        }
    }


    fun loadLocalNewsPage(requestKey: Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            // Both header items are awaited and stored before loadNewsPage starts, which then
            // launches its own coroutine for the page.
            localActivityItem = loadActivityList()
            localTopHeaderItem = loadLocalTopNews()
            loadNewsPage(requestKey)
        }
    }

    fun refreshMediaList(force: Boolean) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            // A forced refresh always reloads; otherwise the list is reloaded only when it is
            // empty.
            if (force || mediaDetailList.isEmpty()) {
                loadMediaList()
            }
        }
    }

    fun loadCategoryNews(category: NewsCategory, requestKey: Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            val liveData = NewsLiveData(ArrayList(), requestKey)
            liveData.loadKey = requestKey
            // The category id and lastRequestKey form the request; an empty result goes through
            // loadNewsOrFallback like the city feed.
            val result = ApiCallHelper.call(UserServiceProvider) { it.getCategoryNews(PreferenceNewsReq(category.id, lastRequestKey)).first() }
            val list = result.value?.data?.list
            if (list.isNullOrEmpty()) {
                loadNewsOrFallback(requestKey, liveData)
            } else {
                liveData.news = list.map { NewsModel.CommonNewsItem(it) }
                newsListLiveData.postValue(liveData)
            }
        }
    }

    /**
     * 获取带有封面的推荐新闻
     */
    suspend fun getRecommendWithCover(fetchCount: Int): News? {
        // Each call asks the repository again. Worked: starting at 0, up to 7 calls run
        // (fetchCount 0 through 6), and the seventh returns null if that news also lacks a cover.
        // A null or blocked news stops at once with null instead of trying again.
        val news = repository.getRecommend() ?: return null
        if (BlockUserHelper.isNewsBlocked(news)) {
            return null
        }
        if (news.hasCover()) {
            return news
        }
        return if (fetchCount <= 5) {
            getRecommendWithCover(fetchCount + 1)
        } else {
            null
        }
    }


    fun getTopicNewsList() {
        // While topicNewsFirstLoad is true, the request flow is handled by TopicNewsListFetcher,
        // with errors going to NewsLoadErrorHandler. Otherwise an empty list is posted and the
        // flag stays false.
        if (topicNewsFirstLoad) {
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                try {
                    val newsLiveData = NewsLiveData(ArrayList(), 0)
                    UserServiceProvider.collect(
                        UserServiceProvider.requestFlow { DeepLinkRequestBuilder(this@NewsViewModel)(this) },
                        RetryPolicy(true, null),
                        NewsLoadErrorHandler(this@NewsViewModel, newsLiveData),
                        TopicNewsListFetcher(this@NewsViewModel, newsLiveData)::invoke,
                    )
                } catch (t: Throwable) {
                    Logger.logThrowable("getTopicNewsList", t)
                }
            }
        } else {
            val newsLiveData = NewsLiveData(ArrayList(), 0)
            newsLiveData.news = ArrayList()
            topicNewsFirstLoad = false
            topicNewsLiveData.postValue(newsLiveData)
        }
    }


    fun headLinesNews(requestKey: Int) {
        if (headlinesFirstLoad) {
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                try {
                    // The request time is chosen once per call and passed to
                    // NewestNewsRequestBuilder, so every request from this collect uses the same
                    // time.
                    val requestTime = if (lastRefreshTime == 0L) System.currentTimeMillis() else lastRefreshTime
                    val newsLiveData = NewsLiveData(ArrayList(), requestKey)
                    UserServiceProvider.collect(
                        UserServiceProvider.requestFlow { NewestNewsRequestBuilder(requestKey, requestTime)(this) },
                        RetryPolicy(true, null),
                        NoNetworkFallbackHandler(this@NewsViewModel, requestKey, newsLiveData),
                        HeadlinesNewsLoader(this@NewsViewModel, requestKey, newsLiveData)::invoke,
                    )
                } catch (t: Throwable) {
                    Logger.logThrowable("headLinesNews", t)
                }
            }
        } else {
            val newsLiveData = NewsLiveData(ArrayList(), requestKey)
            newsLiveData.loadKey = requestKey
            newsLiveData.news = ArrayList()
            headlinesFirstLoad = false
            headlinesLiveData.postValue(newsLiveData)
        }
    }

    /**
     * 是否只关注了当前定位所在的城市（或未关注任何城市）
     */
    fun isSameCityFollowed(): Boolean {
        var result = false
        // Only feed type 1 can return true. It is true with no followed cities, or with exactly
        // one that matches the current service city id and name; two or more give false. The list
        // is read under its own lock so its size and first entry come from the same state.
        if (feedType == 1) {
            val followCities = CityRepository.followCities
            val sameCity = synchronized(followCities) {
                if (followCities.isEmpty()) {
                    true
                } else if (followCities.size == 1) {
                    followCities[0].isSameCity(
                        CityLocator.getServiceCityId2(),
                        CityLocator.getCityName2()
                    )
                } else {
                    false
                }
            }
            if (sameCity) {
                result = true
            }
        }
        return result
    }
    /**
     * 请求深链接关键词推荐新闻
     */
    fun requestDeepLinkHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow { getHotWordRecommendNews() },
                RetryPolicy(true, null),
                { },
            ) { response -> applyDeepLinkRecommend(response) }
        }
    }
    /**
     * 重置分页状态
     */
    
    fun resetPagingState() {
        // Zeroing recommendRequestTime makes the next first page on a normal-memory device refetch
        // recommendations; clearing selectedCityId empties sourceTag until the next response.
        recommendRequestTime = 0L
        selectedCityId = ""
        lastRequestKey = ""
    }

    fun loadLocalFeed(requestKey: Int) {
        if (localNewsFirstLoad) {
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                // Top header, election schedule and shorts row load in sequence and are stored in
                // fields before the (empty) page is posted.
                loadTopNewsHeader()
                electionScheduleItem = loadElectionSchedule(requestKey)
                shortsVideoItem = loadShortsVideos()
                val newsList = NewsLiveData(ArrayList(), requestKey)
                newsList.loadKey = requestKey
                localNewsLiveData.postValue(newsList)
            }
        } else {
            val newsList = NewsLiveData(ArrayList(), requestKey)
            newsList.loadKey = requestKey
            newsList.news = ArrayList()
            localNewsFirstLoad = false
            localNewsLiveData.postValue(newsList)
        }
    }

     
    /**
     * Fills the recent area, tag and category lists by the same rules as collectFeedMetadata: at
     * most 3 area keywords and 3 trimmed tags, and category tags unique by id. Errors are
     * swallowed.
     */
    private fun collectRecentMetadata(newsItem: News) {
        try {
            // 收集区域关键词
            if (recentAreaKeyWords.size < 3) {
                val areaList: List<AreaKeyWord>? = newsItem.areaListFromJson
                if (areaList != null && areaList.isNotEmpty()) {
                    for (area in areaList) {
                        if (recentAreaKeyWords.size < 3 && !recentAreaKeyWords.contains(area)) {
                            recentAreaKeyWords.add(area)
                        }
                    }
                }
            }
            // 收集新闻标签
            if (recentNewsTags.size < 3) {
                for (tag in newsItem.getNewsTags()) {
                    val trimmedTag = tag.trim()
                    if (trimmedTag.isNotEmpty() && !recentNewsTags.contains(trimmedTag) && recentNewsTags.size < 3) {
                        recentNewsTags.add(trimmedTag)
                    }
                }
            }
            // 收集分类标签
            val category = CategoryRepository.findCategory(newsItem.categoryId)
            if (category != null) {
                // A category tag is added only when a user with non-null preference categories
                // exists. The last argument is 1 when the user prefers that category and 0
                // otherwise.
                val user = UserCenter.getUser()
                val preferenceCategories = user?.preferenceCategories
                if (preferenceCategories != null) {
                    val categoryTag = if (preferenceCategories.contains(category.id)) {
                        TagItem.KeywordTag(category.name, category.id, 1)
                    } else {
                        TagItem.KeywordTag(category.name, category.id, 0)
                    }
                    var exists = false
                    for (existingTag in recentCategoryItems) {
                        if (existingTag.categoryId == categoryTag.categoryId) {
                            exists = true
                            break
                        }
                    }
                    if (!exists) {
                        recentCategoryItems.add(categoryTag)
                    }
                }
            }
        } catch (e: Throwable) {
            e.toString()
        }
    }

    /**
     * Called for the first ten rows of each For You page. It adds area keywords not already
     * present up to 3, and non-empty trimmed tags up to 3. It adds one category tag per category
     * id, with no cap here, since refreshKeyWordItems trims to its ten slots. Any throwable is
     * swallowed.
     */
    fun collectFeedMetadata(newsItem: News) {
        try {
            // 收集区域关键词
            if (areaKeyWords.size < 3) {
                val areaList: List<AreaKeyWord>? = newsItem.areaListFromJson
                if (areaList != null && areaList.isNotEmpty()) {
                    for (area in areaList) {
                        if (areaKeyWords.size < 3 && !areaKeyWords.contains(area)) {
                            areaKeyWords.add(area)
                        }
                    }
                }
            }
            // 收集新闻标签
            if (newsTags.size < 3) {
                for (tag in newsItem.getNewsTags()) {
                    val trimmedTag = tag.trim()
                    if (trimmedTag.isNotEmpty() && !newsTags.contains(trimmedTag) && newsTags.size < 3) {
                        newsTags.add(trimmedTag)
                    }
                }
            }
            // 收集分类标签
            val category = CategoryRepository.findCategory(newsItem.categoryId)
            if (category != null) {
                val user = UserCenter.getUser()
                val preferenceCategories = user?.preferenceCategories
                if (preferenceCategories != null) {
                    // Worked: a user whose preferences contain this category id gets a tag with 1,
                    // and any other user with non-null preferences gets 0. The first tag stored
                    // for an id is kept even if the preference changes later.
                    val categoryTag = if (preferenceCategories.contains(category.id)) {
                        TagItem.KeywordTag(category.name, category.id, 1)
                    } else {
                        TagItem.KeywordTag(category.name, category.id, 0)
                    }
                    var exists = false
                    for (existingTag in categoryTags) {
                        if (existingTag.categoryId == categoryTag.categoryId) {
                            exists = true
                            break
                        }
                    }
                    if (!exists) {
                        categoryTags.add(categoryTag)
                    }
                }
            }
        } catch (e: Throwable) {
            e.toString()
        }
    }
}

/**
 * The stored For-you feed as news rows, in the order it was saved. The cache holds only the first page after
 * a first-page load (it is cleared before), and every page loaded since otherwise.
 */
suspend fun app.news.db.ForyouNewsDao.getForyouNewsList(firstPage: Boolean): List<News> {
    // Int.MAX_VALUE as the limit reads every stored For You row.
    val ids = getForyouNews(Int.MAX_VALUE).map { it.newsId }
    val byId = NewsDb.getInstance(NewsApplication.getApplication()).newsDao().getNewsByIds(ids).associateBy { it.newsId }
    // Ids are mapped back in cache order, so the list follows the cache rather than the order
    // getNewsByIds returned. Ids without a news row are dropped.
    return ids.mapNotNull { byId[it] }
}
