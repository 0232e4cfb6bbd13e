/*
 * Room DAO for per-account notices, which are stored with REPLACE, cleared per account, deleted by
 * id, and updated in place.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.Notice

@Dao
interface NoticeDao {

    /**
     * REPLACE overwrites notices that share a primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertNotices(notices: List<Notice>)

    /**
     * Deletes every notice belonging to the account.
     */
    @Query("delete from notice where userId=:accountId")
    suspend fun clearNotice(accountId: Long)

    @Query("update notice set click=1 where id=:position")
    suspend fun updateNoticeRead(position: Long, flag: Int)

    /**
     * Deletes by notice id only, whatever the account.
     */
    @Query("delete from notice where id=:position")
    suspend fun deleteNotice(position: Long)

    /**
     * The direct value changes only when both the notice id and the account match, so another
     * account's notice with the same id is left alone.
     */
    @Query("update notice set direct=:selecte where id=:position and userId=:accountId")
    suspend fun updateNoticeStatus(position: Long, accountId: Long, selecte: Int)

}
