package app.home.jobs

import com.telrenia.android.localnews.network.rsp.NewsCategory
import home.NewsViewModel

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
