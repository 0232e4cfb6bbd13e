/*
 * Room DAO for local news rows, inserted with REPLACE, cleared entirely, or pruned by server time.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.LocalNews

@Dao
interface LocalNewsDao {

    /**
     * REPLACE overwrites local news rows that share a primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertLocalNews(news: List<LocalNews>)

    @Query("delete from local_news")
    suspend fun clearLocalNews()

    /**
     * Drops rows whose servTime, in Unix seconds, is more than three days old.
     */
    @Query("delete from local_news where servTime<strftime('%s',datetime('now','-3 days'))")
    suspend fun deleteExpiredLocalNews()

    @Insert(onConflict = IGNORE)
    suspend fun saveLocalNews(id: Long): Long
}
