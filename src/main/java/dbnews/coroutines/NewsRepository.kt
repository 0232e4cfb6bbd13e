package dbnews.coroutines

import androidx.room.withTransaction
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.LocalPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.model.TopNews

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

    suspend fun saveNews(news: News, isShouldDel: Boolean = false, isClickFeedback: Boolean = false) =
        db.newsDao().insertOrUpdate(news, isShouldDel, isClickFeedback)

    /** Stores the "history today" news a local push shows, so tapping the push finds it. */
    suspend fun saveNewsToday(news: News) = saveNews(news)

    suspend fun getNewsList(newsId: Long): List<News> = db.newsDao().getNewsListById(newsId)

    suspend fun updateCommentCount(newsId: Long, count: Int) = db.newsDao().updateCommentCount(newsId, count)

    suspend fun markAsRead(newsId: Long) = db.newsDao().markNewsRead(newsId)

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
