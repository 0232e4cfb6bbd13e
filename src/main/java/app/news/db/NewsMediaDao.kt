/*
 * Room DAO for news media sources and whether each is followed. It stores single sources and reads
 * them by category, name, source type, country, language, region, page or id, mostly newest id
 * first. Followed sources are read by joining followed_news_media, and followed ids come from the
 * separate news_follow table. The string filters are LIKE patterns, so callers supply the
 * wildcards; "%" alone matches any non-null value.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.NewsMedia

@Dao
interface NewsMediaDao {

    /**
     * REPLACE overwrites a stored source with the same primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertNewsMedia(mediaList: NewsMedia)

    /**
     * name is a LIKE pattern, so "%news%" matches names containing "news", and an exact name needs
     * no wildcard.
     */
    @Query("select * from news_media where category=:category and name like :name order by id desc")
    suspend fun getNewsMediaByCategory(category: Int, name: String): List<NewsMedia>

    @Query("delete from news_media where id=:id")
    suspend fun deleteNewsMedia(id: Int)

    /**
     * Deletes only sources whose country is empty or null, keeping every source that has a
     * country.
     */
    @Query("delete from news_media where country='' or country is null")
    suspend fun clearNewsMedia()

    /**
     * country and lang are LIKE patterns, so "%" matches any value while "en" matches only exactly
     * "en".
     */
    @Query("select * from news_media where type=:source and country like :country and language like :lang order by id desc")
    suspend fun filterNewsMedia(source: Int, country: String, lang: String): List<NewsMedia>

    /**
     * page is 1-based: page 1 gives offset 0, page 4 gives offset 60.
     */
    @Query("select * from news_media order by id desc limit 20 offset 20*(:page-1)")
    suspend fun getNewsMediaPage(page: Int): List<NewsMedia>

    /**
     * Returns null when no source has the id.
     */
    @Query("select * from news_media where id=:id")
    suspend fun getNewsMediaById(id: Int): NewsMedia?

    @Query("select * from news_media where category=:category and name like :name order by id desc")
    suspend fun getNewsMediaByName(category: Int, name: String): List<NewsMedia>

    @Query("select * from news_media where name like :collection order by id desc")
    suspend fun getNewsMediaIds(collection: String): List<Int>

    /**
     * With the default, sources of type 1 are returned.
     */
    @Query("select * from news_media where type=:source order by id desc")
    suspend fun getNewsMediaBySource(source: Int = 1): List<NewsMedia>


    /**
     * Unlike the LIKE filters, language must match exactly here.
     */
    @Query("select * from news_media where type=:source and language=:language order by id desc")
    suspend fun getNewsMediaByLanguage(source: Int = 1, language: String): List<NewsMedia>

    /**
     * Both arguments are LIKE patterns on name and country.
     */
    @Query("select * from news_media where name like :kerword and country like :country order by id desc")
    suspend fun getNewsMediaByKeyword(kerword: String, country: String): List<NewsMedia>

    /**
     * Filters by source type and a LIKE pattern on regionName.
     */
    @Query("select * from news_media where type=:source and regionName like :region order by id desc")
    suspend fun getNewsMediaByTag(source: Int, region: String): List<NewsMedia>

    /**
     * A source appears only when it has a followed_news_media row and isFollow = 1; either
     * condition alone is not enough.
     */
    @Query("SELECT t1.* FROM news_media t1 JOIN followed_news_media AS t2 ON t1.id=t2.id WHERE t1.isFollow = 1 order by t1.id desc")
    suspend fun getFollowedNewsMedia(): List<NewsMedia>

    @Query("select * from news_media order by id desc")
    suspend fun getAllNewsMedia(): List<NewsMedia>

    /**
     * Reads ids from news_follow, not from news_media.
     */
    @Query("select id from news_follow")
    suspend fun getAllNewsMediaIds(): List<Int>

    /**
     * This is the blocking form of the query above; Room rejects such calls on the main thread
     * unless main-thread queries are enabled.
     */
    @Query("select id from news_follow")
    fun getNewsMediaIdList(): List<Int>

    @Query("update news_media set isFollow=:status where id=:id")
    suspend fun updateNewsMediaStatus(status: Int, id: Int, updateTime: String)

    /**
     * Runs the same query as filterNewsMedia.
     */
    @Query("select * from news_media where type=:source and country like :country and language like :lang order by id desc")
    suspend fun searchNewsMedia(source: Int, country: String, lang: String): List<NewsMedia>
}
