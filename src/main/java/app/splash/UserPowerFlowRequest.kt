package app.splash

import app.network.api.NewsApiService

/**
 * Same shape as UserInfoFlowRequest, but returns getUserPower's result as Any?.
 */
object UserPowerFlowRequest : Function1<NewsApiService, Any?> {
    override fun invoke(service: NewsApiService): Any? {
        return service.getUserPower()
    }
}
