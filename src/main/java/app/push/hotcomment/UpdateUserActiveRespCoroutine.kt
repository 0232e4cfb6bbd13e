/*
 * Suspending extension that returns sendHeartbeat's result unchanged as nullable Any.
 */
package app.push.hotcomment

import app.network.api.NewsApiService

suspend fun NewsApiService.updateUserActiveResp(): Any? = sendHeartbeat()
