/*
 * Fetches one event's detail by id. run starts an async job in the given scope, and its Deferred
 * result comes from EventDetailFetchCoroutine. That class passes EventDetailRequestCoroutine to
 * UserServiceProvider.request, which sends the id to getActivityDetail, then unwraps the response
 * into the detail info or null.
 */
package app.localevent.actions

import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.rsp.ActivityDetailInfo
import com.telrenia.android.localnews.network.rsp.ActivityDetailResp
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class EventDetailSyncCoroutine(val scope: CoroutineScope, val eventId: String) {

    fun run() = scope.async {
        EventDetailFetchCoroutine(eventId).run()
    }

    class EventDetailFetchCoroutine(val eventId: String) {
        suspend fun run(): ActivityDetailInfo? {
            val response = UserServiceProvider.request(
                block = EventDetailRequestCoroutine(eventId)
            )

            // Both casts are to nullable types, so a null value or null data yields null; a value
            // of another type throws ClassCastException.
            val data = (response.value as BaseResponse<*>?)?.data as ActivityDetailResp?
            val exception = response.exception
            var info: ActivityDetailInfo? = null
            // Only a successful response with event info is returned
            if (exception == null && data?.info != null) {
                info = data.info
            }
            exception?.toString()
            return info
        }

        class EventDetailRequestCoroutine(val eventId: String) : suspend (NewsApiService) -> Any? {
            override suspend fun invoke(service: NewsApiService): Any? {
                val map = HashMap<String, Any>()
                // The request map carries only the event id, under the key "id".
                map["id"] = eventId
                return service.getActivityDetail(map)
            }
        }
    }
}
