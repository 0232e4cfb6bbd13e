/*
 * Loads one page of cities for the city-select dialog and updates the dialog's list. The request
 * runs on the IO dispatcher, using the dialog's region, admin and pageNo plus an optional custom
 * latitude/longitude, and moves pageNo on to the next page. The view steps that follow run on the
 * caller's coroutine context: hide the loader, replace or append the adapter items, switch between
 * the list and the empty state, and clear the loading flag.
 */
package app.ui.dialog

import android.view.View
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.model.City
import app.network.api.UserServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.comment2.EmptyStateView2
import app.network.api2.ApiCallHelper

class LoadCityJob(
    val dialog: CityNetSelectBottomDialog,
    val isClear: Boolean,
    val customLocation: Pair<Double, Double>?
) {

    suspend fun execute() {
        val items = withContext(Dispatchers.IO) {
            val callParam = HashMap<String, Any?>().apply {
                // Coordinates are sent only when a custom location was given; otherwise the server
                // gets no lat/lon keys at all.
                customLocation?.also { (lat, lon) ->
                    put("lat", lat)
                    put("lon", lon)
                }
                put("region", dialog.region)
                put("admin", dialog.admin)
                put("page_no", dialog.pageNo)
            }
            val callResponse = UserServiceProvider.request {
                getCityList(callParam)
            }
            val data: CityResponse<City>? = callResponse.value?.data
            // A failed call or a missing list yields an empty list, so the view steps below still
            // run and can show the empty state.
            if (callResponse.exception == null && data?.list != null) {
                dialog.apply {
                    val pageNext = data.nextPage ?: 0
                    // Example: pageNo 1 and nextPage 2 gives pageNo 2; nextPage equal to the
                    // current pageNo, or missing (taken as 0), resets pageNo to 0.
                    pageNo = if (pageNext != pageNo) pageNext else 0
                }
                data.list
            } else {
                emptyList()
            }
        }
        dialog.loader().apply {
            if (isShowing()) {
                hide()
            }
        }
        // isClear swaps out all existing items; otherwise this page is appended to what is already
        // shown.
        if (isClear) {
            dialog.adapter.apply {
                itemsMutable.clear()
                itemsMutable.addAll(items)
                notifyDataSetChanged()
            }
        } else {
            dialog.adapter.apply {
                itemsMutable.addAll(items)
                notifyDataSetChanged()
            }
        }
        if (dialog.adapter.itemCount == 0) {
            // The empty view is created once and reused; its retry resets paging to 0 before
            // calling onRefresh.
            if (dialog.emptyView == null) {
                dialog.emptyView = EmptyStateView2(dialog.requireContext()).apply {
                    attachTo(dialog.binding?.root)
                    setRetryListener {
                        dialog.pageNo = 0
                        dialog.onRefresh()
                    }
                }
            }
            dialog.binding?.recyclerView?.visibility = View.GONE
            dialog.emptyView?.visibility = View.VISIBLE
        } else {
            dialog.emptyView?.visibility = View.GONE
            dialog.binding?.recyclerView?.visibility = View.VISIBLE
        }
        // The loading flag is cleared last, only after every view has been updated.
        dialog.loading = false
    }

}
