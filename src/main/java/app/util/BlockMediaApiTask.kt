/*
 * Wraps a report call as a suspend function of the API service, sending type 1 and the given
 * media_id to reportMedia.
 */
package app.util

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse

class BlockMediaApiTask(
    private val mediaId: Int
) : suspend (NewsApiService) -> BaseResponse<Void> {
    override suspend fun invoke(api: NewsApiService): BaseResponse<Void> {
        val req =
            hashMapOf<String, Any>("type" to 1, "media_id" to mediaId)
        return api.reportMedia(req)
    }
}
