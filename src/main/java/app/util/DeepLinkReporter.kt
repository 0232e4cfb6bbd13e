/*
 * Builds one parameter map from the deep link, its channel and Analytics.getCampaignData(), then
 * sends it to getDeepLinkNews through UserServiceProvider.request inside a suspend call.
 */
package app.util

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper

class DeepLinkReporter(private val deepLink: String, private val channel: String) {

    suspend fun report() {
        val params: HashMap<String, Any> = HashMap()
        params["deep_link"] = deepLink
        params["channel"] = channel
        params["camp"] = Analytics.getCampaignData()

        if(params.isEmpty()) {
            return
        }
        val dataResult = UserServiceProvider.request {
            getDeepLinkNews(params)
        }

        if(dataResult.exception == null && dataResult.value != null) {
        }
    }
}
