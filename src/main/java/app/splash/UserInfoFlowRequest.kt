package app.splash

import app.network.api.NewsApiService

/**
 * Returns getUserInfo's result untyped, for callers that take a NewsApiService function.
 */
object UserInfoFlowRequest : Function1<NewsApiService, Any?> {
    override fun invoke(service: NewsApiService): Any? {
        return service.getUserInfo()
    }
}
