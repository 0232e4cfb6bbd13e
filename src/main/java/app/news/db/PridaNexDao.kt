/*
 * Room DAO for the relate_news table, which maps a news id to related news. Rows are stored,
 * expired after a day, and read as related news.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PridaNex

@Dao
interface PridaNexDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertPridaNex(news: List<PridaNex>)

    /**
     * Removes all related-news rows.
     */
    @Query("delete from relate_news")
    suspend fun clearPridaNex()

    /**
     * Cutoff is now minus one day in Unix seconds, so createTime must be in seconds.
     */
    @Query("delete from relate_news where createTime<strftime('%s',datetime('now','-1 day'))")
    suspend fun deleteExpiredPridaNex()

    /**
     * Selects rows whose nid equals the news id, joins them to news by r.id, and returns at most
     * 10, ascending by hot.
     */
    @Query("select n.* from relate_news as r left join news as n on r.id=n.id where r.nid=:newsId order by hot limit 10")
    suspend fun getPridaNex(newsId: String): List<News>
}
