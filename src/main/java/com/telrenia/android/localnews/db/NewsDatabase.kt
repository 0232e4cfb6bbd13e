/*
 * Implements NewsDao over a RoomDatabase. Writes go through the insertion and update adapters or
 * through prebuilt SharedSQLiteStatement objects. Reads build a RoomSQLiteQuery that
 * NewsCursorCallable turns into one News or NewsListLoader turns into a list. Each suspend call
 * hands its work to CoroutinesRoom.execute: writes pass true so they run as a transaction, and
 * reads pass false with a cancellation signal. The helpers bound and update both bind through
 * bindAll, so null, String, Boolean and numeric arguments fill the placeholders the same way, in
 * argument order starting at 1. Each statement field is built once per DAO and reused through
 * acquire and release on every call.
 */
package com.telrenia.android.localnews.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.withTransaction
import app.news.db.NewsCursorCallable
import app.news.db.NewsListLoader
import app.news.db.NewsMediaRowUpdaterAlt
import app.news.db.NewsSaveAction
import com.telrenia.android.localnews.model.News
import java.util.concurrent.Callable

/**
 * NewsDao as Room generates it: NewsDb_Impl builds it on its database. The row readers
 * (NewsListLoader, NewsCursorCallable) and the UPDATE/DELETE statements of this package do the work.
 */
class NewsDatabase(@JvmField val __db: RoomDatabase) : NewsDao {
    private val insertAdapter = NewsInsertionAdapter(__db)
    private val updateAdapter = NewsUpdateAdapter(__db)
    /**
     * These two statements are public JVM fields, not private, so code that holds this DAO can
     * reach them directly.
     */
    @JvmField val mediaRowUpdateStatement = UpdateNewsIsShown(__db)
    @JvmField val mediaRowUpdateAltStatement = UpdatePopRecommendShown(__db)
    private val markNewsRead = MarkNewsRead(__db)
    private val updateLastReadTime = UpdateLastReadTime(__db)
    private val resetReadStatus = ResetReadStatusQuery(__db)
    private val clearObjTypeReadFlag = ClearObjTypeReadFlag(__db)
    private val deleteOfflineNews = DeleteOfflineNewsQuery(__db)
    private val updateFollowedByMediaId = UpdateFollowedByMediaId(__db)
    private val deleteOldUnreadNews = DeleteOldUnreadNews(__db)
    private val deleteNewsByMediaId = DeleteNewsByMediaId(__db)
    private val updateCommentCount = UpdateCommentCountQuery(__db)
    /**
     * The inline statements write their SQL here, and update() binds the one ? from the single
     * argument it is passed.
     */
    private val deleteNews = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM news WHERE news_id = ?"
    }
    private val clearAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM news"
    }
    private val removeFavor = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM favor_news WHERE news_id = ?"
    }

    /**
     * contentsToJson fills the JSON columns before the adapter binds the row. The returned Long is
     * the row id that insertAndReturnId reports for the new row.
     */
    override suspend fun insertNews(news: News): Long =
        CoroutinesRoom.execute(__db, true, Callable { __db.write { insertAdapter.insertAndReturnId(contentsToJson(news)) } })

    /**
     * The same JSON preparation as insertNews runs first, so the stored JSON matches the content
     * objects at the moment of the update.
     */
    override suspend fun updateNews(news: News) {
        CoroutinesRoom.execute(__db, true, Callable { __db.write { updateAdapter.handle(contentsToJson(news)) } })
    }

    /** A user's post or discussion keeps its record in the row's JSON columns, which the rows read back. */
    private fun contentsToJson(news: News) = news.apply {
        // Only a non-null content overwrites its JSON column; a null userContent leaves
        // userContentJson as it was. The News is changed in place and is itself the return value.
        if (userContent != null) userContentJson = userContentToJson()
        if (electionContent != null) electionContentJson = electionContentToJson()
    }

    /**
     * The cast lets withTransaction take NewsSaveAction as its suspend block, so the whole save
     * with its two flags runs inside one transaction.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun insertOrUpdate(news: News, isShouldDel: Boolean, isClickFeedback: Boolean) {
        __db.withTransaction(NewsSaveAction(this, news, isShouldDel, isClickFeedback) as suspend () -> Unit)
    }

    /**
     * Several rows can share a news_id. ORDER BY id DESC LIMIT 1 picks the one with the highest
     * local id, and the result is null when nothing matches.
     */
    override suspend fun getNewsById(newsId: Long): News? =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(),
            NewsCursorCallable(this, __db.bound("SELECT * FROM news WHERE news_id = ? ORDER BY id DESC LIMIT 1", newsId))) as News?

    override suspend fun getNewsByLocalId(id: Long): News? =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(),
            NewsCursorCallable(this, __db.bound("SELECT * FROM news WHERE id = ?", id))) as News?

    override suspend fun getNews(newsId: Long, type: String, newsType: String): News? =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), NewsCursorCallable(this,
            __db.bound("SELECT * FROM news WHERE news_id = ? AND type = ? AND news_type = ? ORDER BY id DESC LIMIT 1", newsId, type, newsType))) as News?

    override suspend fun getNewsByIds(newsIds: List<Long>): List<News> =
        list(__db.bound("SELECT * FROM news WHERE news_id IN (${newsIds.joinToString(",") { "?" }}) GROUP BY news_id", *newsIds.toTypedArray()))

    override suspend fun getOfflineNews(): List<News> =
        list(__db.bound("SELECT * FROM news WHERE type = 'offline' ORDER BY id DESC"))

    override suspend fun markNewsRead(newsId: Long) = __db.update(markNewsRead, newsId)

    /**
     * Arguments bind in placeholder order, time first and newsId second, so the statement's SQL
     * must name them in that order.
     */
    override suspend fun updateLastReadTime(time: Long, newsId: Long) = __db.update(updateLastReadTime, time, newsId)

    /**
     * obj_type 3 is the value MainActivity treats as video. This list and getReadVideos split the
     * read rows on it, newest read first.
     */
    override suspend fun getReadNews(): List<News> =
        list(__db.bound("SELECT * FROM news WHERE is_read = 1 AND obj_type != 3 ORDER BY last_read_time DESC"))

    override suspend fun getReadVideos(): List<News> =
        list(__db.bound("SELECT * FROM news WHERE is_read = 1 AND obj_type = 3 ORDER BY last_read_time DESC"))

    override suspend fun resetReadStatus() = __db.update(resetReadStatus)

    override suspend fun resetVideoReadStatus() = __db.update(clearObjTypeReadFlag)

    override suspend fun deleteOfflineNews() = __db.update(deleteOfflineNews)

    /**
     * followed binds to the first placeholder and mediaId to the second.
     */
    override suspend fun updateReadStatus(mediaId: Int, followed: Int) = __db.update(updateFollowedByMediaId, followed, mediaId)

    override suspend fun deleteNewsBefore(time: Long) = __db.update(deleteOldUnreadNews, time)

    /**
     * Pages forward by local id: pass the last id of the previous page to get the next 20 rows of
     * that type, or 0 to get the first page.
     */
    override suspend fun queryNewsByTypeAndId(type: String, id: Long): List<News> =
        list(__db.bound("SELECT * FROM news WHERE type = ? AND id > ? ORDER BY id LIMIT 20", type, id))

    /**
     * Returns the next 20 rows of type from the given media after fromNewsId's position, excluding
     * newsId itself.
     */
    override suspend fun queryNewsByFilter(fromNewsId: Long, type: String, newsId: Long?, mediaIds: List<Int>): List<News> {
        // One ? per media id, so the IN list always matches the number of bound values; for
        // example, [4, 7] gives "?,?".
        val marks = mediaIds.joinToString(",") { "?" }
        // The subquery finds fromNewsId's highest local id, and only rows after it qualify. IFNULL
        // turns an unknown fromNewsId into 0, which starts from the first row.
        val sql = "SELECT * FROM news WHERE type = ? AND news_id != ? AND media_id IN ($marks) AND id > " +
            "(SELECT IFNULL(MAX(id), 0) FROM news WHERE news_id = ?) ORDER BY id LIMIT 20"
        // The binding order follows the placeholders in the SQL: type, newsId, each media id, then
        // fromNewsId for the subquery. With [4, 7], the values bind to positions 1 through 5.
        return list(__db.bound(sql, type, newsId, *mediaIds.toTypedArray(), fromNewsId))
    }

    /**
     * The rows follow top_news order. A top_news entry with no news row is dropped by the inner
     * join, and a news_id with several news rows appears once per row because there is no GROUP
     * BY.
     */
    override suspend fun getTopNews(): List<News> =
        list(__db.bound("SELECT n.* FROM news n INNER JOIN top_news t ON n.news_id = t.news_id ORDER BY t.id"))

    override suspend fun getNewsListById(newsId: Long): List<News> =
        list(__db.bound("SELECT * FROM news WHERE news_id = ?", newsId))

    /**
     * Returns the oldest unread row of type by local id, skipping the given news_ids. The
     * placeholders are generated to match excludeIds' size.
     */
    override suspend fun getNextUnreadNews(type: String, excludeIds: List<Long>): News? =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), NewsCursorCallable(this, __db.bound(
            "SELECT * FROM news WHERE type = ? AND is_read = 0 AND news_id NOT IN (${excludeIds.joinToString(",") { "?" }}) ORDER BY id LIMIT 1",
            type, *excludeIds.toTypedArray()))) as News?

    override suspend fun updateCommentCount(newsId: Long, count: Int) = __db.update(updateCommentCount, count, newsId)

    /**
     * Runs the statement held in deleteNewsByMediaId with mediaId as its only argument.
     */
    override suspend fun updateNewsType(mediaId: Int) = __db.update(deleteNewsByMediaId, mediaId)

    override suspend fun deleteNews(newsId: Long) = __db.update(deleteNews, newsId)

    /**
     * Removes every row of the news table.
     */
    override suspend fun clearAll() = __db.update(clearAll)

    override suspend fun removeFavor(newsId: Long, mediaId: Int) = __db.update(removeFavor, newsId)

    /**
     * Runs NewsListLoader's call() directly on the caller's thread rather than through
     * CoroutinesRoom, capped at 100 rows.
     */
    override val allNewsArray: Array<News>
        get() = NewsListLoader(this, __db.bound("SELECT * FROM news LIMIT 100")).call().toTypedArray()

    override val newsCount: Int
        get() {
            // Fails if called inside a suspending transaction, where this blocking read would run
            // outside that transaction's connection.
            __db.assertNotSuspendingTransaction()
            val statement = __db.bound("SELECT COUNT(*) FROM news")
            try {
                // An empty cursor gives 0; otherwise the count is read from column 0 of the first
                // row. use closes the cursor on every path.
                query(__db, statement, false, null).use { return if (it.moveToFirst()) it.getInt(0) else 0 }
            } finally {
                // Returns the pooled query whether the read succeeded or threw.
                statement.release()
            }
        }

    /**
     * One row per news, even when it was pushed several times. MAX(r.id) DESC puts the most recent
     * resident push first.
     */
    override suspend fun queryResidentPush(): List<News> =
        list(__db.bound("SELECT n.* FROM news n INNER JOIN resident_push r ON n.news_id = r.news_id GROUP BY n.news_id ORDER BY MAX(r.id) DESC"))

    /**
     * Returns only local pushes of pushType not yet shown (push_shown = 0), one row per news, with
     * the latest push first.
     */
    override suspend fun getNewsForPush(pushType: Int): List<News> =
        list(__db.bound("SELECT n.* FROM news n INNER JOIN local_push l ON n.news_id = l.news_id WHERE l.push_type = ? AND l.push_shown = 0 GROUP BY n.news_id ORDER BY MAX(l.id) DESC", pushType))

    /**
     * MIN(s.id) keeps each news at the position of its first appearance for searchKey, so
     * duplicates do not reorder the results.
     */
    override suspend fun queryNewsByTag(searchKey: String): List<News> =
        list(__db.bound("SELECT n.* FROM news n INNER JOIN search_video_news s ON n.news_id = s.news_id WHERE s.search_key = ? GROUP BY n.news_id ORDER BY MIN(s.id)", searchKey))

    override suspend fun fetchNewsList(searchKey: String): List<News> =
        list(__db.bound("SELECT n.* FROM news n INNER JOIN search_news s ON n.news_id = s.news_id WHERE s.search_key = ? GROUP BY n.news_id ORDER BY MIN(s.id)", searchKey))

    /**
     * Returns the first two for-you entries in stored order, one row per news.
     */
    override suspend fun loadFeed(): List<News> =
        list(__db.bound("SELECT n.* FROM news n INNER JOIN foryou_news f ON n.news_id = f.news_id GROUP BY n.news_id ORDER BY MIN(f.id) LIMIT 2"))

    /**
     * The three stored lists differ only in table and type. Each binds its type as the single ? in
     * storedListSql.
     */
    override suspend fun getTopicNewsList(): List<News> = list(__db.bound(storedListSql("topic_news"), "topic"))

    override suspend fun getHeadlinesNewsList(): List<News> = list(__db.bound(storedListSql("headlines_news"), "headlines"))

    override suspend fun getLocalNewsList(): List<News> = list(__db.bound(storedListSql("local_news"), "local"))

    /**
     * The table name is spliced into the SQL, while type is bound. Rows with duplicate_show set
     * are left out, and baseNews.id ASC keeps the order in which the list table stored them.
     */
    private fun storedListSql(table: String) =
        "SELECT news.* FROM (select * from $table) as baseNews INNER JOIN news ON baseNews.news_id = news.news_id AND news.type=? AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC"

    /**
     * Returns the two rows with the highest local id.
     */
    override suspend fun loadCached(): List<News> = list(__db.bound("SELECT * FROM news ORDER BY id DESC LIMIT 2"))

    /**
     * Returns the newest row of news_id and type whose is_shown is still 0; null once it has been
     * shown or when none exists.
     */
    override suspend fun getPopNews(newsId: Long, type: String): News? = one(
        __db.bound("SELECT * FROM news WHERE news_id = ? AND type = ? AND is_shown = 0 ORDER BY id DESC LIMIT 1", newsId, type))

    override suspend fun fetchNewsDetail(newsId: Long, type: String): News? = one(
        __db.bound("SELECT * FROM news WHERE news_id = ? AND type = ? ORDER BY id DESC LIMIT 1", newsId, type))

    /**
     * Matches the newest row of news_id whose type differs from the one given.
     */
    override suspend fun fetchRecommendNews(newsId: Long, type: String): News? = one(
        __db.bound("SELECT * FROM news WHERE news_id = ? AND type != ? ORDER BY id DESC LIMIT 1", newsId, type))

    override suspend fun updatePopRecommendShown(newsId: Long) {
        // Runs NewsMediaRowUpdaterAlt for newsId in a transaction context.
        CoroutinesRoom.execute(__db, true, NewsMediaRowUpdaterAlt(this, newsId))
    }

    /**
     * Both helpers pass the query, unreleased, to a callable that reads the rows.
     */
    private suspend fun one(query: RoomSQLiteQuery): News? =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), NewsCursorCallable(this, query)) as News?

    private suspend fun list(query: RoomSQLiteQuery): List<News> =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), NewsListLoader(this, query))
}

/** Runs block in a transaction of this database, as Room's generated code does. */
internal fun <T> RoomDatabase.write(block: () -> T): T {
    // The transaction opens before block, so every statement block runs shares it.
    beginTransaction()
    try {
        // Success is marked only after block returns. If block throws, endTransaction rolls the
        // work back and the exception propagates.
        return block().also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
}

/**
 * Placeholders are 1-based, hence i + 1. Booleans bind as 1 or 0, and numbers bind through toLong,
 * so 2.7 binds as 2. Any other type fails the Number cast. For example, ("local", true, null)
 * binds "local", 1 and NULL to positions 1, 2 and 3.
 */
private fun bindAll(args: Array<out Any?>, bindNull: (Int) -> Unit, bindString: (Int, String) -> Unit, bindLong: (Int, Long) -> Unit) {
    args.forEachIndexed { i, arg ->
        when (arg) {
            null -> bindNull(i + 1)
            is String -> bindString(i + 1, arg)
            is Boolean -> bindLong(i + 1, if (arg) 1L else 0L)
            else -> bindLong(i + 1, (arg as Number).toLong())
        }
    }
}

/** Binds args (null, String, Boolean or a number) to statement and runs it in a transaction. */
internal suspend fun RoomDatabase.update(statement: SharedSQLiteStatement, vararg args: Any?) {
    // Passing true makes CoroutinesRoom run this as a write.
    CoroutinesRoom.execute(this, true, Callable {
        // acquire hands out the shared compiled statement, and release in the finally block
        // returns it even when the update throws.
        val stmt = statement.acquire()
        try {
            bindAll(args, stmt::bindNull, stmt::bindString, stmt::bindLong)
            // The affected-row count stays inside; update() returns Unit.
            write { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    })
}

/** A query of sql with args bound as update() binds them. */
internal fun RoomDatabase.bound(sql: String, vararg args: Any?): RoomSQLiteQuery {
    // Takes a pooled query sized to the argument count. Whoever receives it must release it, as
    // the callables do for list and one, and newsCount does for itself.
    val query = RoomSQLiteQuery.acquire(sql, args.size)
    bindAll(args, query::bindNull, query::bindString, query::bindLong)
    return query
}
