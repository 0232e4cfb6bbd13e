/*
 * Room DAO for preference news, which stores rows with REPLACE, deletes them all or by id, and
 * reads them in pages of 20 newest id first.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.PreferenceNews

@Dao
interface PreferenceNewsDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertPreferenceNews(news: List<PreferenceNews>)

    @Query("delete from preference_news")
    suspend fun clearPreferenceNews()

    @Query("delete from preference_news where id=:id")
    suspend fun deletePreferenceNews(id: Int)

    /**
     * skip is a row offset within the category, so the second page needs skip 20.
     */
    @Query("select * from preference_news where type=:category order by id desc limit 20 offset :skip")
    suspend fun getPreferenceNews(category: Int, skip: Int): List<PreferenceNews>

    /**
     * page is 1-based across all categories: page 1 gives offset 0, page 3 gives offset 40.
     */
    @Query("select * from preference_news order by id desc limit 20 offset 20*(:page-1)")
    suspend fun getPreferenceNewsPage(page: Int): List<PreferenceNews>
}
