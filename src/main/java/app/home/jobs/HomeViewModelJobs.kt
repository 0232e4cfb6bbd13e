package app.home.jobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import home.NewsViewModel
import hotkey.CityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// HomeFragment starts the home view model's jobs and reads its results under these names.
suspend fun NewsViewModel.loadTopicInfo() = TopicNameJob(this).run()

suspend fun NewsViewModel.loadHistoryNews() = HistoryTodayFetcher(this).fetch()

val NewsViewModel.topicInfo get() = topicInfoLiveData

val NewsViewModel.historyToday get() = recommendResultLiveData

// A changed user has other followed media; an offline medium leaves the media list.
fun NewsViewModel.syncUserProfile() = getFollowingMedia()

fun NewsViewModel.mediaOffline() = refreshMediaList(true)

// The feed pages (For-you, categories) read the news list and the For-you header under these names.
val NewsViewModel.newsLiveData get() = newsListLiveData

val NewsViewModel.topHeaderItem get() = foryouTopHeaderItem

val NewsViewModel.headerMedias get() = mediaDetailList

fun NewsViewModel.loadNews(category: NewsCategory, requestKey: Int) = loadCategoryNews(category, requestKey)

// The followed-city page (app/localfeed/LocalNewsFragment) pages a city's news through
// FollowCityNewsTask, which posts each page on hotWordLiveData; the page shows its rows as newsList.
fun NewsViewModel.loadNews(cityId: String, page: Int) {
    val cityName = CityRepository.followCities.firstOrNull { it.id == cityId }?.name ?: ""
    viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
        FollowCityNewsTask(page, this@loadNews, cityId, cityName)(this)
    }
}

val NewsViewModel.newsList: LiveData<List<NewsModel>> get() = hotWordLiveData.map { it.news }

// The followed cities, as FollowedCityListLoader posts them.
val NewsViewModel._followedCityList get() = followCityListLiveData

// The local page reloads the followed cities when the location or a followed city changes.
fun NewsViewModel.refreshCity() {
    viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
        FollowedCityListLoader(this@refreshCity)(this)
    }
}
