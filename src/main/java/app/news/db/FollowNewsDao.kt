/*
 * Room DAO for followed-news rows, inserted with REPLACE and removed by id, all together, or by
 * age.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.FollowNews

@Dao
interface FollowNewsDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertFollowNews(messages: List<FollowNews>)

    @Query("delete from follow_news where id=:newsId")
    suspend fun deleteFollowNews(newsId: Int)

    @Query("delete from follow_news")
    suspend fun clearFollowNews()

    /**
     * strftime('%s', ...) yields Unix seconds, so createTime must be stored in seconds for the
     * one-day cutoff to apply.
     */
    @Query("delete from follow_news where createTime<strftime('%s',datetime('now','-1 day'))")
    suspend fun deleteExpiredFollowNews()
}
