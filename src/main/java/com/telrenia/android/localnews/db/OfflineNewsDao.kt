package com.telrenia.android.localnews.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrenia.android.localnews.model.OfflineNews
import kotlinx.coroutines.sync.withLock
import app.util.Logger

@Dao
interface OfflineNewsDao {
  /**
   * REPLACE replaces an existing row whose key clashes instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(record: OfflineNews)

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun update(record: OfflineNews)

  // Inserts the record only when no offline entry with the same news id exists yet.
  suspend fun insertOrUpdate(record: OfflineNews) {
    // Any failure in the lock, lookup or insert is logged and then rethrown to the caller.
    try {
      // Holding the mutex across lookup and insert stops two callers that share it from both
      // finding nothing and inserting twice.
      NewsDb.ioExecutor.withLock {
        val offLineNews = getById(record.newsId)
        if (offLineNews == null) {
          insert(record)
        }
      }
    } catch (e: Throwable) {
      Logger.logThrowable("insertOrUpdate", e)
      throw e
    }
  }

  @Query("SELECT * FROM news where type='offline' AND news_id = :id")
  suspend fun getById(id: Long): OfflineNews?

  @Query("DELETE FROM news where type='offline' AND news_id = :id")
  suspend fun deleteById(id: Long)

  @Query("DELETE FROM news where type='offline'")
  suspend fun deleteOffline()

  @Query("DELETE FROM offline_news")
  suspend fun clearOfflineNews()

  /**
   * Clears every row in news, not just offline ones.
   */
  @Query("DELETE FROM news")
  suspend fun deleteAll()
}
