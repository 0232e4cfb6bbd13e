/*
 * Holds a query map and sends it to NewsApiService.getDeepLinkNews when fetch is called.
 */
package app.util

import app.network.api.NewsApiService
import java.util.HashMap

class DeepLinkQueryTask(private val map: HashMap<String, Any>) {
    suspend fun fetch(receiver: NewsApiService) = receiver.getDeepLinkNews(map)
}
