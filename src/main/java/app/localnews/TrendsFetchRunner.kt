/*
 * Requests realtime news through the given service, asking for 50 items via "take".
 */
package app.localnews

import app.network.api.NewsApiService

class TrendsFetchRunner {
    suspend fun fetch(service: NewsApiService) =
        service.getRealtimeNewsV2(hashMapOf<String, Any>().apply {
            this["take"] = 50
        })
}
