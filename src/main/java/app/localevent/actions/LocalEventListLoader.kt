/*
 * Builds the search view model's event list: optionally the current activity's detail first, then
 * one fetched page of activities filtered by admin and any given city, tags and keywords, posted
 * to localEventsLiveData. The response's nextPageNo updates the view model's paging state for the
 * next call.
 */
package app.localevent.actions

import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.LocalActivityModel
import com.telrenia.android.localnews.network.rsp.ActivityListInfo
import java.util.concurrent.CancellationException

class LocalEventListLoader(
    private val fetchDetail: Boolean,
    private val viewModel: SearchEventViewModel,
    private val activityInfo: ActivityListInfo,
    private val cityId: String?,
    private val tags: String?,
    private val keywords: String?
) {
  suspend fun load() {
    val events = ArrayList<LocalActivityModel>()
    if (fetchDetail) {
      val detail = viewModel.getActivityDetail(activityInfo.id).await()
      // Index 0 keeps the detail ahead of the list items, and it is awaited before the list
      // request starts.
      detail?.let { events.add(0, LocalActivityModel.LocalEventDetailItem(it)) }
    }
    val service = UserServiceProvider
    val flow = service.requestFlow {
      val params = HashMap<String, Any>()
      params["admin_name"] = activityInfo.admin
      cityId?.let { params["city_id"] = it }
      tags?.let { params["tags"] = it }
      keywords?.let { params["keywords"] = it }
      params["page_no"] = viewModel.pageNo
      getActivityList(params)
    }
    service.collect(flow, RetryPolicy(true) { e ->
          e is CancellationException
        },

        // error handler
        {
          it.toString()
          // On failure an empty list is posted, which drops any detail item already gathered.
          viewModel.localEventsLiveData.postValue(ArrayList())
        }) {
          if (it != null) {
            it.list.size
            it.nextPageNo
            // Example: pageNo 2 and nextPageNo 3 give hasMore true and pageNo 3, while nextPageNo
            // 2 gives hasMore false and resets pageNo to 0.
            viewModel.hasMore = viewModel.pageNo != it.nextPageNo
            viewModel.pageNo = if (viewModel.hasMore) it.nextPageNo else 0
            // The current activity is left out of the page so it is not listed again after its
            // detail item.
            it.list.filter { data ->
              data.id != activityInfo.id
            }.forEach { data ->
              events.add(LocalActivityModel.LocalEventItem(data))
            }
            viewModel.localEventsLiveData.postValue(events)
          }
        }
  }
}
