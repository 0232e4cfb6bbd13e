@file:Suppress("FunctionName")

package app.util

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink

/**
 * Asks the server for the news a deep link points at (the link, its source parameter and the
 * stored campaign). A found news is kept as Analytics.newsId and handed on as a loaded
 * LoadDeepLink; a failed query tries again with the next error count, which
 * queryDeepLinkByParameter stops after four.
 */
suspend fun DeepLinkQueryCoroutine(url: String?, parameter: String?, error: Int) {
    val params: HashMap<String, Any> = HashMap()
    params["deep_link"] = url ?: ""
    params["channel"] = parameter ?: ""
    params["camp"] = Analytics.getCampaignData()
    val result = UserServiceProvider.request { getDeepLinkNews(params) }
    val news = result.value?.body()?.data?.news
    if (result.exception != null || news == null) {
        Analytics.queryDeepLinkByParameter(error + 1, url, parameter)
        return
    }
    Analytics.newsId = news.newsId
    Analytics.saveDeepLinkEvent(LoadDeepLink(true, url ?: "", news))
}

/** Sends the AppsFlyer campaign the install came from as the user's channel. */
suspend fun SaveAfCampaignCoroutine(params: HashMap<String, String>) {
    val flow = UserServiceProvider.requestFlow { updateUserChannel(params) }
    UserServiceProvider.collect(flow)
}
