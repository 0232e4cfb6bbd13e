/*
 * Fetches one page of the user's reactions using the fragment's pageNum as a max_id cursor, then
 * switches to the main thread to stop the refresh spinner and clear the paging loading flag. A
 * page with pageNum 0 replaces the adapter's items; any other page is appended. On that first
 * page, when no user id is set and this is not a refresh, an OnUserReactionAutoRefresh event
 * carries the newest item's time. The cursor then moves to the server's nextMaxId when it is
 * positive.
 */
package app.mycontent.fullnews

import app.bus.AppViewModelHolder
import app.bus.EventViewModel as EventBusCore
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.RequestSource
import com.telrenia.android.localnews.core.eventbus.OnUserReactionAutoRefresh
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReactionListLoader(private val fragment: UserReactionAndPostFragment, private val isRefresh: Boolean) {

    suspend fun loadUserReactionList() {
        val queryMap = HashMap<String, Any>()
        // A zero or negative id leaves user_id out of the query.
        if (this.fragment.userId > 0L) {
            queryMap["user_id"] = this.fragment.userId
        }
        queryMap["max_id"] = this.fragment.pageNum.toString()

        val apiResponse = ApiCallHelper.call(UserServiceProvider) { api -> api.getUserReactionList(queryMap) }
        val baseResponse = apiResponse.value as BaseResponse<*>?
        val pageResponse = baseResponse?.data as PageResponse<*>?
        val categoryList = ArrayList<UserContent>()
        // A missing response or page yields -1, which later leaves pageNum and hasLoaded
        // untouched.
        val maxId = if (baseResponse == null) -1L else if (pageResponse == null) -1L else pageResponse.nextMaxId

        if (baseResponse != null) {
            @Suppress("UNCHECKED_CAST")
            val list = (baseResponse.data as PageResponse<*>?)?.list as List<UserContent>?
            if (list != null) {
                categoryList.addAll(list)
            }
        }

        // The views and the adapter are touched here, so this block runs on the main thread even
        // when the request failed and the list is empty.
        withContext(Dispatchers.Main) {
            val binding = this@ReactionListLoader.fragment.binding
            if (binding != null) {
                val swipeRefresh = binding.swipeRefresh
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false)
                }
            }

            this@ReactionListLoader.fragment.pagingHelper.loading = false

            if (this@ReactionListLoader.fragment.pageNum == 0L) {
                if (this@ReactionListLoader.fragment.userId == 0L && !isRefresh) {
                    val userContent = categoryList.firstOrNull()
                    // createTime is scaled by 1000, so 1700 becomes 1700000; an empty list sends
                    // 0.
                    val createTime = (if (userContent == null) 0L else userContent.createTime) * 1000
                    val refresh = OnUserReactionAutoRefresh(createTime)
                    val eventBus = AppViewModelHolder.eventViewModel as EventBusCore?
                    if (eventBus != null) {
                        val name = OnUserReactionAutoRefresh::class.java.name
                        eventBus.postEvent(false, name, refresh)
                    }
                }
                this@ReactionListLoader.fragment.adapter.setData(categoryList)
            } else {
                val adapter = this@ReactionListLoader.fragment.adapter
                adapter.items.addAll(categoryList)
                adapter.notifyDataSetChanged()
            }

            if (maxId > 0L) {
                // If the server returns the same cursor, for example pageNum 42 and nextMaxId 42,
                // hasLoaded becomes false and the auto refresh stops.
                this@ReactionListLoader.fragment.hasLoaded = this@ReactionListLoader.fragment.pageNum != maxId
                this@ReactionListLoader.fragment.pageNum = maxId
            }

            // This runs after the adapter change, so the empty state matches the items just shown.
            this@ReactionListLoader.fragment.updateEmptyState()
        }
    }
}
