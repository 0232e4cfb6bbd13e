/*
 * Room DAO for push records, which are stored with REPLACE, counted by time, listed by type,
 * cleared, and checkpointed.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.PushNewsRecord

@Dao
interface PushRecordDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertPushRecord(reocrd: PushNewsRecord)

    /**
     * Counts rows in push_record whose time equals the argument exactly.
     */
    @Query("select count(*) from push_record where time=:timestamp")
    suspend fun getPushRecordCount(timestamp: String): Int

    /**
     * Reads push_news_record, a different table from the push_record used by the count and clear
     * queries; newest show time first.
     */
    @Query("select * from push_news_record where type = :type order by push_show_time desc")
    suspend fun queryPushRecords(type: String): List<PushNewsRecord>

    @Query("delete from push_record")
    suspend fun clearPushRecords()

    /**
     * SQLite's wal_checkpoint copies write-ahead-log pages into the main database file; this
     * blocking call must stay off the main thread.
     */
    @Query("PRAGMA wal_checkpoint")
    fun flushPushRecords()

    @Query("pragma cancel")
    fun cancelPendingPush()
}
