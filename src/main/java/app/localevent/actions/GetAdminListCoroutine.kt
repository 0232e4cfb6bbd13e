/*
 * Loads the admin list for a city and admin name and hands it to the view model. run passes four
 * pieces to UserServiceProvider.collect: the flow that requestFlow builds from
 * AdminListRequestBuilder, a RetryPolicy holding true and CancellationErrorFilter,
 * AdminListErrorLogger as the error handler, and AdminListResultHandler as the result handler.
 */
package app.localevent.actions

import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.network.rsp.ActivityAdminListResp
import java.util.concurrent.CancellationException

class GetAdminListCoroutine(
    val adminName: String,
    val cityId: String,
    val viewModel: SearchEventViewModel,
) {
    suspend fun run() {
        val service = UserServiceProvider
        service.collect(
            service.requestFlow(
                request = AdminListRequestBuilder(
                    adminName = adminName,
                    cityId = cityId
                )
            ),
            RetryPolicy(
                true,
                CancellationErrorFilter()
            ),
            AdminListErrorLogger,
            AdminListResultHandler(viewModel)
        )
    }

    /**
     * Answers true only for java.util.concurrent.CancellationException; on the JVM the coroutines
     * CancellationException is a typealias of it, so coroutine cancellation matches too.
     */
    class CancellationErrorFilter : CancellationPredicate {
        override fun shouldRetry(e: Throwable): Boolean {
            return e is CancellationException
        }

    }

    object AdminListErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            error.toString()
        }

    }

    class AdminListRequestBuilder(
        val adminName: String,
        val cityId: String) : (NewsApiService) -> Flow<BaseResponse<ActivityAdminListResp>> {

        override fun invoke(service: NewsApiService): Flow<BaseResponse<ActivityAdminListResp>> {
            // A new map is built on each invoke, holding admin_name and city_id, and the service's
            // flow for it is returned.
            val map = HashMap<String, Any>()
            map["admin_name"] = adminName
            map["city_id"] = cityId
            return service.getActivityAdminList(map)
        }

    }

    class AdminListResultHandler(
        val viewModel: SearchEventViewModel,
    ) : suspend (ActivityAdminListResp?) -> Unit {
        override suspend fun invoke(resp: ActivityAdminListResp?) {
            // A null response is dropped, so the LiveData keeps its last value; postValue lets
            // this run off the main thread.
            if (resp != null) {
                viewModel.adminListLiveData.postValue(resp)
            }
        }
    }
}
