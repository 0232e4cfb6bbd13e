/*
 * Suspend function object that sends the stored UGC request through the given NewsApiService and
 * returns its untyped result.
 */
package app.post

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.UgcPostContentReq

class UgcPostContentJob(
    private val req: UgcPostContentReq,
) : suspend (NewsApiService) -> Any? {
    override suspend fun `invoke`(service: NewsApiService): Any? {
        return service.postUgcContent(req)
    }
}
