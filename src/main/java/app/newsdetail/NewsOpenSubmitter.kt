/*
 * Reports that a news item was opened. NewsOpenRequestBuilder supplies the request,
 * ApiCallHelper.flowWithDefaults wraps it in a flow, and executeWithDefaults runs that flow with
 * no success callback passed.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import com.telrenia.android.localnews.model.News

class NewsOpenSubmitter(
    private val news: News,
    private val viewModel: NewsDetailViewModel,
    private val sourcePage: String,
    private val subType: String?
) {
    suspend fun submit() {
        val userServiceProvider = UserServiceProvider
        val requestBuilder = NewsOpenRequestBuilder(news, viewModel, sourcePage, subType)
        val flow = ApiCallHelper.flowWithDefaults(userServiceProvider, null, requestBuilder)
        ApiCallHelper.executeWithDefaults(userServiceProvider, flow, null, null, null)
    }
}
