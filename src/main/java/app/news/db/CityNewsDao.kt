/*
 * Room DAO for the city_news table, which links news ids to a category string. Rows are inserted,
 * cleared as a whole or per category, and read back as pages joined to the news table.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.CityNews

@Dao
interface CityNewsDao {

    /**
     * REPLACE overwrites any existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertCityNews(news: List<CityNews>)

    @Query("delete from city_news")
    suspend fun clearCityNews()

    /**
     * Returns the 20 newest rows by city_news id for the category; skip is a row offset, not a
     * page number, so the third page needs skip 40.
     */
    @Query("select n.* from city_news as c left join news as n on c.id=n.id where c.category=:category order by c.id desc limit 20 offset :skip")
    suspend fun getCityNews(category: String, skip: Int): List<CityNews>

    @Query("delete from city_news where category=:category")
    suspend fun deleteCityNews(category: String)


    @Insert(onConflict = IGNORE)
    suspend fun saveCityNewsRecord(newsId: Long, category: String): Long

}
