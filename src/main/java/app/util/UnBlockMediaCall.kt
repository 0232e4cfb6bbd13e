/*
 * Sends type 101 and the given media id to NewsApiService.reportMedia and returns the response
 * from that suspend call.
 */
package app.util

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse

class UnBlockMediaCall(
    private val api: NewsApiService,
    private val mediaId: Int
) {
    suspend fun call() : BaseResponse<Void> {
        val unBlockReq = hashMapOf<String, Any>("type" to 101, "media_id" to mediaId)
        return api.reportMedia(unBlockReq)
    }
}
