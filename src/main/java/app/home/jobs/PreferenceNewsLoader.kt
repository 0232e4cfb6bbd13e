/*
 * Loads one page of a news category and posts it to videoLiveData as a NewsLiveData tagged with
 * that page. The view model holds the paging state: currentTopic is the server's cursor and
 * hasMore says whether to ask the network again. Network results are saved to the repository, then
 * read back, filtered for blocked users and mapped to list items; failures go to a retry or
 * fallback job chosen by followCityIndex.
 */
package app.home.jobs

import home.NewsViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import app.util.AppDispatchers
import app.util.BlockUserHelper
import app.util.Logger
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreferenceNewsLoader(
    private val page: Int,
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
) {
    suspend fun load() {
        // Page 0 is a fresh load: an empty cursor asks for the first page, and hasMore is forced
        // true so the network branch runs.
        if (page == 0) {
            viewModel.currentTopic = ""
            viewModel.hasMore = true
        }

        if (viewModel.hasMore) {
            try {
                // One NewsLiveData per call, shared by the error and success callbacks, so
                // whatever they post carries this page number.
                val video = NewsLiveData(arrayListOf(), page)

                UserServiceProvider.getPageData(
                    UserServiceProvider.requestFlow {
                        getCategoryNews(
                            PreferenceNewsReq(category.id, viewModel.currentTopic)
                        )
                    },
                    RetryPolicy(true, NewsCancelPredicate()),
                    {
                        val scope = viewModel.viewModelScope
                        val context = Dispatchers.IO + AppDispatchers.errorHandler

                        // Retry up to three times before falling back
                        if (viewModel.followCityIndex < 3) {
                            // Below 3 the failure goes to RetryPreferenceNews on the IO dispatcher
                            // with AppDispatchers.errorHandler, and this callback returns without
                            // posting anything.
                            scope.launch(context) {
                                RetryPreferenceNews(viewModel, category).load()
                            }
                            return@getPageData
                        }

                        // From 3 on, the counter is reset to 0 here, as the success path also
                        // does, before the fallback runs.
                        viewModel.followCityIndex = 0

                        // First page: mark no-network and hand the shared object to
                        // LoadPreferenceNewsCoroutine; later pages post an empty list and keep
                        // hasMore true so that page can be asked for again.
                        if (page == 0) {
                            video.apply {
                                noNetWork = true
                                notifyNoNetwork = true
                            }
                            scope.launch(context) {
                                LoadPreferenceNewsCoroutine(viewModel, category, video).load()
                            }
                        } else {
                            viewModel.hasMore = true
                            video.news = arrayListOf()
                            viewModel.videoLiveData.postValue(video)
                        }
                    },
                ) { response ->
                    viewModel.followCityIndex = 0
                    // The response token is the next cursor; a null or empty token sets hasMore
                    // false, which adds the bottom item below and sends later calls to the
                    // stored-list branch.
                    viewModel.apply {
                        currentTopic = response.token
                        hasMore = !currentTopic.isNullOrEmpty()
                    }

                    video.loadKey = response.nextPage

                    // An empty response posts an empty page and skips the refresh event and all
                    // saving.
                    if (response.list.isNullOrEmpty()) {
                        video.news = arrayListOf()
                        viewModel.videoLiveData.postValue(video)
                        return@getPageData
                    }

                    val list = ArrayList<PreferenceNews>(response.list.size)
                    val serverNewsIds = ArrayList<Long>()

                    // Ids are reset on every item before any is read, so the id lists and saved
                    // rows below all use the reset values.
                    response.list.forEach { news ->
                        news.resetNewsId()
                    }

                    response.list.forEach { news ->
                        serverNewsIds.add(news.newsId)
                        list.add(PreferenceNews(news.newsId, category.id, category.name))
                    }

                    if (page == 0) {
                        val existingNewsIds = viewModel.repository
                            .getPreferenceNewsRecords(response.list.size)

                        // Example: 10 items come back and 4 of the stored records share their ids,
                        // so newItemCount is 10 - 4 = 6 and the event reports 6; with no stored
                        // records it is simply 10. Only page 0 counts and marks the category
                        // refreshed.
                        val newItemCount = if (existingNewsIds.isEmpty()) {
                            response.list.size
                        } else {
                            val duplicateCount = existingNewsIds.count { duplicate ->
                                serverNewsIds.contains(duplicate.newsId)
                            }
                            serverNewsIds.size - duplicateCount
                        }

                        if (newItemCount > 0) {
                            NewsRefreshEvent.onEvent(newItemCount, category.name)
                        }

                        viewModel.repository.markCategoryRefreshed(category.id)
                    }

                    // Category links are saved first, then each item is tagged with its media id
                    // and the category name before being saved one by one.
                    viewModel.repository.saveNewsListToDb(list)

                    response.list.forEach { news ->
                        news.apply {
                            newsType = mediaId.toString()
                            type = category.name
                        }
                        viewModel.repository.saveNews(news, false, false)
                    }

                    // The posted list comes from the repository, not the response, looked up by
                    // first-page flag and category name, with blocked items dropped.
                    val filteredNews = viewModel.repository
                        .getNewsList(page == 0, category.name)
                        .filter { !BlockUserHelper.isNewsBlocked(it) }

                    val newsModels = ArrayList<NewsModel>(
                        filteredNews.size
                    ).also { models ->
                        filteredNews.forEach { news ->
                            models.add(
                                if (news.objType == ObjTypeEnum.Post.type) {
                                    news.realPostContent
                                    NewsModel.NorPostItem(news)
                                } else {
                                    NewsModel.CommonNewsItem(news)
                                }
                            )
                        }
                    }

                    // The bottom item is appended only once hasMore is false, marking the end of
                    // the category.
                    val finalModels = ArrayList<NewsModel>().apply {
                        addAll(newsModels)
                        if (!viewModel.hasMore) {
                            add(NewsModel.BottomItem(""))
                        }
                    }
                    video.news = finalModels
                    viewModel.videoLiveData.postValue(video)
                }
            } catch (throwable: Throwable) {
                // Anything thrown out of getPageData is logged under this tag and dropped, so
                // nothing is posted for that call.
                Logger.logThrowable("getPreferenceNews", throwable)
            }
        } else {
            // With no more pages, the stored list is posted as is, without a bottom item, with
            // loadKey set to the page number and hasMore kept false.
            val video = NewsLiveData(arrayListOf(), page)

            val filteredNews = viewModel.repository
                .getNewsList(page == 0, category.name)
                .filter { !BlockUserHelper.isNewsBlocked(it) }

            val newsModels = ArrayList<NewsModel>(
                filteredNews.size
            ).also { models ->
                filteredNews.forEach { news ->
                    models.add(
                        if (news.objType == ObjTypeEnum.Post.type) {
                            news.realPostContent
                            NewsModel.NorPostItem(news)
                        } else {
                            NewsModel.CommonNewsItem(news)
                        }
                    )
                }
            }

            video.news = newsModels
            video.loadKey = page
            viewModel.hasMore = false
            viewModel.videoLiveData.postValue(video)
        }
    }
}
