package com.telrenia.android.localnews.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telrenia.android.localnews.model.News

/**
 * The news table. NewsDatabase is its implementation (NewsDb_Impl.newsDao()).
 */
@Dao
interface NewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(news: News): Long

    @Update
    suspend fun updateNews(news: News)

    /**
     * A news not stored yet is inserted. A stored one (same news_id) is written over its row; it
     * keeps its reading state (is_read, last_read_time) unless isShouldDel replaces it whole. A post's or
     * discussion's own record is stored as the JSON its row keeps (read back by getRealPostContent/getRealElectionContent).
     */
    @Transaction
    suspend fun insertOrUpdate(news: News, isShouldDel: Boolean, isClickFeedback: Boolean) {
        if (news.userContent != null) news.userContentJson = news.userContentToJson()
        if (news.electionContent != null) news.electionContentJson = news.electionContentToJson()
        val stored = getNewsById(news.newsId)
        if (stored == null) {
            insertNews(news)
            return
        }
        news.id = stored.id
        if (!isShouldDel) {
            news.isRead = stored.isRead
            news.lastReadTime = stored.lastReadTime
        }
        updateNews(news)
    }

    @Query("SELECT * FROM news WHERE news_id = :newsId ORDER BY id DESC LIMIT 1")
    suspend fun getNewsById(newsId: Long): News?

    /** The row of that local id (news.id), as a push stores it. */
    @Query("SELECT * FROM news WHERE id = :id")
    suspend fun getNewsByLocalId(id: Long): News?

    @Query("SELECT * FROM news WHERE news_id = :newsId AND type = :type AND news_type = :newsType ORDER BY id DESC LIMIT 1")
    suspend fun getNews(newsId: Long, type: String, newsType: String): News?

    @Query("SELECT * FROM news WHERE news_id IN (:newsIds) GROUP BY news_id")
    suspend fun getNewsByIds(newsIds: List<Long>): List<News>

    @Query("SELECT * FROM news WHERE type = 'offline' ORDER BY id DESC")
    suspend fun getOfflineNews(): List<News>

    @Query("UPDATE news SET is_read = 1 WHERE news_id = :newsId")
    suspend fun markNewsRead(newsId: Long)

    @Query("UPDATE news SET last_read_time = :time WHERE news_id = :newsId")
    suspend fun updateLastReadTime(time: Long, newsId: Long)

    /** Reading history: read news (videos, obj_type 3, aside), last read first. */
    @Query("SELECT * FROM news WHERE is_read = 1 AND obj_type != 3 ORDER BY last_read_time DESC")
    suspend fun getReadNews(): List<News>

    @Query("SELECT * FROM news WHERE is_read = 1 AND obj_type = 3 ORDER BY last_read_time DESC")
    suspend fun getReadVideos(): List<News>

    @Query("UPDATE news SET is_read = 0 WHERE obj_type != 3")
    suspend fun resetReadStatus()

    @Query("UPDATE news SET is_read = 0 WHERE obj_type = 3")
    suspend fun resetVideoReadStatus()

    @Query("DELETE FROM news where type='offline'")
    suspend fun deleteOfflineNews()

    /** Passes a media's follow flag on to its news. */
    @Query("UPDATE news SET followed = :followed WHERE media_id = :mediaId")
    suspend fun updateReadStatus(mediaId: Int, followed: Int)

    @Query("DELETE FROM news WHERE publish_time < :time and is_read = 0")
    suspend fun deleteNewsBefore(time: Long)

    /** The news stored after the given row in the same list, to read on. */
    @Query("SELECT * FROM news WHERE type = :type AND id > :id ORDER BY id LIMIT 20")
    suspend fun queryNewsByTypeAndId(type: String, id: Long): List<News>

    /** Like queryNewsByTypeAndId, from the row of fromNewsId, without newsId, from followed media only. */
    @Query("SELECT * FROM news WHERE type = :type AND news_id != :newsId AND media_id IN (:mediaIds) AND id > (SELECT IFNULL(MAX(id), 0) FROM news WHERE news_id = :fromNewsId) ORDER BY id LIMIT 20")
    suspend fun queryNewsByFilter(fromNewsId: Long, type: String, newsId: Long?, mediaIds: List<Int>): List<News>

    @Query("SELECT n.* FROM news n INNER JOIN top_news t ON n.news_id = t.news_id ORDER BY t.id")
    suspend fun getTopNews(): List<News>

    /** The news of the resident (persistent) notification, latest first. */
    @Query("SELECT n.* FROM news n INNER JOIN resident_push r ON n.news_id = r.news_id GROUP BY n.news_id ORDER BY MAX(r.id) DESC")
    suspend fun queryResidentPush(): List<News>

    /** The stored news queued as local pushes of one push type and not shown yet, latest first. */
    @Query("SELECT n.* FROM news n INNER JOIN local_push l ON n.news_id = l.news_id WHERE l.push_type = :pushType AND l.push_shown = 0 GROUP BY n.news_id ORDER BY MAX(l.id) DESC")
    suspend fun getNewsForPush(pushType: Int): List<News>

    /** The videos found for a search key, in the order they were found. */
    @Query("SELECT n.* FROM news n INNER JOIN search_video_news s ON n.news_id = s.news_id WHERE s.search_key = :searchKey GROUP BY n.news_id ORDER BY MIN(s.id)")
    suspend fun queryNewsByTag(searchKey: String): List<News>

    /** The news found for a search key, in the order they were found. */
    @Query("SELECT n.* FROM news n INNER JOIN search_news s ON n.news_id = s.news_id WHERE s.search_key = :searchKey GROUP BY n.news_id ORDER BY MIN(s.id)")
    suspend fun fetchNewsList(searchKey: String): List<News>

    suspend fun fetchVideos(searchKey: String): List<News> = queryNewsByTag(searchKey)

    // every stored row of a news (a post is stored once per list it shows in)
    @Query("SELECT * FROM news WHERE news_id = :newsId")
    suspend fun getNewsListById(newsId: Long): List<News>

    /** The first unread news stored for the list [type], other than [excludeIds]. */
    @Query("SELECT * FROM news WHERE type = :type AND is_read = 0 AND news_id NOT IN (:excludeIds) ORDER BY id LIMIT 1")
    suspend fun getNextUnreadNews(type: String, excludeIds: List<Long>): News?

    @Query("UPDATE news SET comment_count = :count WHERE news_id = :newsId")
    suspend fun updateCommentCount(newsId: Long, count: Int)

    // a media gone offline (server code -5005): its stored news go with it
    @Query("DELETE FROM news WHERE media_id = :mediaId")
    suspend fun updateNewsType(mediaId: Int)

    /** The stored For-you feed news, in feed order (the desk-widget tip shows the first two). */
    @Query("SELECT n.* FROM news n INNER JOIN foryou_news f ON n.news_id = f.news_id GROUP BY n.news_id ORDER BY MIN(f.id) LIMIT 2")
    suspend fun loadFeed(): List<News>

    /** The latest stored news, when the feed has none. */
    @Query("SELECT * FROM news ORDER BY id DESC LIMIT 2")
    suspend fun loadCached(): List<News>

    /** A popup-recommended news stored under that type and not shown yet. */
    @Query("SELECT * FROM news WHERE news_id = :newsId AND type = :type AND is_shown = 0 ORDER BY id DESC LIMIT 1")
    suspend fun getPopNews(newsId: Long, type: String): News?

    /** The news as stored under that type (shown or not). */
    @Query("SELECT * FROM news WHERE news_id = :newsId AND type = :type ORDER BY id DESC LIMIT 1")
    suspend fun fetchNewsDetail(newsId: Long, type: String): News?

    /** The news as another list stored it (any type but that one). */
    @Query("SELECT * FROM news WHERE news_id = :newsId AND type != :type ORDER BY id DESC LIMIT 1")
    suspend fun fetchRecommendNews(newsId: Long, type: String): News?

    /** Marks the popup-recommended news shown. */
    @Query("UPDATE news SET is_shown = 1 WHERE news_id = :newsId and type='pop_recommend'")
    suspend fun updatePopRecommendShown(newsId: Long)

    /** Every stored row of a news (marked not interesting: the lists no longer show it). */
    @Query("DELETE FROM news WHERE news_id = :newsId")
    suspend fun deleteNews(newsId: Long)

    @Query("DELETE FROM news")
    suspend fun clearAll()

    /** Drops a news from the local favourites (uncollected); favor_news rows hold no media id. */
    @Query("DELETE FROM favor_news WHERE news_id = :newsId")
    suspend fun removeFavor(newsId: Long, mediaId: Int)

    suspend fun updateNewsLike(newsId: Long, mediaId: Int) = removeFavor(newsId, mediaId)

    /** The stored topic list (topic_news, in the order saved) as its news rows. */
    @Query("SELECT news.* FROM (select * from topic_news) as baseNews INNER JOIN news ON baseNews.news_id = news.news_id AND news.type='topic' AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC")
    suspend fun getTopicNewsList(): List<News>

    /** The stored headlines (headlines_news, in the order saved) as their news rows. */
    @Query("SELECT news.* FROM (select * from headlines_news) as baseNews INNER JOIN news ON baseNews.news_id = news.news_id AND news.type='headlines' AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC")
    suspend fun getHeadlinesNewsList(): List<News>

    /** The stored local feed (local_news, in the order saved) as its news rows. */
    @Query("SELECT news.* FROM (select * from local_news) as baseNews INNER JOIN news ON baseNews.news_id = news.news_id AND news.type='local' AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC")
    suspend fun getLocalNewsList(): List<News>

    @get:Query("SELECT * FROM news LIMIT 100")
    val allNewsArray: Array<News>

    @get:Query("SELECT COUNT(*) FROM news")
    val newsCount: Int
}
