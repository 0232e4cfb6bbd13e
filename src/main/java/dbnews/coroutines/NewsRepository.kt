package dbnews.coroutines

import androidx.room.withTransaction
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.LocalPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.model.SearchVideoNews
import com.telrenia.android.localnews.model.TopNews
import com.telrenia.android.localnews.model.TopicNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.HeadlinesNews
import app.network.api.UserServiceProvider
import app.util.BlockUserHelper
import json.GsonProvider
import com.telrenia.android.localnews.model.ListenModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The app's news store: reads and writes news, reading history, offline news, top news, local
 * pushes and push configs in the local database. The classes of this package do its transactions.
 */
class NewsRepository(val db: NewsDb = NewsDb.getInstance(NewsApplication.getApplication())) {

    companion object {
        val instance: NewsRepository by lazy { NewsRepository() }
    }

    suspend fun getNewsById(newsId: Long): News? = db.newsDao().getNewsById(newsId)

    /** The stored news of that id; with type and newsType, the one stored for that list. */
    suspend fun getNews(newsId: Long, type: String? = null, newsType: String? = null): News? =
        if (type == null || newsType == null) db.newsDao().getNewsById(newsId)
        else db.newsDao().getNews(newsId, type, newsType)

    suspend fun fetchNewsByLocalId(id: Long): News? = db.newsDao().getNewsByLocalId(id)

    // The news detail page's names (app/newsdetail/NewsDetailViewModel)
    suspend fun fetchNewsById(newsId: Long): News? = getNewsById(newsId)

    suspend fun findNewsById(newsId: Long): News? = getNewsById(newsId)

    suspend fun getMediaById(mediaId: Int): NewsMedia? = getMedia(mediaId)

    suspend fun markRead(newsId: Long) = markAsRead(newsId)

    suspend fun recordReadTime(newsId: Long, time: Long) = updateReadTime(newsId, time)

    suspend fun cacheNews(news: News) = saveNews(news)

    /** Stores a loaded detail or continue-reading news (the flags tell the callers' cases apart; both store the row). */
    suspend fun saveNewsDetail(news: News, isContinueRead: Boolean = false, actionReadFlag: Boolean = false) = saveNews(news)

    /** Records which news were requested as continue reading of which detail. */
    suspend fun saveNewsList(records: List<DetailNewsReqRecord>) = db.detailNewsReqDao().insertDetailNewsRequests(records)

    /** The continue-reading news stored after the news the page started from, in the page's list. */
    suspend fun getContinueNews(parameter: ContinueNewsParameter): List<News> =
        db.newsDao().queryNewsByTypeAndId(parameter.newsSaveType, getNewsById(parameter.fromNewsId)?.id ?: 0L)

    suspend fun getNewsByIds(newsIds: List<Long>): List<News> = db.newsDao().getNewsByIds(newsIds)

    /** The ids of the news read (a popup recommendation leaves them out). */
    suspend fun getNewsIds(): List<Long> = db.newsDao().getReadNews().map { it.newsId }

    /** Drops the stored topic list (a first topic page replaces it). */
    suspend fun clearTopicNews() = db.topicNewsDao().deleteAll()

    suspend fun insertTopicNews(list: List<TopicNews>) = db.topicNewsDao().insertAll(list)

    /** Keeps the ids of a local feed page, in the order of the feed. */
    suspend fun saveLocalNews(list: List<LocalNews>) = db.localNewsDao().insertLocalNews(list)

    /** The stored local feed; the table holds only the pages loaded since the last refresh cleared it. */
    suspend fun getLocalNewsFromCache(firstPage: Boolean): List<News> = db.newsDao().getLocalNewsList()

    /** The latest [count] stored headlines (before a refresh replaces them). */
    suspend fun getLatestHeadlines(count: Int): List<HeadlinesNews> = db.headlinesNewsDao().getHeadlinesNews(count)

    suspend fun clearHeadlinesNews() = db.headlinesNewsDao().clearHeadlinesNews()

    suspend fun insertHeadlinesNews(list: List<HeadlinesNews>) = db.headlinesNewsDao().insertHeadlinesNews(list)

    suspend fun getAllHeadlinesNews(): List<HeadlinesNews> = db.headlinesNewsDao().getAllHeadlinesNews().orEmpty()

    /** The stored headlines; the table holds only the pages loaded since the last first page cleared it. */
    suspend fun getHeadlinesNewsList(firstPage: Boolean): List<News> = db.newsDao().getHeadlinesNewsList()

    /** The news a news desk widget shows: the stored top news. */
    suspend fun loadWidgetNews(): List<News> = db.newsDao().getTopNews()

    /** The fallback when there is no top news: one stored For-you news not read yet. */
    suspend fun loadAddonNews(): List<News> = listOfNotNull(getRecommend())

    /** The stored reading report of the news (null until its reading was reported). */
    suspend fun getReadingReports(newsId: Long): ReadingReports? = db.readingReportsDao().getReadingReport(newsId)

    suspend fun saveReadingReports(report: ReadingReports) = db.readingReportsDao().insertReadingReport(report)

    // The detail's recommendations (app/newsdetail/LoadRecommendCoroutine)
    /** Stores a fetched news as it came (the weather recommendation: no ad slot, no block check). */
    suspend fun fillNewsContent(news: News, needAd: Boolean, checkBlock: Boolean) = saveNews(news)

    suspend fun loadNewsById(newsId: Long): News? = getNewsById(newsId)

    /** Stores a recommendation page under its category (type) and source (newsType). */
    suspend fun cacheRecommendNews(list: List<News>, news: News, source: String, category: String) =
        list.forEach {
            it.type = category
            it.newsType = source
            saveNews(it)
        }

    /** The recommendations stored for the category after the open news' row. */
    suspend fun fetchCommonNews(news: News, category: String, source: String): List<News> =
        db.newsDao().queryNewsByTypeAndId(category, getNewsById(news.newsId)?.id ?: 0L)

    /** The same stored list under the recommendation loader's name: the channel is the list type (the news' own type when none). */
    suspend fun getNewsList(news: News, channel: String?, keyWord: String?): List<News> =
        fetchCommonNews(news, channel ?: news.type, keyWord.orEmpty())

    /** The news stored after this one in the page's list (the continue-reading list of the open news). */
    suspend fun getNewsAround(news: News, parameter: ContinueNewsParameter): List<News> =
        db.newsDao().queryNewsByTypeAndId(parameter.newsSaveType, getNewsById(news.newsId)?.id ?: 0L)

    /** The news stored after the one the page started from (the list's next page). */
    suspend fun getNewsPage(parameter: ContinueNewsParameter): List<News> = getContinueNews(parameter)

    /** Stores a loaded detail as is (replacing the stored row). */
    suspend fun insertNews(news: News): Long = db.newsDao().insertNews(news)

    /** The news read last before this one (the continue-reading list leads with it). */
    suspend fun getPreviousNews(newsId: Long): News? = db.newsDao().getReadNews().firstOrNull { it.newsId != newsId }

    /** Writes the news' collection count to its stored rows (after it is uncollected). */
    suspend fun updateNewsCount(newsId: Long, collectionCount: Int) =
        db.newsDao().getNewsListById(newsId).forEach { it.collectionCount = collectionCount; db.newsDao().updateNews(it) }

    suspend fun saveNews(news: News, isShouldDel: Boolean = false, isClickFeedback: Boolean = false) =
        db.newsDao().insertOrUpdate(news, isShouldDel, isClickFeedback)

    /** Stores the "history today" news a local push shows, so tapping the push finds it. */
    suspend fun saveNewsToday(news: News) = saveNews(news)

    suspend fun getNewsList(newsId: Long): List<News> = db.newsDao().getNewsListById(newsId)

    suspend fun updateCommentCount(newsId: Long, count: Int) = db.newsDao().updateCommentCount(newsId, count)

    suspend fun markAsRead(newsId: Long) = db.newsDao().markNewsRead(newsId)

    /** The read-aloud's next news: the first unread headline not in [excludeIds] (the ones queued). */
    suspend fun getNextNews(excludeIds: List<Long>): News? = db.newsDao().getNextUnreadNews("headlines", excludeIds)

    /** A news taken up by the read-aloud counts as read. */
    suspend fun updateNews(newsId: Long) = markAsRead(newsId)

    suspend fun updateReadTime(newsId: Long, time: Long) = db.newsDao().updateLastReadTime(time, newsId)

    /** Reading history, last read first. */
    suspend fun getReadNews(): List<News> = db.newsDao().getReadNews()

    suspend fun getReadVideos(): List<News> = db.newsDao().getReadVideos()

    suspend fun markUnRead() = db.newsDao().resetReadStatus()

    suspend fun markUnVideoRead() = db.newsDao().resetVideoReadStatus()

    /** Stores the like state of a comment (replyId 0) or reply in its comment record, keeping its shown flag. */
    suspend fun updateLikeState(newsId: Long, commentId: Long, replyId: Long, like: Int) {
        val record = db.commentDao().getCommentsByUser(newsId, commentId, replyId).firstOrNull()
            ?: CommentRecord(newsId, commentId, replyId, 1, 0)
        record.like = like
        db.commentDao().insertComment(record)
    }

    suspend fun updateMediaFollow(mediaId: Int, followFlag: Int) = db.withTransaction(FollowMedia(mediaId, followFlag, this))

    suspend fun insertMediaSourceFollowInfo(mediaList: List<NewsMedia>) = db.withTransaction(InsertMediaSourceFollowInfo(mediaList, this))

    /** Marks every media as not followed. */
    suspend fun clearMediaFollowCache() = db.newsMediaDao().clearNewsMedia()

    suspend fun getMedia(mediaId: Int): NewsMedia? = db.newsMediaDao().getNewsMediaById(mediaId)

    /** The media the user follows, newest first. */
    suspend fun getFollowingMedia(): List<NewsMedia> = db.newsMediaDao().getFollowedNewsMedia()

    /** A stored For-you news not read yet, picked at random (the feed's fallback recommendation). */
    suspend fun getRecommend(): News? {
        val ids = db.foryouNewsDao().getForyouNews(Int.MAX_VALUE).map { it.newsId }
        if (ids.isEmpty()) return null
        return db.newsDao().getNewsByIds(ids).filter { it.isRead == 0 }.randomOrNull()
    }

    /**
     * The For-you daily trends card: three trending keywords, each with its news that is neither
     * blocked nor read, saved and read back from the store (an error response passes as it came).
     */
    fun getRecommendUnreadDailyTrendingNews(): Flow<BaseResponse<List<DailyTrendingNewsInfo>>> = flow {
        val resp = UserServiceProvider.request { getDailyTrendingNews(hashMapOf<String, Any>("take" to 3)) }.value
            ?: throw IllegalStateException("daily trends not loaded")
        val trends = resp.data?.keywordsList.orEmpty().map { info ->
            val saved = info.list.orEmpty().filterNot { BlockUserHelper.isNewsBlocked(it) }.mapNotNull { news ->
                news.requestId = resp.requestId
                news.newsType = news.mediaId.toString()
                news.type = NewsModel.TYPE_DAILY_TRENDS
                saveNews(news)
                getNewsById(news.newsId)?.takeIf { it.isRead == 0 }?.also { it.requestId = resp.requestId }
            }
            DailyTrendingNewsInfo(info.keywords, info.hot, saved)
        }
        emit(BaseResponse(resp.code, resp.message, trends, resp.requestId))
    }

    /**
     * One page of the listen-news days after [dataId] (empty: the newest): each list's unblocked news
     * saved and read back, a day's lists (1 breaking, 2 headlines) in one item; [onResult] gets the days
     * and whether no more follow.
     */
    suspend fun getListenNewsListSuspend(dataId: String, count: Int, onResult: (List<ListenModel.ListenNewsInfoModel>, Boolean) -> Unit) {
        val resp = UserServiceProvider.request {
            getDailyTopNewsForDay(hashMapOf("token" to dataId, "page_size" to count.toString()))
        }.value ?: return
        val requestId = resp.requestId
        val lists = resp.data?.list.orEmpty().map { info ->
            info.list = info.list.orEmpty().filterNot { BlockUserHelper.isNewsBlocked(it) }.mapNotNull { news ->
                news.requestId = requestId
                news.newsType = news.mediaId.toString()
                news.type = NewsModel.TYPE_LISTEN_NEWS
                saveNews(news)
                getNewsById(news.newsId)?.also { it.requestId = requestId }
            }
            info
        }
        val days = lists.groupBy { it.dayTime }.map { (dayTime, infos) -> ListenModel.ListenNewsInfoModel(dayTime, infos) }
        onResult(days, days.size < count)
    }

    /**
     * The listen-news of one day (the list [dataId] names, [type]: 1 morning, 2 night) for its list page: each news
     * saved and read back, as JSON; or, when none came, the server's message and codes.
     */
    suspend fun getListenNewsDetailList(dataId: String, type: Int): ListenNewsDetailList {
        val result = UserServiceProvider.request {
            getDailyTopNewsList(hashMapOf("data_id" to dataId, "type" to type))
        }
        val resp = result.value
        val requestId = resp?.requestId.orEmpty()
        val list = resp?.data?.dailyTopNews?.list.orEmpty().mapNotNull { news ->
            news.requestId = requestId
            news.newsType = news.mediaId.toString()
            news.type = NewsModel.TYPE_LISTEN_NEWS_LIST
            saveNews(news)
            getNewsById(news.newsId)?.also { it.requestId = requestId }
        }
        val httpCode = (result.exception as? retrofit2.HttpException)?.code() ?: if (resp != null) 200 else 0
        return ListenNewsDetailList(
            if (list.isEmpty()) null else GsonProvider.toJson(list),
            resp?.message ?: result.exception?.message,
            httpCode,
            resp?.code ?: -1
        )
    }

    suspend fun insertOfflineNews(news: OfflineNews) = InsertOfflineNewsCoroutine(this, news).run()

    suspend fun getOfflineNews(): List<News> = db.newsDao().getOfflineNews()

    /** The offline copy of one news, or null when it is not stored offline yet. */
    suspend fun getOfflineNews(newsId: Long): OfflineNews? = db.offlineNewsDao().getById(newsId)

    suspend fun deleteOfflineNews(newsId: Long) = db.offlineNewsDao().deleteById(newsId)

    /** Clears the news table, every row, offline or not. */
    suspend fun deleteAll() = db.offlineNewsDao().deleteAll()

    suspend fun saveTopNews(topNews: List<TopNews>) = db.topNewsDao().insertTopNews(topNews)

    suspend fun getLocalPushList(): List<LocalPush> = db.localPushDao().getLocalPushes()

    /** Removes the news from the local push entries. */
    suspend fun clearByNewsId(newsId: Long) = db.localPushDao().deleteLocalPush(newsId)

    suspend fun clearLocalPushNews() = db.localPushDao().clearLocalPushes()

    /** A search's first page starts the stored search results over. */
    suspend fun saveFirstPage() = db.searchNewsDao().clearSearchNews()

    suspend fun saveSearchNews(list: List<SearchNews>) = db.searchNewsDao().insertSearchNews(list)

    /** A video search's first page starts the stored video results over. */
    suspend fun saveFirstVideoPage() = db.searchVideoDao().clearSearchVideos()

    suspend fun saveSearchVideos(list: List<SearchVideoNews>) = db.searchVideoDao().insertSearchVideos(list)

    /** The news DAO the search pages read their stored results back through. */
    val provider = NewsDaoProvider(db)

    /** A pushed (or retained) news leaves the local push queue once stored. */
    suspend fun markNewsPushed(newsId: Long) = clearByNewsId(newsId)

    suspend fun deleteNews(newsId: Long) = clearByNewsId(newsId)

    /** A news the user reacted to (like/share, not interested) is no longer pushed: it leaves the local push queue. */
    suspend fun markNoInterestedEffect(newsId: Long) = clearByNewsId(newsId)

    /** Stores the fetched push news and queues each as a local push of the given push type. */
    suspend fun insertNews(pushType: Int, list: List<News>) = db.withTransaction {
        list.forEach {
            db.newsDao().insertOrUpdate(it, false, false)
            db.localPushDao().insertLocalPush(LocalPush(it.newsId, pushType))
        }
    }

    /** The stored news waiting to be shown as a local push of the given push type. */
    suspend fun getNewsForPushInDb(pushType: Int): List<News> = db.newsDao().getNewsForPush(pushType)

    suspend fun cleanLocalPush() = db.withTransaction(CleanLocalNewsPush(this))

    suspend fun getAllPushConfigs(): List<PushConfig> = db.pushConfigDao().getAllPushConfigs()

    suspend fun getPushConfig(type: String, category: Int): PushConfig? = db.pushConfigDao().getPushConfig(type, category)

    suspend fun insertPushConfigs(configs: List<PushConfig>) = db.pushConfigDao().insertPushConfigs(configs)

    suspend fun deleteAllPushConfig() = db.pushConfigDao().clearPushConfig()
}

/** Hands out the news DAO of a database. */
class NewsDaoProvider(private val db: NewsDb) {
    fun service() = db.newsDao()
}

/** One day's listen-news for its list page: the news as JSON (null when none), and the response's message, HTTP status and code. */
class ListenNewsDetailList(val newsList: String?, val desc: String?, val httpCode: Int, val ret: Int)
