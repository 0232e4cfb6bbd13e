/*
 * Loads coupon pages for a category and posts each result to couponLiveData. pageNo and hasMore
 * persist between calls, and a refresh resets the page to 0. Each call copies the passed items and
 * requests the current page. A recommend item is added only on page 0, and the coupon items are
 * appended after it. A bottom item is added once the server reports no further page.
 */
package ui

import androidx.lifecycle.MutableLiveData
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ConsumeLiveData
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.network.req.ConsumeReq
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import app.home.jobs.FollowViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import city.location.CityLocator
import app.network.api2.RetryPolicy
import app.network.api2.CancellationPredicate
import app.util.AppDispatchers

class CouponViewModel : FollowViewModel() {
    var pageNo = 0
    var hasMore = true
    val couponLiveData = MutableLiveData<ConsumeLiveData>()

    fun getCouponList(category: ConsumeCategory, arrayList: List<ConsumeModel>?, isRefresh: Boolean) {
        AppDispatchers.scope.launch {
            val cache = ArrayList<ConsumeModel>()
            if (!arrayList.isNullOrEmpty()) {
                cache.addAll(arrayList)
            }
            // With no more pages and no refresh, nothing is requested and nothing is posted.
            if (hasMore || isRefresh) {
                if (isRefresh) {
                    pageNo = 0
                }
                UserServiceProvider.collect(
                    UserServiceProvider.requestFlow {
                        getConsumeList(ConsumeReq(CityLocator.getCityAndState(), CityLocator.getServiceCityId2(), category.type, pageNo))
                    },
                    RetryPolicy(true, object : CancellationPredicate {
                        override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
                    }),
                    {
                        it.toString()
                        // On error an empty list is posted with the current pageNo.
                        couponLiveData.postValue(ConsumeLiveData(false, pageNo, ArrayList()))
                    }
                ) { resp ->
                    val newList = ArrayList<ConsumeModel>()
                    if (pageNo == 0 && !resp.recommendList.isNullOrEmpty()) {
                        newList.add(ConsumeModel.RecommendItem(resp.recommendList))
                    }
                    resp.list?.mapTo(ArrayList()) { ConsumeModel.CouponItem(it) }?.takeIf { it.isNotEmpty() }?.let { newList.addAll(it) }
                    val resultCache = ConsumeLiveData(false, pageNo, cache)
                    // Example: a request for page 0 that gets nextPageNo 1 sets hasMore to true
                    // and pageNo to 1; a nextPageNo equal to the requested page ends paging.
                    hasMore = (pageNo != resp.nextPageNo)
                    pageNo = resp.nextPageNo
                    cache.addAll(newList)
                    // The bottom item is added only when the list is not empty and this is the
                    // last page.
                    if (cache.isNotEmpty() && !hasMore) {
                        cache.add(ConsumeModel.BottomItem())
                    }
                    couponLiveData.postValue(resultCache)
                }
            }
        }
    }
}
