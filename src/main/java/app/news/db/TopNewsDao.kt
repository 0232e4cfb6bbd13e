/*
 * Room DAO for top news, which stores rows with REPLACE, clears them, and prunes them by server
 * time.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.TopNews

@Dao
interface TopNewsDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertTopNews(topNews: List<TopNews>)

    @Query("delete from top_news")
    suspend fun clearTopNews()

    /**
     * Drops rows whose servTime, in Unix seconds, is more than two days old.
     */
    @Query("delete from top_news where servTime<strftime('%s',datetime('now','-2 days'))")
    suspend fun deleteExpiredTopNews()

}
