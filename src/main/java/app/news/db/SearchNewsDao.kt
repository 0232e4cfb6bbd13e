/*
 * Room DAO that caches search news results with REPLACE and empties the cache in a single delete.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.SearchNews

@Dao
interface SearchNewsDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertSearchNews(news: List<SearchNews>)

    @Query("delete from search_news")
    suspend fun clearSearchNews()
}
