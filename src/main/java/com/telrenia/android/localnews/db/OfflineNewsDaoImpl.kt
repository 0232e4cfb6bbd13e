/*
 * Implements OfflineNewsDao over a RoomDatabase. Inserts and updates go through entity adapters
 * bound to offline_news' two columns, and deletions run shared statements through the update
 * helper of the news DAO file. getById reads one row by hand from a cursor. Each call runs through
 * CoroutinesRoom.execute, and writes are wrapped in write so they commit or roll back as one.
 */
package com.telrenia.android.localnews.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telrenia.android.localnews.model.OfflineNews
import java.util.concurrent.Callable

/** OfflineNewsDao as Room generates it (NewsDb_Impl.offlineNewsDao()). */
class OfflineNewsDaoImpl(private val __db: RoomDatabase) : OfflineNewsDao {
    private val insertAdapter = object : EntityInsertionAdapter<OfflineNews>(__db) {
        // nullif writes an id of 0 as NULL rather than 0. OR REPLACE overwrites any row the new
        // one conflicts with.
        override fun createQuery() = "INSERT OR REPLACE INTO `offline_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))"
        override fun bind(statement: SupportSQLiteStatement, entity: OfflineNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.id)
        }
    }
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<OfflineNews>(__db) {
        // The id binds twice, once as the new value and once as the WHERE key, so the row keeps
        // its id and only news_id changes.
        override fun createQuery() = "UPDATE OR REPLACE `offline_news` SET `news_id` = ?,`id` = ? WHERE `id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: OfflineNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.id)
            statement.bindLong(3, entity.id)
        }
    }
    private val deleteById = DeleteOfflineNewsByIdQuery(__db)
    private val deleteOffline = DeleteOfflineNewsQuery(__db)
    private val deleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM news"
    }
    private val clearOfflineNews = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM offline_news"
    }

    override suspend fun insert(record: OfflineNews) {
        CoroutinesRoom.execute(__db, true, Callable { __db.write { insertAdapter.insert(record) } })
    }

    override suspend fun update(record: OfflineNews) {
        CoroutinesRoom.execute(__db, true, Callable { __db.write { updateAdapter.handle(record) } })
    }

    override suspend fun getById(id: Long): OfflineNews? {
        // Reads the news table, not offline_news: it takes the first row of type 'offline' whose
        // news_id equals the given id.
        val statement = __db.bound("SELECT * FROM news where type='offline' AND news_id = ?", id)
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            try {
                query(__db, statement, false, null).use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Builds the record from the row's news_id and copies that row's local id
                        // into it. Only the first row counts, and no row gives null.
                        OfflineNews(cursor.getLong(cursor.getColumnIndexOrThrow("news_id")))
                            .also { it.id = cursor.getLong(cursor.getColumnIndexOrThrow("id")) }
                    } else null
                }
            } finally {
                // Returns the pooled query whether reading succeeded or threw.
                statement.release()
            }
        })
    }

    override suspend fun deleteById(id: Long) = __db.update(deleteById, id)

    override suspend fun deleteOffline() = __db.update(deleteOffline)

    /**
     * Empties offline_news.
     */
    override suspend fun clearOfflineNews() = __db.update(clearOfflineNews)

    /**
     * Runs "DELETE FROM news", which clears the news table rather than offline_news.
     */
    override suspend fun deleteAll() = __db.update(deleteAll)
}
