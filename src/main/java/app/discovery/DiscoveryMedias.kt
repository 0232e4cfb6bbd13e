package app.discovery

import city.location.CityLocator
import com.telrenia.android.localnews.model.NewsMedia
import dbnews.coroutines.NewsRepository

// The discovery page's reads of the stored news media (news_media table).

/** Every stored news media. */
suspend fun NewsRepository.loadNewsMedias(): List<NewsMedia> = db.newsMediaDao().getAllNewsMedia()

/** The top-category ids that have stored media. */
suspend fun NewsRepository.loadCategoryIds(): List<Int> = loadNewsMedias().map { it.categoryTopId }.distinct()

/** The stored media of one top category. */
suspend fun NewsRepository.loadMediasByCategory(categoryId: Int): List<NewsMedia> =
    loadNewsMedias().filter { it.categoryTopId == categoryId }

/** The stored media of the user's city (the page's location category, id -1). */
suspend fun NewsRepository.loadMediaList(): List<NewsMedia> {
    val cityName = CityLocator.getCityName2()
    return loadNewsMedias().filter { it.city.isNotEmpty() && it.city == cityName }
}
