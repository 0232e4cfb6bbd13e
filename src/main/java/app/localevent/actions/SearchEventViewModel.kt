/*
 * Backs the event search screen with LiveData for event pages, hot tags, switchable areas, the
 * current search key and the keyword history. Each load runs in viewModelScope on Dispatchers.IO
 * with errorHandler, fetches through UserServiceProvider's requestFlow and collect, and posts its
 * result. Paging state lives in pageNo and hasMore, which page and refreshing also expose.
 * loadEventList guards that state with loadJob and loadSeq so that only the newest request changes
 * it. searchEvents records the key first and then goes through loadEventList.
 */
package app.localevent.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import app.news.repository.MMKVNewsRepository
import app.util.AppDispatchers.errorHandler
import com.telrenia.android.localnews.network.rsp.ActivityDetailInfo
import com.telrenia.android.localnews.network.rsp.ActivityListInfo
import kotlinx.coroutines.Deferred
import com.telrenia.android.localnews.model.LocalActivityModel
import com.telrenia.android.localnews.network.rsp.ActivityAdminListResp
import com.telrenia.android.localnews.network.rsp.ActivityHotTagsResp
import com.telrenia.android.localnews.network.rsp.ActivityListResp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchEventViewModel : ViewModel() {

    val eventListLiveData = MutableLiveData<ActivityListResp>()
    val localEventsLiveData = MutableLiveData<List<LocalActivityModel>>()
    val hotTagsLiveData = MutableLiveData<ActivityHotTagsResp>()
    val adminListLiveData = MutableLiveData<ActivityAdminListResp>()
    val searchKeyLiveData = MutableLiveData<String>()

    val eventRequester = MMKVNewsRepository()

    val keywordListLiveData = MutableLiveData<List<String>>()

    fun loadSearchHistory() {
        viewModelScope.launch { SearchHistoryLoader(this@SearchEventViewModel).load() }
    }

    fun addSearchHistory(keyword: String) = AddSearchHistoryCoroutine(this, keyword).run()

    /** Loads the areas the event pages can switch to, into adminListLiveData. */
    fun getAdminList(adminName: String, cityId: String) {
        viewModelScope.launch(Dispatchers.IO + errorHandler) { GetAdminListCoroutine(adminName, cityId, this@SearchEventViewModel).run() }
    }

    var pageNo = 1
    var hasMore = true

    @Volatile
    private var loadSeq = 0
    private var loadJob: Job? = null

    // The event detail page names the list and the paging state differently.
    val eventList get() = localEventsLiveData
    /**
     * Reads and writes pageNo directly, so a change through either name affects the next
     * loadEventList call.
     */
    var page: Int
        get() = pageNo
        set(value) { pageNo = value }
    /**
     * Reads and writes hasMore, so setting it to false stops further page loads until a call with
     * more set to true.
     */
    var refreshing: Boolean
        get() = hasMore
        set(value) { hasMore = value }

    /** The detail of one event (its "info"), or null when the request fails. */
    fun getActivityDetail(id: String): Deferred<ActivityDetailInfo?> = EventDetailSyncCoroutine(viewModelScope, id).run()

    /** Loads a page of the events around one event, the event's own detail first when asked. */
    suspend fun requestEventList(
        fetchDetail: Boolean, info: ActivityListInfo, cityId: String?, tags: String?, keywords: String?
    ) = LocalEventListLoader(fetchDetail, this, info, cityId, tags, keywords).load()

    fun loadEventList(
        adminName: String = "",
        cityId: String = "",
        tags: String = "",
        keywords: String = "",
        more: Boolean = false
    ) {
        // Start over from the first page; otherwise only go on while pages remain
        if (more) {
            loadJob?.cancel()
            hasMore = true
            pageNo = 1
        } else if (!hasMore || loadJob?.isActive == true) {
            return
        }
        // Captured before launching so that the request and the later hasMore check both use the
        // page number as it was at launch.
        val requestPage = pageNo
        // loadSeq is volatile so the IO coroutine reads the newest value when it compares
        // sequences.
        val seq = ++loadSeq

        loadJob = viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val requestDatas = mutableListOf<LocalActivityModel>()

            val client = UserServiceProvider
            client.collect(
                client.requestFlow {
                    hashMapOf<String, Any>().apply {
                        put("admin_name", adminName)
                        put("city_id", cityId)
                        put("tags", tags)
                        put("keywords", keywords)
                        put("page_no", requestPage)
                    }.run {
                        getActivityList(this)
                    }
                },
                RetryPolicy(true) { e -> e is CancellationException },
                {
                    it.toString()
                    // A failed request posts an empty list to localEventsLiveData, while a
                    // successful one posts to eventListLiveData.
                    localEventsLiveData.postValue(mutableListOf())
                }
            ) {
                // Drops a response from a load that a newer one has replaced. For example, if load
                // 1 is cancelled and load 2 starts, a late reply for load 1 sees 1 != 2 and
                // changes nothing.
                if (it != null && seq == loadSeq) {
                    it.list.size
                    pageNo
                    it.nextPageNo
                    // Requesting page 2 and getting nextPageNo 3 sets hasMore to true and pageNo
                    // to 3. Getting nextPageNo 2 sets hasMore to false and pageNo to 0.
                    hasMore = requestPage != it.nextPageNo
                    pageNo = if (hasMore) it.nextPageNo else 0

                    eventListLiveData.postValue(it)
                }

            }
        }
    }

    fun loadHotTags(adminName: String, cityId: String) {
        // Earlier hot-tag loads are not cancelled, so each overlapping call posts its own result,
        // and a null result leaves the old tags in place.
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val client = UserServiceProvider
            client.collect(
                client.requestFlow {
                    hashMapOf<String, Any>().apply {
                        put("admin_name", adminName)
                        put("city_id", cityId)
                    }.let { getActivityHotTags(it) }
                },
                RetryPolicy(true) { e -> e is CancellationException },
                { it.toString() }
            ) { if (it != null) hotTagsLiveData.postValue(it) }
        }
    }

    fun searchEvents(
        key: String,
        adminName: String,
        cityId: String,
        more: Boolean
    ) {
        // This uses setValue, so it must be called on the main thread. An empty key is still
        // recorded but starts no load.
        searchKeyLiveData.value = key
        if (key.isNotEmpty())
            loadEventList(
                adminName = adminName, cityId = cityId,
                tags = "", keywords = key, more = more
            )
    }

}
