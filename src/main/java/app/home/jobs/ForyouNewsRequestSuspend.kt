package app.home.jobs

import app.network.api.NewsApiService
import com.telrenia.android.localnews.util.MapUtils

/**
 * Suspend step of getForyouTopNewsList: requests the news list with scene 2.
 */
internal suspend fun foryouNewsRequest(api: NewsApiService): Any? {
    // The request map carries an empty token plus scene set to 2.
    val map = MapUtils.createMap("token", "")
    map.put("scene", 2)
    return api.getHotNews(map)
}
