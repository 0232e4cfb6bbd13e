/*
 * Room DAO for election news. Stored election_news rows are inserted and deleted, and news is read
 * by joining the shared news table to election_news_record on n.id = a.nid. Reads filter by record
 * type, time, or a LIKE pattern on title or text, and return at most 20 rows newest first unless
 * noted.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionNews

@Dao
interface ElectionNewsDao {

    /**
     * REPLACE overwrites rows whose primary key already exists.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertElectionNews(posts: List<ElectionNews>)

    @Query("delete from election_news where id=:id")
    suspend fun deleteElectionNews(id: Int)

    @Insert(onConflict = IGNORE)
    suspend fun saveElectionNews(id: Long, type: Int): Long

    @Update
    suspend fun updateElectionNewsCount(id: Long, type: Int): Long

    /**
     * The condition on a.type drops news with no matching record, because a.type is null for those
     * rows, so this left join acts like an inner join.
     */
    @Query("select n.* from news as n left join election_news_record as a on n.id=a.nid where a.type=:type order by n.id desc limit 20")
    suspend fun getLatestElectionNews(type: Int): List<News>

    /**
     * Keeps records whose time is at or after the timestamp.
     */
    @Query("select n.* from news as n left join election_news_record as a on n.id=a.nid where a.type=:type and a.time>=:timestamp order by n.id desc limit 20")
    fun queryElectionNewsByDate(type: Long, timestamp: String, lastpost: Long): List<News>

    /**
     * region is used as a LIKE pattern exactly as passed, so the caller must add wildcards, for
     * example "%north%", to match text inside the title or body.
     */
    @Query("select n.* from news as n left join election_news_record as a on n.id=a.nid where a.type=:type and (n.title like :region or n.text like :region) order by n.id desc limit 20")
    fun queryElectionNewsByKey(type: Long, region: String): List<News>

    /**
     * Combines the text pattern with the time floor; a row must match the type, one of title or
     * text, and the time.
     */
    @Query("select n.* from news as n left join election_news_record as a on n.id=a.nid where a.type=:type and (n.title like :region or n.text like :region) and a.time>=:timestamp order by n.id desc limit 20")
    fun queryElectionNews(region: String, timestamp: Long, type: Int): List<News>

    /**
     * This has no type filter, so news without any election record also appears; page is 1-based,
     * and page 2 skips 20 rows.
     */
    @Query("select n.* from news as n left join election_news_record as a on n.id=a.nid order by n.id desc limit 20 offset 20*(:page-1)")
    suspend fun getElectionNewsPage(page: Int): List<News>

    /**
     * Returns every match for the type with no row limit.
     */
    @Query("select n.* from news as n left join election_news_record as a on n.id=a.nid where a.type=:type order by n.id desc")
    suspend fun getElectionNews(type: Int): List<News>

    /**
     * Ranks by the news view count instead of by recency, at most 20 rows.
     */
    @Query("select n.* from news as n left join election_news_record as a on n.id=a.nid where a.type=:type order by n.count desc limit 20")
    suspend fun getHotElectionNews(type: Int): List<News>

}
