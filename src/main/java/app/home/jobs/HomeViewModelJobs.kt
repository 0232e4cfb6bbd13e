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
// The task hands its third slot on as the request's city and its fourth as city_id.
fun NewsViewModel.loadNews(cityId: String, page: Int) {
    val cityName = CityRepository.followCities.firstOrNull { it.id == cityId }?.name ?: ""
    viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
        FollowCityNewsTask(page, this@loadNews, cityName, cityId)(this)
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

// The headlines page (app/localnews/LocalFragment and its refresh queue) loads a page of headlines,
// marks the next request as a first load (fetched) and stamps the refresh time (lastRequestTime).
fun NewsViewModel.loadPage(page: Int) = headLinesNews(page)

var NewsViewModel.fetched: Boolean
    get() = headlinesFirstLoad
    set(value) { headlinesFirstLoad = value }

var NewsViewModel.lastRequestTime: Long
    get() = lastRefreshTime
    set(value) { lastRefreshTime = value }

// The local page shows its top-news row (LocalTop_Show) while the local top news loaded, and the
// "more city" hint while the user follows no city but the current one.
val NewsViewModel.topCity get() = localTopHeaderItem

fun NewsViewModel.shouldShowMoreCity() = isSameCityFollowed()

fun NewsViewModel.getShouldShowMoreCity() = shouldShowMoreCity()

// The local pages' names for the view model's refresh flag, request token and headlines time.
var NewsViewModel.isRefresh: Boolean
    get() = isRefreshing
    set(value) { isRefreshing = value }

var NewsViewModel.refreshing: Boolean
    get() = isRefreshing
    set(value) { isRefreshing = value }

/** The token the feed was last requested with (a detail opened from it goes on from there). */
val NewsViewModel.loadType: String get() = lastRequestKey

/** The time the headlines were last requested for (the detail's list goes on from it). */
val NewsViewModel.lastLoadId: Long get() = lastRefreshTime

/** The headlines page asks for an update when it shows again: the first page anew. */
fun NewsViewModel.requestUpdate(refresh: Boolean) = headLinesNews(if (refresh) 1 else 0)
