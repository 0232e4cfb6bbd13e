/*
 * Suspending wrapper that fetches the push strategy list from the API.
 */
package app.push.hotcomment

import app.network.api.NewsApiService

suspend fun NewsApiService.localPushStrategyListCoroutine() = getPushStrategyList()
