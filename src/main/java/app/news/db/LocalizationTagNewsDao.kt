package app.news.db

import com.telrenia.android.localnews.model.LocalizationTagNews
import com.telrenia.android.localnews.model.News

/**
 * Reads and deletes both filter by language, and reads also by page.
 */
interface LocalizationTagNewsDao {
    suspend fun insertAll(localizationTagNews: List<LocalizationTagNews>)

    suspend fun deleteByLanguage(language: String)

    suspend fun getNewsByLanguageAndPage(language: String, page: Int): List<News>
}
