/*
 * Loads top categories and media for the discovery page and publishes them through two LiveData
 * fields. requestCategories first stores the city's media in mediaList and then fetches top
 * categories with fallbacks. It keeps only the categories that have stored media and puts
 * synthetic entries for all media (id 0) and the city (id -1) in front. requestMedias maps such an
 * id back to a media list. The extension functions at the end read and filter every stored media
 * from the database.
 */
package app.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import city.location.CityLocator
import app.home.jobs.FollowViewModel
import app.language.LanguageManager
import app.news.repository.MMKVNewsRepository
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.launch

class DiscoveryViewModel : FollowViewModel() {
    private val categoryRepository = MMKVNewsRepository()

    val categoriesLiveData = MutableLiveData<List<NewsTopCategory>>()
    val mediasLiveData = MutableLiveData<List<NewsMedia>>()

    /**
     * Set by requestCategories before createCategories reads it, so the city entry appears only
     * when the city has stored media.
     */
    var mediaList: List<NewsMedia> = mutableListOf()

    fun requestCategories() {
        viewModelScope.launch {
            mediaList = repository.loadMediaList()

            // Up to three attempts: with true, with false, then with true again after the reset
            // below. If all three are empty, nothing is posted and categoriesLiveData keeps its
            // previous value.
            var list = categoryRepository.getNewsMediaCategoryTopList(true)
            if (list.isEmpty()) {
                list = categoryRepository.getNewsMediaCategoryTopList(false)
            }
            if (list.isEmpty()) {
                // reset the last update time and load again
                try {
                    // A failure here is swallowed, and the retry still runs.
                    MMKV.defaultMMKV().encode("key_category_last_update_time_v2", 0L)
                } catch (e: Exception) {
                    e.toString()
                }
                list = categoryRepository.getNewsMediaCategoryTopList(true)
            }
            if (list.isEmpty()) {
                return@launch
            }

            val categoryIds = repository.loadCategoryIds()
            // Keeps only top categories with at least one stored media, as listed by
            // loadCategoryIds.
            val filtered = list.filter { categoryIds.contains(it.categoryTopId) }
            categoriesLiveData.postValue(createCategories(filtered))
        }
    }

    private suspend fun createCategories(list: List<NewsTopCategory>): List<NewsTopCategory> {
        // Result order is the all-media entry, then the city entry, then the filtered categories;
        // each synthetic entry is added only when its source list is non-empty.
        return mutableListOf<NewsTopCategory>().apply {
            if (repository.loadNewsMedias().isNotEmpty()) {
                add(NewsTopCategory(0, arrayListOf<CategoryName>(), Int.MAX_VALUE))
            }

            if (mediaList.isNotEmpty()) {
                add(NewsTopCategory(-1, arrayListOf(CategoryName(LanguageManager.defaultLanguage, CityLocator.getCityAndState())), Int.MAX_VALUE - 1))
            }

            addAll(list)
        }
    }

    // -1 loads the saved media list, 0 all medias under the known top categories
    fun requestMedias(categoryId: Int) {
        viewModelScope.launch {
            try {
                MMKV.defaultMMKV().decodeInt("media_language_filter")
            } catch (e: Exception) {
                e.toString()
            }

            if (categoryId == -1) {
                // postValue hands the list to observers on the main thread; if posts come quickly,
                // only the latest may be delivered.
                mediasLiveData.postValue(repository.loadMediaList())
            } else if (categoryId == 0) {
                // For id 0, stored media are kept only when their categoryTopId appears in this
                // list, so media of unlisted top categories are dropped.
                val topCategories = categoryRepository.getNewsMediaCategoryTopList(false)
                val list = ArrayList<NewsMedia>()
                for (media in repository.loadNewsMedias()) {
                    if (topCategories.any { it.categoryTopId == media.categoryTopId }) {
                        list.add(media)
                    }
                }
                mediasLiveData.postValue(list)
            } else {
                // Any other id returns stored media with that categoryTopId; an unknown id posts
                // an empty list, which the fragment shows as empty.
                mediasLiveData.postValue(repository.loadMediasByCategory(categoryId))
            }
        }
    }
}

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
    // Media with an empty city never match, even when the city name is empty too.
    val cityName = CityLocator.getCityName2()
    return loadNewsMedias().filter { it.city.isNotEmpty() && it.city == cityName }
}
