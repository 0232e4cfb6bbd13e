/*
 * Room DAO for the "for you" feed table, which holds news ids, expires them after an hour, and
 * reads them joined to news.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.ForyouNews

@Dao
interface ForyouNewsDao {

    /**
     * REPLACE overwrites rows that share a primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertForyouNews(news: List<ForyouNews>)

    @Query("delete from foryou_news")
    suspend fun clearForyouNews()

    /**
     * The cutoff is the current time minus one hour, in Unix seconds, so createTime must be in
     * seconds.
     */
    @Query("delete from foryou_news where createTime<strftime('%s',datetime('now','-1 hour'))")
    suspend fun deleteExpiredForyouNews()

    @Insert(onConflict = IGNORE)
    suspend fun saveForyouNews(id: Long): Long

    /**
     * Returns up to size rows, ordered by the news refresh column ascending.
     */
    @Query("select n.* from foryou_news as f left join news as n on f.id=n.id order by n.refresh limit :size")
    suspend fun getForyouNews(size: Int): List<ForyouNews>
}
