/*
 * Reads and writes election news in the local Room database: each election_news row links a
 * news_id and a type to a row of news, and every read joins the two and selects only the news
 * columns. Writes use the insert adapter, the delete-by-type statement or the shared update
 * statement. Suspend reads go through list, off the caller's thread and cancellable, and blocking
 * reads through now, on the calling thread. Both hand the query to NewsListLoader with the news
 * dao's row reader, so results come back as News.
 */
package app.news.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import com.telrenia.android.localnews.db.NewsDatabase
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.db.bound
import com.telrenia.android.localnews.db.update
import com.telrenia.android.localnews.db.write
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionNews
import java.util.concurrent.Callable

/**
 * ElectionNewsDao as Room generates it (NewsDb_Impl.electionNewsDao()), on the election_news
 * table (news_id, type, id) joined to news. Callers pass an ElectionNewType value where a method
 * takes a type, and also to deleteElectionNews and getElectionNewsPage.
 */
class ElectionNewsDaoImpl(private val __db: RoomDatabase) : ElectionNewsDao {
    private val insertAdapter = ElectionNewsInsertAdapter(__db)
    private val deleteByType = ElectionNewsDeleteByType(__db)
    /**
     * One compiled statement, reused across calls through acquire and release.
     */
    private val updateType = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "UPDATE election_news SET type = ? WHERE news_id = ?"
    }

    /** The news table's row reader. */
    private val rows: NewsDatabase get() = (__db as NewsDb).newsDao() as NewsDatabase

    override suspend fun insertElectionNews(posts: List<ElectionNews>) {
        // The true flag runs the insert inside a transaction on Room's executor.
        CoroutinesRoom.execute(__db, true, Callable { __db.write { insertAdapter.insert(posts) } })
    }

    override suspend fun deleteElectionNews(id: Int) = __db.update(deleteByType, id)

    override suspend fun saveElectionNews(id: Long, type: Int): Long =
        CoroutinesRoom.execute(__db, true, Callable { __db.write { insertAdapter.insertAndReturnId(ElectionNews(id, type)) } })

    override suspend fun updateElectionNewsCount(id: Long, type: Int): Long =
        CoroutinesRoom.execute(__db, true, Callable {
            // Arguments bind by position: 1 is the new type and 2 is the news_id, matching the two
            // placeholders in order.
            val stmt = updateType.acquire()
            try {
                stmt.bindLong(1, type.toLong())
                stmt.bindLong(2, id)
                // Returns the number of rows changed, so 0 means no row had that news_id.
                __db.write { stmt.executeUpdateDelete().toLong() }
            } finally {
                // In finally, so the shared statement is handed back even when the update throws.
                updateType.release(stmt)
            }
        })

    /**
     * The highest e.id comes first, capped at 20 rows.
     */
    override suspend fun getLatestElectionNews(type: Int): List<News> =
        list(__db.bound("$SELECT WHERE e.type = ? ORDER BY e.id DESC LIMIT 20", type))

    override fun queryElectionNewsByDate(type: Long, timestamp: String, lastpost: Long): List<News> =
        now(__db.bound("$SELECT WHERE e.type = ? AND n.publish_time >= ? ORDER BY e.id DESC LIMIT 20", type, timestamp))

    /**
     * LIKE uses the argument as given. Without % in it, the title or content must equal the
     * argument in full (ASCII case is ignored).
     */
    override fun queryElectionNewsByKey(type: Long, region: String): List<News> =
        now(__db.bound("$SELECT WHERE e.type = ? AND (n.title LIKE ? OR n.content LIKE ?) ORDER BY e.id DESC LIMIT 20", type, region, region))

    override fun queryElectionNews(region: String, timestamp: Long, type: Int): List<News> =
        now(__db.bound("$SELECT WHERE e.type = ? AND (n.title LIKE ? OR n.content LIKE ?) AND n.publish_time >= ? ORDER BY e.id DESC LIMIT 20",
            type, region, region, timestamp))

    override suspend fun getElectionNewsPage(page: Int): List<News> =
        list(__db.bound("$SELECT WHERE e.type = ? ORDER BY e.id", page))

    override suspend fun getElectionNews(type: Int): List<News> =
        list(__db.bound("$SELECT WHERE e.type = ? ORDER BY e.id DESC", type))

    override suspend fun getHotElectionNews(type: Int): List<News> =
        list(__db.bound("$SELECT WHERE e.type = ? ORDER BY n.read_count DESC LIMIT 20", type))

    /**
     * The false flag means no transaction. The cancellation signal aborts the query if the calling
     * coroutine is cancelled.
     */
    private suspend fun list(query: RoomSQLiteQuery): List<News> =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), NewsListLoader(rows, query))

    private fun now(query: RoomSQLiteQuery): List<News> {
        // Room throws here if the thread is inside a suspending transaction, since this blocking
        // read could deadlock with it.
        __db.assertNotSuspendingTransaction()
        return NewsListLoader(rows, query).call()
    }

    private companion object {
        const val SELECT = "SELECT n.* FROM news n INNER JOIN election_news e ON n.news_id = e.news_id"
    }
}
