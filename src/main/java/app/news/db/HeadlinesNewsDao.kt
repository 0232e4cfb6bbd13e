/*
 * Room DAO for headline news, which stores rows, reads them per region or all at once by server
 * time, and clears them.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.HeadlinesNews

@Dao
interface HeadlinesNewsDao {

    /**
     * REPLACE overwrites headlines that share a primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertHeadlinesNews(posts: List<HeadlinesNews>)

    /**
     * Returns the 30 newest rows for the region, ordered by servTime.
     */
    @Query("select * from headlines_news where regionId=:regionId order by servTime desc limit 30")
    suspend fun getHeadlinesNews(regionId: Int): List<HeadlinesNews>

    /**
     * Returns every headline, newest servTime first, with no limit.
     */
    @Query("select * from headlines_news order by servTime desc")
    suspend fun getAllHeadlinesNews(): List<HeadlinesNews>?

    @Query("delete from headlines_news where createTime<strftime('%s',datetime('now','-7 days'))")
    suspend fun deleteExpiredHeadlines()

    /**
     * Removes all headlines regardless of age.
     */
    @Query("delete from headlines_news")
    suspend fun clearHeadlinesNews()
}
