/*
 * Loads one page of a user's posts by page number, stores each item in the fragment's news
 * repository, and lists the items read back from it. On the main thread it then stops the refresh
 * spinner, clears the paging loading flag, and replaces the adapter's data on page 1 or appends on
 * later pages. On page 1, when no user id is set and this is not a refresh, it posts an
 * OnUserPostAutoRefresh event with the first item's publish time. pageNum then moves to the
 * server's nextPage when that value is positive.
 */
package app.mycontent.fullnews

import app.bus.AppViewModelHolder
import app.bus.EventViewModel as EventBusCore
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.RequestSource
import com.telrenia.android.localnews.core.eventbus.OnUserPostAutoRefresh
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserContentLoader(private val targetFragment: UserReactionAndPostFragment, private val isRefresh: Boolean) {
    suspend fun loadUserContentList() {
        val targetFragment = this.targetFragment
        val queryMap = HashMap<String, Any>()

        // A zero or negative id sends no user_id, so the request has no user filter.
        if (targetFragment.userId > 0L) {
            queryMap["user_id"] = targetFragment.userId
        }

        queryMap["page_no"] = targetFragment.pageNum.toString()

        val apiResp = ApiCallHelper.call(UserServiceProvider) { api -> api.getUserContentList(queryMap) }
        val baseResponse = apiResp.value as BaseResponse<*>?
        val resultList = ArrayList<News>()

        // A missing response, page or nextPage gives -1, which keeps pageNum and hasLoaded as they
        // were.
        val nextPage = if (baseResponse == null) {
            -1L
        } else {
            val pageResponse = baseResponse.data as PageResponse<*>?
            pageResponse?.nextPage?.toLong() ?: -1L
        }

        val pageResponse = baseResponse?.data as PageResponse<*>?
        @Suppress("UNCHECKED_CAST")
        val list = pageResponse?.list as List<News>?

        if (baseResponse != null && pageResponse != null && list != null) {
            for (news in list) {
                // Items without their own id take the id of the embedded post or election content
                if (news.newsId == 0L) {
                    val newsId = news.userContent?.newsId ?: (news.electionContent?.newsId ?: 0L)
                    news.newsId = newsId
                }
                // Each item is saved first and then read back by id; any item the repository does
                // not return is dropped, so resultList can be shorter than list.
                targetFragment.newsRepository.saveNews(news, false, false)
                val detail = targetFragment.newsRepository.getNewsById(news.newsId)
                detail?.let { resultList.add(it) }
            }
        }

        withContext(Dispatchers.Main) {
            val binding = targetFragment.binding
            if (binding != null) {
                val swipeRefresh = binding.swipeRefresh
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false)
                }
            }

            targetFragment.pagingHelper.loading = false

            // Page numbering here starts at 1, so only the first page replaces the adapter's data.
            if (targetFragment.pageNum == 1L) {
                if (targetFragment.userId == 0L && !isRefresh) {
                    val post = resultList.firstOrNull()
                    // Election content's time comes first, then post content's; the time is sent
                    // as given, with no scaling, and is 0 when neither exists.
                    val publishTime = if (post == null) 0L else (post.realElectionContent?.publishTime ?: (post.realPostContent?.publishTime ?: 0L))
                    val refresh = OnUserPostAutoRefresh(publishTime)
                    val eventBus = AppViewModelHolder.eventViewModel as EventBusCore?
                    if (eventBus != null) {
                        val name = OnUserPostAutoRefresh::class.java.name
                        eventBus.postEvent(false, name, refresh)
                    }
                }
                targetFragment.adapter.setData(resultList)
            } else {
                val adapter = targetFragment.adapter
                adapter.items.addAll(resultList)
                adapter.notifyDataSetChanged()
            }

            if (nextPage > 0L) {
                // With pageNum 3 and nextPage 3, hasLoaded becomes false; with nextPage 4 it stays
                // true and pageNum moves to 4.
                targetFragment.hasLoaded = targetFragment.pageNum != nextPage
                targetFragment.pageNum = nextPage
            }

            targetFragment.updateEmptyState()
        }
    }
}
