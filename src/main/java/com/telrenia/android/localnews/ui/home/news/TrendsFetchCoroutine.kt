/*
 * A suspending function over NewsApiService requesting 20 real-time items, filtered by the
 * activity's selected type as read at call time.
 */
package com.telrenia.android.localnews.ui.home.news

import app.network.api.NewsApiService

class TrendsFetchCoroutine(
    private val activity: TopTimeTrendsDetailActivity
) : suspend (NewsApiService) -> Any? {

    override suspend fun invoke(api: NewsApiService): Any? {
        val filter: HashMap<String, Any> = HashMap()
        filter["cat"] = activity.selectedType.type
        filter["take"] = 20
        return api.getRealtimeNews(filter)
    }
}
