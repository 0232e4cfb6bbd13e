/*
 * Room DAO that stores reading reports and fetches the latest one for a news item.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.ReadingReports

@Dao
interface ReadingReportDao {

    /**
     * REPLACE overwrites a report with the same primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertReadingReport(report: ReadingReports)

    /**
     * Returns the report with the newest updateTime for the news id, or null when there is none.
     */
    @Query("select * from news_analyze where newsId=:id order by updateTime desc limit 1")
    suspend fun getReadingReport(id: Long): ReadingReports?
}
