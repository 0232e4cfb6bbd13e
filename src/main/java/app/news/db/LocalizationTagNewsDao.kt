package app.news.db

import com.telrenia.android.localnews.model.LocalizationTagNews
import com.telrenia.android.localnews.model.News

/**
 * Rows tie a news to a localization content tag; recommend = 1 marks the tag's recommended news.
 */
interface LocalizationTagNewsDao {
    suspend fun insertAll(localizationTagNews: List<LocalizationTagNews>)

    suspend fun deleteByTagId(tagId: String)

    suspend fun getRecommendNews(tagId: String, recommend: Int): List<News>
}
