/*
 * Backs the news detail screen. It loads full content for articles, election discussions and user
 * posts, loads recommendation, continue-reading, shorts and weather items, and sends collect and
 * read requests. Most entry points launch on viewModelScope with Dispatchers.IO and the shared
 * error handler, call a network flow through UserServiceProvider, write into the repository, then
 * post a re-read row to a LiveData. Detail loads post to newsDetailResultBackup and local lookups
 * post to newsDetailResult. Continue-reading pages pass through saveListAsContinueRecord into
 * continueNewsList, filtered by shownNewsIds and readNewsIds.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import app.network.api2.RetryPolicy
import app.network.api2.CancellationPredicate
import app.news.list.Resource
import java.util.concurrent.CancellationException
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.home.jobs.FollowViewModel
import app.network.api.UserCenter
import json.GsonProvider
import app.util.BlockUserHelper
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import app.home.jobs.ShortsVideoCoroutine
import app.mycontent.fullnews.ElectionNewsRequest
import kotlinx.coroutines.flow.first

/**
 * Fetches a user post's detail by id and hands each success to UserContentLoader. Errors go to
 * IgnoreErrorHandler, so a failed load posts nothing to newsDetailResultBackup.
 */
class UserContentNewsJob(
    private val newsId: Long,
    private val viewModel: NewsDetailViewModel
) {
    suspend fun run() {
        val requestFlow = UserServiceProvider.requestFlow {
            getUgcDetail(
                hashMapOf(
                    "news_id" to newsId.toString()
                )
            )
        }
        UserServiceProvider.collect(
            requestFlow,
            RetryPolicy(
                true, CancellationPredicate()
            ),
            IgnoreErrorHandler,
            UserContentLoader(viewModel)::invoke
        )
    }

    object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }

    class CancellationPredicate : app.network.api2.CancellationPredicate {
        override fun shouldRetry(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    /**
     * Turns a post response into a stored news. newsId and fullContent come from userContent, with
     * id 0 when userContent is absent, and objType is fixed to Post. A post not yet stored is
     * saved; an existing one is re-cached, keeping the stored post text.
     */
    class UserContentLoader(private val viewModel: NewsDetailViewModel) {
        suspend operator fun invoke(rsp: UgcDetailInfoRsp) {
            // A response without news ends the load without posting anything.
            val news = rsp.news ?: return
            news.apply {
                newsId = userContent?.newsId ?: 0L
                objType = ObjTypeEnum.Post.type
                fullContent = userContent?.content
            }
            // run makes the repository the receiver, so getNewsById, saveNews and cacheNews below
            // are repository calls. They are not the view model's getNewsById, which returns
            // nothing.
            viewModel.newsRepository.run {
                val existed = getNewsById(news.newsId)
                if (existed == null) {
                    saveNews(news, false, false)
                } else {
                    // Keep the locally stored post text
                    news.apply {
                        // If the stored row has no text, the incoming text becomes an empty string
                        // rather than being kept.
                        userContent?.content = existed.userContent?.content ?: ""
                    }
                    cacheNews(news)
                }
                // The posted value is the row read back by id, not the response object, so it
                // reflects what the repository now returns.
                viewModel.newsDetailResultBackup.postValue(
                    Resource(
                        getNewsById(
                            news.newsId
                        )
                    )
                )
            }
        }
    }
}

class LongTypeToken : com.google.gson.reflect.TypeToken<Long>()

class NewsDetailViewModel : FollowViewModel() {
    val newsList = MutableLiveData<List<News>>()
    /** The recommendation loader's name for [newsList]. */
    val newsLiveData: MutableLiveData<List<News>> get() = newsList
    val continueNewsList = MutableLiveData<List<News>>()
    // The name the detail fragment observes the continue-reading list by
    val continueNewsData: MutableLiveData<List<News>> get() = continueNewsList
    val relatedNewsList = MutableLiveData<List<News>>()
    /**
     * Ids that saveListAsContinueRecord removes from the continue list. Being copy-on-write, its
     * contains checks iterate a snapshot.
     */
    val readNewsIds = CopyOnWriteArrayList<Long>()
    /**
     * favorNewsCoroutine posts 1 here after a collect succeeds and 0 after an uncollect succeeds.
     */
    val pageCount = MutableLiveData<Int>()
    val totalCount = MutableLiveData<Int>()
    /**
     * Set by getNewsById: the local row wrapped in a Resource, or null when no row matches.
     */
    val newsDetailResult = MutableLiveData<Resource<News>?>()
    // The full content loaded by loadNewsDetail/loadDiscussDetail/loadPostDetail (null on failure)
    val newsDetailResultBackup = MutableLiveData<Resource<News?>?>()
    val currentNews = MutableLiveData<News?>()
    var electionCandidate: ParagraphModel.ElectionCandidateH2hModel? = null

    var shortsVideo: ParagraphModel.ShortsVideoItem? = null
    // The ad row placed after the first recommendations (none unless an ad was loaded for it)
    var adModel: ParagraphModel? = null
    // The open news' collection state from the server (1 = in the user's collection)
    val favorStatus = MutableLiveData<Int>()

    /** The news repository under the name the detail helpers read. */
    val newsRepository get() = repository

    /**
     * MMKV key of the token sent with shorts video requests; loadShortsVideos uses an empty token
     * when the read fails or finds nothing.
     */
    val videoTokenKey = "MMKV_VIDEO_TOKEN"


    /**
     * saveListAsContinueRecord neither stores nor records page items whose id is in this list.
     */
    val shownNewsIds = ArrayList<Long>()

    /**
     * Returns the response from the last successful emission, or null when nothing succeeds,
     * because the error callback is empty. Only cancellation exceptions are offered for retry.
     */
    suspend fun getNewsDetail(newsId: Long): CandidateH2hResp? {
        var response: CandidateH2hResp? = null
        UserServiceProvider.collect(
            UserServiceProvider.requestFlow(request = NewsLikeRequest(newsId)),
            RetryPolicy(true) { err -> err is CancellationException },
            {},
            onSuccess = {
                response = it
            })
        return response
    }

    /** The head-to-head candidates shown under an election news (null when there are none). */
    suspend fun getElection(newsId: Long): ParagraphModel.ElectionCandidateH2hModel? {
        // The ObjectRef is a mutable holder for ElectionH2hLoader to fill. It stays null when
        // getNewsDetail returns null, unless the loader sets it.
        val result = kotlin.jvm.internal.Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel?>()
        getNewsDetail(newsId)?.let { ElectionH2hLoader(result)(it) }
        return result.element
    }

    /**
     * 推荐新闻
     */
    suspend fun loadRecommendNews(
        req: RecommendNewsReq,
        parentNews: News,
        from: String,
        keyWord: String
    ) {
        // pageKey is advanced before the request and kept on req, so a first call with pageKey 0
        // asks for 1 and the next call asks for 2.
        req.pageKey = req.pageKey + 1
        UserServiceProvider.collect(
            UserServiceProvider.requestFlow(request = RecommendRequestFlow(req)),
            onSuccess = {
                LoadRecommendCoroutine(from, this, parentNews, keyWord, req).invokeSuspend(it)
            })
    }

    /** The recommendation loader's request: the channel is the category (the news' type when none). */
    suspend fun requestRecommend(req: RecommendNewsReq, news: News, channel: String?, keyWord: String?) =
        loadRecommendNews(req, news, channel ?: news.type, keyWord.orEmpty())

    /**
     * Returns null whenever the token read, the request or the list yields nothing usable. Any
     * throwable is swallowed, so callers only ever see a row or null.
     */
    suspend fun loadShortsVideos(): ParagraphModel.ShortsVideoItem? {
        var shortsVideoItem: ParagraphModel.ShortsVideoItem? = null
        try {
            var token = ""
            try {
                token =
                    MMKV.defaultMMKV().decodeString(videoTokenKey) ?: ""
            } catch (error: Exception) {
                error.toString()
            }

            val res = UserServiceProvider.request<BaseResponse<PageResponse<News>>> {
                ShortsVideoCoroutine(token).run(this)
            }
            val parsedRes: PageResponse<News>? = res.value?.data
            // The run branch executes only when exception is null, because the let branch returns
            // a non-null string.
            res.exception?.let {
                it.toString()
            } ?: run {
                if (!parsedRes?.list.isNullOrEmpty()) {
                    // take(8) runs before the block filter, so if 3 of the first 8 are blocked the
                    // row holds 5 items. Later items do not replace them.
                    val filterList =
                        parsedRes!!.list!!.take(8)
                            .filter { news -> !BlockUserHelper.isNewsBlocked(news) }
                    shortsVideoItem =
                        ParagraphModel.ShortsVideoItem(ArrayList(filterList))
                }
            }
        } catch (error: Throwable) {
            error.toString()
        }
        return shortsVideoItem
    }

    /**
     * Only the first local top news for the city is used. It is tagged as a weather paragraph
     * under the opened news' type, with newsType "weather", and saved with actionReadFlag set. An
     * empty or missing list saves nothing.
     */
    fun loadWeatherNews(news: News, cityId: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {

            UserServiceProvider.request<BaseResponse<PageResponse<News>>> {
                getLocalTopNews(hashMapOf("city_id" to cityId))
            }
                .value?.data?.list.let { list ->
                    if (!list.isNullOrEmpty()) {
                        val item = list[0]
                        item.paragraphTypes = "NEWS_CONTENT_TYPE_WEATHER"
                        item.type = news.type
                        item.newsType = "weather"
                        repository.saveNewsDetail(item, false, actionReadFlag = true)
                    }
                }
        }
    }

    /** The weather page's news for its city: recommend type 10 (recommendNewsLoader); the list comes to newsList. */
    fun loadRelatedNews(news: News, cityId: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            recommendNewsLoader(this@NewsDetailViewModel, news, news.type, null, 0, cityId)
        }
    }

    /**
     * A null newsId or links skips the request. flag true sends uncollect and false sends collect.
     * Only the first emission is awaited, and no LiveData is updated here.
     */
    fun updateFollowState(newsId: Long?, mediaId: Int?, links: Int?, flag: Boolean) {
        if (newsId == null) return
        if (links == null) return
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {

            UserServiceProvider.request<BaseResponse<FavorNewsResp>> {
                (if (flag) uncollectNews(CommonNewsIdReq(newsId, links)) else collectNews(CommonNewsIdReq(newsId, links))).first(
                )
            }
        }
    }

    fun prefetchNews(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {

            UserServiceProvider.request<BaseResponse<ElectionDetailInfoRsp?>> {
                ElectionNewsRequest(newsId)(this).first()
            }
        }
    }

    fun updateNewsState(newsId: Long, isRead: Boolean, source: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            UserServiceProvider.request<BaseResponse<Any?>> {
                ElectionNewsRequest(newsId)(this).first()
            }
        }
    }

    /** The stored row of a local id (news.id, the launcher's autoId). */
    fun getNewsById(id: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // Looks up by local id, not server newsId. The media's follow state is copied onto the
            // news before posting, and a missing row posts null so observers see the miss.
            val news = repository.fetchNewsByLocalId(id)
            if (news != null) {
                val temp: NewsMedia? = repository.getMediaById(news.mediaId)
                if (temp != null) news.followed = temp.follow
                newsDetailResult.postValue(Resource(news))
                return@launch
            }
            newsDetailResult.postValue(null)
        }
    }

    /** Fetches a news article's full content (see fullContentCoroutine). */
    fun loadNewsDetail(newsId: Long, reportScene: Boolean, dbSaved: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            fullContentCoroutine(newsId, reportScene, dbSaved)
        }
    }

    /** The name the news observer reloads a news by. */
    fun loadNewsById(newsId: Long, reportScene: Boolean, dbSaved: Boolean) = loadNewsDetail(newsId, reportScene, dbSaved)

    /** A push's collect action (push action 4): the news is added to the user's collection. */
    fun requestNewsInfo(newsId: Long?, mediaId: Int?, objType: Int?, sourceType: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // Always takes the collect branch with no followed count, so the stored news count is
            // not changed. A null id or objType is sent as 0.
            favorNewsCoroutine(false, newsId, objType, null)
        }
    }

    /** The detail menu's collection pick: the same request as a push's collect action. */
    fun collect(newsId: Long?, mediaId: Int?, objType: Int?, sourceType: Int) = requestNewsInfo(newsId, mediaId, objType, sourceType)

    /** Reports the opened news (its kind, category, tags and the page it was opened from). */
    fun trackNewsRead(news: News, sourcePage: String, subType: String?) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // Both steps run in order in one coroutine, so the reading job starts only after
            // submit returns.
            NewsOpenSubmitter(news, this@NewsDetailViewModel, sourcePage, subType).submit()
            // After three seconds on the page the reading is reported once (see readFlags)
            ReadingReportsJob(news.newsId, this@NewsDetailViewModel).run()
        }
    }

    /** Fetches an election discussion's detail. */
    fun loadDiscussDetail(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            electionContentCoroutine(newsId)
        }
    }

    /** Fetches a user post's detail. */
    fun loadPostDetail(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            UserContentNewsJob(newsId, this@NewsDetailViewModel).run()
        }
    }

    /** Marks the opened news read, with the time it was read. */
    suspend fun markNewsRead(news: News) = MarkNewsReadJob(this, news).run()

    /**
     * Sends newsId under news_id and waits only for the first emission of the read-full report.
     */
    fun markNewsRead(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            UserServiceProvider.request<BaseResponse<Any>> {
                reportReadFull(
                    hashMapOf("news_id" to newsId)
                ).first()
            }
        }
    }

    /**
     * Builds the continue-reading list in four passes. First it stores the page's unseen,
     * unblocked items as history records linked to parameter.currentNewsId. Then it reloads the
     * stored continue list for the parameter, and when paginating it prepends stored morning/night
     * news. Finally it drops read ids and may prepend the news stored before currentNews. A result
     * is posted to continueNewsList on every path, even when the page list is null.
     */
    suspend fun saveListAsContinueRecord(
        newsList: PageResponse<News>,
        parameter: ContinueNewsParameter,
        currentNews: News?,
        isPagination: Boolean
    ) {
        val list = newsList.list
        val recordList: List<DetailNewsReqRecord>? = list?.let { currentList ->
            val blockFilterList = ArrayList<News>()
            for (news in currentList) {
                // Blocked authors are filtered except for history-today lists, which keep every
                // item.
                if (parameter.conditionType != NewsModel.TYPE_HISTORY_TODAY && BlockUserHelper.isNewsBlocked(news)) {
                    // ignore block list
                } else {
                    blockFilterList.add(news)
                }
            }
            val insertHistoryList = ArrayList<News>()
            for (news in blockFilterList) {
                if (!shownNewsIds.contains(news.newsId)) {
                    insertHistoryList.add(news)
                }
            }
            val records = ArrayList<DetailNewsReqRecord>(insertHistoryList.size)
            for (news in insertHistoryList) {
                // The record below reads newsId after resetNewsId, so it gets whatever id that
                // call leaves.
                news.resetNewsId()
                news.type = parameter.newsSaveType
                // pushGroup 4 becomes "hot_comment". Post discussions and city lists use the city
                // name, and every other item uses its media id as text.
                if (news.pushGroup == 4) {
                    news.newsType = "hot_comment"
                } else if (parameter.isPostDiscuss || parameter.conditionType == NewsModel.TYPE_CITY) {
                    news.newsType = parameter.cityName
                } else {
                    news.newsType = news.mediaId.toString()
                }
                repository.saveNewsDetail(news, isContinueRead = false, actionReadFlag = false)
                // The record's third field is the city name for post discussions and city lists,
                // and newsSaveType otherwise. This holds even for pushGroup 4 items, whose
                // newsType was set to "hot_comment".
                records.add(
                    if (parameter.isPostDiscuss || parameter.conditionType == NewsModel.TYPE_CITY) {
                        DetailNewsReqRecord(news.newsId, parameter.currentNewsId, parameter.cityName)
                    } else {
                        DetailNewsReqRecord(news.newsId, parameter.currentNewsId, parameter.newsSaveType)
                    }
                )
            }
            records
        }
        if (recordList != null) {
            repository.saveNewsList(recordList)
        }
        // Read after the save above. pushGroup 4 rows are dropped next, then blocked authors are
        // filtered with the same history-today exception.
        val oldList = repository.getContinueNews(parameter)
        val oldFlashFilterList = ArrayList<News>()
        for (news in oldList) {
            if (news.pushGroup != 4) {
                oldFlashFilterList.add(news)
            }
        }
        val oldFilterList = ArrayList<News>()
        for (news in oldFlashFilterList) {
            if (parameter.conditionType != NewsModel.TYPE_HISTORY_TODAY && BlockUserHelper.isNewsBlocked(news)) {
                // ignore block list
            } else {
                oldFilterList.add(news)
            }
        }
        val continueList = oldFilterList.toMutableList()
        if (isPagination) {
            // ids of the stored morning/night news; the first one is skipped
            val morningNightIds = ArrayList<Long>()
            var tempValue = ""
            try {
                // The count comes from morning_night_news_array_index and each id is stored as
                // JSON under morning_night_news plus its index. A failed count read leaves size 0,
                // which skips the loop, and empty values are skipped.
                var size = 0
                try {
                    size = MMKV.defaultMMKV().decodeInt("morning_night_news_array_index")
                } catch (error: Exception) {
                    error.toString()
                }
                tempValue = ""
                for (i in 0 until size) {
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString("morning_night_news$i") ?: ""
                    } catch (error: Exception) {
                        error.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson: Gson = GsonProvider.getGson()
                        // A value Gson cannot parse as Long throws out to the catch below; ids
                        // parsed before it stay in the list.
                        morningNightIds.add(gson.fromJson(tempValue, object : TypeToken<Long>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // The failing raw value and the user are attached to the crash report. Every
                // morning/night entry and the index key are then removed, so later reads find
                // count 0.
                try {
                    val crashReporter = CrashReporter.getInstance()
                    val user: User? = UserCenter.getUser()
                    crashReporter.setCustomKey("User", user?.toString() ?: "")
                    CrashReporter.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key morning_night_news, tempValue $tempValue, class ${Long::class}"
                    )
                    CrashReporter.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    var size = 0
                    try {
                        size = MMKV.defaultMMKV().decodeInt("morning_night_news_array_index")
                    } catch (error: Exception) {
                        error.toString()
                    }
                    for (i in 0 until size) {
                        mmkv.removeValueForKey("morning_night_news$i")
                    }
                    mmkv.removeValueForKey("morning_night_news_array_index")
                } catch (error: Exception) {
                    error.toString()
                }
            }
            // Each later id that is found and not blocked goes to the front. With stored ids [a,
            // b, c] the list starts c, b, then the old items. The history-today exception does not
            // apply here.
            morningNightIds.forEachIndexed { index, id ->
                if (index != 0) {
                    val news = repository.findNewsById(id)
                    if (news != null) {
                        if (!BlockUserHelper.isNewsBlocked(news)) {
                            continueList.add(0, news)
                        }
                    }
                }
            }
        }
        // Read ids are removed after the morning/night items are added, so those items are
        // filtered too.
        val unreadList = ArrayList<News>()
        for (news in continueList) {
            if (!readNewsIds.contains(news.newsId)) {
                unreadList.add(news)
            }
        }
        val matchOldList = ArrayList<News>()
        matchOldList.addAll(unreadList)
        if (currentNews != null) {
            // A blocked currentNews posts the unread list without the previous-news step.
            if (BlockUserHelper.isNewsBlocked(currentNews)) {
                continueNewsList.postValue(matchOldList)
                return
            }
            // previousNews goes to the front only when the list is non-empty and its first item is
            // neither pushGroup 4 nor already that news. It skips the block and read filters.
            val previousNews: News? = repository.getPreviousNews(currentNews.newsId)
            if (previousNews != null && matchOldList.isNotEmpty()) {
                try {
                    if (matchOldList.first().pushGroup != 4
                        && matchOldList.first().newsId != previousNews.newsId
                    ) {
                        matchOldList.add(0, previousNews)
                    }
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                }
            }
        }
        continueNewsList.postValue(matchOldList)
    }

    /**
     * Called per continue-reading page with no current news and no pagination, so only the store,
     * reload, filter and post steps run.
     */
    suspend fun continueSaveList(news: PageResponse<News>, parameter: ContinueNewsParameter) {
        saveListAsContinueRecord(news, parameter, null, false)
    }


    /**
     * Sets scene 1 on the request when reportScene is true, and retries only on cancellation. On
     * error it posts null. On success the content is prepared with detailNewsSetContent, then
     * stored with saveNews when dbSaved is true and insertNews otherwise. The row is re-read by
     * server id, and the media's follow state is copied onto it before posting; that row may be
     * null.
     */
    private suspend fun fullContentCoroutine(newsId: Long, reportScene: Boolean, dbSaved: Boolean) {
        UserServiceProvider.collect(UserServiceProvider.requestFlow {
            val req = FullNewsReq(newsId)
            if (reportScene) {
                req.scene = 1
            }
            getNewsInfo(req)
        }, RetryPolicy(true, CancellationPredicate { e -> e is CancellationException }), onError = { e ->
            e.toString()
            newsDetailResultBackup.postValue(null)
        }) { rsp: NewsInfoRsp? ->
            val newsVo = rsp?.news ?: return@collect
            newsVo.newsId
            newsVo.showContentType
            newsVo.needReporting
            newsVo.detailNewsSetContent()
            if (dbSaved) {
                repository.saveNews(
                    newsVo,
                    isShouldDel = false,
                    isClickFeedback = false
                )
            } else {
                repository.insertNews(newsVo)
            }
            val newsResult = repository.fetchNewsById(newsVo.newsId)
            val media = repository.getMediaById(newsVo.mediaId)

            if (media != null) {
                newsResult?.followed = media.follow
            }

            newsDetailResultBackup.postValue(Resource(newsResult))
        }
    }

    /**
     * unfavorFlag false collects and true uncollects; both set the user's favor count from the
     * response. Collect posts 1 to pageCount. Uncollect posts 0, and when followedCount is given
     * it first writes that as the news count. Null ids and objTypes are sent as 0.
     */
    private suspend fun favorNewsCoroutine(
        unfavorFlag: Boolean,
        newsId: Long?,
        objType: Int?,
        followedCount: Int?
    ) {
        if (!unfavorFlag) {
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow { collectNews(CommonNewsIdReq(newsId ?: 0L, objType ?: 0)) }) { rsp: FavorNewsResp ->
                UserCenter.updateFavorCount(rsp.favorCount)
                pageCount.postValue(1)
            }

        } else {
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow {
                    uncollectNews(
                        CommonNewsIdReq(newsId ?: 0L, objType ?: 0)
                    )
                }) { rsp: FavorNewsResp ->
                UserCenter.updateFavorCount(rsp.favorCount)
                if (followedCount != null) {
                    repository.updateNewsCount(newsId!!, followedCount)
                }
                pageCount.postValue(0)
            }
        }
    }

    /**
     * Errors are ignored, so a failed load posts nothing. The discussion's id and content come
     * from electionContent, with id 0 when absent, and objType is fixed to Discuss. A new item is
     * saved; an existing one keeps its stored text and is inserted again. The posted value is the
     * re-read row.
     */
    private suspend fun electionContentCoroutine(newsId: Long) {
        UserServiceProvider.collect(
            UserServiceProvider.requestFlow {
                getElectionDetail(
                    hashMapOf(
                        "news_id" to newsId.toString()
                    )
                )
            },
            retryPolicy = RetryPolicy(true, CancellationPredicate { e -> e is CancellationException }),
            onError = {
            }) { rsp: ElectionDetailInfoRsp? ->

            val newsVo = rsp?.news ?: return@collect
            newsVo.newsId = newsVo.electionContent?.newsId ?: 0
            newsVo.objType = ObjTypeEnum.Discuss.type
            newsVo.fullContent = newsVo.electionContent?.content

            val existingNews = repository.fetchNewsById(newsVo.newsId)

            if (existingNews == null) {//这种情况新闻还没有缓存入库
                repository.saveNews(
                    newsVo,
                    isShouldDel = false,
                    isClickFeedback = false
                )
            } else {
                // An existing row without text gives empty text here, not the incoming text.
                newsVo.electionContent?.content = existingNews.electionContent?.content ?: ""
                repository.insertNews(newsVo)
            }
            val newsResult = repository.fetchNewsById(newsVo.newsId)

            newsDetailResultBackup.postValue(Resource(newsResult))
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every view model instance shares one map.
         */
        val readFlags: HashMap<Long, Boolean> = HashMap()

        /** The next recommendation page (LoadRecommendCoroutine asks for it while the page is short). */
        suspend fun loadRecommendNews(viewModel: NewsDetailViewModel, req: RecommendNewsReq, news: News, category: String, source: String) =
            viewModel.loadRecommendNews(req, news, category, source)
    }
}
