/*
 * Room DAO for queued detail-news requests, which are added in bulk or singly and removed by their
 * id plus creation time.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import com.telrenia.android.localnews.model.DetailNewsReqRecord

@Dao
interface DetailNewsReqDao {

    /**
     * IGNORE keeps an existing row and silently drops the conflicting new one.
     */
    @Insert(onConflict = IGNORE)
    suspend fun insertDetailNewsRequests(reqList: List<DetailNewsReqRecord>)

    @Insert(onConflict = IGNORE)
    suspend fun saveDetailNewsRequest(id: Long, action: Long, createTime: String): Long

    /**
     * Both id and createTime must match, so other requests with the same id but another time stay
     * queued.
     */
    @Query("delete from detail_news_req where id=:id and createTime=:createTime")
    suspend fun deleteDetailNewsRequest(id: Long, createTime: String)
}
